/*
 * Holds the JPush message permission name as a string constant.
 */
package com.daltelio.waimaibiz;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.daltelio.waimaibiz.permission.JPUSH_MESSAGE";
  }
}
