/*
 * Stand-in for the Java ME JSON library's org.json.me, which no registry serves: only the members
 * the app calls, with the parsing handed on to org.json.
 */
package org.json.me;

/**
 * An ordered list of JSON values.
 */
public class JSONArray {

	private final org.json.JSONArray array;

	JSONArray(org.json.JSONArray array) {
		this.array = array;
	}

	public JSONArray(String text) throws JSONException {
		try {
			array = new org.json.JSONArray(text);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public int length() {
		return array.length();
	}

	/**
	 * The value at index: a JSONObject or JSONArray of this package, or a String, number or
	 * Boolean.
	 */
	public Object get(int index) throws JSONException {
		try {
			return JSONObject.wrap(array.get(index));
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		return (JSONObject) JSONObject.as(get(index), JSONObject.class, "JSONArray[" + index + "]");
	}
}
