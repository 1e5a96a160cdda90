/*
 * A mutable flag read with booleanValue and written with setValue, starting at false unless a
 * value is given; QWebService.get writes it on every call.
 */
package com.nordaro.celebrity.lang;

/**
 * A boolean that a callee can set, for reporting a result beside a return value (CLDC's Boolean
 * is immutable).
 */
public class QBoolean {

	private boolean value;

	public QBoolean() {
		this(false);
	}

	public QBoolean(boolean value) {
		this.value = value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}

	public boolean booleanValue() {
		return value;
	}
}
