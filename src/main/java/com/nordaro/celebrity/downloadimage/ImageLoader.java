/*
 * Turns the bytes that QWebService.download returns into an Image; a reply other than 200 and any
 * exception both give null, and the exception is printed first.
 */
package com.nordaro.celebrity.downloadimage;

import com.nordaro.celebrity.web.QWebService;

import javax.microedition.lcdui.Image;

/**
 * Downloads images over HTTP.
 */
public class ImageLoader {

	/**
	 * Returns the image at url, or null when it can't be fetched or decoded.
	 */
	public static Image downLoadImage(String url) {
		try {
			byte[] data = QWebService.download(url);
			return data == null ? null : Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
