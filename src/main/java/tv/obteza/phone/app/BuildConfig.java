package tv.obteza.phone.app;

/** Build constants, as the Android build would generate them. */
public final class BuildConfig {
    public static final String APPLICATION_NAME = "TV";
}
