/*
 * Scheduled by WXPayTask to run 3000 ms after a heepay link opens; it reports TYPE_NO_WX with the
 * link "wait" if the checked package is missing.
 */
package com.brivirix.sdk.wx;

import com.brivirix.wa5.sdk.common.constants.ThirdResult;
import com.brivirix.wa5.sdk.common.utils.AppCheckUtils;

final class WXAppCheckTask implements Runnable {
	private final WXManager manager;

	WXAppCheckTask(WXManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (!AppCheckUtils.checkApp(manager.mContext, "com.tencent.mm")) {
			manager.callback.Result("wait", false,
					ThirdResult.TYPE_NO_WX);
		}
	}
}
