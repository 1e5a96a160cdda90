/*
 * Filled by its six-argument constructor in the order of its fields. The test's video JSON carries
 * the same six entries, from video_album_id to video_thumb, all as Strings here.
 */
package com.nordaro.celebrity.staticdata;

/**
 * A video of an album: its ids, name, type, YouTube link and thumbnail URL.
 */
public class StaticVideo {
	public String strVideoAlbumId;
	public String strVideoId;
	public String strVideoName;
	public String strVideoType;
	public String strYoutubeBb;
	public String strVideoThumb;

	public StaticVideo(String videoAlbumId, String videoId, String videoName,
			String videoType, String youtubeBb, String videoThumb) {
		strVideoAlbumId = videoAlbumId;
		strVideoId = videoId;
		strVideoName = videoName;
		strVideoType = videoType;
		strYoutubeBb = youtubeBb;
		strVideoThumb = videoThumb;
	}
}
