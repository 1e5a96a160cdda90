/*
 * Shows one photo album as a full-screen slideshow, starting at the photo picked by the caller.
 * The constructor fetches the album's photo list and the video album list from
 * CelebrityWebService, downloads and scales every photo before returning, and hands the images to
 * a PhotoSlide. While the canvas is visible, a background thread repaints it about every 100 ms;
 * showNotify and hideNotify start and stop that thread through the shared volatile thread field.
 * Left and right keys move the slide, and the menu commands replace this screen with other
 * screens.
 */
package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.canvasgraphics.PhotoSlide;
import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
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

public class CelebrityViewSinglePhoto extends Canvas implements Runnable, CommandListener{

    private CelebrityMIDlet parent;
    private Command home, info, photo, video,twLogin,fbLogin,news;
    private PhotoSlide slide = null;
    private Image arrImgPhoto[] ;
    private Alert alert;
    private Vector vecPhotoCel;
    private Vector vectVideoAlbum;
    private String stritems[];
    /**
     * Index passed in by the caller and forwarded once to the slide; it is not read again after
     * construction.
     */
    private int kurser;
    /** The repaint thread while the screen is shown; hideNotify lets it go. */
    private volatile Thread thread;
    
    public CelebrityViewSinglePhoto(CelebrityMIDlet midlet,int kurser, String albumId) {
        // Full-screen mode is set before any getWidth or getHeight call, so the photos and the
        // slide are sized to the whole display.
        setFullScreenMode(true);
        this.parent = midlet;
        this.kurser = kurser;
        addCommand();
        // Must run before downloadPhotos, which sizes its array from the photo list fetched here.
        executeService(albumId);
        downloadPhotos();
        try 
        {         
             // One label slot per image, so the labels and images passed to PhotoSlide have the
             // same length; every label is left null.
             stritems = new String[arrImgPhoto.length];
            	 slide = new PhotoSlide(stritems, arrImgPhoto, getWidth(), getHeight());
            	 // The photo chosen in the grid shows first.
            	 slide.slideItem(kurser);

            // The field is assigned before start, so run's identity check passes from the first
            // pass, and the first showNotify sees a non-null field and does not start a second
            // thread.
            thread = new Thread(this);
            thread.start();
        } 
        catch (Exception e) 
		{
            e.printStackTrace();
        }
    }    
    private void addCommand() 
    {
        home = new Command("HOME", Command.SCREEN, 1);
        info = new Command("FILMOGRAPHY", Command.SCREEN, 1);
        photo = new Command("PHOTOS", Command.SCREEN, 2);
        video = new Command("VIDEOS", Command.SCREEN, 3);
        twLogin = new Command("TWITTER", Command.SCREEN, 4);
        fbLogin = new Command("FACEBOOK", Command.SCREEN, 5);
        news = new Command("NEWS", Command.SCREEN, 6);
        addCommand(home);
        addCommand(info);
        addCommand(photo);
        addCommand(video);
        addCommand(twLogin);
        addCommand(fbLogin);
        addCommand(news);
        // Commands are delivered through a BackgroundCommandListener built around this canvas
        // rather than by registering this canvas directly.
        setCommandListener(new BackgroundCommandListener(this));        
    }    
    private void executeService(String albumId){		
        vecPhotoCel = CelebrityWebService.getCelPhoto(albumId);
        vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
    }    
    /**
     * Pass i fetches photo i into arrImgPhoto[i], scaled to the full screen. A failed download
     * falls back to the bundled default image.
     */
    private void downloadPhotos() {
        // One slot per photo entry. A slot stays null if both the download and the bundled
        // fallback image fail.
        arrImgPhoto = new Image[vecPhotoCel.size()];

        for (int i = 0; i < vecPhotoCel.size(); i++) 
		{
           StaticPhotos objImage = (StaticPhotos) vecPhotoCel.elementAt(i);
           Image tempImg = ImageLoader.downLoadImage(objImage.strImageName);
           if (tempImg != null) 
			{
                    // Each photo is stretched to exactly the canvas size, so a 240x320 screen gets
                    // 240x320 images whatever their original shape.
                    arrImgPhoto[i] = ImageResize.scale(tempImg,
                                    getWidth(), getHeight());
            }
            else 
		    {
                try
				{
                    arrImgPhoto[i] = Image.createImage("/default_img.png");
                } 
			    catch (Exception e) 
				{
                    e.printStackTrace();
                }
            }
        }
    }	
    protected void paint(Graphics g) 
	{
		// Still null when the slide could not be built.
		if(slide != null)
		{
            slide.paint(g);
        }

    }
    public void run() 
	{

        try 
        {
            // Repaints until hideNotify lets go of this thread; showNotify starts a new one.
            while (thread == Thread.currentThread()) 
            {
                this.repaint();
                // wait must hold this object's monitor; the 100 ms timeout sets the pace of
                // roughly ten repaints per second.
                synchronized (this) 
                {
                    this.wait(100);
                }
            }

        } catch (Exception e) 
        {
            e.printStackTrace();

        }

    }
    protected void showNotify() 
    {
        if (thread == null) 
        {
            thread = new Thread(this);
            thread.start();
        }
    }
    protected void hideNotify() 
    {
        // Clearing the field makes the running thread's loop check fail after its current wait, so
        // it ends; the next showNotify sees null and starts a fresh thread.
        thread = null;
    }
    protected void keyPressed(int key) 
    {

        int gameKey = getGameAction(key);
        // Game actions are used so the device's own mapping of arrow keys and soft-pad keys
        // applies.
        if (gameKey == RIGHT) 
        {
            slide.slideItem(1);

        } 
        else if (gameKey == LEFT) 
        {
            slide.slideItem(-1);

        }

    }

