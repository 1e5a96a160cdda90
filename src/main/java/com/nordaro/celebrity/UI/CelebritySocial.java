/*
 * Shows a celebrity's tweets on a full-screen canvas, one row at a time, with the celebrity's name
 * in the header. The constructor fetches the home and tweet records into static fields, then loads
 * the header, background and profile images and builds the tab menu and the text field that draws
 * the tweet text. paint draws the tweets from startArr to endArr, a window that keyPressed keeps
 * one entry wide and slides along with kursor. FIRE or VIEW opens the tweet at kursor in a
 * single-tweet screen.
 */
package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.canvasgraphics.SocialTabMenu;
import com.nordaro.celebrity.canvasgraphics.TextFieldNewLine;
import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticTweet;
import com.nordaro.celebrity.staticdata.StaticVideoAlbum;
import com.nordaro.celebrity.twitter.CelebrityViewSingleTweet;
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

public class CelebritySocial extends Canvas implements CommandListener {

	private CelebrityMIDlet parent;
	/**
	 * objTweet, vectorHome and vectTweet are shared by every instance and replaced each time one
	 * is constructed, and paint also reassigns objTweet.
	 */
	public static StaticTweet objTweet;
	private SocialTabMenu menu = null;
	private TextFieldNewLine field = null;
	private Command view = new Command("VIEW", Command.OK, 1);
	private Command home = new Command("HOME", Command.OK, 2);
	private Command info = new Command("FILMOGRAPHY", Command.OK, 3);
	private Command photo = new Command("PHOTOS", Command.OK, 4);
	private Command video = new Command("VIDEOS", Command.OK, 5);
	private Command twLogin = new Command("TWITTER", Command.OK, 6);
	private Command fbLogin = new Command("FACEBOOK", Command.OK, 7);
	private Command news = new Command("NEWS", Command.OK, 8);
	private Alert alert;
	private static String[] strTweetID;

	private Image bgImageHome, info_bg_header;
	private String[] strtweetText;
	private String strUserName;
	private String[] strtweetDate;
	public static Vector vectorHome;
	public static Vector vectTweet;
	private Image imgProfile, ImgHeader;

	/**
	 * kursor is the selected tweet index, and the key handlers keep endArr exactly one above
	 * startArr.
	 */
	private int itsYpos = 0, startArr = 0, endArr = 1, kursor = 0;
	private int COLOR_BLACK = 0x00000000, COLOR_WHITE = 0x00FFFFFF,
			COLOR_GRAY = 0x00D0D0D0;

	/**
	 * executeService must run before setBackGround and getUserProfileImage, which read vectorHome
	 * and objTweet. An ArithmeticException while building the menu or field is only logged, which
	 * leaves both of them null.
	 */
	public CelebritySocial(CelebrityMIDlet midlet) {
		this.setFullScreenMode(true);
		parent = midlet;
		try {

			info_bg_header = Image.createImage("/info_top_bar.png");
			info_bg_header = ImageResize.scale(info_bg_header, this.getWidth(),
					32);
		} catch (Exception e) {
			e.printStackTrace();
		}
		addCommand();
		executeService();
		setBackGround("background image");
		getUserProfileImage("user profile image");

		try {
			menu = new SocialTabMenu(new String[] { "twitter", "facebook" },
					this.getWidth());
			field = new TextFieldNewLine(getWidth(), getHeight());
		} catch (ArithmeticException e) {
			System.out.println("error : " + e.getMessage());
			e.printStackTrace();
		}

	}

