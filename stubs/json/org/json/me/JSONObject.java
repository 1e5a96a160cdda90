/*
 * Stand-in for the Java ME JSON library's org.json.me, which no registry serves: only the members
 * the app calls, with the parsing handed on to org.json.
 */
package org.json.me;

/**
 * An unordered map of keys to JSON values.
 */
public class JSONObject {

	private final org.json.JSONObject object;

	JSONObject(org.json.JSONObject object) {
		this.object = object;
	}

	static Object wrap(Object value) {
		if (value instanceof org.json.JSONObject) {
			return new JSONObject((org.json.JSONObject) value);
		}
		if (value instanceof org.json.JSONArray) {
			return new JSONArray((org.json.JSONArray) value);
		}
		return value;
	}

	private Object get(String key) throws JSONException {
		try {
			return wrap(object.get(key));
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	/**
	 * Any value as its text: a number such as 12 gives "12".
	 */
	public String getString(String key) throws JSONException {
		return get(key).toString();
	}

	/**
	 * true or false, or the strings "true" or "false" in any case.
	 */
	public boolean getBoolean(String key) throws JSONException {
		try {
			return object.getBoolean(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public JSONObject getJSONObject(String key) throws JSONException {
		return (JSONObject) as(get(key), JSONObject.class, "JSONObject[" + key + "]");
	}

	public JSONArray getJSONArray(String key) throws JSONException {
		return (JSONArray) as(get(key), JSONArray.class, "JSONObject[" + key + "]");
	}

	/**
	 * value when it is of type, else a JSONException naming where it came from.
	 */
	static Object as(Object value, Class type, String where) throws JSONException {
		if (type.isInstance(value)) {
			return value;
		}
		throw new JSONException(where + " is not a " + type.getName().substring(type.getName().lastIndexOf('.') + 1) + ".");
	}
}
