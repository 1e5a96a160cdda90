/*
 * Shows one photo album as a full-screen grid of 75×75 thumbnails, four per row, with a
 * highlighted cursor that the arrow keys move. The constructor fetches the album's photo records
 * and the home record, then downloads the background and every thumbnail, so all network work
 * happens during construction. paint lays the thumbnails out from arrImgPhoto, and keyPressed
 * moves statCursor over that array with wraparound. FIRE or VIEW opens the photo at statCursor
 * through the matching vecPhotoCel entry, and the other commands switch to other screens.
 */
package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticPhotos;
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
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CelebrityPhotoGrid extends Canvas implements CommandListener {

	private CelebrityMIDlet parent;
	private Command view;
	private Command home;
	private Command info;
	private Command photo;
	private Command video;
	private Command twLogin;
	private Command fbLogin;
	private Command news;
	private Image arrImgPhoto[];
	private Alert alert;
	private Image bgImageHome;
	private Vector vecPhotoCel, vectorHome;

	/**
	 * statCursor indexes both arrImgPhoto and vecPhotoCel. itsHorizontalLength is the column count
	 * used by paint and by the up/down wrapping. startArr stays 0 here.
	 */
	private int itsXpos = 0, itsInitialXPos = 0, itsInitialYPos = 0,
			itsHorizontalLength = 4, itsVerticalLength = 4, itsImagePad = 5,
			statCursor = 0, itsYpos = 0, startArr = 0, endArr = 1;

	/**
	 * Full-screen mode comes first so getWidth/getHeight report the whole screen for scaling.
	 * executeService must run before setBackGround and downloadPhotos, which read the vectors it
	 * fills.
	 */
	public CelebrityPhotoGrid(final CelebrityMIDlet midlet, String albumId) {
		this.setFullScreenMode(true);
		parent = midlet;
		addCommand();
		executeService(albumId);
		setBackGround("background image");
		downloadPhotos();
	}

	private void addCommand() {
		view = new Command("VIEW", Command.OK, 1);
		home = new Command("HOME", Command.OK, 2);
		info = new Command("FILMOGRAPHY", Command.OK, 3);
		photo = new Command("PHOTOS", Command.OK, 4);
		video = new Command("VIDEOS", Command.OK, 5);
		twLogin = new Command("TWITTER", Command.OK, 6);
		fbLogin = new Command("FACEBOOK", Command.OK, 7);
		news = new Command("NEWS", Command.OK, 8);

		addCommand(home);
		addCommand(info);
		addCommand(photo);
		addCommand(video);
		addCommand(twLogin);
		addCommand(fbLogin);
		addCommand(view);
		addCommand(news);
		setCommandListener(new BackgroundCommandListener(this));
	}

	private void executeService(String albumId) {
		vecPhotoCel = CelebrityWebService.getCelPhoto(albumId);
		vectorHome = CelebrityWebService.getCelHome();
	}

	/**
	 * The argument is replaced by the first home record's background URL, and an empty home vector
	 * makes firstElement throw. If both the download and the bundled image fail, bgImageHome stays
	 * null and paint skips it.
	 */
	private void setBackGround(String strbgImg) {

		StaticHome homeCelebrity = (StaticHome) vectorHome.firstElement();
		strbgImg = homeCelebrity.strOtherTab_bacimage;
		bgImageHome = ImageLoader.downLoadImage(strbgImg);
		if (bgImageHome != null) {
			bgImageHome = ImageResize.scale(bgImageHome, this.getWidth(), this
					.getHeight());

		} else {
			try {
				bgImageHome = Image.createImage("/loading.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void downloadPhotos() {

		// Slot i holds the thumbnail for vecPhotoCel record i. A failed download falls back to the
		// bundled default image.
		arrImgPhoto = new Image[vecPhotoCel.size()];

		for (int i = 0; i < vecPhotoCel.size(); i++) {
			StaticPhotos objImage = (StaticPhotos) vecPhotoCel.elementAt(i);
			Image tempImg = ImageLoader.downLoadImage(objImage.strImageName);
			if (tempImg != null) {
				arrImgPhoto[i] = ImageResize.scale(tempImg, 75, 75);
			} else {
				try {
					arrImgPhoto[i] = Image.createImage("/default_img.png");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void paint(Graphics g) {
		if (bgImageHome != null) {
			g.drawImage(bgImageHome, 5, 5, Graphics.LEFT | Graphics.TOP);
		}
		// Integer math, e.g. a 75-wide image gives 30 - 300/8 = 30 - 37 = -7. Element 0 is read,
		// so an album with no photos draws only the background.
		if (arrImgPhoto.length == 0) {
			return;
		}
		itsInitialXPos = 30 - (arrImgPhoto[0].getWidth() * itsHorizontalLength)
				/ 8;
		itsInitialYPos = 30 - (arrImgPhoto[0].getHeight() * itsVerticalLength)
				/ 8;

		itsYpos = itsInitialYPos;
		itsXpos = itsInitialXPos;
		// Row breaks depend on the absolute index. Each cell advances by the width plus padding on
		// both sides, 75 + 10 = 85, so from the -7 origin the columns start at -7, 78, 163 and
		// 248, and index 5 lands at (78, 78).
		for (int i = startArr; i < arrImgPhoto.length; i++) {

			if ((i != 0) && (i % itsHorizontalLength == 0)) {
				itsYpos += (arrImgPhoto[i].getWidth() + (2 * itsImagePad));
				// reset itsXpos
				itsXpos = itsInitialXPos;
			}
			// The highlight reaches itsImagePad beyond each edge and is filled before the photo,
			// so the photo is drawn on top of it.
			if (i == statCursor) {
				g.setColor(0x009CE7FF);
				g.fillRect(itsXpos - itsImagePad, itsYpos - itsImagePad,
						arrImgPhoto[i].getWidth() + (2 * itsImagePad),
						arrImgPhoto[i].getHeight() + (2 * itsImagePad));

			}

			g.drawImage(arrImgPhoto[i], itsXpos, itsYpos, Graphics.TOP
					| Graphics.LEFT);

			itsXpos += (arrImgPhoto[i].getWidth() + (2 * itsImagePad));
		}

	}

	protected void keyPressed(int keyCode) {

		super.keyPressed(keyCode);
		final int keyAction = getGameAction(keyCode);
		final int preStatCursor = statCursor;
		switch (keyAction) {

		// From the top row, the cursor walks down by whole rows until it passes the end, then
		// steps back one row, which keeps the column. With 10 photos and cursor 1 the values are
		// -3, 1, 5, 9, 13 and finally 9.
		case UP:
			statCursor = statCursor - itsHorizontalLength;
			if (statCursor < 0) {
				while (statCursor < arrImgPhoto.length) {
					statCursor += itsHorizontalLength;
				}
				statCursor -= itsHorizontalLength;
			}
			break;
		// Wraps from the first photo to the last: with 10 photos, 0 becomes 10 and then 9.
		case LEFT:
			if (statCursor <= 0) {
				statCursor = arrImgPhoto.length;
			}
			statCursor--;
			break;
		case RIGHT:
			statCursor++;
			if (statCursor == arrImgPhoto.length) {
				statCursor = 0;
			}
			break;
		// Past the end, the cursor jumps to the same column in the top row. The four remainder
		// branches cover columns 0 to 3, matching four columns. With 10 photos, cursor 7 gives 11,
		// remainder 3, so 3.
		case DOWN:
			statCursor = statCursor + itsHorizontalLength;

			if (statCursor >= arrImgPhoto.length) {
				if ((statCursor % itsHorizontalLength) == 0) {
					statCursor = 0;
				} else if (((statCursor - 1) % itsHorizontalLength) == 0) {
					statCursor = 1;
				} else if (((statCursor - 2) % itsHorizontalLength) == 0) {
					statCursor = 2;
				} else if (((statCursor - 3) % itsHorizontalLength) == 0) {
					statCursor = 3;
				}
				if (statCursor >= arrImgPhoto.length) {
					statCursor = preStatCursor;
				}
			}
			break;
		case FIRE:
			// An album with no photos has none to open.
			if (vecPhotoCel.isEmpty()) {
				break;
			}
			createAlert("Proccessing.....");
			StaticPhotos objShowPhoto = (StaticPhotos) vecPhotoCel
					.elementAt(statCursor);
			Display.getDisplay(parent).setCurrent(
					new CelebrityViewSinglePhoto(parent, statCursor,
							objShowPhoto.strAlbumId));
			break;
		default:
			break;
		}
		repaint();
	}

	/**
	 * The navigation branches pass the alert to setCurrent so it appears before the new screen.
	 * VIEW opens a photo only for a non-empty album, as FIRE does.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == home) {
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,
					new CelebrityHome(parent));
		} else if (c == info) {
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,
					new CelebrityInformation(parent));
		} else if (c == photo) {
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,
					new CelebrityPhotoAlbum(parent));
		} else if (c == twLogin) {
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,
					new CelebritySocial(parent));
		} else if (c == fbLogin) {
			try {
				parent.platformRequest("http://www.facebook.com/ExampleCelebrityPage");
			} catch (Exception e) {
				System.out.println("redirect Error! " + e.getMessage());
			}
		} else if (c == video) {
			createAlert("Proccessing.....");
			// Opens the first video album, and an empty list makes firstElement throw.
			Vector vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
			StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum) vectVideoAlbum
					.firstElement();
			Display.getDisplay(parent).setCurrent(alert,
					new CelebrityVideoAlbum(parent, objVideoAlbum.strAlbumId));
		} else if (c == view && !vecPhotoCel.isEmpty()) {
			createAlert("Proccessing.....");

			StaticPhotos objShowPhoto = (StaticPhotos) vecPhotoCel
					.elementAt(statCursor);
			Display.getDisplay(parent).setCurrent(
					new CelebrityViewSinglePhoto(parent, statCursor,
							objShowPhoto.strAlbumId));
		} else if (c == news) {
			Display.getDisplay(parent).setCurrent(new News(parent));
		}
	}

	/**
	 * The title is always the fixed processing text, whatever argument is passed.
	 */
	private void createAlert(String str) {
		str = "Proccessing.....";
		alert = new Alert(str, null, null, AlertType.INFO);
		alert.setTimeout(alert.getDefaultTimeout());
	}

}
