/*
 * Runs a JDK HttpServer on a free loopback port. Its /echo context answers with the request's
 * query followed by "\nok", so HttpUtil.doGet's result can be compared with what was sent. A new
 * server starts before each test and stops after it.
 */
package com.beltaren.wegameplay.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** HttpUtil against a local server that echoes the query it got. */
public class HttpUtilTest {
	private HttpServer server;
	private String base;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and base is then built from the port the server
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				// getQuery returns the decoded query, so the echo shows the parameters without the
				// leading '?'.
				byte[] body = (ex.getRequestURI().getQuery() + "\nok").getBytes("UTF-8");
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void getSendsTheEncodedParametersAndReadsTheBody() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("cid", "7");
		params.put("note1", "水果");
		// Parameters are joined in the map's insertion order behind a '?', and as the assert
		// shows, the values are not percent-encoded.
		String query = HttpUtil.getParameterStr(params);
		assertEquals("?cid=7&note1=水果", query);
		// With false, the body's lines are joined with no separator. With true, each line, the
		// last one included, ends with line.separator.
		assertEquals("cid=7&note1=水果ok", HttpUtil.doGet(base + "/echo", query, "UTF-8", false));
		String nl = System.getProperty("line.separator");
		assertEquals("cid=7&note1=水果" + nl + "ok" + nl,
				HttpUtil.doGet(base + "/echo", query, "UTF-8", true));
	}

	@Test
	public void noParametersNotFoundAndNoServer() {
		assertEquals("", HttpUtil.getParameterStr(new LinkedHashMap<String, String>()));
		// An empty query to an unknown path gets the server's 404, and doGet returns "" for it.
		assertEquals("", HttpUtil.doGet(base + "/missing", "", "UTF-8", false));
		server.stop(0);
		// With the server stopped the connection fails, and doGet returns null.
		assertNull(HttpUtil.doGet(base + "/echo", null, "UTF-8", false));
	}
}
