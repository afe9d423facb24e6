package play.girls.video;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
