package mitavan.component.list;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "mitavan.component.list";
    public static final String BUILD_TYPE = "release";
    public static final int COMPILE_SDK_VERSION = 7;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String BUNDLE_NAME = "com.pyf.easylistcontainer";
}
