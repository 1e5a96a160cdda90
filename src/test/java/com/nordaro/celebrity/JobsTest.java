/*
 * Drives the app through its menu commands and keys as a user would, and checks each screen
 * against the content it was built from. Each test begins with Phone.home. Phone.waitFor follows
 * every command, because the next screen is built on a background thread. Several tests read
 * private fields by name, so renaming kursor, startArr, objTweet, scroField or similar fields
 * breaks them. Two tests replace MicroEmulator with a recording proxy, and one points the app at
 * FakeService to hold its requests.
 */
package com.nordaro.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordaro.celebrity.UI.CelebrityHome;
import com.nordaro.celebrity.UI.CelebrityInformation;
import com.nordaro.celebrity.UI.CelebrityNews;
import com.nordaro.celebrity.UI.CelebrityPhotoAlbum;
import com.nordaro.celebrity.UI.CelebrityPhotoGrid;
import com.nordaro.celebrity.UI.CelebritySocial;
import com.nordaro.celebrity.UI.CelebrityVideoAlbum;
import com.nordaro.celebrity.UI.CelebrityVideoGrid;
import com.nordaro.celebrity.UI.CelebrityVideoPlay;
import com.nordaro.celebrity.UI.CelebrityViewSinglePhoto;
import com.nordaro.celebrity.UI.News;
import com.nordaro.celebrity.UI.NewsSingle;
import com.nordaro.celebrity.UI.ScrollableTextCanvas;
import com.nordaro.celebrity.downloadimage.BackGroundImage;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticNews;
import com.nordaro.celebrity.staticdata.StaticTweet;
import com.nordaro.celebrity.twitter.CelebrityViewSingleTweet;
import com.nordaro.celebrity.webservice.CelebrityWebService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

public class JobsTest {

	@Test
	public void filmographyShowsTheTenDetailsAndMovesItsFiveRowWindow() throws Exception {
		Phone.home();
		Phone.command("FILMOGRAPHY");
		CelebrityInformation info = Phone.waitFor(CelebrityInformation.class);
		String[] labels = (String[]) Phone.field(info, "strdata");
		String[] values = (String[]) Phone.field(info, "arrUserInfo");
		// The content's ten details; each label in strdata names one of them.
		JSONObject details = Phone.data().getJSONObject("userbasicinformation");
		assertEquals(10, details.length());
		// Each value must equal the text form of the detail its label names, so labels and values
		// have to stay in the same order.
		for (int i = 0; i < labels.length; i++) {
			assertEquals(details.get(labels[i]).toString(), values[i]);
		}
		// Five DOWN presses take the cursor from 0 to 5, past the first window of rows 0 to 4, so
		// startArr moves to 1.
		Phone.key(Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN);
		assertEquals(5, Phone.intField(info, "kursor"));
		assertEquals(1, Phone.intField(info, "startArr"));
		// UP to 4 stays inside the window 1 to 5, so startArr stays at 1.
		Phone.key(Canvas.UP);
		assertEquals(4, Phone.intField(info, "kursor"));
		assertEquals(1, Phone.intField(info, "startArr"));
	}

	@Test
	public void photosOpenAnAlbumThenAPhotoThenStepToTheNext() throws Exception {
		Phone.home();
		Phone.command("PHOTOS");
		Phone.waitFor(CelebrityPhotoAlbum.class);
		// DOWN then FIRE opens the second album, which is why photos are read from index 1.
		Phone.key(Canvas.DOWN, Canvas.FIRE);
		Phone.waitFor(CelebrityPhotoGrid.class);
		JSONArray photos = Phone.data().getJSONArray("photo_albums").getJSONObject(1).getJSONArray("photos");
		// RIGHT then FIRE opens the second photo of that album.
		Phone.key(Canvas.RIGHT, Canvas.FIRE);
		Displayable photo = Phone.waitFor(CelebrityViewSinglePhoto.class);
		int x = photo.getWidth() / 2, y = photo.getHeight() / 2;
		// Compares the centre pixel with the colour Phone.colour gives for the photo's image name,
		// which tells which photo is on screen.
		assertEquals(Phone.colour(photos.getJSONObject(1).getString("image_name")), Phone.pixel(Phone.paint(), x, y));
		Phone.key(Canvas.RIGHT);
		assertEquals(Phone.colour(photos.getJSONObject(2).getString("image_name")), Phone.pixel(Phone.paint(), x, y));
		// Its repaint thread ends when another screen takes its place.
		Phone.command("PHOTOS");
		Phone.waitFor(CelebrityPhotoAlbum.class);
		// Waits up to 40 times 50 ms, that is 2 s, for the thread to end.
		for (int i = 0; i < 40 && repaintThreads() > 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(0, repaintThreads());
	}

	private static long repaintThreads() {
		// Counts the live threads that have CelebrityViewSinglePhoto.run on their stack.
		return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(
				frame -> frame.getClassName().equals(CelebrityViewSinglePhoto.class.getName())
						&& frame.getMethodName().equals("run"))).count();
	}

	@Test
	public void aCommandLeavesTheEventThreadFreeWhileTheNextScreenLoads() throws Exception {
		Phone.home();
		try (FakeService fake = new FakeService()) {
			fake.replies.put("staticContent", "[{}, {\"user_info\":[{}]}]");
			fake.replies.put("userPersonalInfo", "[{}, {\"userbasicinformation\":{}}]");
			// A latch of 1 keeps every request waiting, up to 10 s, until countDown.
			fake.hold = new CountDownLatch(1);
			long start = System.currentTimeMillis();
			Phone.command("FILMOGRAPHY");
			// Under 5 s, half the hold, shows that the command returned before any reply was sent;
			// a commandAction on the event thread would have waited for the service.
			assertTrue(System.currentTimeMillis() - start < 5000);
			// Releases the held requests so the screen can finish building.
			fake.hold.countDown();
			Phone.waitFor(CelebrityInformation.class);
		}
	}

