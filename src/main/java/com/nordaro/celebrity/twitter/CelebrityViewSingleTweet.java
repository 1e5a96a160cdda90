/*
 * Shows one tweet, picked by its index in CelebrityWebService's tweet list, on a full-screen
 * canvas that also offers the app's section commands. The constructor adds the commands, reads the
 * home settings and the tweets, and downloads the background and the author's picture in
 * setBackGround. Only then can it give the tweet text to the scrolling field, because
 * setBackGround is what sets objTweet. paint draws the background, the picture, the name and the
 * date, then moves the origin and lets the field draw itself. keyPressed scrolls the field and
 * repaints. Commands arrive through BackgroundCommandListener, so commandAction builds the next
 * screen off the event thread.
 */
package com.nordaro.celebrity.twitter;

import com.nordaro.celebrity.UI.BackgroundCommandListener;
import com.nordaro.celebrity.UI.CelebrityHome;
import com.nordaro.celebrity.UI.CelebrityInformation;
import com.nordaro.celebrity.UI.CelebrityPhotoAlbum;
import com.nordaro.celebrity.UI.CelebritySocial;
import com.nordaro.celebrity.UI.CelebrityVideoAlbum;
import com.nordaro.celebrity.UI.News;
import com.solvolio.systems.celebrity.loadingbar.ScrollableTextFieldExt;
import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticTweet;
import com.nordaro.celebrity.staticdata.StaticVideoAlbum;
import com.nordaro.celebrity.webservice.CelebrityWebService;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen view of tweet kurser: the author's picture, name and date over the whole text, which
 * UP and DOWN scroll. The twin of NewsSingle.
 */
public class CelebrityViewSingleTweet extends Canvas implements CommandListener {

    private CelebrityMIDlet parent;

    /**
     * Built at the full canvas size, after setFullScreenMode, and filled with the tweet text at
     * the end of the constructor.
     */
    private ScrollableTextFieldExt scroField = null;

    private Vector vTweet;
    private Vector vectHome;
    private StaticTweet objTweet;
    private Image imguser;
    private Image bgImage;

    /**
     * The priorities run from 1 to 6 and then 8; a lower value ranks a command higher when the
     * device lays out its menu.
     */
    private Command home = new Command("HOME", Command.SCREEN, 1);
    private Command info = new Command("FILMOGRAPHY", Command.SCREEN, 2);
    private Command photo = new Command("PHOTOS", Command.SCREEN, 3);
    private Command video = new Command("VIDEOS", Command.SCREEN, 4);
    private Command twLogin = new Command("TWITTER", Command.SCREEN, 5);
    private Command fbLogin = new Command("FACEBOOK", Command.SCREEN, 6);
    private Command news = new Command("NEWS", Command.SCREEN, 8);

    /**
     * The index passed in; the twitter test reaches 1 by pressing DOWN and then FIRE on the social
     * list.
     */
    private int kurser;

    public CelebrityViewSingleTweet(CelebrityMIDlet midlet, int kurser)
    {
        this.parent = midlet;
        this.kurser = kurser;
        // Set before any size is read below, so that the text field and the background are sized
        // for the full screen and not for the area a title or command bar would leave.
        setFullScreenMode(true);
        addCommand(home);
        addCommand(info);
        addCommand(photo);
        addCommand(video);
        addCommand(twLogin);
        addCommand(fbLogin);
        addCommand(news);
        // Commands go through the wrapper, so commandAction, with its network calls, runs on a
        // thread of its own.
        setCommandListener(new BackgroundCommandListener(this));
        // setBackGround needs both of these lists to be non-empty: it reads the first home entry
        // and the tweet at kurser.
        vectHome = CelebrityWebService.getCelHome();
        vTweet = CelebrityWebService.getCelTweet();
        scroField = new ScrollableTextFieldExt(getWidth(), getHeight());
        // Must come before setText, because objTweet is still null until setBackGround assigns it.
        setBackGround();
        scroField.setText(objTweet.strTweet);
    }

