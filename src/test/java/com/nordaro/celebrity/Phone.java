package com.nordaro.celebrity;

import com.nordaro.celebrity.stubs.ContentServer;
import com.nordaro.celebrity.stubs.StartApp;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The app as its host runs it: the content stand-in on the proxy port, and CelebrityMIDlet started
 * once by MicroEmulator's Headless on the device stand-in. Commands and keys go in as the soft keys
 * and the keypad send them.
 */
public final class Phone {

	public static final int PORT = Integer.getInteger("http.proxyPort");
	public static ContentServer server;
	private static MIDlet midlet;

	public static synchronized MIDlet start() throws Exception {
		if (midlet == null) {
			server = ContentServer.start(PORT);
			Headless.main(StartApp.EMULATOR_ARGS);
			midlet = MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Waits up to 20 s for a screen of that type, dismissing the alerts shown before it. */
	public static <T> T waitFor(Class<T> type) throws Exception {
		for (int i = 0; i < 400; i++) {
			Displayable current = display().getCurrent();
			if (type.isInstance(current)) {
				return type.cast(current);
			}
			if (current instanceof Alert && type != Alert.class) {
				display().commandAction(Alert.DISMISS_COMMAND, current);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " but " + display().getCurrent());
	}

	/** Fires the current screen's command of that label. */
	public static void command(String label) throws Exception {
		Displayable current = display().getCurrent();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(current)) {
			if (((Command) c).getLabel().equals(label)) {
				display().commandAction((Command) c, current);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + current);
	}

	/** Presses the key of a game action, such as Canvas.DOWN. */
	public static void key(int gameAction) {
		display().keyPressed(((javax.microedition.lcdui.Canvas) display().getCurrent()).getKeyCode(gameAction));
	}

	/** Paints the current screen into an image and returns its pixels, row by row. */
	public static int[] paint() {
		Displayable current = display().getCurrent();
		Image image = Image.createImage(current.getWidth(), current.getHeight());
		display().paint(image.getGraphics());
		int[] rgb = new int[current.getWidth() * current.getHeight()];
		image.getRGB(rgb, 0, current.getWidth(), 0, 0, current.getWidth(), current.getHeight());
		return rgb;
	}

	private Phone() {
	}
}
