package xyz.veldenia.edfpro;

public final class R {
  private R() {}

  public static final class layout {
    private layout() {}

    public static final int activity_launch = 0x7f0d0023;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_round = 0x7f100001;
  }

  public static final class string {
    private string() {}

    public static final int AdMobApplicationId = 0x7f130000;

    public static final int BannerId = 0x7f130001;

    public static final int InterstitialId = 0x7f130002;

    public static final int app_name = 0x7f130055;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130073;

    public static final int default_web_client_id = 0x7f130093;

    public static final int gcm_defaultSenderId = 0x7f13009e;

    public static final int google_api_key = 0x7f13009f;

    public static final int google_app_id = 0x7f1300a0;

    public static final int google_crash_reporting_api_key = 0x7f1300a1;

    public static final int google_storage_bucket = 0x7f1300a2;

    public static final int project_id = 0x7f1301e2;
  }
}
