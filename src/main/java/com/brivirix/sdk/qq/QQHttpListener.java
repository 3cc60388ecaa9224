/*
 * Receives the outcome of the signed pay request and stores it in the manager's shared result
 * field, which QQPayTask returns as its result.
 */
package com.brivirix.sdk.qq;

import android.content.Context;

import com.brivirix.wa5.sdk.common.constants.ThirdResult;
import com.brivirix.wa5.sdk.common.http.IThirdHttpListener;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;

final class QQHttpListener implements IThirdHttpListener {

	private final Context context;
	private final QQManager manager;

	QQHttpListener(QQManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void onResponse(Object par) {
		manager.result = (String) par;
	}

	@Override
	public final void onError(Exception e) {
		e.printStackTrace();
		// The tag picks the server address. On each error below 3 it is bumped and saved, so a
		// failure at tag 1 makes the next request use tag 2. From 3 on, the tag stays put and the
		// init address for tag 4 is stored instead.
		if (manager.tag < 3) {
			manager.tag++;
			SharedPerferUtil.getInstance().setTag(context, manager.tag);
		} else {
			NetUtil.getInstance().setIndextInit(
					context,
					NetUtil.getInstance().getURL(context, "init", 4));
		}
		// The error overwrites any earlier response, so onPostExecute maps it to the matching
		// channel-network error.
		manager.result = ThirdResult.TYPE_EXCEPTION_CHANNEL_NET;
	}

}
