/*
 * Runs the QQ-side pay request. The background step signs the order fields, builds the request
 * address and sends it. The UI step reads the listener's stored result and picks a path by its
 * prefix: open the wallet app, show a web page, or report an error code. After a successful
 * launch, queryOrder passes the order query address to the callback.
 */
package com.brivirix.sdk.qq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivirix.wa5.sdk.WebViewManager;
import com.brivirix.wa5.sdk.common.constants.ThirdResult;
import com.brivirix.wa5.sdk.common.http.ThirdHttpManager;
import com.brivirix.wa5.sdk.common.manager.ThirdManager;
import com.brivirix.wa5.sdk.common.utils.HttpHeaderUtils;
import com.brivirix.wa5.sdk.common.utils.Md5SignUtils;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;

final class QQPayTask extends AsyncTask {

	private final Context context;
	private final QQManager manager;

	QQPayTask(QQManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... par) {

		// The signed text lists the same parameters in the same order as the request below, with
		// pay_way=3 and wap_types=6 fixed and sdk_types empty; the sign parameter itself is not
		// part of it.
		String qqSignSrc = "partner_id=" + manager.info.getPartnerId()
				+ "&app_id=" + manager.info.getAppId()
				+ "&pay_way=3&wap_types=6&sdk_types=&money="
				+ manager.info.getMoney() + "&out_trade_no="
				+ manager.info.getCpparam() + "&app_name="
				+ manager.info.getAppName() + "&package_name="
				+ manager.info.getPackageName() + "&mobile_genre="
				+ "Android&qn=" + manager.info.getQd() + "&subject="
				+ manager.info.getPriciePointName() + "&return_url="
				+ manager.info.getReturn_url();

		String qqSign = Md5SignUtils
				.Third_MD5_Sign(qqSignSrc, manager.info.getSign());

		// Rereading the tag here picks up any increment QQHttpListener saved after an earlier
		// failure.
		manager.tag = SharedPerferUtil.getInstance().getTag(context);
		manager.payUrl = NetUtil.getInstance().getURL(context, "reqeust",
				manager.tag);

		String qqUrl = manager.payUrl + "partner_id="
				+ manager.info.getPartnerId() + "&app_id="
				+ manager.info.getAppId()
				+ "&pay_way=3&wap_types=6&sdk_types=&money="
				+ manager.info.getMoney() + "&out_trade_no="
				+ manager.info.getCpparam() + "&app_name="
				+ manager.info.getAppName() + "&package_name="
				+ manager.info.getPackageName() + "&mobile_genre="
				+ "Android&qn=" + manager.info.getQd() + "&subject="
				+ manager.info.getPriciePointName() + "&return_url="
				+ manager.info.getReturn_url() + "&sign=" + qqSign;
		// The listener writes manager.result, and that value is what this method returns.
		ThirdHttpManager.getAsync(qqUrl,
				HttpHeaderUtils.getHeadersByDefault(context),
				new QQHttpListener(manager, context));
		// onPostExecute treats the returned text either as a pay address or as an error code.
		return manager.result;
	}

	@Override
	protected void onPostExecute(Object par) {
		String payUrl = (String) par;
		super.onPostExecute(payUrl);
		// 页面加载dialog取消
		ThirdManager.getInstance().closeLoading();
		// A null or empty result is reported as TYPE_EXCEPTION_OTHER.
		if (!TextUtils.isEmpty(payUrl)) {
			if (payUrl.startsWith("mqqapi://tenpay/")) {// qq钱包
				try {
					// 跳转到QQ钱包
					Intent qqIntent = new Intent();
					qqIntent.setAction(Intent.ACTION_VIEW);
					qqIntent.setData(Uri.parse(payUrl));
					// If no activity handles the link, the exception skips the toast and
					// queryOrder, so the callback gets only TYPE_NO_QQ.
					context.startActivity(qqIntent);

					Toast.makeText(context, "稍等``````", Toast.LENGTH_LONG).show();
					// 查询结果
					manager.queryOrder(context, "YES");
				} catch (ActivityNotFoundException e) {
					manager.notifyError(ThirdResult.TYPE_NO_QQ);
				}
			} else if (payUrl.startsWith("https://")) {
				// 显示html
				WebViewManager wm = new WebViewManager(context, true);
				// The handler given to paaa is passed to the web view. queryOrder then runs at
				// once, without waiting for the page.
				wm.showWebView(payUrl, manager.handler);
				// 查询结果
				manager.queryOrder(context, "YES");
			} else {
				// 返回错误信息
				String payError = ThirdResult.TYPE_EXCEPTION_OTHER;
				if (ThirdResult.TYPE_PA_NO_SIGN.equals(payUrl)) {
					payError = ThirdResult.TYPE_PA_NO_SIGN;
				} else if (ThirdResult.TYPE_PA_SIGN_ERROR.equals(payUrl)) {
					payError = ThirdResult.TYPE_PA_SIGN_ERROR;
				} else if (ThirdResult.PA_EXCEPTION_PARAM.equals(payUrl)) {
					payError = ThirdResult.PA_EXCEPTION_PARAM;
				} else if (ThirdResult.TYPE_CHANNEL_UNCONFIG.equals(payUrl)) {
					payError = ThirdResult.TYPE_CHANNEL_UNCONFIG;
				} else if (ThirdResult.TYPE_INVOICE_EXCEPTION.equals(payUrl)) {
					payError = ThirdResult.TYPE_INVOICE_EXCEPTION;
				} else if (ThirdResult.TYPE_EXCEPTION_CHANNEL_NET.equals(payUrl)) {
					payError = ThirdResult.TYPE_EXCEPTION_CHANNEL_NET;
				} else if (ThirdResult.TYPE_EXCEPTION_CHANNEL_REQUEST.equals(payUrl)) {
					payError = ThirdResult.TYPE_EXCEPTION_CHANNEL_REQUEST;
				} else if (ThirdResult.TYPE_EXCEPTION_ZONE_UNSUPPORT.equals(payUrl)) {
					payError = ThirdResult.TYPE_EXCEPTION_ZONE_UNSUPPORT;
				}
				manager.notifyError(payError);
			}
		} else {
			manager.notifyError(ThirdResult.TYPE_EXCEPTION_OTHER);
		}
	}

}
