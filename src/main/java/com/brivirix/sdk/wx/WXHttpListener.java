/*
 * Receives the outcome of the WX pay request and stores it in the manager's result field, which
 * WXPayTask returns as its result.
 */
package com.brivirix.sdk.wx;

import android.content.Context;

import com.brivirix.wa5.sdk.common.constants.ThirdResult;
import com.brivirix.wa5.sdk.common.http.IThirdHttpListener;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;

final class WXHttpListener implements IThirdHttpListener {
	private final Context context;
	private final WXManager manager;

	WXHttpListener(WXManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void onError(Exception e) {
		e.printStackTrace();
		// At tags 1 and 2 an error raises the tag and saves it, so the next request uses the next
		// server address. At 3 and above, the init address for tag 4 is stored instead.
		if (manager.tag < 3) {
			manager.tag++;
			SharedPerferUtil.getInstance().setTag(context, manager.tag);
		} else {
			NetUtil.getInstance().setIndextInit(
					context,
					NetUtil.getInstance().getURL(context, "init", 4));
		}
		// Overwrites any earlier response, so the pay task reports this as a channel-network
		// error.
		manager.result = ThirdResult.TYPE_EXCEPTION_CHANNEL_NET;
	}

	@Override
	public void onResponse(Object par) {
		manager.result = (String) par;
	}
}
