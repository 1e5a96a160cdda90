/*
 * Checks how the lists and grids move their cursor and their window of drawn items on UP, DOWN,
 * LEFT and RIGHT, reading the private fields kursor, statCursor, startArr and endArr by name. Each
 * list keeps a window of fixed size: five rows for information, three photo albums, four video
 * albums and one item for social and news. The window follows the cursor and stops at both ends.
 * The grids, four columns wide, wrap as each test traces. Most counts come from
 * CelebrityWebService; one test serves its own replies through FakeService.
 */
package com.nordaro.celebrity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.nordaro.celebrity.UI.CelebrityInformation;
import com.nordaro.celebrity.UI.CelebrityPhotoAlbum;
import com.nordaro.celebrity.UI.CelebrityPhotoGrid;
import com.nordaro.celebrity.UI.CelebritySocial;
import com.nordaro.celebrity.UI.CelebrityVideoAlbum;
import com.nordaro.celebrity.UI.CelebrityVideoGrid;
import com.nordaro.celebrity.UI.News;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticAlbumPhoto;
import com.nordaro.celebrity.staticdata.StaticVideoAlbum;
import com.nordaro.celebrity.webservice.CelebrityWebService;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

/** The cursor rules of the lists and grids, on the stand-in's content. */
public class CursorTest {

	/**
	 * A single MIDlet started once for the class; each test shows new screens on it.
	 */
	private static CelebrityMIDlet midlet;

	@BeforeClass
	public static void startApp() throws Exception {
		midlet = (CelebrityMIDlet) Phone.home();
	}

	/** kursor, startArr and endArr of a list. */
	private static int[] window(Displayable list, String cursor) throws Exception {
		// endArr is one past the last item drawn, as the windows {0, 0, 5} and {9, 5, 10} asserted
		// over ten rows show.
		return new int[] { Phone.intField(list, cursor), Phone.intField(list, "startArr"),
				Phone.intField(list, "endArr") };
	}

	private static int grid(Displayable grid, int... keys) throws Exception {
		// Presses the keys in order and then reads statCursor, so each call goes on from where the
		// previous one left the cursor.
		Phone.key(keys);
		return Phone.intField(grid, "statCursor");
	}

	@Test
	public void informationPinsItsWindowAtBothEnds() throws Exception {
		CelebrityInformation info = Phone.show(new CelebrityInformation(midlet));
		// UP on the first row leaves the cursor and the window where they are.
		Phone.key(Canvas.UP);
		assertArrayEquals(new int[] { 0, 0, 5 }, window(info, "kursor"));
		// Ten presses, one more than the nine needed to reach the last of ten rows; the extra one
		// changes nothing.
		for (int i = 0; i < 10; i++) {
			Phone.key(Canvas.DOWN);
		}
		assertArrayEquals(new int[] { 9, 5, 10 }, window(info, "kursor"));
		// The first four UP presses, to 8, 7, 6 and 5, stay inside the window 5 to 10; the fifth,
		// to 4, pulls its start down to 4.
		Phone.key(Canvas.UP, Canvas.UP, Canvas.UP, Canvas.UP, Canvas.UP);
		assertArrayEquals(new int[] { 4, 4, 9 }, window(info, "kursor"));
	}

	@Test
	public void photoAlbumsPinTheirWindowOfThree() throws Exception {
		CelebrityPhotoAlbum albums = Phone.show(new CelebrityPhotoAlbum(midlet));
		int count = CelebrityWebService.getCelPhotoAlbum().size();
		// count + 1 presses, one more than the end needs; with six albums the cursor stops at 5
		// and the window is 3 to 6.
		for (int i = 0; i <= count; i++) {
			Phone.key(Canvas.DOWN);
		}
		assertArrayEquals(new int[] { count - 1, count - 3, count }, window(albums, "kursor"));
		for (int i = 0; i <= count; i++) {
			Phone.key(Canvas.UP);
		}
		assertArrayEquals(new int[] { 0, 0, 3 }, window(albums, "kursor"));
	}

