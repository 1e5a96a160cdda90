/*
 * Checks launch end to end: Phone.start() gives a CelebrityMIDlet, and a resume passes through the
 * splash screen to home. Home's painted pixel must then match the bundled home image.
 */
package com.nordaro.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordaro.celebrity.UI.CelebrityHome;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.midlet.CelebritySplashScreen;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsTheSplashThenHomeWithItsContent() throws Exception {
		MIDlet midlet = Phone.start();
		assertTrue(midlet instanceof CelebrityMIDlet);
		// Started again, as the host resumes it, in case an earlier test already left the splash.
		MIDletBridge.getMIDletAccess(midlet).startApp();
		Phone.waitFor(CelebritySplashScreen.class);
		Phone.waitFor(CelebrityHome.class);
		// Home draws its picture only once the home content (its background) has loaded.
		int[] home = new int[1];
		// Reads only the image's top-left pixel, alpha included, so the comparison below includes
		// alpha as well.
		Image.createImage("/sharukkhan_home.png").getRGB(home, 0, 1, 0, 0, 1, 1);
		int[] pixels = Phone.paint();
		// pixels.length / 2 falls at the start of the middle row when the height is even. For
		// example, 240 by 320 gives index 38400, which is row 160, column 0.
		assertEquals(home[0], pixels[pixels.length / 2]);
	}
}