	@Test
	public void videosOpenAnAlbumGridThatCannotPlayAndGoesBack() throws Exception {
		Phone.home();
		Phone.command("VIDEOS");
		Phone.waitFor(CelebrityVideoAlbum.class);
		Phone.key(Canvas.FIRE);
		CelebrityVideoGrid grid = Phone.waitFor(CelebrityVideoGrid.class);
		// The grid has one thumbnail for each video of the first album, the album that FIRE
		// opened.
		assertEquals(Phone.data().getJSONArray("video_albums").getJSONObject(0).getJSONArray("videos").length(),
				((Image[]) Phone.field(grid, "arrVideoThumb")).length);
		Phone.command("PLAY");
		assertEquals("Content does not support.", Phone.waitFor(Alert.class).getTitle());
		Phone.waitFor(CelebrityVideoGrid.class);
		Phone.command("BACK");
		Phone.waitFor(CelebrityVideoAlbum.class);
	}

	@Test
	public void twitterListsTheTweetsAndShowsTheChosenOne() throws Exception {
		Phone.home();
		Phone.command("TWITTER");
		Phone.waitFor(CelebritySocial.class);
		Phone.key(Canvas.DOWN, Canvas.FIRE);
		CelebrityViewSingleTweet single = Phone.waitFor(CelebrityViewSingleTweet.class);
		// Index 1, because one DOWN moved the cursor from the first tweet before FIRE.
		StaticTweet expected = (StaticTweet) CelebrityWebService.getCelTweet().elementAt(1);
		assertEquals(expected.strTweetID, ((StaticTweet) Phone.field(single, "objTweet")).strTweetID);
		// Paints once, which runs the tweet screen's drawing of its name and date.
		Phone.paint();
		Phone.command("TWITTER");
		Phone.waitFor(CelebritySocial.class);
	}

	@Test
	public void newsListsTheItemsAndShowsOneWithAScrollingDescription() throws Exception {
		Phone.home();
		Phone.command("NEWS");
		Phone.waitFor(News.class);
		Phone.paint();
		Phone.key(Canvas.FIRE);
		NewsSingle single = Phone.waitFor(NewsSingle.class);
		assertEquals(Phone.data().getJSONArray("news").getJSONObject(0).get("news_id").toString(),
				((StaticNews) Phone.field(single, "objNews")).newsId);
		Phone.paint();
		Object field = Phone.field(single, "scroField");
		// DOWN must scroll the description, so the field's currentY goes above 0.
		Phone.key(Canvas.DOWN);
		assertTrue(Phone.intField(field, "currentY") > 0);
	}

	@Test
	public void facebookAsksTheDeviceToOpenThePage() throws Exception {
		Phone.home();
		List<String> requests = new ArrayList<>();
		MicroEmulator host = MIDletBridge.getMicroEmulator();
		// Intercepts platformRequest, records its URL and returns false without opening anything;
		// every other call goes to the real host.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MicroEmulator.class }, (proxy, method, args) -> {
					if (method.getName().equals("platformRequest")) {
						requests.add((String) args[0]);
						return false;
					}
					return method.invoke(host, args);
				}));
		try {
			Phone.command("FACEBOOK");
			// Polls up to 100 times 50 ms, since the command runs on a background thread.
			for (int i = 0; i < 100 && requests.isEmpty(); i++) {
				Thread.sleep(50);
			}
		} finally {
			// Puts the real host back even when the wait fails, for the tests that follow.
			MIDletBridge.setMicroEmulator(host);
		}
		assertEquals(1, requests.size());
		assertTrue(requests.get(0).startsWith("http://www.facebook.com/"));
		// Opening the page leaves the home screen current.
		assertTrue(Phone.display().getCurrent() instanceof CelebrityHome);
	}

	@Test
	public void theScreensNothingOpensBuildAndPaintFromTheContent() throws Exception {
		CelebrityMIDlet midlet = (CelebrityMIDlet) Phone.home();
		JSONObject data = Phone.data();
		// The URL of the other tabs' background image, which the video and background screens are
		// checked against.
		String otherTab = data.getJSONObject("user_info").getString("other_tab_background_image");

		Phone.show(new CelebrityNews(midlet));
		// The pixel at x 100, y 45 must have the colour of the first news item's image.
		assertEquals(Phone.colour(data.getJSONArray("news").getJSONObject(0).getString("image")),
				Phone.pixel(Phone.paint(), 100, 45));

		Phone.show(new CelebrityVideoPlay(midlet));
		assertEquals(Phone.colour(otherTab), Phone.pixel(Phone.paint(), 100, 100));

		ScrollableTextCanvas text = Phone.show(new ScrollableTextCanvas());
		int[] before = Phone.paint();
		Phone.key(Canvas.DOWN);
		// DOWN must change at least one pixel of the painted screen.
		assertTrue(!java.util.Arrays.equals(before, Phone.paint()));

		BackGroundImage background = Phone.show(new BackGroundImage());
		// The argument does not choose the image: the asserts below expect the other tabs'
		// background whatever text is passed.
		background.setBackground("ignored");
		int[] rgb = new int[1];
		BackGroundImage.imgBackground.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		// getRGB returns ARGB, so & 0xFFFFFF drops the alpha byte before the comparison.
		assertEquals(Phone.colour(otherTab), rgb[0] & 0xFFFFFF);
		// setBackground leaves the same screen current.
		assertSame(background, Phone.display().getCurrent());
	}
}
