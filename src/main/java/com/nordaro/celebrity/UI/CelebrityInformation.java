package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.canvasgraphics.TextFieldNewLine;
import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticInfo;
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
 * This is the information class of Celebrity app.
 */
public class CelebrityInformation extends Canvas implements CommandListener{
									  
		private CelebrityMIDlet parent ;
		
		private Vector vectHome;
		private Vector vectInfo;
		
		//commands definition
		private Command home;
		private Command photo;
		private Command video;
		private Command twLogin;
		private Command fbLogin;
		private Command news;
		
		private Alert alert;
		
		private TextFieldNewLine newLineField;
		private Image bgImageHome;
		private Image ImgHeader;
		private Image imgInfoBase;
		
		//to create array for information of the celebrity
		private String[] arrUserInfo;
		/**
		 * Row labels. arrUserInfo is sized to match and is filled in the same order by
		 * getInformation.
		 */
		private String[] strdata ={"Name","Nick Name","Date of Birth","Zodiac Sign","Height","Weight","Eye Colour","Hair Colour","Wife","Children"};
		
		/**
		 * The rows from startArr up to endArr - 1 form the visible five-row window. kursor is the
		 * highlighted index into strdata.
		 */
		private int itsYpos=0;
		private int startArr=0;
		private int endArr=5;
		private int kursor=0;
		private int COLOR_BLACK=0x00000;
		private int COLOR_WHITE=0xffffff;
		private int COLOR_GRAY=0xD0D0D0;

