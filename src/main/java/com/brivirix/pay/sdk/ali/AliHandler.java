/*
 * Turns each message with what 888, posted by AliManager.sendErrorCode, into a failed callback
 * result carrying the error code as its third argument.
 */
package com.brivirix.pay.sdk.ali;

import android.os.Handler;
import android.os.Message;

final class AliHandler extends Handler {
	final AliManager manager;

	AliHandler(AliManager manager) {
		this.manager = manager;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 888:
			String errorCode = (String) msg.obj;
			manager.callback.Result(null, false, errorCode);
			break;
		}
	}
}
