// Stands in for the Hawk 1.x key-value store (com.orhanobut.hawk.Hawk): values are Java-serialized,
// Base64-encoded and kept in SharedPreferences, so they survive a process restart.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class Hawk {

    static SharedPreferences storage;
    static LogLevel logLevel = LogLevel.NONE;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    public static <T> boolean put(String key, T value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // writeObject throws for a value that is not Serializable, so put logs the error and
            // returns false. Hawk 1.x converts values with Gson instead.
            out.writeObject(value);
            out.close();
            String text = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            boolean saved = storage.edit().putString(key, text).commit();
            log("put " + key + " = " + value);
            return saved;
        } catch (Exception e) {
            Log.e("Hawk", "put " + key, e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String text = storage.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            T value = (T) in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            Log.e("Hawk", "get " + key, e);
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    static void log(String message) {
        if (logLevel == LogLevel.FULL) {
            Log.d("Hawk", message);
        }
    }
}
