package com.nordaro.celebrity.twitter.staticdata;

/**
 * Constants shared by the content calls.
 */
public class StaticContentClass {
	/** This app's id at the content service, sent with every content call. */
	public static final String APP_ID = "1";
}
