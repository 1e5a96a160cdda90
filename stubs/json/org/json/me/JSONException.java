/*
 * Stand-in for the Java ME JSON library's org.json.me, which no registry serves: only the members
 * the app calls, with the parsing handed on to org.json.
 */
package org.json.me;

/**
 * Thrown for a text that is not JSON, a missing key or index, or a value of another type.
 */
public class JSONException extends Exception {

	public JSONException(String message) {
		super(message);
	}
}
