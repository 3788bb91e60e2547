package com.testin.agent;

// Set by the game as d.gameHandler: runs after a crash is reported, in place of the previous handler.
public interface TestinUncaughtExceptionHandler {
	/**
	 * Gets no thread or throwable; it runs once the crash is already sent.
	 */
	void testinUncaughtException();
}
