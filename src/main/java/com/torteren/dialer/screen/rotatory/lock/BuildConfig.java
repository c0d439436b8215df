package com.torteren.dialer.screen.rotatory.lock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
