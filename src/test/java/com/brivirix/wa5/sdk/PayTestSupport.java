/*
 * Base class for the channel tests. Before each test it starts a TestHttpServer, points the JVM's
 * HTTP proxy at it, and builds an Activity; after each test it stops the server and clears the
 * proxy. Each callback Result is recorded as one "link result orderId" string, which awaitResults
 * waits on.
 */
package com.brivirix.wa5.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivirix.sdk.wx.ActivityCallback;
import com.brivirix.wa5.sdk.common.ThirdInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Points the JVM's proxy at a local order server, as the SDK reaches the order servers of Model,
 * and records what the SDK hands the app through its ActivityCallback.
 */
public abstract class PayTestSupport {
	/** Sign of partner_id=p1&app_id=a1&out_trade_no=order1 under the key k1. */
	protected static final String QUERY_LINK = "http://map.host-one.example:8000/queryOrder.e?"
			+ "partner_id=p1&app_id=a1&out_trade_no=order1&sign=6be10881c67b41b936dc0190791aa590";

	protected TestHttpServer server;
	protected Activity activity;
	/**
	 * Thread-safe, because Result may arrive on an SDK thread while the test thread reads the
	 * list.
	 */
	protected final List<String> results = new CopyOnWriteArrayList<String>();
	protected final ActivityCallback callback = new ActivityCallback() {
		@Override
		public void Succ() {
		}

		@Override
		public void Result(String link, boolean result, String orderId) {
			// A null link or orderId is written as "null", which is what the error-code assertions
			// compare against.
			results.add(link + " " + result + " " + orderId);
		}

		@Override
		public void setPaCallback(IThirdCallback _pacallback) {
		}
	};

	@Before
	public void startOrderServer() throws Exception {
		server = new TestHttpServer();
		proxyTo(server.port());
		// The proxy is set before the Activity is built, so nothing created during setup can reach
		// the real hosts.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopOrderServer() {
		server.stop();
		// Clearing both properties keeps later tests in the same JVM from being routed to the
		// stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	protected static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Plain http connections honour these system properties, so any order-server URL goes to
		// this port whatever host it names.
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/**
	 * Each call builds a fresh ThirdInfo, so no test can change another's; the values produce the
	 * request AliManagerTest expects.
	 */
	protected static ThirdInfo info() {
		ThirdInfo info = new ThirdInfo();
		info.setPartnerId("p1");
		info.setAppId("a1");
		info.setMoney("100");
		info.setCpparam("order1");
		info.setAppName("game");
		info.setPackageName("com.example.game");
		info.setQd("ch1");
		info.setPriciePointName("coins");
		info.setReturn_url("back");
		info.setSign("k1");
		return info;
	}

	/** Runs the main looper until the order task has handed the app `count` results. */
	protected void awaitResults(int count) throws InterruptedException {
		// Waits at most 500 × 10 ms, about 5 seconds. On timeout it returns quietly, and the
		// following index lookup or assertion fails.
		for (int i = 0; i < 500 && results.size() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static String shownPage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		// This assumes the latest dialog's content holds a WebView first; anything else throws.
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}
}
