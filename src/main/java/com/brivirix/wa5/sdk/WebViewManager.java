/*
 * Shows a payment page in a dialog that holds a JavaScript-enabled WebView. Plain http and https
 * links load inside the page, and any other scheme is handed to the system as a view intent. The
 * dialog can be built on the caller's thread or posted through a given Handler.
 */
package com.brivirix.wa5.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在对话框中显示支付页面
 *
 */
public class WebViewManager {

	private final Context context;
	private final boolean cancelable;

	public WebViewManager(Context context, boolean cancelable) {
		this.context = context;
		this.cancelable = cancelable;
	}

	/**
	 * 有handler时通过handler显示，否则立即显示
	 */
	public void showWebView(final String url, Handler handler) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				show(url);
			}
		};
		// Posting runs show on the Handler's looper thread, which is needed when the caller is on
		// a background thread, because views must be built on a looper thread.
		if (handler != null) {
			handler.post(show);
		} else {
			show.run();
		}
	}

	private void show(String url) {
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				// 非http(s)链接（alipays://、weixin://、mqqapi://）交给钱包应用打开
				if (link.startsWith("http://") || link.startsWith("https://")) {
					// Returning false lets the WebView load web links itself.
					return false;
				}
				try {
					// If no installed app handles the scheme, startActivity throws, the error is
					// only printed, and true still stops the WebView from loading the link.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		});
		webView.loadUrl(url);

		Dialog dialog = new Dialog(context);
		// With cancelable false, back and outside touches do not close the page.
		dialog.setCancelable(cancelable);
		dialog.setContentView(webView);
		dialog.show();
	}
}
