/*
 * Lists photo albums from the web service on a full-screen canvas, each row a 50x50 cover with the
 * album name, three rows visible at a time. The constructor builds a reusable progress alert,
 * loads the header bar and registers commands. It then fetches the home and album data and
 * downloads the background and every cover up front, so paint only draws. keyPressed moves kursor
 * and slides the visible window over the list. FIRE or VIEW opens the highlighted album in a photo
 * grid, and the other commands switch screens behind a progress alert.
 */
package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticAlbumPhoto;
import com.nordaro.celebrity.staticdata.StaticHome;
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

public class CelebrityPhotoAlbum extends Canvas implements CommandListener {

	private CelebrityMIDlet parent;
	private StaticAlbumPhoto objAlbumPhoto;
	private Command view = new Command("VIEW",Command.OK,1);
	private Command home = new Command("HOME",Command.OK,2);
	private Command info = new Command("FILMOGRAPHY",Command.OK,3);
	private Command video = new Command("VIDEOS",Command.OK,4);
	
	private Command twLogin = new Command("TWITTER",Command.OK,5);
	private Command fbLogin = new Command("FACEBOOK",Command.OK,6);
	private Command news = new Command("NEWS",Command.OK,7);
	private Alert alert;
	
	private Image imgBg;
	private Image ImgHeader;
	private Image info_bg_header;
	
	private String[] arrAlbumName;
	private Image[] arrImgPhoto;
	private Vector vectPAlbum;
	private Vector vectorHome;
	
	/**
	 * startArr is the first visible row index (inclusive), endArr is the end of the window
	 * (exclusive), and kursor is the highlighted album, giving a window of three rows.
	 */
	private int itsYpos=0, startArr=0,endArr=3, kursor=0;
	private int COLOR_BLACK = 0x00000000;
	private int COLOR_WHITE = 0x00FFFFFF;
	private int COLOR_GRAY = 0x00D0D0D0;
	
	public CelebrityPhotoAlbum(CelebrityMIDlet midlet)
	{
		setFullScreenMode(true);
		parent = midlet;
		
		Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE,
				Gauge.CONTINUOUS_RUNNING);
		alert = new Alert("Proccessing.....", "", null, AlertType.INFO);
		alert.setIndicator(gauge);
		// This two-second alert is the one FIRE shows; each command replaces it through
		// createAlert.
		alert.setTimeout(2000);
		
		try{
			info_bg_header = Image.createImage("/info_top_bar.png");
			info_bg_header = ImageResize.scale(info_bg_header, getWidth(), 32);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		addCommand();
		// This must run before setBackGround and getPhotoAlbumImage, which read vectorHome and
		// vectPAlbum.
		executeService();

		setBackGround("backgroundImage");
		
		getPhotoAlbumImage();
	}
	
	private void addCommand()
	{
		addCommand(home);
		
		addCommand(info);
		
		addCommand(video);
		
		addCommand(twLogin);
		
		addCommand(fbLogin);
		
		addCommand(news);
		
		addCommand(view);
		
		setCommandListener(new BackgroundCommandListener(this));	
	}
	private void executeService() 
	{
			vectorHome = CelebrityWebService.getCelHome();
			
			vectPAlbum = CelebrityWebService.getCelPhotoAlbum();
	}
	
