/*
 * Shows the first news item fetched from the web service on a full-screen canvas: a downloaded
 * background image, a thumbnail, the posted time, and the item's description in a scrollable text
 * area. The constructor does all the work up front and in a fixed order. It loads the header bar,
 * creates the scroll field and registers commands. It then fetches the home, tweet and news data,
 * and only after that downloads images, because the image methods read objNews and vectorHome. Up
 * and down keys scroll the text, and each menu command builds another screen and shows it behind a
 * progress alert.
 */
package com.nordaro.celebrity.UI;

import com.solvolio.systems.celebrity.loadingbar.ScrollableTextFieldExt;
import com.nordaro.celebrity.canvasgraphics.SocialTabMenu;
import com.nordaro.celebrity.canvasgraphics.TextFieldNewLine;
import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticNews;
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

public class CelebrityNews extends Canvas implements CommandListener {

	private CelebrityMIDlet parent;

	private SocialTabMenu menu = null;
	private TextFieldNewLine field = null;
	private ScrollableTextFieldExt scrollField = null;
	private Command view = new Command("VIEW",Command.OK,1);
	private Command home = new Command("HOME",Command.OK,2);
	private Command info = new Command("FILMOGRAPHY",Command.OK,3);
	private Command photo = new Command("PHOTOS",Command.OK,4);
	private Command video = new Command("VIDEOS",Command.OK,5);
	private Command twLogin = new Command("TWITTER",Command.OK,6);
	private Command fbLogin = new Command("FACEBOOK",Command.OK,7);
	private Alert alert;
	public static StaticTweet objTweet ;
	public static StaticNews objNews ;
	private Image bgImageHome;
	private Image info_bg_header;
	private String[] strtweetText;
	private String strUserName;
	private String strTitle;
	private String[] strtweetDate;
	public static Vector vectorHome ;
	public static Vector vectTweet ;
	private Image imgProfile;
	private Image ImgHeader;





	private int itsYpos=0, startArr=0,endArr=1, kursor=0;
	private int COLOR_BLACK = 0x00000000;
	private int COLOR_WHITE = 0x00FFFFFF;
	private int COLOR_GRAY = 0x00D0D0D0;
	Vector vNews;
	
	public CelebrityNews(CelebrityMIDlet midlet){
		setFullScreenMode(true);
		parent=midlet;

		/*Info bakcground Header*/
		try{
			info_bg_header = Image.createImage("/info_top_bar.png");
			// The header bar is stretched to the screen width at a fixed 32 pixels high, and paint
			// draws it at the top-left corner.
			info_bg_header = ImageResize.scale(info_bg_header, getWidth(), 32);
		}catch(Exception e){
			e.printStackTrace();
		}

		// The text area is the screen height minus 150 because paint moves the origin down 150
		// pixels before drawing it; on a 320-pixel-high screen it gets 170 pixels.
		scrollField = new ScrollableTextFieldExt(getWidth(), getHeight()-150);

		addCommand();
		// This must run before setBackGround and getUserProfileThumb, which dereference objNews
		// and vectorHome set here.
		executeService();

		setBackGround("background image");
		getUserProfileThumb("user profile thumb");
	}

	private void addCommand()
	{
		addCommand(home);

		addCommand(info);

		addCommand(photo);

		addCommand(video);

		addCommand(twLogin);

		addCommand(fbLogin);

		addCommand(view);

		// Commands go to a BackgroundCommandListener that wraps this canvas, not to the canvas
		// directly.
		setCommandListener(new BackgroundCommandListener(this));

	}

	private void executeService() 
	{
		// Each getter fetches a list, and only its first element is used; an empty list makes
		// firstElement throw NoSuchElementException, so the constructor fails.
		vectorHome = CelebrityWebService.getCelHome();
		vectTweet = CelebrityWebService.getCelTweet();
		vNews = CelebrityWebService.getCelNews();

		// objNews and objTweet are static, so they stay set on the class after this screen is
		// built.
		objNews = (StaticNews)vNews.firstElement();
		System.out.println("news description=========="+objNews.Description);
		scrollField.setText(objNews.Description);
		strTitle = objNews.title;
		System.out.println("Title:"+strTitle);

		objTweet = (StaticTweet)vectTweet.firstElement();
		strUserName = objTweet.strCelebName;

	
	}

