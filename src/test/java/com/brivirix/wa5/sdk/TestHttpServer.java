/*
 * Local HTTP server on a free loopback port that records each request as "METHOD uri body" and
 * answers with the status, body and optional Location header the test has set, which it may change
 * between requests.
 */
package com.brivirix.wa5.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A local HTTP server that records each request ("METHOD uri body") and answers as set. */
public class TestHttpServer implements HttpHandler {
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	/**
	 * Volatile, because the server's threads read these answer settings while the test thread
	 * writes them.
	 */
	public volatile int status = 200;
	public volatile String body = "";
	public volatile String location;
	private final HttpServer server;

	public TestHttpServer() throws IOException {
		// Port 0 makes the system pick a free port, which port() then reports.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		// Reads the whole request body so that POST bodies can be recorded.
		for (int n; (n = in.read(buf)) != -1;) {
			received.write(buf, 0, n);
		}
		requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
				+ received.toString("UTF-8"));
		if (location != null) {
			exchange.getResponseHeaders().set("Location", location);
		}
		byte[] bytes = body.getBytes("UTF-8");
		// An empty body is sent with length -1, which HttpServer treats as no response body; 0
		// would mean chunked.
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		// Closing the stream finishes the exchange.
		out.close();
	}
}
