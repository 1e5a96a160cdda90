/*
 * Builds a GET URL from a base URL that initialize sets once, an option and a Hashtable of
 * parameters, then fetches it with MIDP's HttpConnection and returns the body decoded as UTF-8.
 * initialize has to run before the first call: serviceUrl starts as null, and concatenation would
 * turn it into the text null. get and encode are package-private so that QWebServiceTwitter can
 * reuse them with its own base URL, and download is public for ImageLoader.
 */
package com.nordaro.celebrity.web;

import com.nordaro.celebrity.lang.QBoolean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Client of the app's REST service: a GET of the service URL with the option and the parameters
 * in its query, answered with a JSON text.
 */
public class QWebService {

	/**
	 * A static value shared by every caller; a later initialize replaces it for all of them.
	 */
	private static String serviceUrl;

	public static void initialize(String url) {
		serviceUrl = url;
	}

	/**
	 * Calls the service and returns the reply's body as a String, or null when the service
	 * answers with another status than 200. success tells which of the two happened; a failed
	 * connection throws.
	 */
	public static Object callRestService(String option, Hashtable params,
			QBoolean success) throws IOException {
		// For the option news the URL starts as serviceUrl + "?option=news", and get appends each
		// parameter after it.
		return get(serviceUrl + "?option=" + encode(option), params, success);
	}

	/**
	 * GETs url with params appended to its query.
	 */
	static Object get(String url, Hashtable params, QBoolean success)
			throws IOException {
		StringBuffer query = new StringBuffer(url);
		// Hashtable enumeration has no fixed order, so the parameters can come out in any order.
		// Each value is turned into text with String.valueOf: a parameter task=staticContent adds
		// "&task=staticContent".
		for (Enumeration keys = params.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			query.append('&').append(encode(key)).append('=')
					.append(encode(String.valueOf(params.get(key))));
		}
		// Cleared before the fetch, so a non-200 reply leaves it false, and so does an
		// IOException, which propagates to the caller.
		success.setValue(false);
		byte[] body = download(query.toString());
		if (body == null) {
			return null;
		}
		// Set only once a whole body has been read; an empty body still counts as success and
		// gives "".
		success.setValue(true);
		return new String(body, "UTF-8");
	}

	/**
	 * Reads the whole body at url, or returns null when the status is not 200.
	 */
	public static byte[] download(String url) throws IOException {
		// Declared outside the try so that the finally block can close whatever was opened.
		HttpConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpConnection) Connector.open(url);
			conn.setRequestMethod(HttpConnection.GET);
			// Any status other than 200, redirects included, returns null without reading the
			// body; the finally block still closes the connection.
			if (conn.getResponseCode() != HttpConnection.HTTP_OK) {
				return null;
			}
			in = conn.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in blocks of 1 KB until read returns -1 at end of stream, collecting
			// everything in memory.
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			if (in != null) {
				in.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}

	/**
	 * Percent-encodes text as UTF-8 for a query, leaving letters, digits and - _ . ~ as they are.
	 */
	static String encode(String text) throws IOException {
		// b & 0xff turns each signed byte into 0 to 255, so b >> 4 and b & 0xf are both hex digits
		// from 0 to 15.
		byte[] bytes = text.getBytes("UTF-8");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xff;
			// Only the unreserved characters pass through: a space (0x20) becomes "%20", and "é",
			// whose UTF-8 bytes are C3 A9, becomes "%C3%A9".
			if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z')
					|| (b >= '0' && b <= '9') || "-_.~".indexOf(b) >= 0) {
				sb.append((char) b);
			} else {
				sb.append('%').append("0123456789ABCDEF".charAt(b >> 4))
						.append("0123456789ABCDEF".charAt(b & 0xf));
			}
		}
		return sb.toString();
	}
}
