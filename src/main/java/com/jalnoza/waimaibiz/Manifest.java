/*
 * Declares the app's JPush message permission name as a string constant.
 */
package com.jalnoza.waimaibiz;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jalnoza.waimaibiz.permission.JPUSH_MESSAGE";
    }
}
