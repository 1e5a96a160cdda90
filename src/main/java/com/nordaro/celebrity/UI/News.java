/*
 * Shows a news list one item at a time over a downloaded background. The constructor loads a
 * header image, fetches home data and the news list, then builds the tab menu, the title field and
 * the text field that paint uses. Paint draws only the items from startArr up to endArr, which
 * keyPressed keeps as a one-item window that follows kursor. Up and down move kursor and the
 * window, left and right forward to the tab menu, and FIRE or the VIEW command opens NewsSingle
 * for the item at kursor.
 */
package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.canvasgraphics.NewsNewLine;
import com.nordaro.celebrity.canvasgraphics.SocialTabMenu;
import com.nordaro.celebrity.canvasgraphics.TextFieldNewLine;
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
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class News extends Canvas implements CommandListener{
    
    private CelebrityMIDlet parent;
    private SocialTabMenu menu = null;
    private TextFieldNewLine field = null;
    private NewsNewLine fieldTitle = null;
    
    private Command view = new Command("VIEW", Command.SCREEN, 1);
    private Command home = new Command("HOME", Command.SCREEN, 2);
    private Command info = new Command("FILMOGRAPHY", Command.SCREEN, 3);
    private Command photo = new Command("PHOTOS", Command.SCREEN, 4);
    private Command video = new Command("VIDEOS", Command.SCREEN, 5);
    private Command twLogin = new Command("TWITTER", Command.SCREEN, 6);
    private Command fbLogin = new Command("FACEBOOK", Command.SCREEN, 7);
    private Command news = new Command("NEWS", Command.SCREEN, 8);
    
    private Alert alert;
    
    private Image bgImageHome;
    private Image info_bg_header;
    
    public StaticNews objNews;
    private String[] strNewsText;
    /**
     * Static, so it is shared by all News instances and replaced by each new instance's fetch.
     */
    public static Vector vectorHome;
    private Image ImgHeader;
    
    /**
     * Vertical position for the next item; paint resets it each call, so it carries no state
     * between repaints.
     */
    private int itsYpos = 0;
    /**
     * startArr is inclusive and endArr exclusive, so the window starts as item 0 only; keyPressed
     * always moves both ends together, keeping its size at one.
     */
    private int startArr = 0;
    private int endArr = 1;
    /**
     * Index of the selected item in vNews; it is also the index NewsSingle receives.
     */
    private int kursor = 0;
    private int COLOR_BLACK = 0;
    private int	COLOR_WHITE = 0xFFFFFF;
    private int	COLOR_GRAY = 0xD0D0D0;    

    private Vector vNews;
    
    public News(CelebrityMIDlet midlet) {
        setFullScreenMode(true);
        this.parent = midlet;
        try
        {
            info_bg_header = Image.createImage("/info_top_bar.png");
            // The header strip is stretched to the full width and a fixed 32 pixels high.
            info_bg_header = ImageResize.scale(info_bg_header,getWidth(),32);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        System.out.println("step 1");
        addCommand();
        System.out.println("step 2");
        executeService();
        System.out.println("step 3");
        setBackGround("background image");
        System.out.println("step 4");
        try 
        {
            // Only ArithmeticException is caught here; any other exception from these constructors
            // propagates out of the News constructor.
            menu = new SocialTabMenu(new String[] { "twitter", "facebook" }, this.getWidth());
            field = new TextFieldNewLine(getWidth(), getHeight());
            // The title field is given a fixed width of 220 pixels rather than the canvas width.
            fieldTitle = new NewsNewLine(220, getHeight());
        } 
        catch (ArithmeticException e) 
        {
            System.out.println("error : " + e.getMessage());
            e.printStackTrace();
        }

    }
    
    private void addCommand(){
        addCommand(home);
        addCommand(info);
        addCommand(photo);
        addCommand(video);
        addCommand(twLogin);
        addCommand(fbLogin);
        addCommand(view);
        setCommandListener(new BackgroundCommandListener(this));        
    }    
    private void executeService() 
    {
        vectorHome = CelebrityWebService.getCelHome();
        vNews = CelebrityWebService.getCelNews();
    }    
    private void setBackGround(String strbgImg) 
    {
        // Throws NoSuchElementException if the home list is empty; the string argument is replaced
        // by the URL from the first home entry.
        StaticHome homeCelebrity = (StaticHome) vectorHome.firstElement();
        strbgImg = homeCelebrity.strOtherTab_bacimage;
        bgImageHome = ImageLoader.downLoadImage(strbgImg);
        String strheader = homeCelebrity.strhome_headerBg;
        ImgHeader = ImageLoader.downLoadImage(strheader);
        if (bgImageHome != null) 
        {
             bgImageHome = ImageResize.scale(bgImageHome,getWidth(), getHeight());
             // The header is scaled only when the background downloaded; if the background falls
             // back to the bundled image, the header stays at its downloaded size or null.
             ImgHeader = ImageResize.scale(ImgHeader,getWidth(), 32);
        } 
        else 
        {
                try 
            {
                bgImageHome = Image.createImage("/default_img.png");
            }
            catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
    }    
    protected void paint(Graphics g) {
    
    if(bgImageHome != null)
   {
        // An anchor of 0 is treated by MIDP as TOP|LEFT.
        g.drawImage(bgImageHome, 0, 0,0);
        // The header is drawn only when a background image exists.
        g.drawImage(info_bg_header, 0, 0,Graphics.TOP|Graphics.LEFT);
    }

    g.setColor(COLOR_WHITE);
    g.drawString("News", getWidth()/2, 5,Graphics.TOP|Graphics.HCENTER);

    // The first item starts a fifth of the way down, for example at y 64 on a 320-pixel-high
    // screen.
    itsYpos = getHeight()/5;

    for (int i = startArr; i < endArr; i++) 
    {
        System.out.println("step 11");
        objNews=(StaticNews)vNews.elementAt(i);
        System.out.println("step 12");

        // A new array sized to the whole news list is built for each item, with only slot i
        // filled; keyPressed later reads its length as the number of news items.
        strNewsText = new String[vNews.size()];
        System.out.println("step 13");

        strNewsText[i] = objNews.Description;
        System.out.println("step 14");

        if (i == kursor)
        {
            System.out.println("step 15");
            g.setColor(COLOR_GRAY);
            g.fillRect(0,itsYpos,5,30);
        }
        try 
        {
            g.setColor(COLOR_BLACK);
            System.out.println("step 16");
            // Placed relative to the screen, not to itsYpos; on 240x320 it lands at x 175, y 60.
            g.drawString(objNews.postedTime, (getWidth()/2)+55, (getHeight()/5)-4, Graphics.TOP|Graphics.LEFT);

            g.setColor(COLOR_BLACK);
            System.out.println("step 17");
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
            fieldTitle.setText(objNews.title);

            System.out.println("step 17");
            int len = strNewsText[i].length();
             // Descriptions over 100 characters are cut to their first 60 plus "...", so a
             // 150-character text shows 63 characters, while texts of 61 to 100 characters show in
             // full.
             if (len > 100)
             {
                System.out.println("step 18");
                field.setText(strNewsText[i].substring(0,60).concat("..."));
             }
             else
             {
                System.out.println("step 18");
                field.setText(strNewsText[i]);
             }
            
            // Translations add up within this paint call: the title is drawn with the origin
            // raised 8 pixels, and the next translate adds itsYpos-2. On a 320-pixel-high screen
            // the text field's origin therefore sits at y 54.
            g.translate(0,-8);
            fieldTitle.paint(g);
            System.out.println("step 19");
            
            g.translate(0,itsYpos-2);
            field.paint(g);
            
            g.setColor(COLOR_BLACK);
            // Drawn in the translated coordinates, so on a 320-pixel-high screen the separator
            // appears at screen y 54 + 111 = 165 and stops 50 pixels short of the right edge.
            g.drawLine(0,itsYpos+47,getWidth()-50,itsYpos+47);

            // Steps 65 pixels per item, which matters only if the window holds more than one item.
            itsYpos = itsYpos + 65;
    
        }
        catch (StringIndexOutOfBoundsException e) 
        {
            // If a substring goes out of range, the rest of this item's drawing is skipped and the
            // message is discarded.
            e.getMessage();
        }
    }
    }  
    public void keyPressed(int keyCode){ 
        super.keyPressed(keyCode);
        int gameAction = getGameAction(keyCode);
        switch (gameAction) {
                case Canvas.UP:
                    {
                    // At the top, kursor is set to 1 so the decrement below leaves it at 0 and the
                    // window at item 0.
                    if (kursor <= 0) 
                    {
                        startArr = 0;
                        endArr = 1;
                        kursor = 1;
                    } 
                    else if (kursor == startArr) 
                    {
                        startArr--;
                        endArr--;
                    }
                    kursor--;
                    break;
                }
                case Canvas.LEFT:
                {
                menu.goLeft();
                }
                break;

                case Canvas.RIGHT:
                {
                menu.goRight();
                }
                break;

                case Canvas.DOWN:
                {
                    kursor++;
                    // With a one-item window this branch is always taken, since kursor was
                    // startArr before the increment.
                    if (kursor == endArr) 
                    {
                        startArr++;
                        endArr++;
                    }   
                    else if (kursor == strNewsText.length) 
                    {
                        kursor = strNewsText.length-1;
                    }
                    // Clamps past the last item: with 5 items, pressing down at item 4 first gives
                    // kursor 5 and window 5..6, then this resets kursor to 4 and the window to
                    // 4..5.
                    if (kursor == strNewsText.length) 
                    {
                        startArr = strNewsText.length-1;
                        endArr = strNewsText.length;
                        kursor = endArr -1;

                    }
                    
                    break;
                }
                
                case Canvas.FIRE:
                {
                    createAlert("Proccessing.....");

                    // The next screen is built on a separate thread so its network fetch does not
                    // run on the key-event thread; kursor is read when that thread runs.
                    Thread t=new Thread(new Runnable(){
                    public void run(){
                        Display.getDisplay(parent).setCurrent(new NewsSingle(parent,kursor));
                    }
                });
                    t.start();

                    }
                break;
                }

                // Every key press repaints, including keys that changed nothing.
                repaint();
    }

    public void commandAction(Command c, Displayable d) {

        if(c == home) 
        {
                createAlert("Proccessing.....");

                Display.getDisplay(this.parent).setCurrent(alert,new CelebrityHome(this.parent));
        } 
        else if(c == info) 
        {
                createAlert("Proccessing.....");
                Display.getDisplay(this.parent).setCurrent(alert,new CelebrityInformation(this.parent));
        } 
        else if(c == photo) 
        {
                createAlert("Proccessing.....");
                Display.getDisplay(this.parent).setCurrent(alert,new CelebrityPhotoAlbum(this.parent));
        }
        else if(c == twLogin) 
        {
            createAlert("Proccessing.....");
            Display.getDisplay(this.parent).setCurrent(alert,new CelebritySocial(this.parent)); 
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
            createAlert("Proccessing.....");
            // The video album list is fetched again on each press; firstElement throws
            // NoSuchElementException if it is empty.
            Vector vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
            StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum)vectVideoAlbum.firstElement();
            Display.getDisplay(this.parent).setCurrent(alert,new CelebrityVideoAlbum(this.parent, objVideoAlbum.strAlbumId)); 
        } 
        else if(c == view)
        {
            
            createAlert("Proccessing.....");
            // Opens the same detail screen as FIRE, but builds it on the event thread.
            Display.getDisplay(this.parent).setCurrent(new NewsSingle(this.parent,kursor));
        }
        
    }
    protected void hideNotify() 
    {
        System.out.println("hide notify");
    }
    protected void showNotify() 
    {
        System.out.println("show notify");
    }
    private void createAlert(String message) {
                // An indefinite, continuously running gauge gives the alert an animated busy
                // indicator with no progress value.
                Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
		alert = new Alert(message, null, null, AlertType.INFO);
                alert.setIndicator(gauge);
		alert.setTimeout(alert.getDefaultTimeout());               
    }
}