    private void setBackGround()
    {
        // firstElement throws NoSuchElementException when the home list is empty, so the
        // constructor fails.
        StaticHome objHome = (StaticHome) vectHome.firstElement();
        bgImage = ImageLoader.downLoadImage(objHome.strOtherTab_bacimage);

        // kurser must be a valid index into vTweet, as in NewsSingle.
        objTweet = (StaticTweet) vTweet.elementAt(kurser);
        imguser = ImageLoader.downLoadImage(objTweet.strCelebImageUrl);
        if (bgImage != null)
        {
            // Scaled to the canvas size, so that drawing it at 0,0 in paint covers the screen.
            bgImage = ImageResize.scale(bgImage, getWidth(), getHeight());
        }
        else
        {
            try
            {
                // A bundled image; if it cannot be loaded either, bgImage stays null and paint
                // skips the background.
                bgImage = Image.createImage("/loading.png");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (imguser != null)
        {
            // A 40 by 30 thumbnail that fits to the left of the name, which starts at a fifth of
            // the width.
            imguser = ImageResize.scale(imguser, 40, 30);
        }
    }

    protected void paint(Graphics g) {
        // For a height of 320 this is 26: the picture and the name go at y 16, and the date at 320
        // / 9 + 5, that is y 40.
        int itsYpos = getHeight() / 12;
        if (bgImage != null)
        {
            g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        // The name and the date are drawn in black, 0 being the RGB value 0x000000.
        g.setColor(0);
        if (imguser != null)
        {
            // An anchor of 0 counts as TOP | LEFT in MIDP, as for the name below.
            g.drawImage(imguser, 5, itsYpos - 10, 0);
        }
        // On a screen 240 wide the name starts at x 48, just right of the picture, which spans x 5
        // to 45.
        g.drawString(objTweet.strCelebName, getWidth() / 5, itsYpos - 10, Graphics.TOP | Graphics.LEFT);
        // Characters 4 to 9 of Twitter's date, as CelebritySocial shows it: "Dec 15".
        g.drawString(objTweet.strTweetDate.substring(4, 10), (getWidth() / 2) + 20, (getHeight() / 9) + 5, Graphics.TOP | Graphics.LEFT);
        // From here on, everything scroField draws lands 2 px further right and 10 px lower than
        // its own coordinates.
        g.translate(2, 10);
        scroField.paint(g);
    }

    /**
     * Runs on the thread that BackgroundCommandListener starts. Every branch but FACEBOOK builds a
     * whole screen, whose constructor may fetch content, and then makes it current. A command with
     * no branch is ignored.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == home)
        {
            Display.getDisplay(parent).setCurrent(new CelebrityHome(parent));
        }
        else if (c == info)
        {
            Display.getDisplay(parent).setCurrent(new CelebrityInformation(parent));
        }
        else if (c == photo)
        {
            Display.getDisplay(parent).setCurrent(new CelebrityPhotoAlbum(parent));
        }
        else if (c == twLogin)
        {
            Display.getDisplay(parent).setCurrent(new CelebritySocial(parent));
        }
        else if (c == fbLogin)
        {
            try
            {
                // Asks the device to open the page while the MIDlet keeps running and this screen
                // stays current, as the facebook test checks. A failure is printed and nothing
                // else happens.
                parent.platformRequest("http://www.facebook.com/ExampleCelebrity");
            }
            catch (Exception e)
            {
                System.out.println("redirect Error! " + e.getMessage());
            }
        }
        else if (c == video)
        {
            // VIDEOS always opens the first video album; firstElement throws when the list is
            // empty, and the screen stays as it is.
            Vector vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
            StaticVideoAlbum objVideoAlbum = (StaticVideoAlbum) vectVideoAlbum.firstElement();
            Display.getDisplay(parent).setCurrent(new CelebrityVideoAlbum(parent, objVideoAlbum.strAlbumId));
        }
        else if (c == news)
        {
            Display.getDisplay(parent).setCurrent(new News(parent));
        }
    }

    protected void keyPressed(int keyCode) {
        // Works on game actions, so any key that the device maps to UP or DOWN scrolls the text.
        int key = getGameAction(keyCode);
        if (key == Canvas.UP)
        {
            scroField.scrollUp();
        }
        else if (key == Canvas.DOWN)
        {
            scroField.scrollDown();
        }
        // Repaints after every key, including keys that scroll nothing.
        repaint();
    }
}
