package macos.howtodraw.drawings;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "macos.howtodraw.drawings";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.3";
  public static final String SERVER_URL = "http://app-server.example/api/";
  public static final int VERSION_CODE = 29;
}
