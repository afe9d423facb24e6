package play.girls.video;

/**
 * The numbered slots of the home screen's second strip (the latest uploads), filled by
 * Home_Fragment's GetVideos2 and read when a thumbnail of that strip is tapped.
 */
public class Util2 {
	
  public static String id1,id2,id3,id4,id5,id6,id7,id8,id9,id10;
  
  public static String img1,img2,img3,img4,img5,img6,img7,img8,img9,img10;
  
  public static String d1,d2,d3,d4,d5,d6,d7,d8,d9,d10;
  
  public static String t1,t2,t3,t4,t5,t6,t7,t8,t9,t10;
}
