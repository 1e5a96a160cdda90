package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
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
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * this is Home class of Celerity app.Here User gets option to select
 */
public class CelebrityHome extends Canvas implements CommandListener {

	
	private CelebrityMIDlet parent;   
	
	/**
	 * Home data from the web service. Only its first element is read, as a StaticHome.
	 */
	private Vector vectHome;
	
	private Alert alert;

	private Image imgBg;
	private Image ImgHeader;                          //Object of Home header.
	private Image imgHomeStatic;  
	
	//commands definition
	private Command info = new Command("FILMOGRAPHY",Command.SCREEN, 1);
	private Command photo = new Command("PHOTOS",Command.SCREEN, 2);
	private Command video = new Command("VIDEOS",Command.SCREEN, 3);
	private Command twLogin = new Command("TWITTER",Command.SCREEN, 4);
	private Command fbLogin = new Command("FACEBOOK",Command.SCREEN, 5);
	private Command news = new Command("NEWS",Command.SCREEN, 6);
	
	/**
	 * this is constructor class of this class.
	 * @param midlet
	 */
	
	public CelebrityHome(CelebrityMIDlet midlet) {
		 parent  = midlet;
		 setFullScreenMode(true);                   //set full screen
		 try {
		// This bundled picture, scaled to the screen, is what paint draws. A load failure is only
		// logged and leaves it null.
		imgHomeStatic = Image.createImage("/sharukkhan_home."+"png");
		 
		 imgHomeStatic = ImageResize.scale(imgHomeStatic, getWidth(), getHeight());
		 }
		 catch (Exception e) {
				e.printStackTrace();		 }
		 
		 	addCommand(info);                      //to add information command on screen
		 	addCommand(photo);                     //to add photo album command on screen
		 	addCommand(video);                    //to add video album command on screen
		 	addCommand(twLogin);                    //add twitter command on screen
		 	addCommand(fbLogin);                    //add facebook command on screen
		 	addCommand(news);                    //add news command on screen
		 	setCommandListener(new BackgroundCommandListener(this));            
		 	// Must run before setBackground, which reads vectHome.
		 	executeService();
		 	
		 setBackground("background Image");
	}
	
	/**
	 * this method executes the web service
	 */
	private void executeService() {
			 vectHome = CelebrityWebService.getCelHome();
	}
	
	/**
	 * this method sets all the elements to show
	 * @param strbgImage ignored, the image url is taken from the web service
	 */
	public void setBackground(String strbgImage) { 
	 	

		// firstElement throws if the service returned an empty vector.
		StaticHome objHome = (StaticHome) vectHome.firstElement();
		strbgImage = objHome.strHome_Image;
		
		 imgBg=ImageLoader.downLoadImage(strbgImage);
		String strheader=objHome.strhome_headerBg;
		
		ImgHeader = ImageLoader.downLoadImage(strheader);
		
		// The header is scaled only when the background downloaded. Otherwise a bundled default
		// replaces the background, and the header is left as downloaded.
		if (imgBg != null) {
			
			imgBg = ImageResize.scale(imgBg, this.getWidth(), this.getHeight());
			
			ImgHeader = ImageResize.scale(ImgHeader, this.getWidth(), 24);
						
		} else {
			
			try {
				
				imgBg = Image.createImage("/default_img"+"."+"png");			
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	
}  
	
	protected void paint(Graphics g)
	{
		// imgBg only decides whether to draw. The image drawn is imgHomeStatic.
		if (imgBg != null) { 
			g.drawImage(imgHomeStatic, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		}	
		
	}
	
	
	 /**
	  * commandaction method to set screens
	  */
	public void commandAction(Command c, Displayable d) {
		
	// Commands are matched by identity against this screen's own Command objects.
	if(c == info)          
		{	
		createAlert("Proccessing.....");
		// The next screen is built, including its service calls, before the alert appears. After
		// the alert's timeout the display moves to that screen.
		Display.getDisplay(parent).setCurrent(alert,new CelebrityInformation(parent));             //calls next screen
		}
	else if(c == photo )
	{
		createAlert("Proccessing.....");
		Display.getDisplay(parent).setCurrent(alert,new CelebrityPhotoAlbum(parent));
	}else if(c == twLogin)
	{
		createAlert("Proccessing.....");
		Display.getDisplay(parent).setCurrent(alert,new CelebritySocial(parent));
		
	}else if(c == fbLogin)
	{
		//opens the facebook page
		try{
			// A failed platform request is only printed, and this screen stays current.
			parent.platformRequest("http://www.facebook.com/IamSRK");
			}
			catch(Exception e)
			{
		         	System.out.println("redirect Error! " + e.getMessage());
			}		
	}else if(c==video)
	{
		createAlert("Proccessing.....");
		// Only the first album's id is passed on. An empty result throws at firstElement.
		Vector vectVideoAlbum=CelebrityWebService.getCelVideoAlbum();                //Gets the video album ID from the web service.
        StaticVideoAlbum objVideoAlbum=(StaticVideoAlbum) vectVideoAlbum.firstElement();
		Display.getDisplay(parent).setCurrent(alert,new CelebrityVideoAlbum(parent,objVideoAlbum.strAlbumId));
	}
	else if(c == news)
	{
		createAlert("Proccessing.....");
		Display.getDisplay(parent).setCurrent(alert,new News(parent));
	}
	
	
	}	
	
	/**
	 * this method set's alert in front some other screen.
	 * @param message
	 */
	private void createAlert(String message){
		// A new alert is made for each command, with the device's default timeout.
		alert = new Alert(message,null,null,AlertType.INFO);
		alert.setTimeout(alert.getDefaultTimeout());	
	}
	

}
