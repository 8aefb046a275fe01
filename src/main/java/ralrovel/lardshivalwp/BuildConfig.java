package ralrovel.lardshivalwp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
