/*
 * Shows a playback placeholder: a downloaded full-screen background with a white "Playing
 * video...." caption, plus navigation commands. The constructor loads the home record from the web
 * service and then the background. commandAction replaces this screen with the home, filmography,
 * photo album or video album screen, each behind a processing alert built by createAlert.
 */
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
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CelebrityVideoPlay  extends Canvas implements CommandListener  {
	private CelebrityMIDlet parent;
	private Vector vectHome;
	/**
	 * Commands are created as field initializers, so they exist before the constructor body calls
	 * addCommand.
	 */
	private Command view = new Command("VIEW", Command.OK, 1);
	private Command home = new Command("HOME", Command.OK, 2);
	private Command info = new Command("FILMOGRAPHY", Command.OK, 3);
	private Command photo = new Command("PHOTO", Command.OK, 4);
	private Command video = new Command("VIDEO", Command.OK, 5);
	private Command social = new Command("SOCIAL", Command.OK, 6);
	public String strImage;
	public String strheadertext;
	private Alert alert;
	private Image bgImageHome;

	public CelebrityVideoPlay(CelebrityMIDlet midlet) {
		super();
		this.setFullScreenMode(true);
		parent = midlet;
		addCommand();
		// Must run before setBackground, which reads the first element of vectHome.
		executeService();
		setBackground("background image");

	}

	private void addCommand() 
	{
		
		addCommand(home);
		addCommand(info);
		addCommand(photo);
		addCommand(video);
		addCommand(social);
		addCommand(view);
		setCommandListener(new BackgroundCommandListener(this));
		
	}
	
	private void executeService()
	{
		vectHome = CelebrityWebService.getCelHome();
	}
	
	/**
	 * The argument is replaced by the home record's background URL; on a failed download, the
	 * bundled default image is used instead.
	 */
	private void setBackground(String strbgImg)
	{
		
		StaticHome homeCelebrity=(StaticHome)vectHome.firstElement();
		strbgImg=homeCelebrity.strOtherTab_bacimage;
		
		bgImageHome=ImageLoader.downLoadImage(strbgImg);
		
		if(bgImageHome!=null)
				{
		
		bgImageHome=ImageResize.scale(bgImageHome,this.getWidth(),this.getHeight());
				}
		else{
			try {
				bgImageHome=Image.createImage("/default_img.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
			}
	protected void paint(Graphics g) {
		
		if(bgImageHome!=null)
		{
			g.drawImage(bgImageHome, 0, 0, Graphics.TOP|Graphics.LEFT);
		}
		g.setColor(0xffffff);
		// Drawn at the top-left edge, over the background.
		g.drawString("Playing video....", 12, 0,Graphics.TOP|Graphics.LEFT);
		
	
	}

	public void commandAction(Command c, Displayable d) {
		if(c==home)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert, new CelebrityHome(parent));
		}
		
		else if (c==info)
		{
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert, new CelebrityInformation(parent));
			
		}
		else if (c==photo){
			
			createAlert("Proccessing.....");
			Display.getDisplay(parent).setCurrent(alert, new CelebrityPhotoAlbum(parent));
		}
		else if(c==video)
		{	
			createAlert("Proccessing.....");
			// Opens the album list using the first album's id; an empty album list makes
			// firstElement throw NoSuchElementException.
			Vector vectVAlbum = CelebrityWebService.getCelVideoAlbum();
			StaticVideoAlbum objVideoAlbum=(StaticVideoAlbum)vectVAlbum.firstElement();
		    Display.getDisplay(parent).setCurrent(alert, new CelebrityVideoAlbum(parent,objVideoAlbum.strAlbumId));
		    
		}
		else if (c==social)
		{
			// SOCIAL only prepares the alert; nothing is passed to setCurrent, so the screen stays
			// as it is.
			createAlert("Proccessing.....");
		}

	}

	/**
	 * Builds a fresh info alert with a running indefinite gauge, stored in the field that
	 * commandAction passes to setCurrent.
	 */
	private void createAlert(String str) {
		Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE,Gauge.CONTINUOUS_RUNNING);
		alert = new Alert(str, null, null,AlertType.INFO);
		alert.setIndicator(gauge);
		alert.setTimeout(alert.getDefaultTimeout());
	}

	

}
