/*
 * Checks order-server failover across all three channels. Each unreachable request reports 1007
 * and advances the shared server number 1 to 2 to 3, and the third failure wraps it back to 1.
 * Later orders, on any channel, go to the server the number selects.
 */
package com.brivirix.wa5.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivirix.pay.sdk.ali.AliManager;
import com.brivirix.sdk.qq.QQManager;
import com.brivirix.sdk.wx.WXManager;
import com.brivirix.wa5.sdk.PayTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class OrderServerFailoverTest extends PayTestSupport {

	@Test
	public void eachUnreachableServerReports1007AndMovesToTheNext() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		// Closing the socket leaves a port that refuses connections, so routing the proxy there
		// makes every request fail.
		socket.close();
		SharedPerferUtil tags = SharedPerferUtil.getInstance();

		proxyTo(closedPort);
		AliManager.getInstance().pa(activity, info(), callback, null);
		awaitResults(1);
		assertEquals("null false 1007", results.get(0));
		// One failure moves the stored server number from 1 to 2.
		assertEquals(2, tags.getTag(activity));

		proxyTo(server.port());
		server.body = "1005";
		QQManager.getInstance().paaa(activity, info(), callback, null);
		awaitResults(2);
		// The server number is shared by all channels, so the QQ order now goes to the second
		// host.
		assertTrue(server.requests.get(0).startsWith("GET http://map.host-two.example:8000/createOrder.e?"));

		proxyTo(closedPort);
		WXManager.getInstance().sendRequest(activity, info(), callback, null, null);
		awaitResults(3);
		// Starting from 2, the WeChat failure moves the number to 3.
		assertEquals(3, tags.getTag(activity));
		QQManager.getInstance().paaa(activity, info(), callback, null);
		awaitResults(4);
		assertEquals("null false 1007", results.get(3));
		// After the third server fails, the number wraps back to 1.
		assertEquals(1, tags.getTag(activity));

		proxyTo(server.port());
		WXManager.getInstance().sendRequest(activity, info(), callback, null, null);
		awaitResults(5);
		// This is only the second request the local server has seen, because the failed ones never
		// reached it.
		assertTrue(server.requests.get(1).startsWith("GET http://map.host-one.example:8000/createOrder.e?"));
	}
}
