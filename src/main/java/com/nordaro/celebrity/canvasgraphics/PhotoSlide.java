/*
 * Keeps an index into the image array that slideItem moves with wrap-around, and paint draws the
 * image at that index centred in the box.
 */
package com.nordaro.celebrity.canvasgraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A slide of photos that shows one at a time, centred in width x height, and steps through them
 * wrapping at both ends.
 */
public class PhotoSlide {

	private Image[] images;
	private int width;
	private int height;
	private int current = 0;

	public PhotoSlide(String[] labels, Image[] images, int width, int height) {
		this.images = images;
		this.width = width;
		this.height = height;
	}

	/**
	 * Moves step photos on, or back for a negative step.
	 */
	public void slideItem(int step) {
		// With no images the index stays 0, and the modulo below, which would divide by zero, is
		// skipped.
		if (images.length > 0) {
			// Adding the length before the second % keeps a negative step in range: with 5 images,
			// current 1 and step -3, (1 - 3) % 5 is -2, plus 5 is 3, and 3 % 5 is 3.
			current = ((current + step) % images.length + images.length)
					% images.length;
		}
	}

	public void paint(Graphics g) {
		// An empty slot, such as a failed download, draws nothing and does not throw.
		if (images.length > 0 && images[current] != null) {
			g.drawImage(images[current], width / 2, height / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
