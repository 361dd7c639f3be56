// Stands in for OkHttpFinal's BaseHttpRequestCallback (cn.finalteam.okhttpfinal): reads its own type
// argument, parses the answer into it with Gson, and calls onResponse / onSuccess / onFailure on the
// main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.Response;

public class BaseHttpRequestCallback<T> {

    /** The request did not reach the server or no answer came back (connect, timeout, I/O). */
    public static final int ERROR_NETWORK = 1001;
    /** The answer could not be read into the callback's type. */
    public static final int ERROR_PARSE = 1002;

    private static final Gson GSON = new Gson();

    private final Type type;

    public BaseHttpRequestCallback() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public void onStart() {
    }

    public void onResponse(Response httpResponse, String response, Headers headers) {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    void deliverFailure(final int errorCode, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure(errorCode, msg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    void deliverResponse(final Response response, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResponse(response, body, response.headers());
                if (!response.isSuccessful()) {
                    onFailure(response.code(), "HTTP " + response.code() + " " + response.message());
                    return;
                }
                T result;
                try {
                    result = type == String.class ? (T) body : (T) GSON.fromJson(body, type);
                } catch (RuntimeException e) {
                    onFailure(ERROR_PARSE, "parse error: " + e.getMessage());
                    return;
                }
                if (result == null) {
                    onFailure(ERROR_PARSE, "parse error: empty answer");
                    return;
                }
                onSuccess(result);
            }
        });
    }
}
