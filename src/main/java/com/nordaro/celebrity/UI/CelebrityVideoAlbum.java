/*
 * Shows a full-screen list of video albums, four rows at a time, each row with a thumbnail beside
 * the album name. The constructor fetches the home record, the album list and the videos of the
 * given album from the web service, then loads the background and thumbnails, so paint has its
 * data before the screen is shown. paint draws album indexes startArr up to endArr and highlights
 * kursor, keyPressed moves kursor and slides that window, and FIRE or the VIEW command opens a
 * video grid for the album under the cursor. Most other commands replace this screen with another
 * section behind a processing alert.
 */
package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticVideo;
import com.nordaro.celebrity.staticdata.StaticVideoAlbum;
import com.nordaro.celebrity.webservice.CelebrityWebService;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * addCommand registers a BackgroundCommandListener built around this canvas, rather than the
 * canvas itself, as the command listener.
 */
public class CelebrityVideoAlbum extends Canvas implements CommandListener {

	private CelebrityMIDlet parent;
	private StaticVideoAlbum objVideoAlbum;
	private Image bgImageHome;
	private Image ImgHeader;
	private Image info_bg_header;
	/**
	 * Filled by paint and sized to the album count; keyPressed reads its length as the number of
	 * albums, so a paint must have run before the first DOWN key.
	 */
	private String[] arrVideoAlbumName;

	private Image[] arrVideoThumb;

	private Alert alert;

	private Command view;
	private Command home;
	private Command info;
	private Command photo;
	private Command social;
	private Command twLogin;
	private Command fbLogin;

	private Command news;
	private Vector VecVideoAlbum;
	private Vector vectorHome;
	private Vector vecShowThumb;

	/**
	 * Scratch y position that paint resets to 30 and advances 35 pixels per row.
	 */
	private int itsYpos = 0;
	/**
	 * startArr and endArr bound a half-open window of album indexes, four wide, that paint draws.
	 */
	private int startArr = 0;
	private int endArr = 4;
	/**
	 * Index into VecVideoAlbum of the highlighted row; it always lies inside the startArr..endArr
	 * window.
	 */
	private int kursor = 0;
	private int COLOR_BLACK = 0x000000;
	private int COLOR_WHITE = 0xffffff;
	private int COLOR_GRAY = 0xd0d0d0;

	public CelebrityVideoAlbum(CelebrityMIDlet midlet, String AlbumId) {
		super();
		// Full-screen mode is set first so that getWidth and getHeight, used for scaling below,
		// report the whole display.
		this.setFullScreenMode(true);
		parent = midlet;
		try {
			info_bg_header = Image.createImage("/info_top_bar.png");
			info_bg_header = ImageResize.scale(info_bg_header, getWidth(), 32);
		} catch (Exception e) {
			e.printStackTrace();
		}

		addCommand();

		// Must run before setBackGround and getVideoAlbumImage, which read vectorHome and
		// vecShowThumb.
		executeService(AlbumId);

		setBackGround("background image");
		getVideoAlbumImage();

	}

	private void addCommand() {
		this.view = new Command("VIEW", Command.OK, 1);
		this.home = new Command("HOME", Command.OK, 2);
		this.info = new Command("FILMOGRAPHY", Command.OK, 3);
		this.photo = new Command("PHOTOS", Command.OK, 4);
		this.twLogin = new Command("TWITTER", Command.OK, 5);
		this.fbLogin = new Command("FACEBOOK", Command.OK, 6);
		this.news = new Command("NEWS", Command.OK, 7);

		addCommand(home);
		addCommand(info);
		addCommand(photo);
		addCommand(view);
		addCommand(twLogin);
		addCommand(fbLogin);
		addCommand(news);
		setCommandListener(new BackgroundCommandListener(this));
	}

	private void executeService(String albumid) 
	{
		vectorHome = CelebrityWebService.getCelHome();
		VecVideoAlbum = CelebrityWebService.getCelVideoAlbum();
		vecShowThumb = CelebrityWebService.getCelVideo(albumid);

		

	}

