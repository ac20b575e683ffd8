package com.evmelor.gzyxj.guopan;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
