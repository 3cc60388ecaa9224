/*
 * Shared singleton state for one WX payment. sendRequest stores the context, order info and
 * callback, then starts WXPayTask. The task, WXHttpListener and WXAppCheckTask all read or write
 * these package-private fields. Results leave through queryOrder, which hands over the order query
 * address, or notifyError, which hands over an error code. A new sendRequest replaces the fields
 * while an earlier task may still be reading them.
 */
package com.brivirix.sdk.wx;

import android.content.Context;
import android.os.Handler;

import com.brivirix.wa5.sdk.IThirdCallback;
import com.brivirix.wa5.sdk.common.ThirdInfo;
import com.brivirix.wa5.sdk.common.utils.Md5SignUtils;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;

public class WXManager {

	ActivityCallback callback;
	String result;
	Context mContext;
	ThirdInfo info;
	String payUrl = null;
	private static WXManager instance = null;
	/**
	 * Index of the server address, reloaded from preferences before each request and raised by the
	 * listener after failures.
	 */
	int tag = 1;

	public static WXManager getInstance() {
		synchronized (WXManager.class) {
			if (instance == null) {
				instance = new WXManager();
			}
		}
		return instance;
	}

	private Handler mHandler;

	public void sendRequest(Context con, ThirdInfo info_,
			ActivityCallback _callback, IThirdCallback pacallback, Handler handler) {

		callback = _callback;
		mContext = con;
		info = info_;
		mHandler = handler;
		new WXPayTask(this, mContext).execute();
	}

	/**
	 * The signature covers partner, app and order number only, matching the query parameters
	 * appended below.
	 */
	final void queryOrder(Context context, String payType) {
		String wxSignSrc = "partner_id=" + info.getPartnerId() + "&app_id="
				+ info.getAppId() + "&out_trade_no=" + info.getCpparam();
		String wxSign = Md5SignUtils.Third_MD5_Sign(wxSignSrc, info.getSign());

		tag = SharedPerferUtil.getInstance().getTag(context);
		String wxUrl = NetUtil.getInstance().getURL(context, "query", tag);

		wxUrl = wxUrl + "partner_id=" + info.getPartnerId() + "&app_id="
				+ info.getAppId() + "&out_trade_no=" + info.getCpparam()
				+ "&sign=" + wxSign;
		// The third argument carries payType, "YES" or "OK" from WXPayTask, rather than an order
		// id.
		callback.Result(wxUrl, false, payType);
	}

	// 页面显示错误信息
	final void notifyError(String result) {
		callback.Result(null, false, result);
	}

}
