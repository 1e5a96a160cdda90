/*
 * The constructor takes the name before the id; strAlbumId is the value that CelebrityVideoAlbum
 * and CelebrityVideoGrid are opened with.
 */
package com.nordaro.celebrity.staticdata;

/**
 * A video album: its app, name and id.
 */
public class StaticVideoAlbum {
	public String strAppID;
	public String strAlbumName;
	public String strAlbumId;

	public StaticVideoAlbum(String appId, String albumName, String albumId) {
		strAppID = appId;
		strAlbumName = albumName;
		strAlbumId = albumId;
	}
}