	private void setBackGround(String strbgImg)
	{
		StaticHome objHome = (StaticHome)vectorHome.firstElement();
		// The argument is replaced by the home record's background URL for the other tabs.
		strbgImg = objHome.strOtherTab_bacimage;			
		imgBg = ImageLoader.downLoadImage(strbgImg);
		
		String strheader = objHome.strhome_headerBg;
		ImgHeader = ImageLoader.downLoadImage(strheader);
		// The header is scaled only when the background downloaded; otherwise the bundled default
		// becomes the background, unscaled.
		if(imgBg != null)
		{
		    imgBg =ImageResize.scale(imgBg, getWidth(),getHeight());
		    ImgHeader = ImageResize.scale(ImgHeader,getWidth(),32);
		}
		else
		{
			try{
				imgBg = Image.createImage("/default_img.png");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	private void getPhotoAlbumImage()
	{
		// There is one image slot per album at the same index as in vectPAlbum, so
		// arrImgPhoto.length serves as the album count in paint and keyPressed; covers are
		// downloaded one after another and a failed one gets the default image.
		arrImgPhoto = new Image[vectPAlbum.size()];
		for(int i=0; i<vectPAlbum.size();i++)
		{
			objAlbumPhoto = (StaticAlbumPhoto)vectPAlbum.elementAt(i);
			Image tempImg = ImageLoader.downLoadImage(objAlbumPhoto.strAlbumCover);
			if(tempImg != null)
			{
				arrImgPhoto[i]=ImageResize.scale(tempImg, 50, 50);
			}
			else
			{
				try{
					arrImgPhoto[i] = Image.createImage("/default_img.png");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	protected void paint(Graphics g) {
		if(imgBg != null)
		{
			g.drawImage(imgBg,0,0,Graphics.TOP |Graphics.LEFT);
			g.drawImage(info_bg_header, 0, 0, Graphics.TOP|Graphics.LEFT);
		}
		
		g.setColor(COLOR_WHITE);
		g.drawString("Photo Album", getWidth()/2, 5, Graphics.TOP | Graphics.HCENTER);
		// Rows start at one fifth of the screen height and are 55 pixels apart, so a
		// 320-pixel-high screen puts them at 64, 119 and 174.
		itsYpos = getHeight()/5;
		// The loop stops at the end of the window or of the list, whichever comes first, so a list
		// shorter than the window draws fewer rows.
		for(int i=startArr; i<endArr && i< arrImgPhoto.length; i++)
		{
			objAlbumPhoto = (StaticAlbumPhoto)vectPAlbum.elementAt(i);
			arrAlbumName = new String[vectPAlbum.size()];
			arrAlbumName[i] = objAlbumPhoto.strAlbumName;
			
			if(i==kursor)
			{
				g.setColor(COLOR_GRAY);
				// The highlight is 53 pixels tall and starts 2 pixels above the 50-pixel cover,
				// framing it inside the 55-pixel row step.
				g.fillRect(0, itsYpos-2, getWidth(), 53);
			}
			
			g.drawImage(arrImgPhoto[i], 5, itsYpos, 0);
			g.setColor(COLOR_BLACK);
			// The name starts at one fifth of the width, 16 pixels below the row top, beside the
			// cover.
			g.drawString(arrAlbumName[i], getWidth()/5, itsYpos+16, Graphics.TOP | Graphics.LEFT);
			itsYpos += 55;
			
		}
	}
	
	protected void keyPressed(int keycode) 
	{
		int gameaction = getGameAction(keycode);
		switch(gameaction)
		{	
		
		case Canvas.DOWN:
			// With 5 albums and the window at 0 to 3, moving down from 2 makes kursor 3, which
			// equals endArr, so the window slides to 1 to 4.
			kursor++;
			if(kursor == endArr)
			{
				startArr++;
				endArr++;
				System.out.println("step 1");
			}
			else if(kursor == arrImgPhoto.length)
			{
				kursor = arrImgPhoto.length-1;
				System.out.println("step 2");
				
			}
			// At the last album, a down press takes kursor from 4 to 5 and the window to 3 to 6;
			// this block pulls it back to 2 to 5 with kursor 4.
			if(kursor == arrImgPhoto.length)
			{
				startArr = arrImgPhoto.length-3;
				endArr = arrImgPhoto.length;
				kursor = endArr-1;
				System.out.println("step 3");
			}
			break;
		case Canvas.UP:
			// At the top, the window resets to 0 to 3, and kursor is set to 1 so the decrement
			// below leaves it at 0.
			if(kursor<=0)
			{
				startArr = 0;
				endArr = 3;
				kursor=1;
			}
			else if(kursor == startArr)
			{
				// Moving above the first visible row slides the window up one before the
				// decrement, so the highlight stays on screen.
				startArr--;
				endArr--;
			}
			kursor--;
			break;
		case Canvas.FIRE:
			// An empty album list has no row to open.
			if(kursor >= vectPAlbum.size())
			{
				break;
			}
			objAlbumPhoto = (StaticAlbumPhoto)vectPAlbum.elementAt(kursor);
			// The shared alert, either the two-second one or the last one made by createAlert,
			// shows before the grid.
			Display.getDisplay(parent).setCurrent(alert, new CelebrityPhotoGrid(parent,objAlbumPhoto.strAlbumId));
			break;
		}
		repaint();
	}
	public void commandAction(Command c, Displayable d) {
		if(c== home)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert, new CelebrityHome(parent));
		}
		else if(c == info)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert, new CelebrityInformation(parent));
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
				parent.platformRequest("http://www.facebook.com/IamSRK");				
			}
			catch (Exception e) 
			{					
				System.out.println("redirect Error! " + e.getMessage());
			}
		}
		else if (c == video) 
		{
			createAlert("Proccessing.....");
			Vector vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
			StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum)vectVideoAlbum.firstElement();
			Display.getDisplay(parent).setCurrent(alert, new CelebrityVideoAlbum(parent, objVideoAlbum.strAlbumId)); 
      }		
		else if(c == view && kursor < vectPAlbum.size())
		{
			createAlert("Proccessing.....");
			// A local: paint reuses the field while this runs off the event thread.
			StaticAlbumPhoto objAlbumPhoto = (StaticAlbumPhoto)vectPAlbum.elementAt(kursor);
			Display.getDisplay(parent).setCurrent(alert, new CelebrityPhotoGrid(parent,objAlbumPhoto.strAlbumId));
		}
		else if(c == news)
		{
			// News opens directly, without a progress alert.
			Display.getDisplay(parent).setCurrent(new News(parent));
		}
	}
	private void createAlert(String str)
    {
    Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
    // A new alert replaces the shared field each time, so a later FIRE reuses the alert from the
    // most recent command.
    alert=new Alert(str,null,null,AlertType.INFO);
    alert.setIndicator(gauge);
    alert.setTimeout(alert.getDefaultTimeout());
    }
}
