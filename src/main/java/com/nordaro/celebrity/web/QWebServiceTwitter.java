/*
 * Keeps the timeline's base URL, set by initialize, and sends each call through QWebService.get,
 * which appends and encodes the parameters, fills success and returns null for any status but 200.
 */
package com.nordaro.celebrity.web;

import com.nordaro.celebrity.lang.QBoolean;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Client of the Twitter timeline: the same GET as QWebService, against the timeline's URL.
 */
public class QWebServiceTwitter {

	private static String timelineUrl;

	public static void initialize(String url) {
		timelineUrl = url;
	}

	/**
	 * Fetches the timeline with params; includeRetweets ("true" or "false") says whether retweets
	 * are in it. Returns the body as QWebService.callRestService does.
	 */
	public static Object callRestService(String includeRetweets,
			Hashtable params, QBoolean success) throws IOException {
		// With includeRetweets "false" the URL becomes timelineUrl + "?include_rts=false", and
		// each parameter follows as &key=value.
		return QWebService.get(timelineUrl + "?include_rts="
				+ QWebService.encode(includeRetweets), params, success);
	}
}
