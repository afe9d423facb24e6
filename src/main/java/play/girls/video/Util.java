/*
 * Static state shared by the app's screens for as long as the process lives: four lists of string
 * maps, two int counters, and twenty-slot sets of id, img, d and t strings. Any class can read and
 * overwrite them.
 */
package play.girls.video;

import java.util.ArrayList;
import java.util.HashMap;

public class Util {
	
  public static int check=0;
  public static int chnl=0;
  public static ArrayList<HashMap<String, String>> Allvideo = new ArrayList<HashMap<String, String>>();
  public static ArrayList<HashMap<String, String>> Official = new ArrayList<HashMap<String, String>>();
  public static ArrayList<HashMap<String, String>> Popular = new ArrayList<HashMap<String, String>>();
  /**
   * Playlist_Fragment replaces this list after each fetch and reuses it while it has entries.
   */
  public static ArrayList<HashMap<String, String>> Playlist = new ArrayList<HashMap<String, String>>();
  
  public static String id1,id2,id3,id4,id5,id6,id7,id8,id9,id10;
  public static String id11,id12,id13,id14,id15,id16,id17,id18,id19,id20;
  
  public static String img1,img2,img3,img4,img5,img6,img7,img8,img9,img10;
  public static String img11,img12,img13,img14,img15,img16,img17,img18,img19,img20;
  
  public static String d1,d2,d3,d4,d5,d6,d7,d8,d9,d10;
  public static String d11,d12,d13,d14,d15,d16,d17,d18,d19,d20;
  
  public static String t1,t2,t3,t4,t5,t6,t7,t8,t9,t10;
  public static String t11,t12,t13,t14,t15,t16,t17,t18,t19,t20;
}
