/*
 * Holds one crash record built at construction and, when the thread runs, hands it with its
 * handler to d.report.
 */
package com.testin.agent.a;

// Reports a crash as "submit" (10); d.a(int, ...) waits for it.
class e extends Thread {
	private final d handler;
	private final com.testin.agent.b.a crash;

	e(d handler, int type, String title, String information) {
		this(handler, 10, type, title, information);
	}

	/**
	 * kind lets a subclass choose another record kind.
	 */
	e(d handler, int kind, int type, String title, String information) {
		this.handler = handler;
		crash = new com.testin.agent.b.a(kind, type, title, information);
	}

	@Override
	public void run() {
		d.report(handler, crash);
	}
}