    /**
     * For every target except Facebook and News, the next screen is passed as an argument, so Java
     * constructs it, including any data fetching it does, before the alert and the screen are
     * shown.
     */
    public void commandAction(Command c, Displayable d) 
    {
        if(c == home) 
        {
            createAlert("Proccessing.....");
            Display.getDisplay(parent).setCurrent(alert,new CelebrityHome(parent));
        }
        else if(c == info)
        {
            createAlert("Proccessing.....");
            Display.getDisplay(parent).setCurrent(alert,new CelebrityInformation(parent));
        }
        else if(c == photo) 
        {
            createAlert("Proccessing.....");
            Display.getDisplay(parent).setCurrent(alert,new CelebrityPhotoAlbum(parent));
        }
         else if(c == video) 
        {
            createAlert("Proccessing.....");
            // Uses the first entry of the video album list fetched in the constructor;
            // firstElement throws NoSuchElementException if that list is empty.
            StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum)vectVideoAlbum.firstElement();
            Display.getDisplay(parent).setCurrent(alert,new CelebrityVideoAlbum(parent,objVideoAlbum.strAlbumId)); 
        }
        else if(c == twLogin) 
        {
            createAlert("Proccessing.....");
            Display.getDisplay(parent).setCurrent(alert,new CelebritySocial(this.parent)); 
        } 
        else if(c == fbLogin) 
        {
           try 
                {
                    // Asks the device to open the page outside the application; a failure such as
                    // a missing handler is only printed.
                    parent.platformRequest("http://www.facebook.com/ExampleCelebrity");

                } 
                catch(Exception e) 
                {
                    System.out.println("redirect Error! "+ e.getMessage());
                }                                                                            
        } 
        else if(c == news) 
        {
            Display.getDisplay(parent).setCurrent(new News(this.parent));
        }
        
    }
    /**
     * Replaces the shared alert field each time, so the alert shown is always the one just built.
     */
    private void createAlert(String message) 
    {
        alert = new Alert(message, null, null, AlertType.INFO);
        alert.setTimeout(alert.getDefaultTimeout());
    }
}
