package com.testin.agent.e;

import android.content.Context;

// Device settings of the agent.
public class d {
	// the send timeout in ms
	public static int j(Context context) {
		// 30 s for every device; context is not read.
		return 30000;
	}
}
