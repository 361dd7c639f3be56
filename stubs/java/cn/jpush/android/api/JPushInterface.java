// Stands in for the push service client cn.jpush.android.api.JPushInterface: no push service is
// reached, so this install has no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debugMode) {
    }

    /**
     * Does nothing, unlike JPush, whose init starts the push service.
     */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
