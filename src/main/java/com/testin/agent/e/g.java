package com.testin.agent.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

// Network type, time and stack traces.
public class g {
	// on Wi-Fi
	public static boolean h() {
		// Reads h.b, so TestinAgent.init must run first.
		NetworkInfo info = ((ConnectivityManager) com.testin.agent.a.h.b
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	// the time that a report carries, in ms; null is now
	public static long a(Long time) {
		return time == null ? System.currentTimeMillis() : time;
	}

	public static String a(Throwable ex) {
		StringWriter text = new StringWriter();
		// Writes the causes too, one frame per line, as printStackTrace does.
		ex.printStackTrace(new PrintWriter(text));
		return text.toString();
	}
}
