/*
 * Posted with a 5000 ms delay after a QR link opens. If the Alipay package is not installed, it
 * reports "wait" with TYPE_NO_ALI to the callback; otherwise it does nothing.
 */
package com.brivirix.pay.sdk.ali;

import android.content.Context;

import com.brivirix.wa5.sdk.common.constants.ThirdResult;
import com.brivirix.wa5.sdk.common.utils.AppCheckUtils;

final class AlipayInstallCheck implements Runnable {
	final AliManager manager;
	private final Context context;

	AlipayInstallCheck(AliManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public final void run() {
		if (!AppCheckUtils.checkApp(context, "com.eg.android.AlipayGphone"))
			manager.callback.Result("wait", false, ThirdResult.TYPE_NO_ALI);
	}
}