	/**
	 * The passed string is not used: the URL is taken from the first home record. The header is
	 * scaled only when the background download succeeds; otherwise the background falls back to
	 * the bundled default image.
	 */
	private void setBackGround(String strbgImg) 
	{

		// An empty home vector makes firstElement throw NoSuchElementException.
		StaticHome homeCelebrity = (StaticHome) vectorHome.firstElement();
		strbgImg = homeCelebrity.strOtherTab_bacimage;

		bgImageHome = ImageLoader.downLoadImage(strbgImg);
		String strheader = homeCelebrity.strhome_headerBg;
		ImgHeader = ImageLoader.downLoadImage(strheader);

		if (bgImageHome != null) {
			ImgHeader = ImageResize.scale(ImgHeader, this.getWidth(), 32);
			bgImageHome = ImageResize.scale(bgImageHome, this.getWidth(), this
					.getHeight());
		} else {
			try {
				bgImageHome = Image.createImage("/default_img.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Builds one thumbnail per video, at the same index as in vecShowThumb. A failed download
	 * falls back to the bundled default image, and if that also fails the slot stays null.
	 */
	private void getVideoAlbumImage() {

		arrVideoThumb = new Image[vecShowThumb.size()];

		for (int i = 0; i < vecShowThumb.size(); i++) {

			StaticVideo objVideo = (StaticVideo) vecShowThumb.elementAt(i);
			Image tempImg = ImageLoader
					.downLoadImage(objVideo.strVideoThumb);

			if (tempImg != null) {
				// At 50x50 the thumbnail fits inside the 53-pixel highlight band that paint draws
				// from itsYpos - 2.
				arrVideoThumb[i] = ImageResize.scale(tempImg, 50, 50);
			} else {
				
				try {
					arrVideoThumb[i] = Image.createImage("/default_img.png");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	protected void paint(Graphics g) {
		if (bgImageHome != null) {
			
			g.drawImage(bgImageHome, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(info_bg_header, 0, 0, Graphics.TOP | Graphics.LEFT);
			
		}
		g.setColor(COLOR_WHITE);
		g.drawString("Video Album", this.getWidth() / 2, 5, Graphics.TOP | Graphics.HCENTER);

		itsYpos = 30;
		try {

			// Rows land at y = 30, 65, 100 and 135. With fewer than four albums, elementAt throws
			// past the end, and the catch stops drawing at that row.
			for (int i = startArr; i < endArr; i++) {
				objVideoAlbum = (StaticVideoAlbum) VecVideoAlbum.elementAt(i);
				arrVideoAlbumName = new String[VecVideoAlbum.size()];
				arrVideoAlbumName[i] = objVideoAlbum.strAlbumName;

				// The highlight is drawn before the thumbnail and the name, so both appear on top
				// of it.
				if (i == kursor) {
					g.setColor(COLOR_GRAY);
					g.fillRect(0, (itsYpos - 2), getWidth(), 53);
				}
				// The thumbnails are the chosen album's videos, which may be fewer than the albums.
				if (i < arrVideoThumb.length) {
					g.drawImage(arrVideoThumb[i], 5, itsYpos, 0);
				}
				g.setColor(COLOR_BLACK);
				g.drawString(arrVideoAlbumName[i], this.getWidth() / 4,
						itsYpos + 18, Graphics.TOP | Graphics.LEFT);

				itsYpos = itsYpos + 35;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);

		
		// The cursor reaching endArr slides the window down one row.
		// When the cursor passes the last name, the window is pinned to the last four entries. For
		// example, with 10 albums the cursor reaching 10 gives window 6..10 and cursor 9.
		if (this.getGameAction(keyCode) == Canvas.DOWN) {
			kursor++;
			if (kursor == endArr) {
				startArr++;
				endArr++;
				System.out.println("step 1");
			} else if (kursor == arrVideoAlbumName.length) {
				kursor = arrVideoAlbumName.length - 1;
				System.out.println("step 2");
			}
			if (kursor == arrVideoAlbumName.length) {
				startArr = arrVideoAlbumName.length - 4;
				endArr = arrVideoAlbumName.length;
				kursor = endArr - 1;
			}
			repaint();
		} else if (this.getGameAction(keyCode) == Canvas.UP) {
			// At the top, the window is reset to 0..4 and kursor is set to 1, so the decrement
			// below leaves it at 0.
			if (kursor <= 0) {
				startArr = 0;
				endArr = 4;
				kursor = 1;
			} else if (kursor == startArr) {
				startArr--;
				endArr--;
			}
			kursor--;
			repaint();
		} else if (this.getGameAction(keyCode) == Canvas.FIRE) {
			createAlert("Proccessing.....");
			// kursor indexes the full album vector directly, not the visible window.
			objVideoAlbum = (StaticVideoAlbum) VecVideoAlbum.elementAt(kursor);
			Display.getDisplay(parent).setCurrent(alert,
					new CelebrityVideoGrid(parent,objVideoAlbum.strAlbumId));
		}

		

	}
	

	/**
	 * Each target screen is constructed, including any loading its constructor does, before
	 * setCurrent is called. setCurrent then shows the alert followed by that screen.
	 */
	public void commandAction(Command c, Displayable d) 
	{
		if (c == home) 
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,new CelebrityHome(parent));
		} 

		else if (c == info) {
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,
					new CelebrityInformation(parent));

		} else if (c == photo) {

			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,
					new CelebrityPhotoAlbum(parent));

		} 

		else if (c == twLogin) {
			
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,new CelebritySocial(parent));
		
		  
		 	
		} else if (c == fbLogin) { // opens the Facebook page
		
		try{
			// platformRequest asks the device to open the page outside the MIDlet; any exception
			// is only printed.
			parent.platformRequest("http://www.facebook.com/examplecelebrity"); 
		}catch (Exception e) { 
			System.out.println("redirect Error! "+e.getMessage()); }
		
		
		} else if (c == view) {

			createAlert("Proccessing.....");
			// A local: paint reuses the field while this runs off the event thread.
			StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum) VecVideoAlbum.elementAt(kursor);
			Display.getDisplay(parent).setCurrent(alert,new CelebrityVideoGrid(parent, objVideoAlbum.strAlbumId));

		} 
		
		else if(c==news)
		{
			// News is shown directly, with no processing alert.
			Display.getDisplay(parent).setCurrent(new News(parent));
		
		
		}
	}

	/**
	 * Replaces the alert field with a new info alert that carries a continuously running
	 * indefinite gauge; callers must call this before each setCurrent that passes alert.
	 */
	private void createAlert(String str) 

	{
		Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE,Gauge.CONTINUOUS_RUNNING);
		alert = new Alert(str, null, null, AlertType.INFO);
		alert.setIndicator(gauge);
		alert.setTimeout(alert.getDefaultTimeout());

	}

}
