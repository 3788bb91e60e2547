package com.testin.agent.c;

import org.json.JSONException;
import org.json.JSONObject;

// One item of a report's array: its kind and its data.
public class m {
	private final JSONObject json;

	public m() {
		this(new JSONObject());
	}

	public m(JSONObject json) {
		this.json = json;
	}

	/**
	 * A later call replaces the field set before.
	 */
	public void a(String kind) {
		put("kind", kind);
	}

	public void b(JSONObject data) {
		put("data", data);
	}

	/**
	 * Returns this item's own object, so changes to it change the item.
	 */
	public JSONObject a() {
		return json;
	}

	private void put(String name, Object value) {
		// A value that JSONObject rejects is dropped without a sign.
		try {
			json.put(name, value);
		} catch (JSONException e) {
		}
	}
}
