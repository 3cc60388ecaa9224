/*
 * Singleton that coordinates one Alipay payment. pa stores the order info, the result callback and
 * the caller's handler in package-visible fields, then starts PayRequestTask; that task and
 * QueryResponseListener read and write these same fields. Launch paths end in sendQueryResult,
 * which hands the callback a signed query URL for the order. Failures go through sendErrorCode and
 * AliHandler. A second pa call replaces the shared fields of the first.
 */
package com.brivirix.pay.sdk.ali;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brivirix.wa5.sdk.common.ThirdInfo;
import com.brivirix.wa5.sdk.common.utils.Md5SignUtils;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;
import com.brivirix.sdk.wx.ActivityCallback;

public class AliManager {
	ThirdInfo info;
	ActivityCallback callback;
	String queryResult;
	Handler handler;

	/**
	 * The no-argument Handler constructor binds this to the looper of the thread that first calls
	 * getInstance.
	 */
	private Handler mHandler = new AliHandler(this);

	String requestUrl = null;


	int tag = 1;

	private static AliManager instance;

	private AliManager() {
	}

	public static AliManager getInstance() {
		synchronized (AliManager.class) {
			if (instance == null) {
				instance = new AliManager();
			}
		}
		return instance;
	}

	public void pa(Context context, ThirdInfo info,
			ActivityCallback callback, Handler handler) {
		this.info = info;
		this.callback = callback;
		this.handler = handler;
		new PayRequestTask(this, context).execute();
	}

	
	final void sendQueryResult(Context context, String payType) {
		String param = "partner_id=" + info.getPartnerId() 
				+ "&app_id=" + info.getAppId() 
				+ "&out_trade_no=" + info.getCpparam() ;
		String sign = Md5SignUtils.Third_MD5_Sign(param, info.getSign());
		tag = SharedPerferUtil.getInstance().getTag(context);
		String query_request = NetUtil.getInstance().getURL(context, "query", tag);
		
		String queryPay = query_request 
				+ "partner_id=" + info.getPartnerId() 
				+ "&app_id=" + info.getAppId()
				+ "&out_trade_no=" + info.getCpparam() 
				+"&sign=" + sign;

		callback.Result(queryPay, false, payType);
	}
	
	final void sendErrorCode(String errorCode) {
		Message msg = new Message();
		msg.what = 888;
		msg.obj = errorCode;
		mHandler.sendMessage(msg);
	}

	
}
