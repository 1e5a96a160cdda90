/*
 * Its fields are assigned one by one. CelebrityViewSingleTweet shows the fifth to tenth characters
 * of strTweetDate, and the tests find a tweet by strTweetID.
 */
package com.nordaro.celebrity.staticdata;

/**
 * One tweet of the timeline, with its author's name, picture, link and tweet count.
 */
public class StaticTweet {
	public String strCelebName;
	public String strCelebImageUrl;
	public String strCelebLink;
	public String strTotalStatus;
	public boolean isReTweet;
	public String strTweet;
	public String strTweetID;
	public String strTweetDate;
}
