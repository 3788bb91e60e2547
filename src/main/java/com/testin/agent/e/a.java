package com.testin.agent.e;

import android.content.Context;

import com.testin.agent.a.h;
import com.testin.agent.b.c;
import com.testin.agent.c.m;

import org.json.JSONException;
import org.json.JSONObject;

// The data of report items.
public class a {
	// a crash: its title is the stack trace
	public static JSONObject a(com.testin.agent.b.a crash) {
		// A crash carries its title under "stack", an exception under "title".
		return data(crash, "stack");
	}

	// an exception that the game reports
	public static JSONObject b(com.testin.agent.b.a crash) {
		return data(crash, "title");
	}

	// saves the crash as its item, to go beside the next report
	public static void a(Context context, com.testin.agent.b.a crash) {
		// Only kind 10 is a submit; every other kind, 12 included, is saved as an exception.
		boolean submit = crash.c() == 10;
		m item = new m();
		item.a(submit ? "submit" : "exception");
		item.b(submit ? a(crash) : b(crash));
		new c(context).a(item);
	}

	private static JSONObject data(com.testin.agent.b.a crash, String titleName) {
		JSONObject data = new JSONObject();
		try {
			// h.a must be set by TestinAgent.init first, or this throws NullPointerException.
			data.put("appKey", h.a.appKey);
			data.put("channel", h.a.channel);
			data.put("type", crash.type);
			data.put(titleName, crash.title);
			data.put("information", crash.information);
			// The record's own time, so a saved item keeps the moment it was made.
			data.put("time", crash.time);
		} catch (JSONException e) {
		}
		return data;
	}
}
