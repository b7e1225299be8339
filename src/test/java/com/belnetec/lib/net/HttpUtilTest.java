/*
 * Runs HttpUtil.execUrl against a loopback server that echoes the request method, its Content-Type
 * header and its body. The assertions therefore check what execUrl sent and that it returns the
 * response text with its line break dropped. A final call to a port that cannot be reached checks
 * the failure result.
 */
package com.belnetec.lib.net;

import static org.junit.Assert.assertEquals;

import com.belnetec.lib.net.HttpUtil.HttpContentType;
import com.belnetec.lib.net.HttpUtil.HttpMethod;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HttpUtilTest {

	@Test
	public void getAndPostReachALoopbackServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the url is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
					+ "\n" + body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			assertEquals("GET application/x-www-form-urlencoded",
					HttpUtil.execUrl(url, HttpMethod.GET, "", HttpContentType.KEY_VALUE_PAIR));
			// The echo "POST application/json\n{"a":1}" comes back with the line break removed.
			assertEquals("POST application/json{\"a\":1}",
					HttpUtil.execUrl(url, HttpMethod.POST, "{\"a\":1}", HttpContentType.JSON));
		} finally {
			server.stop(0);
		}
		// The connection to port 1 is expected to fail, and execUrl then returns an empty string.
		assertEquals("", HttpUtil.execUrl("http://127.0.0.1:1/", HttpMethod.GET, "", HttpContentType.UNKNOWN));
	}
}
