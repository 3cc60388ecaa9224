/*
 * Runs one payment the way an app would: it fills a ThirdInfo, shows the loading dialog, starts
 * the channel chosen by -Dchannel (wx, qq, or Alipay otherwise), then drives the main looper until
 * the SDK calls Result. Afterwards it prints whether the loading dialog is still showing, any
 * wallet intent started, any page shown in a dialog, and the answer to each http query link.
 */
package com.brivirix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivirix.pay.sdk.ali.AliManager;
import com.brivirix.sdk.qq.QQManager;
import com.brivirix.sdk.wx.ActivityCallback;
import com.brivirix.sdk.wx.WXManager;
import com.brivirix.wa5.sdk.IThirdCallback;
import com.brivirix.wa5.sdk.common.ThirdInfo;
import com.brivirix.wa5.sdk.common.http.IThirdHttpListener;
import com.brivirix.wa5.sdk.common.http.ThirdHttpManager;
import com.brivirix.wa5.sdk.common.manager.ThirdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An app's part of a payment, run under Robolectric against the order-server stand-in
 * (stubs/PayServer.java): mvn -q test -Dtest=PayExample -Dchannel=ali|wx|qq
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

	@Test
	public void pay() throws Exception {
		// These JVM-wide proxy settings send every plain-HTTP request to localhost on -Dpay.port
		// (8000 by default), while the request line keeps the target host and path.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", System.getProperty("pay.port", "8000"));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// A thread-safe list, because this thread polls links while the SDK may call Result from
		// another thread.
		final List<String> links = new CopyOnWriteArrayList<String>();
		ActivityCallback callback = new ActivityCallback() {
			@Override
			public void Succ() {
			}

			@Override
			public void Result(String link, boolean result, String orderId) {
				// String.valueOf is needed because link can be null; error answers give a null
				// link, so "null" is stored and later skipped by the http check.
				System.out.println("Result(" + link + ", " + result + ", " + orderId + ")");
				links.add(String.valueOf(link));
			}

			@Override
			public void setPaCallback(IThirdCallback _pacallback) {
			}
		};

		ThirdInfo info = new ThirdInfo();
		info.setPartnerId("10001");
		info.setAppId("20001");
		info.setAppName("demo");
		info.setPackageName("com.example.demo");
		info.setQd("demo");
		info.setPriciePointName("coins");
		info.setReturn_url("none");
		info.setMoney(System.getProperty("money", "100"));
		info.setCpparam(System.getProperty("order", "demo0001"));
		// setSign receives the signing key (-Dkey), not a finished signature; the tests' expected
		// signs are computed under the key given here.
		info.setSign(System.getProperty("key", "demo-key"));

		ThirdManager.getInstance().showLoading(activity);
		// Captured now, so that after paying the test can tell this dialog apart from a page
		// dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		String channel = System.getProperty("channel", "ali");
		// Robolectric runs work posted to the main looper only when the test idles it, which the
		// loop below does.
		Handler handler = new Handler(Looper.getMainLooper());
		if ("wx".equals(channel)) {
			WXManager.getInstance().sendRequest(activity, info, callback, null, handler);
		} else if ("qq".equals(channel)) {
			QQManager.getInstance().paaa(activity, info, callback, handler);
		} else {
			AliManager.getInstance().pa(activity, info, callback, handler);
		}
		// Polls for up to 1000 × 10 ms, about 10 seconds, running posted work each round, and
		// stops at the first Result.
		for (int i = 0; i < 1000 && links.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Advances the looper clock by 6 seconds so delayed posts run too; AliManagerTest expects
		// a second Result 5 seconds after a QR answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

		System.out.println("loading dialog showing: " + loading.isShowing());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent != null) {
			System.out.println("intent started: " + intent.getDataString());
		}
		Dialog page = ShadowDialog.getLatestDialog();
		// A newer dialog is the page from WebViewManager, whose content view holds the WebView as
		// its first child.
		if (page != loading) {
			ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
			System.out.println("page shown: " + shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
		}
		for (String link : links) {
			// Only http links are fetched, and error answers stored as "null" fail this check.
			if (link.startsWith("http")) {
				ThirdHttpManager.getAsync(link, new IThirdHttpListener() {
					@Override
					public void onResponse(Object response) {
						System.out.println("query answer: " + response);
					}

					@Override
					public void onError(Exception e) {
						System.out.println("query failed: " + e);
					}
				});
			}
		}
	}
}
