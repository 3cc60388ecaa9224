/*
 * Drives AliManager against the local order server and checks the order request it sends
 * (pay_way=2, wap_types=2, and the sign made with the key), together with the Results it gives the
 * app for a QR link, a wallet link and error codes.
 */
package com.brivirix.pay.sdk.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.brivirix.wa5.sdk.PayTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AliManagerTest extends PayTestSupport {

	@Test
	public void qrAnswerShowsThePageAndReportsTheMissingAlipayAfterFiveSeconds() throws Exception {
		server.body = "https://qr.alipay.com/order1";
		AliManager.getInstance().pa(activity, info(), callback, new Handler(Looper.getMainLooper()));
		awaitResults(1);

		// The request line carries the absolute URL because it went through the proxy; the
		// trailing space stands for the empty request body.
		assertEquals("GET http://map.host-one.example:8000/createOrder.e?partner_id=p1&app_id=a1"
				+ "&pay_way=2&wap_types=2&sdk_types=&money=100&out_trade_no=order1&app_name=game"
				+ "&package_name=com.example.game&mobile_genre=Android&qn=ch1&subject=coins"
				+ "&return_url=back&sign=2d46c131b0b8ea0e5a4019e1e8b32150 ", server.requests.get(0));
		assertEquals("https://qr.alipay.com/order1", shownPage());
		// The first Result carries the signed query link, false, and "YES".
		assertEquals("[" + QUERY_LINK + " false YES]", results.toString());

		// Moving the clock 5 seconds brings a second Result, code 1021, after the QR page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("wait false 1021", results.get(1));
	}

	@Test
	public void walletLinkStartsTheIntentAndShortAnswersAreErrorCodes() throws Exception {
		server.body = "alipays://platformapi/startapp?saId=10000007";
		// With a null handler, the page and intent work happens without posting to a looper.
		AliManager.getInstance().pa(activity, info(), callback, null);
		awaitResults(1);
		assertEquals("alipays://platformapi/startapp?saId=10000007",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(QUERY_LINK + " false YES", results.get(0));

		server.body = "1003";
		AliManager.getInstance().pa(activity, info(), callback, null);
		awaitResults(2);
		server.body = "1099";
		AliManager.getInstance().pa(activity, info(), callback, null);
		awaitResults(3);
		assertEquals("null false 1003", results.get(1));
		// An answer of "1003" is passed on as 1003, while the unlisted "1099" is reported as 1010.
		assertEquals("null false 1010", results.get(2));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
