package com.testin.agent.a;

// Reports an exception as "exception" (11), not waited for.
class f extends e {
	f(d handler, int type, String title, String information) {
		// 11 makes e.a build an "exception" item with a "title" field.
		super(handler, 11, type, title, information);
	}
}
