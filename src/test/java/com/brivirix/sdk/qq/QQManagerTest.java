/*
 * Checks that a QQ wallet link from the server makes QQManager send pay_way=3 and wap_types=6,
 * start the link as an intent, show a toast, and report the signed query link.
 */
package com.brivirix.sdk.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brivirix.wa5.sdk.PayTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QQManagerTest extends PayTestSupport {

	@Test
	public void walletLinkStartsTheIntentWithTheSignedQueryLink() throws Exception {
		server.body = "mqqapi://tenpay/pay?order_no=order1";
		QQManager.getInstance().paaa(activity, info(), callback, null);
		awaitResults(1);

		assertTrue(server.requests.get(0).contains("&pay_way=3&wap_types=6&"));
		assertEquals("mqqapi://tenpay/pay?order_no=order1",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// The exact toast text is part of what is asserted.
		assertEquals("稍等``````", ShadowToast.getTextOfLatestToast());
		assertEquals("[" + QUERY_LINK + " false YES]", results.toString());
	}
}
