/*
 * Keeps at most one indeterminate loading dialog per process in a lazily created singleton:
 * showLoading closes any previous one first, and closeLoading dismisses and forgets it.
 */
package com.brivirix.wa5.sdk.common.manager;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框管理
 *
 */
public class ThirdManager {

	private static ThirdManager instance;

	private ProgressDialog loading;

	private ThirdManager() {
	}

	public static ThirdManager getInstance() {
		synchronized (ThirdManager.class) {
			if (instance == null) {
				instance = new ThirdManager();
			}
		}
		return instance;
	}

	/**
	 * 支付前显示加载框
	 */
	public void showLoading(Context context) {
		closeLoading();
		// The last argument makes the dialog non-cancelable, so only closeLoading can remove it.
		loading = ProgressDialog.show(context, null, "正在加载，请稍候...", true, false);
	}

	/**
	 * 收到下单结果后关闭加载框
	 */
	public void closeLoading() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		// Clearing the field even when the dialog was already gone makes repeated calls harmless.
		loading = null;
	}
}
