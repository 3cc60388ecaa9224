/*
 * Relays an error code from a posted message to the payment callback, on the thread that owns this
 * handler's looper.
 */
package com.brivirix.sdk.qq;

import android.os.Handler;
import android.os.Message;

/**
 * Only messages whose what is 888 are handled; obj must be a String error code, or the cast
 * throws.
 */
final class QQHandler extends Handler {
	private final QQManager manager;

	QQHandler(QQManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 888:
			String errorCode = (String) msg.obj;
			manager.callback.Result(null, false, errorCode);
			break;
		}
	}
}
