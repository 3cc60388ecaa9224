/*
 * Sends the create-order request and reacts to its reply. doInBackground builds a signed
 * create-order URL from the manager's order info and starts an asynchronous HTTP call; its
 * listener writes the reply into manager.queryResult. The task returns that field as its result.
 * onPostExecute runs on the main thread: it closes the loading indicator, then opens a web view or
 * an external app for a URL reply, or maps a short or empty reply to an error code sent through
 * sendErrorCode.
 */
package com.brivirix.pay.sdk.ali;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.brivirix.wa5.sdk.WebViewManager;
import com.brivirix.wa5.sdk.common.constants.ThirdResult;
import com.brivirix.wa5.sdk.common.http.ThirdHttpManager;
import com.brivirix.wa5.sdk.common.manager.ThirdManager;
import com.brivirix.wa5.sdk.common.utils.HttpHeaderUtils;
import com.brivirix.wa5.sdk.common.utils.Md5SignUtils;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;

import java.net.URISyntaxException;

final class PayRequestTask extends AsyncTask<Object, Object, Object> {
	final AliManager manager;
	private final Context context;

	PayRequestTask(AliManager aliManager, Context context) {
		this.manager = aliManager;
		this.context = context;
	}

	protected final Object doInBackground(Object... params) {
		String param1 = "partner_id=" + manager.info.getPartnerId() 
				+ "&app_id=" + manager.info.getAppId() 
				+ "&pay_way=2&wap_types=2"
				+ "&sdk_types=" + "&money=" + manager.info.getMoney()
				+ "&out_trade_no=" + manager.info.getCpparam() 
				+ "&app_name=" + manager.info.getAppName()
				+ "&package_name=" + manager.info.getPackageName() 
				+ "&mobile_genre=Android" 
				+ "&qn=" + manager.info.getQd()
				+ "&subject=" + manager.info.getPriciePointName()
				+ "&return_url=" + manager.info.getReturn_url();

		// The signature covers param1 only, so param1 and the parameter part of requestPay must
		// stay identical in order and content, including the empty sdk_types value.
		String sign = Md5SignUtils.Third_MD5_Sign(param1, manager.info.getSign());
		// QueryResponseListener raises this stored tag after a network error, so the next request
		// passes a different tag to getURL.
		manager.tag = SharedPerferUtil.getInstance().getTag(context);
		// The key "reqeust" is spelled to match the check in Model.getStringArr, which selects the
		// create-order URL list only for this exact string.
		manager.requestUrl = NetUtil.getInstance().getURL(context, "reqeust", manager.tag);
		
		String requestPay = manager.requestUrl
				+ "partner_id=" + manager.info.getPartnerId() 
				+ "&app_id=" + manager.info.getAppId()  
				+ "&pay_way=2&wap_types=2"
				+ "&sdk_types=" + "&money=" + manager.info.getMoney()
				+ "&out_trade_no=" + manager.info.getCpparam() 
				+ "&app_name=" + manager.info.getAppName()
				+ "&package_name=" + manager.info.getPackageName() 
				+ "&mobile_genre=Android" 
				+ "&qn=" + manager.info.getQd()
				+ "&subject=" + manager.info.getPriciePointName()
				+ "&return_url=" + manager.info.getReturn_url()
				+ "&sign=" + sign;
		
		
		// The listener stores either the server reply or TYPE_EXCEPTION_CHANNEL_NET in
		// manager.queryResult.
		ThirdHttpManager.getAsync(requestPay,
				HttpHeaderUtils.getHeadersByDefault(context),
				new QueryResponseListener(manager, context));
		return manager.queryResult;
	}

	protected final void onPostExecute(Object result) {
		String url = (String) result;
		
		super.onPostExecute(url);
		ThirdManager.getInstance().closeLoading();
		
		if (!TextUtils.isEmpty(url)) {
			// 长度不超过4的返回值是错误码
			if(url.length() > 4){
				// Links on the mobile-client host open in a web view and are reported with type
				// "ALIFICAL". No install check is scheduled for them.
				if (url.contains("//mclient.alipay.com")) {
					WebViewManager web = new WebViewManager(context, true);
					web.showWebView(url, manager.handler);
					manager.sendQueryResult(context, "ALIFICAL");
				} else if (url.startsWith("https://qr.alipay.com/")) {
					WebViewManager web = new WebViewManager(context, true);
					web.showWebView(url, manager.handler);
					new Handler().postDelayed(new AlipayInstallCheck(manager, context), 5000);
					manager.sendQueryResult(context, "YES");
				} else if (url.startsWith("alipays://platformapi/startapp?")) {
					try {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						// Clearing the component and selector drops any explicit target named in
						// the parsed URI, so the system resolves the intent from its data, action
						// and categories.
						intent.setComponent(null);
						intent.setSelector(null);
						context.startActivity(intent);
					} catch (Exception e) {
						manager.sendErrorCode(ThirdResult.TYPE_NO_ALI);
					} 
					manager.sendQueryResult(context, "YES");
				} else if(url.contains("heepay.jsp?")){
					try {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);
						context.startActivity(intent);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					new Handler().postDelayed(new HeepayInstallCheck(manager, context), 5000);
					manager.sendQueryResult(context, "YES");
				} else {
					WebViewManager web = new WebViewManager(context, true);
					web.showWebView(url, manager.handler);
					new Handler().postDelayed(new FallbackInstallCheck(manager, context), 5000);
					manager.sendQueryResult(context, "YES");
				}
			} else {
				// Each known code passes through unchanged; for example, "1003" stays "1003",
				// while an unknown short reply such as "9" becomes "1010".
				String errorCode;
				if (ThirdResult.TYPE_PA_NO_SIGN.equals(url)) {
					errorCode = ThirdResult.TYPE_PA_NO_SIGN;
				} else if (ThirdResult.TYPE_PA_SIGN_ERROR.equals(url)) {
					errorCode = ThirdResult.TYPE_PA_SIGN_ERROR;
				} else if (ThirdResult.PA_EXCEPTION_PARAM.equals(url)) {
					errorCode = ThirdResult.PA_EXCEPTION_PARAM;
				} else if (ThirdResult.TYPE_CHANNEL_UNCONFIG.equals(url)) {
					errorCode = ThirdResult.TYPE_CHANNEL_UNCONFIG;
				} else if (ThirdResult.TYPE_INVOICE_EXCEPTION.equals(url)) {
					errorCode = ThirdResult.TYPE_INVOICE_EXCEPTION;
				} else if (ThirdResult.TYPE_EXCEPTION_CHANNEL_NET.equals(url)) {
					errorCode = ThirdResult.TYPE_EXCEPTION_CHANNEL_NET;
				} else if (ThirdResult.TYPE_EXCEPTION_CHANNEL_REQUEST
						.equals(url)) {
					errorCode = ThirdResult.TYPE_EXCEPTION_CHANNEL_REQUEST;
				} else if (ThirdResult.TYPE_EXCEPTION_ZONE_UNSUPPORT
						.equals(url)) {
					errorCode = ThirdResult.TYPE_EXCEPTION_ZONE_UNSUPPORT;
				} else {
					errorCode = ThirdResult.TYPE_EXCEPTION_OTHER;
				}
				manager.sendErrorCode(errorCode);
			}

		} else {
			// A null or empty reply, for example when the listener has not yet written a result,
			// is reported as TYPE_EXCEPTION_OTHER.
			manager.sendErrorCode(ThirdResult.TYPE_EXCEPTION_OTHER);
		}

		
	}
}
