/*
 * Checks two BridgeUtils paths: setResult forwards a string to the INotifyMessage registered with
 * NotifyMessageManager, and showPopWin shows a WeChat info alert whose single confirm button
 * closes it.
 */
package com.brivirix.wa5.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.brivirix.wa5.sdk.wx.INotifyMessage;
import com.brivirix.wa5.sdk.wx.NotifyMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeUtilsTest {

	@Test
	public void setResultReachesTheRegisteredListener() {
		final List<String> received = new ArrayList<String>();
		// The listener is registered on a singleton, so it stays in place after this test ends.
		NotifyMessageManager.getInstace().setNotifyMessage(new INotifyMessage() {
			@Override
			public void sendMessage(String EXTDATA) {
				received.add(EXTDATA);
			}
		});

		BridgeUtils.getInstace().setResult("pay-ok");

		assertEquals("[pay-ok]", received.toString());
	}

	@Test
	public void showPopWinShowsTheWeChatInfoAndConfirmClosesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		BridgeUtils.getInstace().showPopWin(activity, "wx123", "com.example.game");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("微信信息", shadowOf(dialog).getTitle().toString());
		// The message joins the appId and the package name with a newline.
		assertEquals("appId=wx123\n包名：com.example.game", shadowOf(dialog).getMessage().toString());
		// The only confirm button is set as the negative button.
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs anything the click posted before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
