package com.testin.agent.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Sends to the crash server.
public class k {
	// POSTs body as the given kind and returns the reply's text
	public static String a(String url, String body, String kind, int timeout)
			throws IOException {
		// kind goes unencoded in the query; body is sent as UTF-8.
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?kind=" + kind)
				.openConnection();
		try {
			// Each of the connect and read waits gets the full timeout, for example 30000 ms.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			// A status of 400 or more makes getInputStream throw IOException, so failure reaches
			// the caller.
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} finally {
			conn.disconnect();
		}
	}
}
