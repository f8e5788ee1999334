package unnamed;

public final class BuildConfig {
    public final static String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "";
    public static final int VERSION_CODE = 21;
    public static final String VERSION_NAME = "2.0.5";
}
