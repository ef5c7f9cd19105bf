package xyz.veldenia.edfpro;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int colorFullTransparent = 0x7f06005a;

    public static final int md_grey600 = 0x7f06035d;

    public static final int md_white = 0x7f0603df;
  }

  public static final class id {
    private id() {}

    public static final int btnContinue = 0x7f0a00b1;

    public static final int btnSave = 0x7f0a00b5;

    public static final int chkConfirmMessage = 0x7f0a00c6;

    public static final int circularProgress = 0x7f0a00ca;

    public static final int design_bottom_sheet = 0x7f0a02cc;

    public static final int ivBack = 0x7f0a015c;

    public static final int ivBubbles = 0x7f0a015d;

    public static final int ivClose = 0x7f0a015e;

    public static final int ivLogo = 0x7f0a0160;

    public static final int ivOpenInBrowser = 0x7f0a0162;

    public static final int llAbout = 0x7f0a02cd;

    public static final int llBannerAd = 0x7f0a0175;

    public static final int llClose = 0x7f0a02ce;

    public static final int llContactUs = 0x7f0a0177;

    public static final int llContinue = 0x7f0a02cf;

    public static final int llMoreApps = 0x7f0a017c;

    public static final int llPrivacyPolicy = 0x7f0a017f;

    public static final int llRateUs = 0x7f0a0181;

    public static final int radioBtnAES = 0x7f0a0208;

    public static final int radioBtnBlowfish = 0x7f0a0209;

    public static final int radioBtnCBC = 0x7f0a020a;

    public static final int radioBtnCFB = 0x7f0a020b;

    public static final int radioBtnCTR = 0x7f0a020c;

    public static final int radioBtnCTS = 0x7f0a020d;

    public static final int radioBtnDES = 0x7f0a020e;

    public static final int radioBtnDFB = 0x7f0a020f;

    public static final int radioBtnECB = 0x7f0a0211;

    public static final int radioBtnISOPadding = 0x7f0a0213;

    public static final int radioBtnNoPadding = 0x7f0a0214;

    public static final int radioBtnPKCSPadding = 0x7f0a0216;

    public static final int rlHeader = 0x7f0a0228;

    public static final int segmentedGroupCryptoAlgorithm = 0x7f0a0242;

    public static final int segmentedGroupCryptoMode = 0x7f0a0243;

    public static final int segmentedGroupCryptoPadding = 0x7f0a0244;

    public static final int tvFilePath = 0x7f0a02b1;

    public static final int tvKey = 0x7f0a02c9;

    public static final int tvLabelFilePath = 0x7f0a02ca;

    public static final int tvLabelKey = 0x7f0a02cb;

    public static final int tvTimer = 0x7f0a02b4;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_app_intro = 0x7f0d001e;

    public static final int activity_decrypt_file = 0x7f0d00a5;

    public static final int activity_decrypt_success = 0x7f0d00a6;

    public static final int activity_encrypt_file = 0x7f0d00a7;

    public static final int activity_encrypt_success = 0x7f0d00a8;

    public static final int activity_launch = 0x7f0d0023;

    public static final int dialog_bs_fragment_main_menu = 0x7f0d00aa;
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

    public static final int developer_contact_email_id = 0x7f130094;

    public static final int gcm_defaultSenderId = 0x7f13009e;

    public static final int google_api_key = 0x7f13009f;

    public static final int google_app_id = 0x7f1300a0;

    public static final int google_crash_reporting_api_key = 0x7f1300a1;

    public static final int google_storage_bucket = 0x7f1300a2;

    public static final int label_close = 0x7f1300b4;

    public static final int label_contact = 0x7f1300ba;

    public static final int label_exit = 0x7f1300ca;

    public static final int label_feedback_for = 0x7f1300cb;

    public static final int label_mail_us = 0x7f1300d8;

    public static final int label_no = 0x7f1300df;

    public static final int label_not_now = 0x7f1300e0;

    public static final int label_rate_now = 0x7f1300ee;

    public static final int label_save = 0x7f1300f2;

    public static final int label_upgrade_to_pro = 0x7f1300fe;

    public static final int label_version_with_colon = 0x7f130100;

    public static final int label_yes = 0x7f130102;

    public static final int msg_are_you_sure_do_you_want_cancel_decryption = 0x7f13014d;

    public static final int msg_are_you_sure_do_you_want_cancel_encryption = 0x7f13014e;

    public static final int msg_confirm_read_important_notes = 0x7f1301e4;

    public static final int msg_decryption_is_in_progress = 0x7f13015a;

    public static final int msg_destination_dir_creation_failed = 0x7f13015d;

    public static final int msg_encryption_is_in_progress = 0x7f13015e;

    public static final int msg_enter_iv = 0x7f130162;

    public static final int msg_if_you_have_time_for_review = 0x7f130169;

    public static final int msg_invalid_secure_key_password = 0x7f13016c;

    public static final int msg_iv_length = 0x7f13017b;

    public static final int msg_key_copied_to_clipboard = 0x7f1301e3;

    public static final int msg_something_went_wrong = 0x7f13018e;

    public static final int msg_your_review_matter_to_us = 0x7f130191;

    public static final int project_id = 0x7f1301e2;
  }

  public static final class style {
    private style() {}

    public static final int AlertDialogTheme = 0x7f140002;

    public static final int CustomBottomSheetDialogTheme = 0x7f140147;
  }
}
