/*
 * Shows a full-screen splash image with a loading bar while a background thread repaints it and,
 * once the canvas is visible, hands the display over to the home screen. The constructor scales
 * the bundled image to the screen and starts that thread. run keeps looping until dismiss has
 * fired and the splash is no longer shown, then stops the bar. scale is a static nearest-neighbour
 * resize.
 */
package com.nordaro.celebrity.midlet;

import com.solvolio.systems.celebrity.loadingbar.LoadingBar;
import com.nordaro.celebrity.UI.CelebrityHome;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CelebritySplashScreen extends Canvas implements Runnable{

         private LoadingBar bar = null;
	private Image img;
	private Image bgImageHome;
	private CelebrityMIDlet parent;
	private boolean dismissed = false;
        private int COLOR_BLACK = 0x000000;
        private int COLOR_WHITE = 0xFFFFFF;
	

	public CelebritySplashScreen(CelebrityMIDlet midlet){

		parent = midlet;
		setFullScreenMode(true);
                 bar = new LoadingBar(getWidth(), 10, 2, 20, 0xA9A9A9);
	        setFullScreenMode(true);

		try {
			bgImageHome = Image.createImage("/splash_screen.png");
                        bgImageHome = scale(bgImageHome, getWidth(), getHeight());  

			// The repaint thread starts only if the image loaded and scaled without an exception.
			Thread t = new Thread(this);
	                t.start();
		} catch (Exception e) {
		   e.getMessage();
		}

		bar.start();

	}

	protected void paint(Graphics g){
		if(bgImageHome!=null)
                g.drawImage(bgImageHome, 0, 0, Graphics.TOP|Graphics.LEFT);
     
	
		g.setColor(COLOR_BLACK);
		g.drawString("Loading.....",getWidth()/2,getHeight()-40,Graphics.TOP
                   |Graphics.HCENTER);
                g.translate(20, getHeight() - 80);
                bar.paint(g);
                g.translate(-20, -20);
}

public void run() {
	        // Each pass repaints, waits about 520 ms, then tries to leave the splash, until the home
	        // screen has taken its place.
	        while (!dismissed || isShown()) {
	            try {
	                repaint();
	                synchronized(this) {
	                    this.wait(500);
	                }
			 Thread.sleep(20);
	                
			} catch (Exception e) {
			     e.printStackTrace();
			}
		       // Because dismiss is tried on every pass, the switch happens on the first pass
		       // after the canvas becomes visible.
		       dismiss();
	        }
	        bar.stop();
     }

public void dismiss() {
		if ( isShown() ) {
			// Set before the switch so that run can leave its loop once the home screen replaces
			// this canvas.
			dismissed = true;
			// switch to the home screen from a separate thread
			Thread t = new Thread(new Runnable () {
				public void run() {
					try {
						Thread.sleep(100);
					} catch (Exception e) { e.printStackTrace(); }
					Display.getDisplay(parent).setCurrent(new CelebrityHome(parent));
				}
			});
			t.start();
		}
}

public static Image scale(Image src, int width, int height) {
		int scanline = src.getWidth();
		int srcw = src.getWidth();
		int srch = src.getHeight();
		int[] buf = new int[srcw * srch];
		src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);
		int[] buf2 = new int[width * height];
		//outer loop
		for (int y = 0; y < height; y++) {
			//inner loop
			int c1 = y * width;
			// The source row is y*srch/height; for example, srch 200, height 100 and y 3 give row
			// 6, which is then multiplied by scanline to get its offset.
			int c2 = y * srch / height * scanline;
			for (int x = 0; x < width; x++) {
				// Columns use the same mapping: with srcw 100 and width 50, x 10 reads source
				// column 20.
				buf2[c1 + x] = buf[c2 + (x * srcw / width)];
			}
		}
		return Image.createRGBImage(buf2, width, height, true);
	}


}
