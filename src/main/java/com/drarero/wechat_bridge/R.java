package com.drarero.wechat_bridge;

public final class R {

  private R () {}

  public static final class xml {
    public static int wechat_bridge_file_paths = 0x7f120004;

    private xml () {}
  }
}
