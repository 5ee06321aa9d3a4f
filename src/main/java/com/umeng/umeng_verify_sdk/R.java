package com.umeng.umeng_verify_sdk;

public final class R {

  private R () {}

  public static final class drawable {
    public static int umeng_one_click_checkbox_checked = 0x7f070092;
    public static int umeng_one_click_checkbox_unchecked = 0x7f070093;
    public static int umeng_one_click_login_button = 0x7f070094;
    public static int umeng_one_click_login_logo = 0x7f070095;

    private drawable () {}
  }
}
