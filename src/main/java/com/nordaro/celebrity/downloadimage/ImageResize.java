/*
 * Forwards to CelebritySplashScreen.scale and checks for null first, so callers can pass a
 * download's result straight in.
 */
package com.nordaro.celebrity.downloadimage;

import com.nordaro.celebrity.midlet.CelebritySplashScreen;

import javax.microedition.lcdui.Image;

/**
 * Resizes images for the screens.
 */
public class ImageResize {

	/**
	 * The splash screen's nearest-neighbour resize. No image, as from a failed download, stays no
	 * image.
	 */
	public static Image scale(Image src, int width, int height) {
		return src == null ? null : CelebritySplashScreen.scale(src, width, height);
	}
}
