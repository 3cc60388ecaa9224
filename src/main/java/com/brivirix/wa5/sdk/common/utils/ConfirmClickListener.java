/*
 * Dismisses the dialog on click, whichever button was pressed.
 */
package com.brivirix.wa5.sdk.common.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 微信信息对话框的确定按钮
 *
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

	ConfirmClickListener(BridgeUtils bridge, Activity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
