package com.testin.agent;

import android.content.Context;

import com.testin.agent.a.d;
import com.testin.agent.a.h;

// Starts the crash agent: keeps the settings and catches uncaught exceptions.
public class TestinAgent {
	public static void init(Context context, String appKey, String channel) {
		// The application context outlives the caller's activity and must be set before the
		// handler is built from it.
		h.b = context.getApplicationContext();
		h.a = new h(appKey, channel);
		Thread.setDefaultUncaughtExceptionHandler(d.a(h.b));
	}
}
