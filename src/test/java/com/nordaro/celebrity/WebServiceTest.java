/*
 * Tests the web-service layer against FakeService. Each test fills its replies and later reads the
 * request URIs it recorded, and try-with-resources closes the fake after each test. The app is
 * first brought to home so its MIDlet and display exist for the screen tests. The parsing cases
 * pin down which array element CelebrityWebService reads, and that an entry missing a key ends its
 * list. The rest cover the URL QWebService builds, failure when nothing listens on the proxy port,
 * and screens falling back to other images when an image cannot be fetched.
 */
package com.nordaro.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nordaro.celebrity.UI.CelebrityPhotoAlbum;
import com.nordaro.celebrity.UI.NewsSingle;
import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.lang.QBoolean;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticNews;
import com.nordaro.celebrity.staticdata.StaticTweet;
import com.nordaro.celebrity.staticdata.StaticVideoAlbum;
import com.nordaro.celebrity.web.QWebService;
import com.nordaro.celebrity.webservice.CelebrityWebService;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** CelebrityWebService's parsing and QWebService's calls, against the test's own replies. */
public class WebServiceTest {

	@BeforeClass
	public static void startApp() throws Exception {
		Phone.home();
	}

	@Test
	public void payloadIsElementOneAndNewsElementZero() throws Exception {
		try (FakeService fake = new FakeService()) {
			// Home data is read from element 1. A one-element array gives nothing, and adding a
			// leading {} makes the same user_info parse.
			fake.replies.put("staticContent", "[{\"user_info\":[{\"app_id\":\"9\"}]}]");
			assertEquals(0, CelebrityWebService.getCelHome().size());
			fake.replies.put("staticContent", "[{}, {\"user_info\":[{\"app_id\":\"9\"}]}]");
			assertEquals("9", ((StaticHome) CelebrityWebService.getCelHome().firstElement()).strAppID);

			// News, unlike home, is read from element 0, so a leading {} empties it. The numbers 5
			// and 1 come back as the strings "5" and "1".
			fake.replies.put("getNews", "[{}, {\"total_records\":1,\"data\":[{\"news_id\":5}]}]");
			assertEquals(0, CelebrityWebService.getCelNews().size());
			fake.replies.put("getNews", "[{\"total_records\":1,\"data\":[{\"news_id\":5}]}]");
			StaticNews news = (StaticNews) CelebrityWebService.getCelNews().firstElement();
			assertEquals("5", news.newsId);
			assertEquals("1", news.totalRecords);
		}
	}

	@Test
	public void homeEntriesAllWriteIntoOneObject() throws Exception {
		try (FakeService fake = new FakeService()) {
			fake.replies.put("staticContent",
					"[{}, {\"user_info\":[{\"app_id\":1,\"quote\":\"q\",\"content_color\":\"#000000\","
							+ "\"quote_color\":\"#333333\"}, {\"app_id\":2}]}]");
			// Both entries fill the same StaticHome, which the vector holds twice. The second
			// entry's app_id 2 overwrites the first, while keys it lacks keep the first entry's
			// quote and colours.
			Vector home = CelebrityWebService.getCelHome();
			assertEquals(2, home.size());
			assertSame(home.elementAt(0), home.elementAt(1));
			assertEquals("2", ((StaticHome) home.elementAt(0)).strAppID);
			assertEquals("q", ((StaticHome) home.elementAt(0)).strQuote);
			assertEquals("#000000", ((StaticHome) home.elementAt(0)).strcontentcolor);
			assertEquals("#333333", ((StaticHome) home.elementAt(0)).strQuotecolor);
		}
	}

	@Test
	public void aTweetWithoutUserEndsTheList() throws Exception {
		try (FakeService fake = new FakeService()) {
			// The second tweet has no user, so parsing stops there and the third is dropped even
			// though it has a user. The string "true" still sets isReTweet, and a missing "text"
			// leaves strTweet null.
			fake.replies.put("timeline", "[{\"user\":{\"name\":\"a\"},\"id\":7,\"retweeted\":\"true\"},"
					+ "{\"text\":\"no user\"}, {\"user\":{\"name\":\"c\"}}]");
			Vector tweets = CelebrityWebService.getCelTweet();
			assertEquals(1, tweets.size());
			StaticTweet tweet = (StaticTweet) tweets.firstElement();
			assertEquals("a", tweet.strCelebName);
			assertEquals("7", tweet.strTweetID);
			assertTrue(tweet.isReTweet);
			assertNull(tweet.strTweet);
		}
	}

	@Test
	public void aPhotoOrVideoMissingAKeyEndsTheList() throws Exception {
		String photo = "{\"album_id\":1,\"image_id\":2,\"image_name\":\"n\",\"image_thumb\":\"t\"}";
		String video = "{\"video_album_id\":1,\"video_id\":2,\"video_name\":\"n\",\"video_type\":\"t\","
				+ "\"youtube_bb\":\"y\",\"video_thumb\":\"v\"}";
		try (FakeService fake = new FakeService()) {
			// The middle entry lacks keys, so only the first item is kept in each list.
			fake.replies.put("showUserPhotos", "[{}, {\"photo_albums\":[" + photo + ", {\"album_id\":1}, "
					+ photo + "]}]");
			fake.replies.put("showAlbumVideos", "[{}, {\"videos\":[" + video + ", {\"video_id\":3}, " + video + "]}]");
			assertEquals(1, CelebrityWebService.getCelPhoto("1").size());
			assertEquals(1, CelebrityWebService.getCelVideo("1").size());
		}
	}

	@Test
	public void newsWithoutTotalRecordsGivesNothing() throws Exception {
		try (FakeService fake = new FakeService()) {
			// Without total_records the whole reply is dropped, even though data is present.
			fake.replies.put("getNews", "[{\"data\":[{\"news_id\":5,\"title\":\"t\"}]}]");
			assertEquals(0, CelebrityWebService.getCelNews().size());
		}
	}

