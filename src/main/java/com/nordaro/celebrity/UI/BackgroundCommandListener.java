/*
 * Wraps a screen's CommandListener so that each command runs that screen's commandAction on a new
 * thread, and the thread that delivered the command returns at once.
 */
package com.nordaro.celebrity.UI;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Hands each command on to a screen's own commandAction on a thread of its own. The screens build
 * the next screen, with its web service calls and downloads, in commandAction, and network calls
 * must not block the event thread: the screen would freeze, and a phone that asks the user's
 * permission to connect could never show the question.
 */
public class BackgroundCommandListener implements CommandListener {

	private CommandListener screen;

	public BackgroundCommandListener(CommandListener screen) {
		this.screen = screen;
	}

	public void commandAction(final Command c, final Displayable d) {
		// Each command gets its own thread, and nothing here orders those threads or waits for
		// them, so two quick commands can run at the same time.
		new Thread(new Runnable() {
			public void run() {
				screen.commandAction(c, d);
			}
		}).start();
	}
}
