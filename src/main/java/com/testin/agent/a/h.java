package com.testin.agent.a;

import android.content.Context;

// The agent's settings, kept by TestinAgent.init.
public class h {
	/**
	 * Both are null until TestinAgent.init; reading h.a.appKey before that throws.
	 */
	public static h a;
	public static Context b;
	public final String appKey;
	public final String channel;

	public h(String appKey, String channel) {
		this.appKey = appKey;
		this.channel = channel;
	}

	// reports go on any network
	public boolean isReportOnlyWifi() {
		return false;
	}
}
