package com.brivirix.sdk.wx;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.brivirix.wa5.sdk.common.constants.ThirdResult;
import com.brivirix.wa5.sdk.common.http.ThirdHttpManager;
import com.brivirix.wa5.sdk.common.manager.ThirdManager;
import com.brivirix.wa5.sdk.common.utils.HttpHeaderUtils;
import com.brivirix.wa5.sdk.common.utils.Md5SignUtils;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;

final class WXPayTask extends AsyncTask {

	private final Context context;
	private final WXManager manager;

	WXPayTask(WXManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... par) {
		// pay_way=1 and wap_types=1,5 are fixed here and in the request; the sign value is
		// excluded from the signed text.
		String wxSignSrc = "partner_id=" + manager.info.getPartnerId()
				+ "&app_id=" + manager.info.getAppId()
				+ "&pay_way=1&wap_types=1,5&sdk_types=&money="
				+ manager.info.getMoney() + "&out_trade_no="
				+ manager.info.getCpparam() + "&app_name="
				+ manager.info.getAppName() + "&package_name="
				+ manager.info.getPackageName() + "&mobile_genre="
				+ "Android&qn=" + manager.info.getQd() + "&subject="
				+ manager.info.getPriciePointName() + "&return_url="
				+ manager.info.getReturn_url();
		String wxSign = Md5SignUtils.Third_MD5_Sign(wxSignSrc, manager.info.getSign());

		manager.tag = SharedPerferUtil.getInstance().getTag(context);
		// In the request built below, sign precedes return_url, while in the signed text
		// return_url is last. Keep both orders in step with the server if either changes.
		String url = NetUtil.getInstance().getURL(context, "reqeust",
				manager.tag);
		// 微信请求地址
		manager.payUrl = url + "partner_id=" + manager.info.getPartnerId()
				+ "&app_id=" + manager.info.getAppId()
				+ "&pay_way=1&wap_types=1,5&sdk_types=&money="
				+ manager.info.getMoney() + "&out_trade_no="
				+ manager.info.getCpparam() + "&app_name="
				+ manager.info.getAppName() + "&package_name="
				+ manager.info.getPackageName() + "&mobile_genre="
				+ "Android&qn=" + manager.info.getQd() + "&subject="
				+ manager.info.getPriciePointName() + "&sign=" + wxSign
				+ "&return_url=" + manager.info.getReturn_url();
		// manager.payUrl keeps the full request address. The text returned from here is the
		// listener's result, not this address.
		ThirdHttpManager.getAsync(manager.payUrl,
				HttpHeaderUtils.getHeadersByDefault(context),
				new WXHttpListener(manager,context));
		return manager.result;
	}

	@Override
	protected void onPostExecute(Object par) {
		String payUrl = (String) par;
		super.onPostExecute(payUrl);
		// 页面加载dialog取消
		ThirdManager.getInstance().closeLoading();
		// A null or empty result becomes TYPE_EXCEPTION_OTHER.
		if (!TextUtils.isEmpty(payUrl)) {
			if (payUrl.startsWith("https://") || payUrl.startsWith("http://")) {// 显示wap
				// Only heepay links get the delayed install check; new Handler() binds to this UI
				// thread's looper.
				if (payUrl.contains("heepay.jsp?")) {
					try {
						// 打开链接
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(payUrl));
						// A failed launch reports TYPE_NO_WX, yet the check and queryOrder below
						// still run, so the callback can receive both.
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						manager.notifyError(ThirdResult.TYPE_NO_WX);
					}
					// 3秒后检查微信是否已安装
					new Handler().postDelayed(new WXAppCheckTask(manager),3000);

					// 查询结果
					manager.queryOrder(context, "YES");

				} else {
					// Other web links open the same way, without the delayed check.
					try {
						// 打开链接
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(payUrl));
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						manager.notifyError(ThirdResult.TYPE_NO_WX);
					}
					// 查询结果
					manager.queryOrder(context, "YES");
				}
			} else if (payUrl.startsWith("weixin://")) {
				// 跳转到微信
				if (payUrl.startsWith("weixin://dl/business/?")) {
					// Business links are routed to a named activity in a new task. This is the
					// only branch whose query uses the manager's stored context and "OK" instead
					// of "YES".
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(payUrl));
						intent.putExtra("package", "com.tencent.mm");
						intent.putExtra("scheme", "weixin");
						intent.setClassName("com.tencent.mm",
								"com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						manager.notifyError(ThirdResult.TYPE_NO_WX);
					}
					// 查询结果
					manager.queryOrder(manager.mContext, "OK");
				} else if (payUrl.startsWith("weixin://wap/pay?")) {
					// Wap pay links open with a plain ACTION_VIEW. queryOrder follows even after a
					// launch failure.
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(payUrl));
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						manager.notifyError(ThirdResult.TYPE_NO_WX);
					}

					// 查询结果
					manager.queryOrder(context, "YES");
				} else {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(payUrl));
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						manager.notifyError(ThirdResult.TYPE_NO_WX);
					}
					// 查询结果
					manager.queryOrder(context, "YES");
				}

			} else {
				// 返回错误信息
				String payError = ThirdResult.TYPE_EXCEPTION_OTHER;
				// Known codes pass through unchanged; any other text is reported as
				// TYPE_EXCEPTION_OTHER.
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
			// Covers a null result, which leaves manager.result unset.
			manager.notifyError(ThirdResult.TYPE_EXCEPTION_OTHER);
		}

	}
}