	@Test
	public void videoAlbumsKeepTheHighlightInTheDrawnWindow() throws Exception {
		String first = ((StaticVideoAlbum) CelebrityWebService.getCelVideoAlbum().firstElement()).strAlbumId;
		CelebrityVideoAlbum albums = Phone.show(new CelebrityVideoAlbum(midlet, first));
		int count = CelebrityWebService.getCelVideoAlbum().size();
		// Painted once before the keys, as the social and news test also does.
		Phone.paint();
		for (int i = 1; i <= count; i++) {
			Phone.key(Canvas.DOWN);
			int[] w = window(albums, "kursor");
			// When i is 5 and there are eight albums, the cursor is 5, the window starts at max(0,
			// 5 - 3) = 2 and ends at 6.
			assertEquals(Math.min(i, count - 1), w[0]);
			assertEquals(Math.max(0, w[0] - 3), w[1]);
			assertEquals(w[1] + 4, w[2]);
		}
		Phone.key(Canvas.UP, Canvas.UP, Canvas.UP, Canvas.UP, Canvas.UP);
		assertArrayEquals(new int[] { 0, 0, 4 }, window(albums, "kursor"));
	}

	@Test
	public void socialAndNewsStepTheirOneItemWindowAndPinAtTheEnds() throws Exception {
		Displayable[] lists = { Phone.show(new CelebritySocial(midlet)), null };
		int[] counts = { CelebrityWebService.getCelTweet().size(), CelebrityWebService.getCelNews().size() };
		for (int l = 0; l < 2; l++) {
			// The News screen is built only on the second pass, after the social checks are done.
			Displayable list = l == 0 ? lists[0] : Phone.show(new News(midlet));
			Phone.paint();
			// LEFT and RIGHT step the tabs and leave the list where it is.
			Phone.key(Canvas.LEFT, Canvas.RIGHT);
			assertArrayEquals(new int[] { 0, 0, 1 }, window(list, "kursor"));
			for (int i = 0; i < counts[l]; i++) {
				Phone.key(Canvas.DOWN);
			}
			// After count DOWN presses, one more than needed, a list of 20 tweets shows {19, 19,
			// 20}: the window of one item follows the cursor.
			assertArrayEquals(new int[] { counts[l] - 1, counts[l] - 1, counts[l] }, window(list, "kursor"));
			Phone.key(Canvas.UP);
			assertArrayEquals(new int[] { counts[l] - 2, counts[l] - 2, counts[l] - 1 }, window(list, "kursor"));
			// count UP presses are more than enough to get from count - 2 back to the first item.
			for (int i = 0; i < counts[l]; i++) {
				Phone.key(Canvas.UP);
			}
			assertArrayEquals(new int[] { 0, 0, 1 }, window(list, "kursor"));
		}
	}

	@Test
	public void photoGridWrapsRowsAndEnds() throws Exception {
		String album = ((StaticAlbumPhoto) CelebrityWebService.getCelPhotoAlbum().firstElement()).strAlbumId;
		CelebrityPhotoGrid grid = Phone.show(new CelebrityPhotoGrid(midlet, album));
		int last = CelebrityWebService.getCelPhoto(album).size() - 1;
		// LEFT from 0 wraps to the last photo, and RIGHT from there wraps back to 0.
		assertEquals(last, grid(grid, Canvas.LEFT));
		assertEquals(0, grid(grid, Canvas.RIGHT));
		// UP from the top row lands on the same column's last row; DOWN past the end on its top.
		assertEquals(last / 4 * 4, grid(grid, Canvas.UP));
		assertEquals(0, grid(grid, Canvas.DOWN));
		// RIGHT, RIGHT goes 0, 1, 2; DOWN from 2 would land on 6, past the last photo, so it goes
		// to the top of column 2, which is 2 itself.
		assertEquals(2, grid(grid, Canvas.RIGHT, Canvas.RIGHT, Canvas.DOWN));
		// Of five photos, DOWN from index 1 lands one past the last: it stays, and the grid is still
		// drawn from its first photo.
		assertEquals(1, grid(grid, Canvas.LEFT, Canvas.DOWN));
		assertEquals(0, Phone.intField(grid, "startArr"));
	}