	private void addCommand() {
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

	/**
	 * The name shown in the header and in each row comes from the first tweet record. An empty
	 * tweet vector makes firstElement throw.
	 */
	private void executeService() {
		vectorHome = CelebrityWebService.getCelHome();
		vectTweet = CelebrityWebService.getCelTweet();

		objTweet = (StaticTweet) vectTweet.firstElement();
		strUserName = objTweet.strCelebName;

	}

	/**
	 * Uses the first tweet's image URL, scaled to 40×30, or the bundled default image when the
	 * download returns null.
	 */
	private void getUserProfileImage(String strProfileimg) {

		strProfileimg = objTweet.strCelebImageUrl;
		Image temp = ImageLoader.downLoadImage(strProfileimg);
		System.out.println("image url = " + strProfileimg);
		if (temp != null) {
			imgProfile = ImageResize.scale(temp, 40, 30);
		} else {
			try {
				imgProfile = Image.createImage("/default_img.png");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The downloaded header is scaled only when the background download succeeded.
	 */
	private void setBackGround(String strbgImg) {

		StaticHome homeCelebrity = (StaticHome) vectorHome.firstElement();
		strbgImg = homeCelebrity.strOtherTab_bacimage;
		bgImageHome = ImageLoader.downLoadImage(strbgImg);
		String strheader = homeCelebrity.strhome_headerBg;
		ImgHeader = ImageLoader.downLoadImage(strheader);
		if (bgImageHome != null) {
			bgImageHome = ImageResize.scale(bgImageHome, this.getWidth(), this
					.getHeight());
			ImgHeader = ImageResize.scale(ImgHeader, this.getWidth(), 32);

		} else {
			try {
				bgImageHome = Image.createImage("/default_img.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	protected void paint(Graphics g) {

		if (bgImageHome != null) {
			g.drawImage(bgImageHome, 0, 0, 0);
			g.drawImage(info_bg_header, 0, 0, Graphics.LEFT | Graphics.TOP);

		}

		g.setColor(COLOR_WHITE);
		g.drawString(strUserName, this.getWidth() / 2, 5,
				Graphics.HCENTER | Graphics.TOP);

		// Rows start a fifth of the way down and are 65 pixels apart.
		itsYpos = this.getHeight() / 5;
		for (int i = startArr; i < endArr; i++) {

			objTweet = (StaticTweet) vectTweet.elementAt(i);
			// Each array is rebuilt at the tweet count with only slot i filled. keyPressed reads
			// strtweetText.length as that count, so a paint must run before DOWN is handled.
			strtweetText = new String[vectTweet.size()];
			strtweetText[i] = objTweet.strTweet;
			strtweetDate = new String[vectTweet.size()];
			strtweetDate[i] = objTweet.strTweetDate;

			strTweetID = new String[vectTweet.size()];
			strTweetID[i] = objTweet.strTweetID;
			System.out.println("data" + strTweetID[i]);

			if (i == kursor) {
				g.setColor(COLOR_GRAY);

				g.fillRect(0, itsYpos, 5, 30);

			}

			try {

				g.drawImage(imgProfile, 5, itsYpos, 0);
				g.setColor(COLOR_BLACK);
				g.drawString(strUserName, this.getWidth() / 5, itsYpos - 4,
						Graphics.LEFT | Graphics.TOP);
				// Shows characters 4 to 9 of the date. A shorter date throws, and the catch below
				// skips the rest of the row, including the divider and the y advance.
				g.drawString(strtweetDate[i].substring(4, 10),
						this.getWidth() / 2 + 60, itsYpos - 4,
						Graphics.LEFT | Graphics.TOP);

				int len = strtweetText[i].length();
				// Text over 100 characters is cut to 60 plus "...", so a 120-character tweet shows
				// 63 characters.
				if (len > 100) {
					String strText = strtweetText[i].substring(0, 60);
					strText = strText.concat("...");
					field.setText(strText);
				} else {
					field.setText(strtweetText[i]);
				}
				// translate is cumulative and is not undone, so the field and the divider draw
				// relative to the shifted origin.
				g.translate(0, itsYpos - 18);
				field.paint(g);
				g.setColor(COLOR_BLACK);
				g.drawLine(0, itsYpos + 47, getWidth() - 50, itsYpos + 47);
				itsYpos = itsYpos + 65;
			} catch (StringIndexOutOfBoundsException e) {
			}
		}

	}

	public void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		final int keyAction = getGameAction(keyCode);

		switch (keyAction) {

		// At the top, the window resets to the first tweet and kursor is set to 1 so that the
		// decrement leaves it at 0. With kursor 3 in window 3..4, the window slides to 2..3 and
		// kursor becomes 2.
		case UP:
			if (kursor <= 0) {

				startArr = 0;
				endArr = 1;
				kursor = 1;

			} else if (kursor == startArr) {
				startArr = startArr - 1;
				endArr -= 1;

			}
			kursor = kursor - 1;
			break;
		case LEFT:
			menu.goLeft();
			break;

		// With 5 tweets and kursor 4 in window 4..5, kursor becomes 5 and the window becomes 5..6.
		// The length check then restores window 4..5 with kursor 4, so the cursor stops on the
		// last tweet.
		case DOWN:
			kursor = kursor + 1;

			if (kursor == endArr) {
				startArr += 1;
				endArr += 1;
			} else if (kursor == strtweetText.length) {
				kursor = strtweetText.length - 1;
			}

			if (kursor == strtweetText.length) {

				startArr = strtweetText.length - 1;
				endArr = strtweetText.length;
				kursor = endArr - 1;
			}
			break;

		case RIGHT:
			menu.goRight();
			break;
		case FIRE:

			createAlert("Proccessing.....");
			// The new thread reads kursor when it runs, not when the key was pressed.
			final Thread t = new Thread(new Runnable() {
				public void run() {

					Display.getDisplay(parent).setCurrent(
							new CelebrityViewSingleTweet(parent, kursor));
				}
			});
			t.start();
			break;
		default:
			break;
		}
		repaint();
	}

	/**
	 * The navigation branches show the progress alert before the new screen. TWITTER builds a new
	 * instance of this class, which fetches the data again.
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
			Vector vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
			StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum) vectVideoAlbum
					.firstElement();
			Display.getDisplay(parent).setCurrent(alert,
					new CelebrityVideoAlbum(parent, objVideoAlbum.strAlbumId));

		} else if (c == view) {
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(
					new CelebrityViewSingleTweet(parent, kursor));
		} else if (c == news) {
			Display.getDisplay(parent).setCurrent(new News(parent));
		}
	}

	protected void hideNotify() {
		System.out.println("hide notify");
	}

	protected void showNotify() {
		System.out.println("show notify");
	}

	/**
	 * The alert shows an indefinite, continuously running gauge.
	 */
	private void createAlert(String str) {
		Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE,
				Gauge.CONTINUOUS_RUNNING);
		alert = new Alert(str, null, null, AlertType.INFO);
		alert.setIndicator(gauge);
		alert.setTimeout(alert.getDefaultTimeout());
	}

}
