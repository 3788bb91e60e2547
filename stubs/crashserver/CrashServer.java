// Stand-in for the crash server: on loopback at the port of the manifest's CRASH_SERVER, it keeps
// and prints each report to /cpi/crash and answers {"en":0} when it is well formed.
package crashserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashServer {
	// each report as its kind, a space and its body
	public final List<String> reports = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public CrashServer(String url) throws IOException {
		URI uri = URI.create(url);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/cpi/crash", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String kind = exchange.getRequestURI().getQuery().replace("kind=", "");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		reports.add(kind + " " + body);
		System.out.println(kind + " " + body);
		byte[] reply = ("{\"en\":" + (valid(kind, body) ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	// "submore" sends an array of items, each of a kind; "sdkcatch" an object
	private static boolean valid(String kind, String body) {
		try {
			if ("sdkcatch".equals(kind))
				return new JSONObject(body).has("et");
			if (!"submore".equals(kind))
				return false;
			JSONArray items = new JSONArray(body);
			for (int i = 0; i < items.length(); i++)
				items.getJSONObject(i).getString("kind");
			return items.length() > 0;
		} catch (JSONException e) {
			return false;
		}
	}
}
