/*
 * Filled by its constructor in argument order: album id, image id, image URL and thumbnail URL.
 * All four are Strings, so two swapped arguments still compile.
 */
package com.nordaro.celebrity.staticdata;

/**
 * A photo of an album: strImageName is the photo's URL, strImageThumb its thumbnail's.
 */
public class StaticPhotos {
	public String strAlbumId;
	public String strImageId;
	public String strImageName;
	public String strImageThumb;

	public StaticPhotos(String albumId, String imageId, String imageName,
			String imageThumb) {
		strAlbumId = albumId;
		strImageId = imageId;
		strImageName = imageName;
		strImageThumb = imageThumb;
	}
}
