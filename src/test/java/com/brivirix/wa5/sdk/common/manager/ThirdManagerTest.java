/*
 * Checks that the loading dialog shown before paying is closed once the order answer has been
 * handled.
 */
package com.brivirix.wa5.sdk.common.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.brivirix.sdk.qq.QQManager;
import com.brivirix.wa5.sdk.PayTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThirdManagerTest extends PayTestSupport {

	@Test
	public void theLoadingShownBeforePayingClosesWhenTheAnswerArrives() throws Exception {
		ThirdManager.getInstance().showLoading(activity);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());

		// An error answer is used, so closing must happen on the error path too; awaitResults
		// waits for the Result before the dialog is checked.
		server.body = "1004";
		QQManager.getInstance().paaa(activity, info(), callback, null);
		awaitResults(1);
		assertFalse(loading.isShowing());
	}
}
