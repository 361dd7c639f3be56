// Stands in for the Hawk 1.x HawkBuilder (com.orhanobut.hawk.HawkBuilder): picks the
// SharedPreferences storage and log level that Hawk uses.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

public class HawkBuilder {

    /** Accepted for compatibility; values are stored Base64-encoded, not encrypted. */
    public enum EncryptionMethod {
        MEDIUM
    }

    private final Context context;
    private SharedPreferences storage;
    private LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context;
    }

    public static SharedPreferences newSharedPrefStorage(Context context) {
        return context.getSharedPreferences("Hawk", Context.MODE_PRIVATE);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(SharedPreferences storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public void build() {
        Hawk.storage = storage != null ? storage : newSharedPrefStorage(context);
        Hawk.logLevel = logLevel;
    }
}
