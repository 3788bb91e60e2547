package com.testin.agent.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.testin.agent.c.m;

import org.json.JSONException;
import org.json.JSONObject;

// The device's store of reports not yet sent, oldest first.
public class c {
	private final Context context;
	/**
	 * Only b() on this instance sets it; a new c cannot reach a row that another c took.
	 */
	private long taken = -1;

	public c(Context context) {
		this.context = context;
	}

	private SQLiteDatabase open() {
		// Each call opens and closes the database and makes the table on first use.
		SQLiteDatabase db = context.openOrCreateDatabase("testin.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS report (id INTEGER PRIMARY KEY, item TEXT)");
		return db;
	}

	public void a(m item) {
		ContentValues values = new ContentValues();
		values.put("item", item.a().toString());
		try (SQLiteDatabase db = open()) {
			db.insert("report", null, values);
		}
	}

	// the oldest saved report, null when none; it stays saved until a(-1)
	public m b() {
		try (SQLiteDatabase db = open();
				Cursor cursor = db.rawQuery("SELECT id, item FROM report ORDER BY id LIMIT 1", null)) {
			// An empty table gives null.
			if (!cursor.moveToFirst())
				return null;
			taken = cursor.getLong(0);
			return new m(new JSONObject(cursor.getString(1)));
		} catch (JSONException e) {
			return null;
		}
	}

	// deletes report id, -1 for the one b() took
	public void a(long id) {
		try (SQLiteDatabase db = open()) {
			db.delete("report", "id = ?", new String[] { String.valueOf(id < 0 ? taken : id) });
		}
	}

	// puts report id, -1 for the one b() took, back behind the others
	public void b(long id) {
		try (SQLiteDatabase db = open()) {
			// MAX(id) + 1 moves the row last: with ids 3, 5 and 8, moving 3 makes it 9.
			db.execSQL("UPDATE report SET id = (SELECT MAX(id) + 1 FROM report) WHERE id = ?",
					new Object[] { id < 0 ? taken : id });
		}
	}
}
