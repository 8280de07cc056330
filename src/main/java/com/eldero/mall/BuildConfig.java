package com.eldero.mall;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