	@Test
	public void videoAlbumsKeepTheirIdAndName() throws Exception {
		try (FakeService fake = new FakeService()) {
			fake.replies.put("showVideoAlbums",
					"[{}, {\"video_albums\":[{\"app_id\":1,\"album_id\":7,\"album_name\":\"Clips\"}]}]");
			StaticVideoAlbum album = (StaticVideoAlbum) CelebrityWebService.getCelVideoAlbum().firstElement();
			assertEquals("7", album.strAlbumId);
			assertEquals("Clips", album.strAlbumName);
			assertEquals("1", album.strAppID);
		}
	}

	@Test
	public void theRequestCarriesTheOptionAndEncodedParams() throws Exception {
		try (FakeService fake = new FakeService()) {
			// The reply is keyed by the task string itself.
			fake.replies.put("a b&c=d/é", "[1]");
			Hashtable params = new Hashtable();
			params.put("task", "a b&c=d/é");
			params.put("app_id", "1");
			QBoolean success = new QBoolean();
			assertEquals("[1]", QWebService.callRestService("com_smartphone", params, success).toString());
			assertTrue(success.booleanValue());
			String raw = fake.requests.get(0).getRawQuery();
			assertTrue(raw, raw.startsWith("option=com_smartphone&"));
			// Space becomes %20 rather than +, and & = / are escaped. é is sent as its UTF-8 bytes
			// C3 A9.
			assertTrue(raw, raw.contains("task=a%20b%26c%3Dd%2F%C3%A9"));
			assertTrue(raw, raw.contains("app_id=1"));
			// Although traffic goes through the proxy port, the requested URL still names the
			// service host.
			assertEquals("appservice.example", fake.requests.get(0).getHost());

			// A task with no reply gives null and clears success.
			params.put("task", "unknown");
			assertNull(QWebService.callRestService("com_smartphone", params, success));
			assertFalse(success.booleanValue());
		}
	}

	@Test
	public void withTheServiceStoppedCallsFailFastAndGiveNothing() throws Exception {
		int closed;
		// Binding port 0 gets a free port, and closing it at once leaves a port nobody listens on.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			long start = System.currentTimeMillis();
			// The list getters swallow the connection failure and return empty. callRestService
			// instead throws and sets success, which started true, to false.
			assertEquals(0, CelebrityWebService.getCelHome().size());
			assertEquals(0, CelebrityWebService.getCelTweet().size());
			QBoolean success = new QBoolean(true);
			try {
				QWebService.callRestService("com_smartphone", new Hashtable(), success);
				fail("no exception");
			} catch (IOException expected) {
				assertFalse(success.booleanValue());
			}
			// The whole sequence under 10 s shows that no long timeout or retry sits in the way.
			assertTrue(System.currentTimeMillis() - start < 10000);
		} finally {
			// Restored so later tests reach the content server again.
			System.setProperty("http.proxyPort", String.valueOf(Phone.PORT));
		}
	}

	@Test
	public void aMissingImageIsNullAndScreensDrawTheDefaultInstead() throws Exception {
		try (FakeService fake = new FakeService()) {
			// An image that cannot be fetched gives null rather than an exception.
			assertNull(ImageLoader.downLoadImage("http://appservice.example/images/missing.png"));
			fake.replies.put("staticContent", "[{}, {\"user_info\":[{\"other_tab_background_image\":"
					+ "\"http://appservice.example/bg.png\"}]}]");
			fake.replies.put("showPhotoAlbums", "[{}, {\"photo_albums\":[{\"app_id\":1,\"album_id\":1,"
					+ "\"album_name\":\"A\",\"album_cover\":\"http://appservice.example/cover.png\"}]}]");
			CelebrityPhotoAlbum albums = Phone.show(new CelebrityPhotoAlbum((CelebrityMIDlet) Phone.start()));
			int[] expected = new int[1];
			Image.createImage("/default_img.png").getRGB(expected, 0, 1, 0, 0, 1, 1);
			// cover.png has no reply, so the point where the test expects the first album's cover,
			// a fifth of the screen height down plus 25, must show default_img's colour. Alpha is
			// ignored.
			assertEquals(expected[0] & 0xFFFFFF, Phone.pixel(Phone.paint(), 30, albums.getHeight() / 5 + 25));
		}
	}

	@Test
	public void aNewsItemWithoutThumbnailOrDescriptionStillShowsAndScrolls() throws Exception {
		try (FakeService fake = new FakeService()) {
			// The name matches a file under /content/images, so Phone.colour can give the expected
			// colour from the fixtures.
			String background = "http://appservice.example/images/a1_other_tab_bg.png";
			fake.replies.put("staticContent", "[{}, {\"user_info\":[{\"other_tab_background_image\":\"" + background + "\"}]}]");
			fake.replies.put("getNews", "[{\"total_records\":1,\"data\":[{\"news_id\":5,\"title\":\"t\",\"description\":\"\","
					+ "\"posted_time\":\"p\",\"image_thumb\":\"http://appservice.example/images/missing.png\"}]}]");
			NewsSingle single = Phone.show(new NewsSingle((CelebrityMIDlet) Phone.start(), 0));
			// The missing thumbnail must not stop the background from being drawn.
			assertEquals(Phone.colour(background), Phone.pixel(Phone.paint(), 10, 10));
			Phone.key(Canvas.DOWN);
			// With an empty description there is nothing to scroll, so DOWN must leave the inner
			// field's currentY at 0 without throwing.
			assertEquals(0, Phone.intField(Phone.field(single, "scroField"), "currentY"));
		}
	}
}
