/*
 * Every field is a String, ids and counts included; the news test compares newsId as text with the
 * item's news_id.
 */
package com.nordaro.celebrity.staticdata;

/**
 * One news item from the getNews call; totalRecords is the count of all items at the service.
 */
public class StaticNews {
	public String totalRecords;
	public String newsId;
	public String title;
	public String Description;
	public String image;
	public String dateTime;
	public String app_id;
	public String postedTime;
	public String imgThumb;
}
