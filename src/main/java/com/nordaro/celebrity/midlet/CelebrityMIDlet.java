/*
 * Entry point of the MIDlet. startApp points CelebrityWebService at its endpoint before any screen
 * exists, then shows a new splash screen each time it runs. The Display is looked up once and
 * reused when the app resumes. destroyApp and any command both end the application through exit.
 */
package com.nordaro.celebrity.midlet;

import com.nordaro.celebrity.webservice.CelebrityWebService;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class CelebrityMIDlet extends MIDlet implements CommandListener {
    private Display display;
    
    protected void startApp() throws MIDletStateChangeException {
	CelebrityWebService.initialize("http://appservice.example/index.php");
	if (display == null) {
	    display = Display.getDisplay(this);
	}
	display.setCurrent(new CelebritySplashScreen(this));
    }
    
    protected void pauseApp() {
    }
    
    protected void destroyApp(boolean unconditional)
               throws MIDletStateChangeException {
	exit();
    }
    
    public void exit() {
	try {
	    notifyDestroyed();
	} catch (Exception ex) {
	}
    }
    
    public void commandAction(Command c, Displayable d) {
	exit();
    }
}
