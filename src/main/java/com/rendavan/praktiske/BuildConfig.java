package com.rendavan.praktiske;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rendavan.sygeplejeordbogen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sygeplejeordbogenSygeplejeordbogenProd";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "2.0.0.42";
  public static final Boolean DISPLAY_ILLUSTRATIONS = true;
  public static final Boolean DISPLAY_VIDEOS = false;
  public static final String HUB_NAME = "YOUR_HUB_NAME";
  public static final String HUB_LISTEN_CONNECTION_STRING = "Endpoint=sb://push-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
  public static final Boolean ENABLE_SPEECH_TO_TEXT = DISPLAY_ILLUSTRATIONS;
  public static final String IAP_PRODUCT = "sygeplejeordbogenpayment";
  public static final Integer MAX_ARTICLES_TO_VIEW_BEFORE_PURCHASE = 3;
  public static final boolean IGNORE_GOOGLE_PLAY_ERROR = false;
  public static final String DATABASE_NAME = "sygeplejeordbogen_v2.sqlite";
  public static final String OLD_DATABASE_NAME = "sygeplejeordbogen_v1.sqlite";
  public static final String OLD_APP_ID = "com.rendavan.sygeplejeordbogen";
  public static final String FLAVOR_environment = "sygeplejeordbogenProd";
  public static final String FLAVOR_app = "sygeplejeordbogen";
}
