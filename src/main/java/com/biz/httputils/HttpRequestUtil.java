/*
 * Posts every API call as a multipart form to the one base URL held by App, adding the client,
 * city, token and version fields, the operation name and a data string. The reply is parsed into a
 * BizResponse and routed by its error code. "0" goes to the caller's onSuccess. "101" triggers the
 * static GoLogin hook and a toast. Any other code reaches the caller's onFailure with -220 and
 * shows a toast, and transport failures are forwarded unchanged. The hook is static and is only
 * set by the constructor, so an instance must be built before a "101" reply can be handled.
 */
package com.biz.httputils;

import android.text.TextUtils;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.listener.GoLogin;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.orhanobut.logger.Logger;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpRequestUtil {

    /**
     * Shared by both request methods; each new HttpRequestUtil overwrites it, so the last one
     * constructed decides where login-required replies go.
     */
    private static GoLogin login;

    public HttpRequestUtil(GoLogin login) {
        HttpRequestUtil.login = login;
    }

    /** The base URL that every call is posted to. */
    public static String getUrl() {
        return App.getInstance().getBaseUrl();
    }

    /**
     * API is sent as the "API" form field to pick the server operation, and data is sent as given,
     * so the caller must pass it already serialized.
     */
    public static void httpRequest(String API, String data, final HttpRequestCallback callback) {

        final RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", API);
        params.addFormDataPart("data", data);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());

        // Every call goes to the same base URL; only the "API" field tells calls apart.
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {


            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String response, Headers headers) {
                super.onResponse(httpResponse, response, headers);
                // OkHttp's Headers.get returns the last Set-Cookie value when several are sent,
                // and only that value is stored in App.
                if (headers != null && headers.get("Set-Cookie") != null) {
                    Logger.e("onResponse: Set-Cookie received");
                    App.getInstance().setCookieStore(headers.get("Set-Cookie"));
                }
                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(response))
                    Logger.json(response);
            }

            @Override
            protected void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                // "0" means success, "101" means login is required
                if ("0".equals(bizResponse.error)) {
                    callback.onSuccess(bizResponse);
                } else if ("101".equals(bizResponse.error)) {
                    // Login-required replies reach neither callback method, so a caller waiting
                    // for an answer gets none in this case.
                    login.goLogin();
                    Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                } else {
                    // -220 is one fixed code for every server error other than "0" and "101"; the
                    // server's message goes along with it.
                    callback.onFailure(-220,bizResponse.message);
                    Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Transport failures show no toast, unlike server-reported errors above.
                callback.onFailure(errorCode,msg);
                if (!TextUtils.isEmpty(msg))
                    Logger.e(msg);
            }
        });
    }

    /**
     * The caller's params object is filled in place with the common fields, so it already holds
     * any file parts the caller added. Unlike httpRequest, it adds no CLIENT_VER field or
     * User-Agent header and never stores Set-Cookie values.
     */
    public static void requestFileData(String API, final RequestParams params, String data, final HttpRequestCallback callback) {
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("API", API);
        params.addFormDataPart("data", data);
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String response, Headers headers) {
                super.onResponse(httpResponse, response, headers);

                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(response))
                    Logger.json(response);
            }

            @Override
            protected void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                // "0" means success, "101" means login is required
                if ("0".equals(bizResponse.error)) {
                    callback.onSuccess(bizResponse);
                } else if ("101".equals(bizResponse.error)) {
                    login.goLogin();
                    Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(-220,bizResponse.message);
                    Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failures are forwarded without logging here.
                callback.onFailure(errorCode,msg);
            }
        });
    }

}