		/**
		 * this is the constructor class of celebrity information which adds the command 
		 * on run time for filmography and calls the execute services.
		 * @param midlet
		 */
	public CelebrityInformation(CelebrityMIDlet midlet) {
		setFullScreenMode(true);
		parent =  midlet;		
		// Sized before getInformation, which writes into it.
		arrUserInfo = new String[strdata.length];                     // to create array to get information from web service
		addCommand();
		executeService();
		// Order matters here. The bundled image loaded below overwrites the downloaded
		// bgImageHome, while imgInfoBase keeps its downloaded value.
		setBackGround("Background Image");                     //sets the background image
		getInformation("information");
		try {
			
			
			bgImageHome = Image.createImage("/info_bg"+"."+"png");
			
			bgImageHome = ImageResize.scale(bgImageHome, this.getWidth(), this.getHeight());
			
			
			ImgHeader = Image.createImage("/info_top_bar"+"."+"png");
			
			ImgHeader = ImageResize.scale(ImgHeader, this.getWidth(), 32);
			// Created only if both bundled images load. An earlier exception leaves it null.
			newLineField=new TextFieldNewLine(getWidth(),getHeight());		
			
						
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
	}
	
	private void addCommand(){
		home = new Command("HOME",Command.SCREEN, 1);
		photo = new Command("PHOTOS",Command.SCREEN, 2);
		video = new Command("VIDEOS",Command.SCREEN, 3);
		twLogin = new Command("TWITTER",Command.SCREEN, 4);
		fbLogin = new Command("FACEBOOK",Command.SCREEN, 5);
		news = new Command("NEWS",Command.SCREEN, 6);
		
		addCommand(home);
		addCommand(photo);
		addCommand(video);
		addCommand(twLogin);
		addCommand(fbLogin);
		addCommand(news);
		setCommandListener(new BackgroundCommandListener(this));
	}
	
	private void executeService() {
		         vectHome = CelebrityWebService.getCelHome();
		         // Only the first element of vectInfo is read, by getInformation.
		         vectInfo = CelebrityWebService.getCelInfo();                      //gets the information from the web service
	}
	
	/**
	 * this method sets background image from web service.
	 * @param strbgImg ignored, the image url is taken from the web service
	 */
	private void setBackGround(String strbgImg){
		// firstElement throws if the home vector is empty.
		StaticHome objHome=(StaticHome) vectHome.firstElement();                //creates object of home to get the url of home elements
		
		strbgImg=objHome.strOtherTab_bacimage;                                 //gets url of information tab
		
		bgImageHome=ImageLoader.downLoadImage(strbgImg);
		
		String strInfoBase = objHome.strInfoBase;
		imgInfoBase = ImageLoader.downLoadImage(strInfoBase);
	}
	/**
	 * this method sets information in array
	 * @param strInfo
	 */
	public void getInformation(String strInfo){
		// Indexes 0 to 9 follow the label order in strdata.
		StaticInfo objshowinfo = (StaticInfo) vectInfo.firstElement();                       //creates object of info class to get the information
				 
		arrUserInfo[0] =  objshowinfo.strName;
		arrUserInfo[1] =  objshowinfo.strNickName;
		arrUserInfo[2] =  objshowinfo.strDOB;
		arrUserInfo[3] =  objshowinfo.strZodiacSign;
		arrUserInfo[4] =  objshowinfo.strHeight ;
		arrUserInfo[5] =  objshowinfo.strWeight ;
		arrUserInfo[6] =  objshowinfo.strEyeColour;
		arrUserInfo[7] =  objshowinfo.strHairColor ;	
		arrUserInfo[8] =  objshowinfo.strWife;
		arrUserInfo[9] =  objshowinfo.strChildren;
		
}
	
	/**
	 * this method sets elements to show on screen.
	 */
	protected void paint(Graphics g){
		if (bgImageHome != null) {
			
			g.drawImage(bgImageHome,0,0,Graphics.TOP | Graphics.LEFT );
			g.drawImage(ImgHeader, 0, 0, Graphics.TOP | Graphics.LEFT);
			
		}
		
		g.setColor(COLOR_WHITE);
		g.drawString("Filmography", getWidth()/2, 5, Graphics.TOP | Graphics.HCENTER);
		
		// Rows start at y 50 and step by 35 pixels. Only the visible window is drawn.
		itsYpos=50;
		for(int i=startArr;i<endArr && i<strdata.length;i++)
		{
			if(kursor==i)   {
		        g.setColor(COLOR_GRAY);
		        g.fillRoundRect(3, itsYpos+2, getWidth()-4, 20,0, 0);
		        g.setColor(COLOR_GRAY);
		        g.drawRoundRect(3, itsYpos+2, getWidth()-4, 20,0, 0);
				}
			 g.setColor(COLOR_BLACK);
			 g.drawString(strdata[i], 4, itsYpos+2, Graphics.TOP|Graphics.LEFT);
			 // Values start 45 pixels left of centre. A width of 240 puts them at x 75.
			 g.drawString(arrUserInfo[i], getWidth()/2-45, itsYpos+2, Graphics.TOP|Graphics.LEFT);
            itsYpos+=35;
		}
	}
	
	protected void keyPressed(int keyCode){
		super.keyPressed(keyCode);
		// Down moves the highlight. Reaching endArr slides the window down by one.
		if (getGameAction(keyCode)==Canvas.DOWN){
			kursor++;
			if(kursor==endArr){
				startArr++;
				endArr++;
			}
			else if(kursor==strdata.length){
				kursor=strdata.length-1;
			}
			// Past the last label the window snaps back to the last five rows and the highlight
			// stays on the last. With 10 labels, kursor 10 becomes 9 and the window becomes 5
			// through 9.
			if(kursor==strdata.length){
				startArr=strdata.length-5;
				endArr=strdata.length;
				kursor=endArr-1;
			}
			repaint();
		}
		else if(getGameAction(keyCode)==Canvas.UP){
			// At the top the window resets to the first five rows. kursor is set to 1 so that the
			// decrement below leaves it at 0.
			if(kursor<=0){
				startArr=0;
				endArr=5;
				kursor=1;
			}
			else if(kursor==startArr){
				startArr--;
				endArr--;
			}
			// One decrement serves every case, so each branch above leaves kursor one above its
			// target.
			kursor=kursor-1;
			repaint();
		}
	}
	
	public void commandAction(Command c, Displayable d) {
		
		// Home builds a fresh CelebrityHome, which repeats its service calls and image downloads.
		if(c==home)          
			{
			Display.getDisplay(parent).setCurrent(new CelebrityHome(parent));                    //calls next screen
			}
		else if(c==photo)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,new CelebrityPhotoAlbum(parent));
		}
		else if(c==video)
		{
			createAlert("Proccessing.....");
			Vector vidVideoAlbum=CelebrityWebService.getCelVideoAlbum();                    //Gets the video ALbum ID.
            StaticVideoAlbum objVideoAlbum=(StaticVideoAlbum) vidVideoAlbum.firstElement();
			Display.getDisplay(parent).setCurrent(alert,new CelebrityVideoAlbum(parent,objVideoAlbum.strAlbumId));        //this constructor sends video album id to it's class and show it there
		}
		else if(c==twLogin)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert,new CelebritySocial(parent));
			
		}else if(c==fbLogin)
		{
			//opens the facebook page
			
			try{
				parent.platformRequest("http://www.facebook.com/IamSRK");
				}
				catch(Exception e)
				{
			         	System.out.println("redirect Error! " + e.getMessage());
				}			
		}else if(c==news)
		{
			// News switches screens directly, without the processing alert.
			Display.getDisplay(parent).setCurrent(new News(parent));
		}
				
		
	}

	/**
	 * this method set alert on front of some other screen
	 * @param message
	 */
	private void createAlert(String message){
		 // An indefinite, continuously running gauge shows activity with no known end point.
		 Gauge gauge = new Gauge(null, false,Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
		alert = new Alert(message,null,null,AlertType.INFO);
		alert.setIndicator(gauge);
		alert.setTimeout(alert.getDefaultTimeout());	
	}
}
