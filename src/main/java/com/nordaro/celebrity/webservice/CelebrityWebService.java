/*
 * Fetches a celebrity app's content from two REST back ends and turns each JSON reply into a
 * Vector of value objects from the staticdata package. Each public method follows the same path:
 * build a Hashtable of request parameters, call callRestService on QWebService (or on
 * QWebServiceTwitter for tweets), parse the reply's string form as a JSON array, pick out the
 * payload, and copy named keys into new objects. The class keeps no state of its own. The endpoint
 * for every method except getCelTweet comes from the URL that initialize hands to QWebService.
 * Exceptions from the network call and from JSON parsing are caught and printed rather than
 * thrown, and each method returns whatever it has collected so far, which may be an empty Vector.
 */
package com.nordaro.celebrity.webservice;

import com.nordaro.celebrity.lang.QBoolean;
import com.nordaro.celebrity.staticdata.StaticAlbumPhoto;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticInfo;
import com.nordaro.celebrity.staticdata.StaticNews;
import com.nordaro.celebrity.staticdata.StaticPhotos;
import com.nordaro.celebrity.staticdata.StaticTweet;
import com.nordaro.celebrity.staticdata.StaticVideo;
import com.nordaro.celebrity.staticdata.StaticVideoAlbum;
import com.nordaro.celebrity.twitter.staticdata.StaticContentClass;
import com.nordaro.celebrity.web.QWebService;
import com.nordaro.celebrity.web.QWebServiceTwitter;

import java.util.Hashtable;
import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Only static methods and no fields, so every call builds its own parameters, response and result
 * Vector, and nothing carries over from one call to the next inside this class.
 */
public class CelebrityWebService {

    /**
     * Forwards the base URL to QWebService and nothing else; QWebServiceTwitter gets no endpoint
     * from here, so calling this has no effect on getCelTweet.
     */
    public static void initialize(String url) {
        QWebService.initialize(url);
    }

