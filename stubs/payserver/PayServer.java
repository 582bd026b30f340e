// Stands in for the pay server of the SDK cn.obdeto.wiorange.sdk (BaseClientHttpHandle.ROOT_ADDRESS,
// read through the system property "obdeto.root.address"). Serves one config file on 127.0.0.1.
package payserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class PayServer {
	private static HttpServer server;
	private static String config;
	private static final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();

	/** Serves the config file (GB2312, as the app's obdeto.xml) and returns the root address. */
	public static String start(File configXml) throws IOException {
		return start(new String(Files.readAllBytes(configXml.toPath()), "GB2312"));
	}

	/** Serves the given config text and returns the root address. */
	public static synchronized String start(String configXml) throws IOException {
		stop();
		config = configXml;
		synchronized (requests) {
			requests.clear();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sdk/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
		return getRootAddress();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static synchronized String getRootAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk/";
	}

	/** Points the SDK at this server. */
	public static void useForSdk() {
		System.setProperty("obdeto.root.address", getRootAddress());
	}

	/** The query parameters of each request received on a path (e.g. "pay"), oldest first. */
	public static List<Map<String, String>> requests(String path) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		synchronized (requests) {
			for (Map<String, String> request : requests) {
				if (path.equals(request.get(""))) {
					found.add(request);
				}
			}
		}
		return found;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/sdk/".length());
		Map<String, String> request = new HashMap<String, String>();
		request.put("", path);
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					request.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		String body;
		if (path.equals("getMsgCodeVersion")) {
			body = String.valueOf(versionCode(config));
		} else if (path.equals("getInitConfig")) {
			body = config;
		} else if (path.equals("init") || path.equals("pay") || path.equals("queryStatus")) {
			body = "ok";
		} else {
			body = null;
		}
		synchronized (requests) {
			requests.add(request);
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static int versionCode(String xml) {
		try {
			return Integer.parseInt(DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement().getAttribute("versionCode")
					.trim());
		} catch (Exception e) {
			throw new IllegalStateException("bad config", e);
		}
	}
}
