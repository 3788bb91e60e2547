/*
 * Runs the crash agent against a local CrashServer. Each test starts the agent through the game's
 * CheckCrash and takes the installed handler d. It then raises a crash, a report that cannot be
 * sent, a game exception or an agent error. Finally it checks what the server received and how
 * many items are left in testin.db.
 */
package com.testin.agent.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calrolin.Sdk.BridgeExample;
import com.calrolin.Sdk.SDKBridgeActivity;

import crashserver.CrashServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashAgentTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private String url;
	private CrashServer server;
	private d handler;

	// d is one for the process: each test starts it anew, as after a restart
	@Before
	public void startAgent() throws Exception {
		SDKBridgeActivity game = Robolectric.buildActivity(
				BridgeExample.GameActivity.class).create().get();
		// Installs d as the default handler with key and ch, which later appear in the crash data
		// as appKey and channel.
		game.CheckCrash("key", "ch");
		url = game.getMetaData("CRASH_SERVER");
		handler = (d) Thread.getDefaultUncaughtExceptionHandler();
		// Resets this state so that nothing left by an earlier test carries into this one.
		handler.context = context;
		handler.reported = false;
		server = new CrashServer(url);
	}

	@After
	public void stopServer() {
		server.stop();
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	private long saved() {
		// Counts the rows of the report table, where items wait until they are sent.
		try (SQLiteDatabase db = context.openOrCreateDatabase("testin.db", 0, null)) {
			return DatabaseUtils.queryNumEntries(db, "report");
		}
	}

	@Test
	public void crashIsSubmittedThenGameHandlerRuns() {
		boolean[] ran = { false };
		// Runs after the crash is reported and is cleared straight away, so no later test calls
		// it.
		d.gameHandler = () -> ran[0] = true;
		handler.uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
		d.gameHandler = null;
		String report = server.reports.get(0);
		// A crash goes out as kind submore, an array whose first item has kind submit and carries
		// the stack trace JSON-escaped.
		assertTrue(report.startsWith("submore [{\"kind\":\"submit\""));
		assertTrue(report.contains("RuntimeException: boom\\n\\tat "));
		assertTrue(report.contains("\"appKey\":\"key\",\"channel\":\"ch\""));
		assertTrue(ran[0]);
	}

	@Test
	public void unsentCrashIsSavedUntilAccepted() throws Exception {
		// With the server stopped the send fails, so the item stays saved.
		server.stop();
		handler.a(0, "first", "");
		assertEquals(1, saved());
		server = new CrashServer(url);
		// a record of no known kind makes an item that the server refuses: both stay saved
		d.report(handler, new com.testin.agent.b.a(12, 0, "odd", ""));
		// The saved first item goes out beside the next report.
		assertTrue(server.reports.get(0).contains("first"));
		assertEquals(2, saved());
		// Sending again takes the refused odd item along, and only 1 row is left afterwards.
		handler.a(0, "second", "");
		assertTrue(server.reports.get(1).contains("odd"));
		assertEquals(1, saved());
	}

	@Test
	public void exceptionIsSentWithoutWaiting() throws Exception {
		handler.b(1, "title", "info");
		// b does not wait for the send, so this polls up to 500 times at 10 ms, about 5 s.
		for (int i = 0; i < 500 && server.reports.isEmpty(); i++)
			Thread.sleep(10);
		assertTrue(server.reports.get(0).contains("{\"kind\":\"exception\""));
	}

	@Test
	public void agentErrorIsSentAsSdkcatch() {
		// The agent's own error goes out as kind sdkcatch: an object whose et field begins with
		// the exception's text.
		d.a(new Exception("oops"));
		assertTrue(server.reports.get(0).startsWith("sdkcatch {\"et\":\"java.lang.Exception: oops"));
	}
}