    /**
     * Returns one StaticTweet per non-null element of the timeline array, in array order; the
     * Vector comes back empty when the call throws, returns null or yields text that is not a JSON
     * array.
     */
    public static Vector getCelTweet() {
        Vector vectortweet = new Vector();
        Hashtable params = new Hashtable(1);
        // The Twitter client is given its endpoint on every call, before callRestService runs.
        // This is separate from the URL passed to initialize, which the other methods rely on.
        QWebServiceTwitter
                .initialize("http://api.twitter.com/1/statuses/user_timeline.json");
        // Both parameters are sent as strings, so page 1 of this screen name's timeline is
        // requested on every call and there is no paging beyond it.
        params.put("screen_name", "example_celeb");
        params.put("page", "1");

        QBoolean callSuccess = new QBoolean(false);
        Object objResponse = null;

        JSONArray arrJson = null;

        try {
            // The first argument is the literal string true. Any exception here, including a
            // network failure, is printed and leaves objResponse null, which skips all parsing and
            // returns the empty Vector.
            objResponse = QWebServiceTwitter.callRestService("true", params,
                    callSuccess);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (objResponse != null) {

            try {
                // Unlike the other methods, this reply is used directly as the list of tweets
                // rather than indexed for a payload object; a parse failure leaves arrJson null
                // and the loop below never runs.
                arrJson = new JSONArray(objResponse.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (arrJson != null) {
                // The whole loop sits in one try that catches JSONException, so a JSON error
                // outside the per-field blocks stops the loop early; tweets already added stay in
                // the Vector.
                try {
                    for (int i = 0; i < arrJson.length(); i++) {
                        JSONObject objTweet = (JSONObject) arrJson.get(i);
                        StaticTweet show_tweet = new StaticTweet();

                        if (objTweet != null) {
                            // In org.json getJSONObject throws JSONException rather than returning
                            // null when the key is absent or not an object, so a tweet without
                            // user ends the loop through the outer catch and later tweets are not
                            // read.
                            JSONObject objUser = objTweet
                                    .getJSONObject("user");
                            if (objUser != null) {
                                // Each field has its own try, so a missing or mistyped key only
                                // leaves that one StaticTweet field at its default and the rest of
                                // the tweet is still read and added.
                                try {
                                    show_tweet.strCelebName = objUser
                                            .getString("name");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    show_tweet.strCelebImageUrl = objUser
                                            .getString("profile_image_url");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    show_tweet.strCelebLink = objUser
                                            .getString("url");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // getString returns the string form of non-string values too,
                                    // so a numeric count such as 1234 is stored as the text 1234.
                                    show_tweet.strTotalStatus = objUser
                                            .getString("statuses_count");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // In org.json getBoolean accepts a JSON boolean or the strings
                                // true and false in either case; anything else throws and leaves
                                // isReTweet at its default.
                                show_tweet.isReTweet = objTweet
                                        .getBoolean("retweeted");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                show_tweet.strTweet = objTweet
                                        .getString("text");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // The id is kept as text via getString, so a numeric id is stored
                                // in its string form rather than parsed into a number.
                                show_tweet.strTweetID = objTweet
                                        .getString("id");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                show_tweet.strTweetDate = objTweet
                                        .getString("created_at");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Added whether or not its field reads succeeded, so a tweet whose
                            // every key was missing still appears as an entry with default fields.
                            vectortweet.addElement(show_tweet);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return vectortweet;
    }

    /**
     * Returns the app's home-screen settings as StaticHome objects; the Vector is empty when the
     * call, the parse or the user_info lookup fails.
     */
    public static Vector getCelHome() {
        Vector vectorwelcome = new Vector();
        Hashtable params = new Hashtable(1);
        // Every request to the main service carries task, which names the operation, and app_id
        // from StaticContentClass.APP_ID; the other methods below build their parameters the same
        // way.
        params.put("task", "staticContent");
        params.put("app_id", StaticContentClass.APP_ID);

        QBoolean callSuccess = new QBoolean(false);
        Object objResponse = null;

        JSONArray arrJson = null;

        try {
            // com_smartphone is the first argument in every QWebService call in this class; a
            // thrown exception leaves objResponse null and the method returns the empty Vector.
            objResponse = QWebService.callRestService("com_smartphone",
                    params, callSuccess);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (objResponse != null) {
            JSONObject objJson = null;
            // The one StaticHome is created before the loop, so each user_info entry writes into
            // the same object and adds it again: with two entries the Vector holds the same
            // reference twice, and any key present in the second entry overwrites the value taken
            // from the first.
            StaticHome _homeCelebrity = new StaticHome();

            try {
                arrJson = new JSONArray(objResponse.toString());
                // The payload object is taken from index 1 of the reply array. A reply with fewer
                // than two elements, or with a non-object at index 1, makes getJSONObject throw;
                // that is caught here, objJson stays null and the method returns an empty Vector.
                objJson = arrJson.getJSONObject(1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (objJson != null) {
                try {
                    // arrJson is reused for the user_info array; a missing user_info key throws
                    // JSONException, handled by the catch after the loop.
                    arrJson = objJson.getJSONArray("user_info");
                    for (int i = 0; i < arrJson.length(); i++) {
                        JSONObject objUserInfo = (JSONObject) arrJson.get(i);

                        // Each key is read in its own try, so one absent key only leaves its field
                        // as it was and the remaining keys are still copied.
                        try {
                            _homeCelebrity.strAppID = objUserInfo
                                    .getString("app_id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strTab1_Image = objUserInfo
                                    .getString("tab1_image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strTab2_Image = objUserInfo
                                    .getString("tab2_image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strTab3_Image = objUserInfo
                                    .getString("tab3_image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strTab4_Image = objUserInfo
                                    .getString("tab4_image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strTab5_Image = objUserInfo
                                    .getString("tab5_image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strHeaderfont_Color = objUserInfo
                                    .getString("header_font_color");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strHeaderfont_Family = objUserInfo
                                    .getString("header_font_family");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strHome_Image = objUserInfo
                                    .getString("home_background_image2");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strhome_headerBg = objUserInfo
                                    .getString("home_header_bg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strOtherTab_bacimage = objUserInfo
                                    .getString("other_tab_background_image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strInfoBase = objUserInfo
                                    .getString("info_base");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strCelebrity_Image = objUserInfo
                                    .getString("celebrity_image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strHeaderback_image = objUserInfo
                                    .getString("header_background_image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strHeader_Text = objUserInfo
                                    .getString("header_text");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strQuote = objUserInfo
                                    .getString("quote");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strcontentcolor = objUserInfo
                                    .getString("content_color");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strThemecolor = objUserInfo
                                    .getString("theme_color");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strQuotecolor = objUserInfo
                                    .getString("quote_color");
                        } catch (Exception e) {

                        }

                        try {
                            _homeCelebrity.strInfobutton_align = objUserInfo
                                    .getString("info_button_align");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strOther_Image = objUserInfo
                                    .getString("other_img");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strTab1_value = objUserInfo
                                    .getString("tab1_value");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strTab2_value = objUserInfo
                                    .getString("tab2_value");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strTab3_value = objUserInfo
                                    .getString("tab3_value");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strTab4_value = objUserInfo
                                    .getString("tab4_value");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strTab5_value = objUserInfo
                                    .getString("tab5_value");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strTwitter_Username = objUserInfo
                                    .getString("twitter_username");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strFacebook_Username = objUserInfo
                                    .getString("facebook_username");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strApp_Name = objUserInfo
                                    .getString("app_name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strApp_Description = objUserInfo
                                    .getString("app_description");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strDevice_Restriction = objUserInfo
                                    .getString("device_restriction");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            _homeCelebrity.strSub_Category = objUserInfo
                                    .getString("subcategory");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strCopyright = objUserInfo
                                    .getString("copyright");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strVersion = objUserInfo
                                    .getString("version");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strSku = objUserInfo.getString("sku");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strKeywords = objUserInfo
                                    .getString("keyword");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _homeCelebrity.strApplication = objUserInfo
                                    .getString("applicationIcon");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Added once per user_info entry, always the same StaticHome reference
                        // created above the loop.
                        vectorwelcome.addElement(_homeCelebrity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return vectorwelcome;
    }

    /**
     * Returns one StaticAlbumPhoto per element of the payload's photo_albums array, or an empty
     * Vector when the call or parse fails.
     */
    public static Vector getCelPhotoAlbum() {
        Vector vectorAlbum = new Vector();
        Hashtable params = new Hashtable(1);
        params.put("task", "showPhotoAlbums");
        params.put("app_id", StaticContentClass.APP_ID);

        QBoolean callSuccess = new QBoolean();
        Object objResponse = null;

        try {
            objResponse = QWebService.callRestService("com_smartphone",
                    params, callSuccess);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (objResponse != null) {
            JSONObject objJson = null;
            JSONArray arrJson = null;
            try {
                arrJson = new JSONArray(objResponse.toString());
                // Same layout as the other main-service replies: the payload object is at index 1
                // of the reply array, and a missing or non-object element there leaves objJson
                // null.
                objJson = arrJson.getJSONObject(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (objJson != null) {
                // This try catches any Exception, so a failure anywhere in the loop ends it and
                // keeps the albums already added.
                try {
                    arrJson = objJson.getJSONArray("photo_albums");
                    for (int i = 0; i < arrJson.length(); i++) {
                        JSONObject objAlbum = (JSONObject) arrJson.get(i);
                        // The four getString calls have no try of their own: if the third album
                        // lacks album_cover, the first two albums are returned and the third and
                        // any later ones are dropped.
                        String strAppId = objAlbum.getString("app_id");
                        String strAlbumId = objAlbum.getString("album_id");
                        String strAlbumName = objAlbum.getString("album_name");
                        String strAlbumCover = objAlbum.getString("album_cover");

                        // Arguments go in the order app id, album id, album name, cover, matching
                        // the order the keys are read above.
                        vectorAlbum.addElement(new StaticAlbumPhoto(strAppId,
                                strAlbumId, strAlbumName, strAlbumCover));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return vectorAlbum;
    }

    /**
     * albumId must not be null: Hashtable.put rejects null values with a NullPointerException,
     * which is thrown here before any try block and so reaches the caller.
     */
    public static Vector getCelPhoto(String albumId) {
        Vector vectorPhoto = new Vector();
        Hashtable params = new Hashtable(1);
        params.put("task", "showUserPhotos");
        params.put("album_id", albumId);
        params.put("app_id", StaticContentClass.APP_ID);

        QBoolean callSuccess = new QBoolean(false);
        Object objResponse = null;

        try {
            objResponse = QWebService.callRestService("com_smartphone",
                    params, callSuccess);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (objResponse != null) {
            JSONObject objJson = null;
            JSONArray arrJson = null;
            try {
                arrJson = new JSONArray(objResponse.toString());
                // The payload object is taken from index 1 of the reply array, with the same
                // failure handling as the other main-service methods.
                objJson = arrJson.getJSONObject(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (objJson != null) {
                try {
                    // The photo list is read from the payload key photo_albums, the same key name
                    // getCelPhotoAlbum uses for the album list.
                    arrJson = objJson.getJSONArray("photo_albums");
                    System.out.println("array length :" + arrJson.length());
                    for (int i = 0; i < arrJson.length(); i++) {
                        JSONObject objPhoto = (JSONObject) arrJson.get(i);
                        // All four keys are required per photo; a missing one throws, the catch
                        // below ends the loop and photos already added are kept.
                        String strAlbumId = objPhoto.getString("album_id");
                        String strImageId = objPhoto.getString("image_id");
                        String strImageName = objPhoto.getString("image_name");
                        String strImageThumb = objPhoto.getString("image_thumb");

                        // Arguments go in the order album id, image id, image name, thumbnail,
                        // matching the order of the reads above.
                        vectorPhoto.addElement(new StaticPhotos(strAlbumId,
                                strImageId, strImageName, strImageThumb));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return vectorPhoto;
    }

    /**
     * Returns one StaticVideoAlbum per element of the payload's video_albums array; the Vector is
     * empty when the call or parse fails.
     */
    public static Vector getCelVideoAlbum() {

        Vector vectorvideo = new Vector();
        Hashtable params = new Hashtable(1);
        params.put("task", "showVideoAlbums");
        params.put("app_id", StaticContentClass.APP_ID);

        QBoolean callSuccess = new QBoolean(false);
        Object objResponse = null;

        try {
            objResponse = QWebService.callRestService("com_smartphone",
                    params, callSuccess);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (objResponse != null) {
            JSONObject objJson = null;
            JSONArray arrJson = null;
            try {
                arrJson = new JSONArray(objResponse.toString());
                // The payload object is taken from index 1 of the reply array, as in the other
                // main-service methods.
                objJson = arrJson.getJSONObject(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (objJson != null) {
                // The catch after this loop handles only JSONException. A missing key in any album
                // ends the loop there, keeping the albums added before it.
                try {
                    arrJson = objJson.getJSONArray("video_albums");
                    for (int i = 0; i < arrJson.length(); i++) {
                        JSONObject objAlbum = (JSONObject) arrJson.get(i);
                        String strAppID = objAlbum.getString("app_id");
                        String strAlbumName = objAlbum.getString("album_name");
                        String strAlbumID = objAlbum.getString("album_id");

                        // Arguments go in the order app id, album name, album id, matching the
                        // order of the reads above.
                        vectorvideo.addElement(new StaticVideoAlbum(strAppID,
                                strAlbumName, strAlbumID));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return vectorvideo;

    }

    /**
     * AlbumId must not be null for the same reason as in getCelPhoto: Hashtable.put throws
     * NullPointerException before the request is made.
     */
    public static Vector getCelVideo(String AlbumId) {
        Vector vectorShowVideo = new Vector();

        Hashtable params = new Hashtable(1);
        params.put("task", "showAlbumVideos");
        params.put("album_id", AlbumId);
        params.put("app_id", StaticContentClass.APP_ID);

        QBoolean callSuccess = new QBoolean(false);
        Object objResponse = null;

        try {
            objResponse = QWebService.callRestService("com_smartphone",
                    params, callSuccess);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (objResponse != null) {
            JSONObject objJson = null;
            JSONArray arrJson = null;
            try {
                arrJson = new JSONArray(objResponse.toString());

                // The payload object is taken from index 1 of the reply array; a reply that is too
                // short or not an array leaves objJson null and the Vector empty.
                objJson = arrJson.getJSONObject(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (objJson != null) {
                try {
                    // The video list comes from the payload key videos, not from a key named after
                    // albums.
                    arrJson = objJson.getJSONArray("videos");
                    for (int i = 0; i < arrJson.length(); i++) {
                        JSONObject objVideo = (JSONObject) arrJson.get(i);
                        // All six keys are required for each video; the first one missing throws,
                        // the catch below ends the loop, and only videos already added are
                        // returned.
                        String stralbumVideoId = objVideo
                                .getString("video_album_id");
                        String strVideoId = objVideo.getString("video_id");
                        String strVideoName = objVideo.getString("video_name");
                        String strVideotype = objVideo.getString("video_type");
                        String strYoutubeBb = objVideo.getString("youtube_bb");
                        String strVideoThumb = objVideo
                                .getString("video_thumb");

                        // Arguments go in the order album id, video id, name, type, youtube_bb
                        // value, thumbnail, matching the order of the reads above.
                        vectorShowVideo.addElement(new StaticVideo(
                                stralbumVideoId, strVideoId, strVideoName,
                                strVideotype, strYoutubeBb, strVideoThumb));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return vectorShowVideo;

    }

    /**
     * Returns at most one StaticInfo, built from the userbasicinformation object of the payload;
     * the Vector is empty if the call, the parse or that lookup fails.
     */
    public static Vector getCelInfo() {
        Vector vectorInfo = new Vector();
        Hashtable params = new Hashtable(1);
        params.put("task", "userPersonalInfo");
        params.put("app_id", StaticContentClass.APP_ID);

        QBoolean callSuccess = new QBoolean(false);
        Object objResponse = null;

        try {
            objResponse = QWebService.callRestService("com_smartphone",
                    params, callSuccess);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (objResponse != null) {
            JSONObject objJson = null;
            JSONArray arrJson = null;
            try {
                arrJson = new JSONArray(objResponse.toString());
                // The payload object is taken from index 1 of the reply array, as in the other
                // main-service methods.
                objJson = arrJson.getJSONObject(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (objJson != null) {

                try {
                    // A missing userbasicinformation key makes getJSONObject throw, which the
                    // catch after this block prints; no StaticInfo is added in that case.
                    JSONObject objinfo = objJson
                            .getJSONObject("userbasicinformation");
                    if (objinfo != null) {
                        StaticInfo _objInfo = new StaticInfo();

                        try {
                            // Keys are matched exactly, including capitals and spaces, so Nick
                            // Name and Date of Birth must appear in the reply in that exact form;
                            // each read has its own try, so an absent key only leaves that field
                            // unset.
                            _objInfo.strName = objinfo.getString("Name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strNickName = objinfo
                                    .getString("Nick Name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strDOB = objinfo
                                    .getString("Date of Birth");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strZodiacSign = objinfo
                                    .getString("Zodiac Sign");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strHeight = objinfo.getString("Height");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strWeight = objinfo.getString("Weight");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strEyeColour = objinfo
                                    .getString("Eye Colour");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strHairColor = objinfo
                                    .getString("Hair Colour");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strWife = objinfo.getString("Wife");
                        } catch (Exception e) {
                            // For this field the exception message is also printed on its own line
                            // before the stack trace.
                            System.out.println("error : " + e.getMessage());
                            e.printStackTrace();
                        }
                        try {
                            _objInfo.strChildren = objinfo.getString("Children");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Added once, even when every field read above failed, so a present but
                        // empty userbasicinformation object still yields one StaticInfo with
                        // default fields.
                        vectorInfo.addElement(_objInfo);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return vectorInfo;
    }

    /**
     * Returns one StaticNews per element of the data array in the first reply object, each
     * carrying the same total_records value.
     */
    public static Vector getCelNews() {
        Vector vectorNews = new Vector();
        Hashtable params = new Hashtable(1);
        params.put("task", "getNews");
        params.put("app_id", StaticContentClass.APP_ID);
        // The start and limit paging values are fixed strings, 0 and 20. The code does not check
        // how many items come back and loads every element of data.
        params.put("start", "0");
        params.put("limit", "20");

        QBoolean callSuccess = new QBoolean(false);
        Object objResponse = null;

        try {
            objResponse = QWebService.callRestService("com_smartphone",
                    params, callSuccess);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (objResponse != null) {
            JSONObject objJson = null;
            JSONArray arrJson = null;
            try {
                arrJson = new JSONArray(objResponse.toString());
                // news payload is the first element of the response array
                objJson = arrJson.getJSONObject(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (objJson != null) {

                try {
                    // data holds the news items, while total_records sits beside it on the same
                    // outer object, which is why both are read from objJson.
                    JSONArray arrNews = objJson.getJSONArray("data");
                    for (int i = 0; i < arrNews.length(); i++) {
                        JSONObject objNewsItem = arrNews.getJSONObject(i);
                        StaticNews _objNews = new StaticNews();
                        // total_records is read from the outer object on every pass and outside a
                        // per-field try. Each StaticNews gets the same value, and if the key is
                        // missing the first pass throws before anything is added, so the Vector
                        // comes back empty.
                        _objNews.totalRecords = objJson
                                .getString("total_records");
                        System.out.println("Total records========"
                                + _objNews.totalRecords);
                        // From here each item key has its own try, so a missing news_id, title or
                        // other field only leaves that field unset and the item is still added.
                        try {
                            _objNews.newsId = objNewsItem.getString("news_id");
                            System.out.println("news id :" + _objNews.newsId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objNews.title = objNewsItem.getString("title");
                            System.out.println("title :" + _objNews.title);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objNews.Description = objNewsItem
                                    .getString("description");
                            System.out.println("DEscription :"
                                    + _objNews.Description);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objNews.image = objNewsItem.getString("image");
                            System.out.println("image :" + _objNews.image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objNews.dateTime = objNewsItem.getString("datetime");
                            System.out.println("date time :"
                                    + _objNews.dateTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objNews.app_id = objNewsItem.getString("app_id");
                            System.out.println("app id :" + _objNews.app_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objNews.postedTime = objNewsItem
                                    .getString("posted_time");
                            System.out.println("posted time :"
                                    + _objNews.postedTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            _objNews.imgThumb = objNewsItem
                                    .getString("image_thumb");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Added after all field reads, so items keep the order of the data array.
                        vectorNews.addElement(_objNews);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Never null: callers get an empty Vector rather than an exception when the request or
        // parsing fails.
        return vectorNews;
    }
}
