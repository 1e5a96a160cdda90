/*
 * Shows the full text of one news item, chosen by its index into the news list. The constructor
 * fetches the home data and the news list, builds a scrollable text field and a title field, then
 * downloads the background and the item's thumbnail. Paint draws the background, thumbnail,
 * shortened title, posted time and the description in the scrollable field. Up and down keys
 * scroll the description, and the menu commands replace this screen with other screens at once,
 * without an alert.
 */
package com.nordaro.celebrity.UI;

import com.solvolio.systems.celebrity.loadingbar.ScrollableTextFieldExt;
import com.nordaro.celebrity.canvasgraphics.NewsNewLine;
import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticNews;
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
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NewsSingle extends Canvas implements CommandListener {
    
    private CelebrityMIDlet parent;
    
    private ScrollableTextFieldExt scroField = null;
    
    private Vector vNews;
    private Vector vectHome;
    private StaticNews objNews;
    private Image imgThumb;
    
    private Image bgImage;
    
    private Command home = new Command("HOME", Command.SCREEN, 1);
    private Command info = new Command("FILMOGRAPHY", Command.SCREEN, 2);
    private Command photo = new Command("PHOTOS", Command.SCREEN, 3);
    private Command video = new Command("VIDEOS", Command.SCREEN, 4);
    private Command twLogin = new Command("TWITTER", Command.SCREEN, 5);
    private Command fbLogin = new Command("FACEBOOK", Command.SCREEN, 6);
    private Command news = new Command("NEWS", Command.SCREEN, 8);
    
    /**
     * Position of the item in the list fetched by this screen; setBackGround and paint read that
     * entry, and elementAt throws ArrayIndexOutOfBoundsException if the list is shorter.
     */
    private int kurser;
    private String strTitle;
    
    private NewsNewLine fieldTitle = null;
    
    public NewsSingle(CelebrityMIDlet midlet,int kurser) 
    {
        this.parent = midlet;
        this.kurser=kurser;
        setFullScreenMode(true);
        addCommand();
        executeService();
        try 
        {
            scroField = new ScrollableTextFieldExt(getWidth(), getHeight());
            fieldTitle = new NewsNewLine(getWidth(),getHeight());
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        // Runs after executeService because it reads both vectHome and vNews; it also sets
        // objNews, which paint uses.
        setBackGround("background image");
    }
    
    private void addCommand() 
    {
        addCommand(home);
        addCommand(info);
        addCommand(photo);
        addCommand(video);
        addCommand(twLogin);
        addCommand(fbLogin);
        addCommand(news);
        setCommandListener(new BackgroundCommandListener(this));        
    }    
    private void executeService()
    {
        vectHome = CelebrityWebService.getCelHome();
        vNews = CelebrityWebService.getCelNews();
    }    
    private void setBackGround(String strbgImg) 
    {
        StaticHome objHome = (StaticHome)vectHome.firstElement();
        strbgImg = objHome.strOtherTab_bacimage;
        bgImage = ImageLoader.downLoadImage(strbgImg);

        // The chosen item is looked up here, once, and kept in objNews for every later paint.
        objNews = (StaticNews) vNews.elementAt(kurser);
        imgThumb = ImageLoader.downLoadImage(objNews.imgThumb);
        if (bgImage != null) 
        {
            bgImage = ImageResize.scale(bgImage,getWidth(), getHeight());
            // The thumbnail is scaled to 40x30 only when the background downloaded; otherwise it
            // stays at its downloaded size or null.
            imgThumb = ImageResize.scale(imgThumb,40, 30);
        } 
        else 
        {
            try 
            {
                // A bundled image takes the place of the background when the download fails.
                bgImage = Image.createImage("/loading.png");
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
    }
    protected void paint(Graphics g) {

      // Top offset of the header row, for example 26 on a 320-pixel-high screen, which puts the
      // thumbnail and title at y 16.
      int itsYpos = getHeight()/12;
     if(bgImage != null)
    {
        g.drawImage(bgImage, 0, 0,Graphics.TOP|Graphics.LEFT);
    }
        g.setColor(0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        // A thumbnail that failed to download is left out.
        if(imgThumb != null)
        {
            g.drawImage(imgThumb, 5,itsYpos-10, 0);
        }
        System.out.println("news title =="+objNews.title);
         // Titles longer than 26 characters are cut to 20 plus "..", so a 30-character title shows
         // 22 characters, while 21 to 26 characters show in full.
         if (objNews.title.length()> 26)
        {
            g.drawString(objNews.title.substring(0,20).concat(".."), (getWidth()/5), itsYpos-10,Graphics.TOP|Graphics.LEFT);
        }
        else
        {
            g.drawString(objNews.title, (getWidth()/5), itsYpos-10,Graphics.TOP|Graphics.LEFT);

        }
        // On 240x320 the posted time lands at x 140, y 40, below and right of the title.
        g.drawString(objNews.postedTime, (getWidth()/2)+20, (getHeight()/9)+5,Graphics.TOP|Graphics.LEFT);
        System.out.println("news image thumb =="+objNews.imgThumb);
        System.out.println("news image =="+objNews.image);
        
        System.out.println("news description =="+objNews.Description);
        
            // The text is reset on every paint, so the field always shows the current item's
            // description.
            scroField.setText(objNews.Description);
                // The description field is drawn with the origin moved 2 pixels right and 10 down
                // from the screen origin.
                g.translate(2,10);
                scroField.paint(g);
			
                g.translate(-20,-20);
    } 

    public void commandAction(Command c, Displayable d) {

          if(c == home) 
          {
                    Display.getDisplay(this.parent).setCurrent(new CelebrityHome(this.parent));
          } 
          else if(c == info) 
          {
                    Display.getDisplay(this.parent).setCurrent(new CelebrityInformation(this.parent));
          }
          else if(c == photo) 
          {
                    Display.getDisplay(this.parent).setCurrent(new CelebrityPhotoAlbum(this.parent));
          }
        else if(c == twLogin) 
        {
            Display.getDisplay(this.parent).setCurrent(new CelebritySocial(this.parent)); 
        } 
        else if(c == fbLogin) 
        {
                try 
                {
                    parent.platformRequest("http://www.facebook.com/ExampleCelebrity");

                }
                catch(Exception e) 
                {
                    System.out.println("redirect Error! "+ e.getMessage());
                }
        } 
        else if(c == video) 
        {
            Vector vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
            StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum)vectVideoAlbum.firstElement();
            Display.getDisplay(parent).setCurrent(new CelebrityVideoAlbum(parent, objVideoAlbum.strAlbumId)); 
        } 
        else if(c == news) 
        {
            Display.getDisplay(this.parent).setCurrent(new News(this.parent));
        }    
    }
    /**
     * Shows an alert titled "posted!" with the given message for 2 seconds; setCurrent with only
     * an alert returns to the screen that was current before.
     */
    public void showAlert(String message, AlertType type) 
	{
             Alert alert = new Alert("posted!", message, null, type);
             alert.setTimeout(2000);
             Display.getDisplay(this.parent).setCurrent(alert);
	}

    /**
     * Works out the game action for the key; if getGameAction rejects the code, the raw key code
     * is compared against UP and DOWN instead.
     */
    private void moveImage(int keyCode) {
        int key = -1;
        try{
                key = getGameAction(keyCode);
        }
        catch(Exception ex){
                key = keyCode;
        }

        switch(key){

            case Canvas.UP:
                    scroField.scrollUp();
                    System.out.println("up key pressed ------------");
                    System.out.println("key value ------------");
                    break;
            case Canvas.DOWN:
                    scroField.scrollDown();
                    System.out.println("down key pressed ------------");
                    System.out.println("key value ------------");
                    break;
            default:
                break;


        }

    }

     /**
      * Repaints after every key, so a scroll shows at once; other keys cause a repaint with
      * nothing changed.
      */
     protected void keyPressed(int keyCode) {
        moveImage(keyCode);
        repaint();
     }    
}
