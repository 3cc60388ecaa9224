/*
 * Holds the shared state for one payment at a time. paaa stores the order info, callback and
 * handler, then starts QQPayTask. The task and QQHttpListener read and write this singleton's
 * fields, and the outcome returns to the caller through queryOrder or notifyError. A second paaa
 * call replaces the fields any running task still reads.
 */
package com.brivirix.sdk.qq;

import android.content.Context;
import android.os.Handler;

import com.brivirix.wa5.sdk.common.ThirdInfo;
import com.brivirix.wa5.sdk.common.utils.Md5SignUtils;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;
import com.brivirix.sdk.wx.ActivityCallback;

public class QQManager {

	private static QQManager instance;
	ThirdInfo info;
	ActivityCallback callback;
	String result;
	Handler handler;
	private Handler mHandler = new QQHandler(this);

	String payUrl = null;
	/**
	 * Selects the server address. It is reread from shared preferences before each request, and
	 * the HTTP listener raises it on failure.
	 */
	int tag = 1;

	private QQManager() {

	}

	public static QQManager getInstance() {
		synchronized (QQManager.class) {
			if (instance == null) {
				instance = new QQManager();
			}
		}
		return instance;
	}

	/**
	 * 请求支付
	 */
	public void paaa(Context context, ThirdInfo _info,
			ActivityCallback _callback, Handler _handler) {
		info = _info;
		callback = _callback;
		handler = _handler;
		new QQPayTask(this, context).execute();
	}

	// 查询订单
	final void queryOrder(Context context, String payType) {

		// The signature covers only partner, app and order number, the same three fields appended
		// to the query address below.
		String qqSignSrc = "partner_id=" + info.getPartnerId() + "&app_id="
				+ info.getAppId() + "&out_trade_no=" + info.getCpparam();
		String qqSign = Md5SignUtils.Third_MD5_Sign(qqSignSrc, info.getSign());

		tag = SharedPerferUtil.getInstance().getTag(context);
		String qqUrl = NetUtil.getInstance().getURL(context, "query", tag);
		qqUrl = qqUrl + "partner_id=" + info.getPartnerId() + "&app_id="
				+ info.getAppId() + "&out_trade_no=" + info.getCpparam()
				+ "&sign=" + qqSign;
		// Hands the callback a query address rather than a result, with payType in the slot the
		// interface names orderId.
		callback.Result(qqUrl, false, payType);
	}

	// 页面显示错误信息
	final void notifyError(String result) {
		callback.Result(null, false, result);
	}
}