	private void getUserProfileThumb(String strProfileimg)
	{
		// The argument passed in is replaced by the thumbnail URL of the current news item.
		strProfileimg =objNews.imgThumb;
		Image temp = ImageLoader.downLoadImage(strProfileimg);
		if(temp != null)
		{
			// A downloaded thumbnail is scaled to 50x50, while the bundled fallback is used at its
			// own size.
			imgProfile = ImageResize.scale(temp, 50, 50);
		}
		else
		{
			try{
				imgProfile = Image.createImage("/default_img.png");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	private void setBackGround(String strbgImg) 
	{
		StaticHome homeCelebrity = (StaticHome)vectorHome.firstElement();
		// The argument is replaced by the news item's image URL, while the header comes from the
		// first home record.
		strbgImg=objNews.image;
		bgImageHome = ImageLoader.downLoadImage(strbgImg);
		String strheader =homeCelebrity.strhome_headerBg; 
		ImgHeader = ImageLoader.downLoadImage(strheader);
		// The header is scaled only when the background download succeeded; otherwise the bundled
		// default image becomes the background, unscaled.
		if(bgImageHome != null)
		{
			bgImageHome =ImageResize.scale(bgImageHome, getWidth(),getHeight());

			ImgHeader = ImageResize.scale(ImgHeader,getWidth(),32);

		}
		else
		{
			try{
				bgImageHome = Image.createImage("/default_img.png");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	protected void paint(Graphics g) {
		// The background, header bar and thumbnail are drawn only when a background exists, with
		// the thumbnail at x 5 and one fifth of the screen height.
		if(bgImageHome != null)
		{
			g.drawImage(bgImageHome,0,0,0);
			g.drawImage(info_bg_header, 0, 0, Graphics.TOP|Graphics.LEFT);



			g.drawImage(imgProfile,5,getHeight()/5,0);
		}

		g.setColor(COLOR_WHITE);
		g.drawString("News", getWidth()/2, 5, Graphics.TOP | Graphics.HCENTER);
		
		g.setColor(COLOR_WHITE);
		// The posted time sits right of centre, 4 pixels above the thumbnail's top; on a 240x320
		// screen that is x 150, y 60.
		g.drawString(objNews.postedTime, getWidth()/2+30, getHeight()/5-4, Graphics.TOP |Graphics.LEFT);

		// Moving the origin lets the scroll field paint in its own coordinates, starting 150
		// pixels down to match the height it was given.
		g.translate(0, 150);

		scrollField.paint(g);
		
	}



	protected void keyPressed(int key) {
		// getGameAction maps device key codes to directions, and any other key does nothing and
		// triggers no repaint.
		int keyAction = getGameAction(key);

		if(keyAction == Canvas.UP) {
			scrollField.scrollUp();
			repaint();
		} else if(keyAction == Canvas.DOWN) {
			scrollField.scrollDown();
			repaint();
		}	
	}

	public void commandAction(Command c, Displayable d) {
		if(c==home)
		{
			createAlert("Proccessing.....");
			// The next screen is constructed, including its own fetching, before the alert
			// appears, and it is shown once the alert times out.
			Display.getDisplay(parent).setCurrent(alert,new CelebrityHome(parent));
		}
		else if(c==info)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert, new CelebrityInformation(parent));
		}
		else if(c == photo)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert, new CelebrityPhotoAlbum(parent));
		}
		else if(c == twLogin)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert, new CelebritySocial(parent));
		} 

		else if(c == fbLogin)
		{
			try
			{				
				// platformRequest asks the device to open the page outside the application, and a
				// failure is only logged.
				parent.platformRequest("http://www.facebook.com/IamSRK");
			}
			catch (Exception e) 
			{					
				System.out.println("redirect Error! " + e.getMessage());
			}		

		}
		else if(c == video)
		{
			createAlert("Proccessing.....");
			// Videos always opens the first album from a fresh video-album fetch.
			Vector vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
			StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum)vectVideoAlbum.firstElement();
			Display.getDisplay(parent).setCurrent(alert, new CelebrityVideoAlbum(parent,objVideoAlbum.strAlbumId));
		}
		else if(c==view)
		{
			createAlert("Proccessing.....");
			// The tweet screen opens without the alert, and kursor is never changed in this class,
			// so it stays 0.
			Display.getDisplay(parent).setCurrent(new CelebrityViewSingleTweet(parent, kursor));
		}
	}

	protected void hideNotify() {
		System.out.println("hide notify");
	}

	protected void showNotify() {
		System.out.println("show notify");
	}
	private void createAlert(String str) {

		Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE,
				Gauge.CONTINUOUS_RUNNING);
		alert = new Alert(str, null, null, AlertType.INFO);
		alert.setIndicator(gauge);
		// The timeout is whatever the device chooses as the default for alerts.
		alert.setTimeout(alert.getDefaultTimeout());
	}

}
