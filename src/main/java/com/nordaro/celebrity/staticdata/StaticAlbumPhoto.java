/*
 * A holder filled once by its constructor, in the order of its fields; the tests open the photo
 * grid with strAlbumId.
 */
package com.nordaro.celebrity.staticdata;

/**
 * A photo album: its app, id, name and cover image URL.
 */
public class StaticAlbumPhoto {
	public String strAppId;
	public String strAlbumId;
	public String strAlbumName;
	public String strAlbumCover;

	public StaticAlbumPhoto(String appId, String albumId, String albumName,
			String albumCover) {
		strAppId = appId;
		strAlbumId = albumId;
		strAlbumName = albumName;
		strAlbumCover = albumCover;
	}
}
