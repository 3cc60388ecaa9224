/*
 * Writes the create-order reply into manager.queryResult. On an error it stores
 * TYPE_EXCEPTION_CHANNEL_NET and changes the server tag.
 */
package com.brivirix.pay.sdk.ali;

import android.content.Context;

import com.brivirix.wa5.sdk.common.constants.ThirdResult;
import com.brivirix.wa5.sdk.common.http.IThirdHttpListener;
import com.brivirix.wa5.sdk.common.utils.NetUtil;
import com.brivirix.wa5.sdk.common.utils.SharedPerferUtil;

final class QueryResponseListener implements IThirdHttpListener {
	final AliManager manager;
	private final Context context;

	QueryResponseListener(AliManager aliManager, Context context) {
		this.manager = aliManager;
		this.context = context;
	}

	public final void onError(Exception e) {
		e.printStackTrace();
		// Starting from tag 1, successive errors store 2 and then 3. From 3 onward the tag stays
		// unchanged, and the init URL fetched with tag 4 is passed to setIndextInit instead.
		if (manager.tag < 3) {
			manager.tag += 1;
			SharedPerferUtil.getInstance().setTag(context, manager.tag);
		} else {
			NetUtil.getInstance().setIndextInit(context,
					NetUtil.getInstance()
							.getURL(context, "init", 4));
		}
		manager.queryResult = ThirdResult.TYPE_EXCEPTION_CHANNEL_NET;
	}

	public final void onResponse(Object paramObject) {
		manager.queryResult = (String) paramObject;
	}
}
