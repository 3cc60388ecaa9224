/*
 * Stand-in for the SDK's order servers (map.host-{one,two,three}.example:8000 in Model), which
 * can't be had here. Start it with `java stubs/PayServer.java PORT KEY`; it listens on 127.0.0.1
 * only, and the SDK reaches it through the JVM's proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=PORT), so the requests keep the servers' own hosts and paths. It is a billing
 * stand-in: it records orders but never marks one paid.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PayServer {
	private static final Set<String> orders = ConcurrentHashMap.newKeySet();
	private static String key;

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		key = args[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/createOrder.e", exchange -> answer(exchange, createOrder(exchange)));
		server.createContext("/queryOrder.e", exchange -> answer(exchange, queryOrder(exchange)));
		server.createContext("/sp/getNewUserFROmDisanfang.e", exchange -> {
			System.out.println("init report: " + exchange.getRequestURI().getRawQuery());
			answer(exchange, "0000");
		});
		server.start();
		System.out.println("PayServer on 127.0.0.1:" + port);
	}

	private static String createOrder(HttpExchange exchange) {
		Map<String, String> params = params(exchange);
		String signError = checkSign(exchange, params);
		if (signError != null) {
			return signError;
		}
		String order = params.getOrDefault("out_trade_no", "");
		if (!params.getOrDefault("money", "").matches("0*[1-9][0-9]*") || order.isEmpty()) {
			return "1004";
		}
		String link;
		switch (params.getOrDefault("pay_way", "")) {
		case "1":
			link = "weixin://wap/pay?prepayid=" + order;
			break;
		case "2":
			link = "https://qr.alipay.com/" + order;
			break;
		case "3":
			link = "mqqapi://tenpay/pay?order_no=" + order;
			break;
		default:
			return "1005";
		}
		orders.add(order);
		return link;
	}

	private static String queryOrder(HttpExchange exchange) {
		Map<String, String> params = params(exchange);
		String signError = checkSign(exchange, params);
		if (signError != null) {
			return signError;
		}
		return orders.contains(params.get("out_trade_no")) ? "2" : "3";
	}

	/** 1002 without a sign, 1003 when it isn't the MD5 of the other pairs and the key. */
	private static String checkSign(HttpExchange exchange, Map<String, String> params) {
		String sign = params.get("sign");
		if (sign == null || sign.isEmpty()) {
			return "1002";
		}
		StringBuilder signed = new StringBuilder();
		for (String pair : query(exchange).split("&")) {
			if (!pair.startsWith("sign=")) {
				signed.append(signed.length() == 0 ? "" : "&").append(pair);
			}
		}
		return sign.equals(md5(signed + "&key=" + key)) ? null : "1003";
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String query(HttpExchange exchange) {
		String query = exchange.getRequestURI().getRawQuery();
		return query == null ? "" : query;
	}

	private static Map<String, String> params(HttpExchange exchange) {
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : query(exchange).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return params;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + body);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
