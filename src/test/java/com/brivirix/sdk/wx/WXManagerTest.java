/*
 * Checks WXManager's handling of server answers: a weixin pay link is started as an intent, a
 * business link opens a named WeChat activity, and an unknown answer is reported as code 1010.
 */
package com.brivirix.sdk.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivirix.wa5.sdk.PayTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXManagerTest extends PayTestSupport {

	@Test
	public void payLinkStartsTheIntentWithTheSignedQueryLink() throws Exception {
		server.body = "weixin://wap/pay?prepayid=order1";
		WXManager.getInstance().sendRequest(activity, info(), callback, null, null);
		awaitResults(1);

		// WeChat orders send pay_way=1 and two wap types, 1 and 5.
		assertTrue(server.requests.get(0).contains("&pay_way=1&wap_types=1,5&"));
		assertEquals("weixin://wap/pay?prepayid=order1",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("[" + QUERY_LINK + " false YES]", results.toString());
	}

	@Test
	public void businessLinkOpensTheEntryActivityAndUnknownAnswersGive1010() throws Exception {
		server.body = "weixin://dl/business/?t=abc";
		WXManager.getInstance().sendRequest(activity, info(), callback, null, null);
		awaitResults(1);
		// A business link starts an intent aimed at an explicit component, not at the link's data.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity",
				intent.getComponent().getClassName());
		// This path reports "OK" as the last field, where the pay-link path reports "YES".
		assertEquals(QUERY_LINK + " false OK", results.get(0));

		server.body = "0";
		WXManager.getInstance().sendRequest(activity, info(), callback, null, null);
		awaitResults(2);
		// An answer of "0" is not treated as success; it gives a null link and 1010.
		assertEquals("null false 1010", results.get(1));
	}
}
