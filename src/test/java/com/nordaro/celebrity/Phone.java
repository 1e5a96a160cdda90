/*
 * Drives the app inside MicroEmulator for the tests. start() brings up the content server and the
 * emulator once and keeps the MIDlet, and every other helper reaches the screen through display(),
 * so start() must run first. The input helpers show, command and key each end with settle(), which
 * blocks until the event thread has caught up, so the caller's assertions see finished work.
 * waitFor polls the current screen and clears alerts on the way. The reflection helpers read
 * private fields and call the non-public getCommands and paint, while data and colour read the
 * server's fixtures from the test classpath to give expected values.
 */
package com.nordaro.celebrity;

import com.nordaro.celebrity.stubs.ContentServer;
import com.nordaro.celebrity.stubs.StartApp;

import com.nordaro.celebrity.UI.CelebrityHome;
import com.nordaro.celebrity.twitter.staticdata.StaticContentClass;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.json.JSONObject;

/**
 * The app as its host runs it: the content stand-in on the proxy port, and CelebrityMIDlet started
 * once by MicroEmulator's Headless on the device stand-in. Commands and keys go in as the soft keys
 * and the keypad send them.
 */
public final class Phone {

	/**
	 * Read once when the class initialises. Integer.getInteger gives null when the property is
	 * unset, and unboxing that fails class initialisation, so the build must set http.proxyPort.
	 * Tests that change the property later can restore it from here.
	 */
	public static final int PORT = Integer.getInteger("http.proxyPort");
	public static ContentServer server;
	/**
	 * Null until the first start(). start() is synchronized, so concurrent callers share one
	 * emulator.
	 */
	private static MIDlet midlet;

	/**
	 * Idempotent: only the first call starts anything, and later calls return the same MIDlet. The
	 * server is up before Headless.main launches the app, so requests the app makes while starting
	 * have somewhere to go.
	 */
	public static synchronized MIDlet start() throws Exception {
		if (midlet == null) {
			server = ContentServer.start(PORT);
			Headless.main(StartApp.EMULATOR_ARGS);
			midlet = MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	/**
	 * Looks up the access of the stored midlet, so it is only meaningful after start().
	 */
	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Starts the app if need be and returns to the home screen as the host resumes it. */
	public static MIDlet home() throws Exception {
		start();
		if (!(display().getCurrent() instanceof CelebrityHome)) {
			// Resuming through startApp is what the host does, and the app answers by heading back
			// to home. Alerts on the way are cleared by waitFor.
			MIDletBridge.getMIDletAccess(midlet).startApp();
			waitFor(CelebrityHome.class);
		}
		return midlet;
	}

	/** Shows a screen as the app does with Display.setCurrent. */
	public static <T extends Displayable> T show(T screen) throws Exception {
		display().setCurrent(screen);
		settle();
		return screen;
	}

	/** Waits until the events queued so far, keys and commands, have been handled. */
	public static void settle() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// callSerially runs the runnable on the display's event thread, so the latch opens only
		// once that thread reaches it. A hung event thread fails the test after 20 s instead of
		// stalling it.
		display().getDisplay().callSerially(done::countDown);
		if (!done.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("events not handled");
		}
	}

	/** Waits up to 20 s for a screen of that type, dismissing the alerts shown before it. */
	public static <T> T waitFor(Class<T> type) throws Exception {
		// 400 polls of 50 ms make the 20 s limit. An alert is dismissed only when the caller is
		// not waiting for an alert itself.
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
		// The message names the screen actually showing, which is what a timeout needs to show.
		throw new AssertionError("no " + type.getSimpleName() + " but " + display().getCurrent());
	}

	/** Fires the current screen's command of that label. */
	public static void command(String label) throws Exception {
		Displayable current = display().getCurrent();
		// Reflection is used because getCommands is not public. The first command whose label
		// matches exactly wins.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(current)) {
			if (((Command) c).getLabel().equals(label)) {
				display().commandAction((Command) c, current);
				settle();
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + current);
	}

	/** Presses the key of a game action, such as Canvas.DOWN. */
	public static void key(int... gameActions) throws Exception {
		for (int gameAction : gameActions) {
			// The current screen must be a Canvas, or the cast throws. Each key is settled before
			// the next one, so a sequence is handled in order.
			display().keyPressed(((Canvas) display().getCurrent()).getKeyCode(gameAction));
			settle();
		}
	}

	/** A private field of the app's, as its own code sees it. */
	public static Object field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the owner's own runtime class, so a field inherited from
		// a superclass gives NoSuchFieldException.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	public static int intField(Object owner, String name) throws Exception {
		// The field must hold an int, which Field.get boxes to Integer. Any other type fails the
		// cast.
		return (Integer) field(owner, name);
	}

	/** The stand-in's content of this app. */
	public static JSONObject data() throws Exception {
		// Gives the object at apps then APP_ID. getJSONObject throws when either key is missing.
		try (InputStream in = Phone.class.getResourceAsStream("/content/content.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("apps")
					.getJSONObject(StaticContentClass.APP_ID);
		}
	}

	/** The plain colour of the stand-in's image at url. */
	public static int colour(String url) throws Exception {
		return ImageIO.read(Phone.class.getResource("/content/images/" + url.substring(url.lastIndexOf('/') + 1)))
				.getRGB(0, 0) & 0xFFFFFF;
	}

	/** The colour of a pixel of paint()'s result. */
	public static int pixel(int[] pixels, int x, int y) {
		// Index is row-major over the current screen's width, so the screen must not change
		// between paint() and this call. With width 240, pixel (10, 10) is index 2410.
		return pixels[y * display().getCurrent().getWidth() + x] & 0xFFFFFF;
	}

	/**
	 * Paints the current screen into an image and returns its pixels, row by row. What paint
	 * throws reaches the caller, which the host would only print.
	 */
	public static int[] paint() throws Exception {
		Displayable current = display().getCurrent();
		Image image = Image.createImage(current.getWidth(), current.getHeight());
		// paint is protected in Canvas, so the current screen must be a Canvas.
		Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		try {
			paint.invoke(current, image.getGraphics());
		} catch (InvocationTargetException e) {
			// The cause is unwrapped so the test sees the app's own exception, not the reflection
			// wrapper.
			throw (Exception) e.getCause();
		}
		int[] rgb = new int[current.getWidth() * current.getHeight()];
		// Scanlength equals the width, so rows lie end to end with no gaps.
		image.getRGB(rgb, 0, current.getWidth(), 0, 0, current.getWidth(), current.getHeight());
		return rgb;
	}

	/**
	 * Only static helpers, so no instances.
	 */
	private Phone() {
	}
}
