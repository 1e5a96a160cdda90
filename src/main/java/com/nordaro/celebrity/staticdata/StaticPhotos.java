package com.nordaro.celebrity.staticdata;

/**
 * A photo of an album: strImageNAme is the photo's URL, strImageThumb its thumbnail's.
 */
public class StaticPhotos {
	public String strAlbumId;
	public String strImageId;
	public String strImageNAme;
	public String strImageThumb;

	public StaticPhotos(String albumId, String imageId, String imageName,
			String imageThumb) {
		strAlbumId = albumId;
		strImageId = imageId;
		strImageNAme = imageName;
		strImageThumb = imageThumb;
	}
}
