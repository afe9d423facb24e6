/*
 * Holds the app's shared settings as public static fields: the ad ids passed to StartAppAd.init,
 * social page links, the channel name and playlist id, the feed base url, store text and the
 * header color. None of the fields is final, so any class can read them, and a change made at run
 * time is seen everywhere.
 */
package play.girls.video;

public class App_key {

	public static String dev_id = "YOUR_DEV_ID";
	public static String app_id = "YOUR_APP_ID";
	
	/*Social url*/
	public static String web_official = "http://www.fan-portal.example/p/girls-generation-official-sites.html";
	public static String web_fb = "https://ko-kr.facebook.com/girlsgeneration";
	public static String web_twitter = "https://mobile.twitter.com/GirlsGeneration";
	public static String web_insta = "http://instagram.com/watasiwahyo";
	
	/*playlist - channel*/
	public static String channel_name = "GirlsGenerationMV";
	public static String playlist_id = "PLDE5895447CA27448";

	/*feed base: every list and strip URL starts with it*/
	public static String api_url = "https://gdata.youtube.com/feeds/api/";
	
	/*App Content*/
	public static String name = "Girls` Generation";
	public static String link = "https://play.google.com/store/apps/details?id=play.girls.video";
	public static String desc = "Download the GirlsGeneration VIDEOS Mobile App and carry all of GirlsGeneration's video,news, pics and more with you everywhere!";
	// navigation bar background
	public static String headcolor = "#1C1C1C";

}
