// Stands in for OkHttpFinal's HttpRequest (cn.finalteam.okhttpfinal): sends a multipart POST on
// OkHttp's async call and hands the answer to the callback on the main thread.
package cn.finalteam.okhttpfinal;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    public static void post(String url, RequestParams params, final BaseHttpRequestCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .headers(params.getHeaders())
                .post(params.getRequestBody())
                .build();
        callback.onStart();
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliverFailure(BaseHttpRequestCallback.ERROR_NETWORK, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                callback.deliverResponse(response, body);
            }
        });
    }
}
