package com.testin.agent.b;

// A crash record: its kind (10 crash, 11 exception), type, title, information and time.
public class a {
	public final int kind;
	public final int type;
	public final String title;
	public final String information;
	/**
	 * Stamped when the record is made, not when it is sent.
	 */
	public final long time = com.testin.agent.e.g.a((Long) null);

	public a(int kind, int type, String title, String information) {
		this.kind = kind;
		this.type = type;
		this.title = title;
		this.information = information;
	}

	public int c() {
		return kind;
	}
}