	/**
	 * Builds a showAlbumVideos reply with count entries whose ids run from 0, placed in the second
	 * element of the array after an empty object; videos(0) gives an empty list.
	 */
	private static String videos(int count) {
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < count; i++) {
			list.append(i == 0 ? "" : ",").append("{\"video_album_id\":1,\"video_id\":" + i
					+ ",\"video_name\":\"v\",\"video_type\":\"t\",\"youtube_bb\":\"y\",\"video_thumb\":\"t\"}");
		}
		return "[{}, {\"videos\":[" + list + "]}]";
	}

	/** Lists shorter than their window, and empty ones, on the test's own content. */
	@Test
	public void shortAndEmptyListsKeepTheCursorOnAnItemAndStillDraw() throws Exception {
		// try-with-resources closes the server and restores the proxy port even when an assertion
		// fails.
		try (FakeService fake = new FakeService()) {
			// Only these tasks get replies; any other request gets a 404, for which QWebService
			// returns null.
			fake.replies.put("staticContent", "[{}, {\"user_info\":[{}]}]");
			fake.replies.put("showPhotoAlbums", "[{}, {\"photo_albums\":[]}]");
			fake.replies.put("showUserPhotos", "[{}, {\"photo_albums\":[]}]");
			fake.replies.put("showVideoAlbums", "[{}, {\"video_albums\":[{\"app_id\":1,\"album_id\":1,\"album_name\":\"a\"},"
					+ "{\"app_id\":1,\"album_id\":2,\"album_name\":\"b\"}, {\"app_id\":1,\"album_id\":3,\"album_name\":\"c\"}]}]");
			// FIRE on no albums or no photos opens nothing, and the keys go on working.
			Phone.show(new CelebrityPhotoAlbum(midlet));
			// DOWN on an empty list, then FIRE; the test passes only if neither throws.
			Phone.key(Canvas.DOWN, Canvas.FIRE);
			Phone.show(new CelebrityPhotoGrid(midlet, "1"));
			Phone.paint();
			Phone.key(Canvas.FIRE);
			fake.replies.put("showAlbumVideos", videos(0));
			Phone.show(new CelebrityVideoGrid(midlet, "1"));
			Phone.paint();
			// Of two videos, DOWN from the last has no third column to go to, and stays.
			fake.replies.put("showAlbumVideos", videos(2));
			CelebrityVideoGrid grid = Phone.show(new CelebrityVideoGrid(midlet, "1"));
			// RIGHT moves the cursor from 0 to 1, and DOWN from 1 has nowhere to go, so the cursor
			// stays at 1.
			assertEquals(1, grid(grid, Canvas.RIGHT, Canvas.DOWN));
			// Three albums beside one video: DOWN past the last stays on it, and its row is drawn.
			fake.replies.put("showAlbumVideos", videos(1));
			CelebrityVideoAlbum albums = Phone.show(new CelebrityVideoAlbum(midlet, "1"));
			Phone.paint();
			// Three DOWN presses on three albums stop at 2, and the window stays at 0 to 4, since
			// max(0, 2 - 3) is 0.
			Phone.key(Canvas.DOWN, Canvas.DOWN, Canvas.DOWN);
			assertArrayEquals(new int[] { 2, 0, 4 }, window(albums, "kursor"));
			// Compares the pixel at x 2, y 30 + 70 + 40 = 140 of a fresh paint with 0xD0D0D0.
			assertEquals(0xD0D0D0, Phone.pixel(Phone.paint(), 2, 30 + 2 * 35 + 40));
		}
	}

	@Test
	public void videoGridWrapsDownAndStopsUpAtTheTop() throws Exception {
		String album = ((StaticVideoAlbum) CelebrityWebService.getCelVideoAlbum().firstElement()).strAlbumId;
		CelebrityVideoGrid grid = Phone.show(new CelebrityVideoGrid(midlet, album));
		int count = CelebrityWebService.getCelVideo(album).size();
		// UP on the top row stays at 0, as the test's name says.
		assertEquals(0, grid(grid, Canvas.UP));
		assertEquals(count - 1, grid(grid, Canvas.LEFT));
		assertEquals(0, grid(grid, Canvas.RIGHT));
		// DOWN from 0 goes to 4, the same column one row down; UP takes it back to 0.
		assertEquals(4, grid(grid, Canvas.DOWN));
		assertEquals(0, grid(grid, Canvas.UP));
		// LEFT from 0 wraps to the last video, and DOWN from there wraps to index 2.
		assertEquals(2, grid(grid, Canvas.LEFT, Canvas.DOWN));
	}
}
