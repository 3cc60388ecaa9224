/*
 * Tests ThirdHttpManager's GET, POST and download calls against TestHttpServer. They cover what
 * each call passes to onResponse (the body, a redirect's Location, a header map, or a File) and
 * show that refused connections, error statuses and an unaccepted connect each reach onError. They
 * also check that InitHttpManager requests the init URL it is given.
 */
package com.brivirix.wa5.sdk.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivirix.wa5.sdk.TestHttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThirdHttpManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TestHttpServer server;
	/**
	 * A plain list checked right after each call, so these tests expect GET and POST to finish,
	 * listener included, before the call returns.
	 */
	private final List<Object> responses = new ArrayList<Object>();
	private final List<Exception> errors = new ArrayList<Exception>();
	private final IThirdHttpListener listener = new IThirdHttpListener() {
		@Override
		public void onResponse(Object response) {
			responses.add(response);
		}

		@Override
		public void onError(Exception e) {
			errors.add(e);
		}
	};

	@Before
	public void startServer() throws Exception {
		server = new TestHttpServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void getGivesTheBodyOfA200AndTheLocationOfA302() {
		server.body = "1002";
		ThirdHttpManager.getAsync(server.url("/order"), listener);
		// Changing the server between the two calls works only because the first call has already
		// been answered.
		server.status = 302;
		server.body = "";
		server.location = "https://qr.alipay.com/o1";
		ThirdHttpManager.getAsync(server.url("/moved"), listener);

		assertEquals("GET /order ", server.requests.get(0));
		assertEquals("1002", responses.get(0));
		// For a 302 GET, the listener receives the Location value, not the body.
		assertEquals("https://qr.alipay.com/o1", responses.get(1));
	}

	@Test
	public void postSendsTheBodyAndGivesTheHeadersOfA30x() {
		server.body = "ok";
		ThirdHttpManager.postAsync(server.url("/report"), "a=1&b=2", null, listener);
		server.status = 301;
		server.location = "http://127.0.0.1/next";
		ThirdHttpManager.postAsync(server.url("/report"), "c=3", null, listener);

		assertEquals("POST /report a=1&b=2", server.requests.get(0));
		assertEquals("ok", responses.get(0));
		// For a 30x POST, the listener receives a header map, and its "Location" entry is checked.
		assertEquals("http://127.0.0.1/next", ((Map) responses.get(1)).get("Location"));
	}

	@Test
	public void downloadPutsTheFileUnderTheLastSegment() throws Exception {
		server.body = "apk-bytes";
		File dir = folder.newFolder();
		ThirdHttpManager.downloadAsync(server.url("/files/pay.apk"), dir.getPath(), listener);
		// A download's result is delivered through the main looper, so it has to be idled first.
		shadowOf(Looper.getMainLooper()).idle();

		File file = (File) responses.get(0);
		// The file is named after the URL's last path segment, here pay.apk in the given folder.
		assertEquals(new File(dir, "pay.apk"), file);
		assertEquals("apk-bytes", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void aFailedConnectionReachesOnError() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		// Binding and then closing frees a port that nothing listens on, so each connect is
		// refused.
		socket.close();
		String url = "http://127.0.0.1:" + closedPort + "/x";
		ThirdHttpManager.getAsync(url, listener);
		ThirdHttpManager.postAsync(url, "a=1", null, listener);
		ThirdHttpManager.downloadAsync(url, folder.getRoot().getPath(), listener);

		// Each of the three calls reports exactly once, and each failure is a ConnectException.
		assertEquals(3, errors.size());
		for (Exception e : errors) {
			assertTrue(e.toString(), e instanceof ConnectException);
		}
		assertTrue(responses.isEmpty());
	}

	@Test
	public void anErrorStatusReachesOnError() throws Exception {
		// Every call gets status 500; each one must fail through onError and none may reach
		// onResponse.
		server.status = 500;
		ThirdHttpManager.getAsync(server.url("/order"), listener);
		ThirdHttpManager.postAsync(server.url("/report"), "a=1", null, listener);
		ThirdHttpManager.downloadAsync(server.url("/files/pay.apk"), folder.getRoot().getPath(), listener);

		assertEquals(3, errors.size());
		assertTrue(responses.isEmpty());
	}

	@Test
	public void aConnectThatIsNeverAcceptedTimesOut() throws Exception {
		// Two connections fill the backlog of one, so the next connect gets no answer.
		ServerSocket full = new ServerSocket(0, 1);
		// With a backlog of one, the two sockets below fill the queue, so the SDK's connect is
		// never accepted.
		final String url = "http://127.0.0.1:" + full.getLocalPort() + "/x";
		Socket first = new Socket("127.0.0.1", full.getLocalPort());
		Socket second = new Socket("127.0.0.1", full.getLocalPort());
		// The call runs on a daemon thread with a 15-second join, so a hang fails the test instead
		// of stopping it; the test passes only if the SDK's own connect timeout is shorter than
		// that.
		Thread call = new Thread(new Runnable() {
			@Override
			public void run() {
				ThirdHttpManager.getAsync(url, listener);
			}
		});
		call.setDaemon(true);
		call.start();
		call.join(15000);
		// The blocking sockets are closed only after the call has ended.
		first.close();
		second.close();
		full.close();

		assertEquals(1, errors.size());
		assertTrue(errors.get(0).toString(), errors.get(0) instanceof SocketTimeoutException);
	}

	@Test
	public void initReportRequestsTheInitUrl() {
		InitHttpManager.getInstance().initdate(server.url("/sp/getNewUserFROmDisanfang.e?imei=1"),
				RuntimeEnvironment.getApplication());

		// The trailing space means the init request had an empty body.
		assertEquals("GET /sp/getNewUserFROmDisanfang.e?imei=1 ", server.requests.get(0));
	}
}
