/*
 * Keeps the request settings in static fields (application, base URL, client values, city, tokens,
 * user agent, version) and holds one cookie jar for the whole process. Every getter and setter
 * reads or writes those static fields, so the object from getInstance and the static calls always
 * see the same values. Each String stays null until its setter runs, so setup has to set a value
 * before any request reads it. The cookie jar keeps its list private and guards it with its own
 * lock.
 */
package com.biz.httputils;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The request settings that every call carries. They are static, so callers may set them
 * statically or through getInstance().
 */
public class App {
    /**
     * The instance has no fields of its own; it only lets callers reach the static setters through
     * an object.
     */
    private static final App instance = new App();

    private static Application application;
    private static String baseUrl, clientApi, clientOs, cityId, TOKEN, uploadToken, useAgent, client_ver, app_url, cookieStore;

    /** Keeps the cookies the server sets and sends them back on later calls. */
    private static final CookieJar cookieJar = new CookieJar() {
        // One list for every request. Saving replaces cookies by name alone, so there is at most
        // one cookie per name, whatever its domain or path.
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                // Walks backwards so that removing index i does not shift the indices still to be
                // visited.
                for (int i = cookies.size() - 1; i >= 0; i--) {
                    if (cookies.get(i).name().equals(cookie.name())) cookies.remove(i);
                }
                // Added only after the old ones are gone, so a new cookie named "sid" replaces the
                // older "sid" instead of sitting beside it.
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : cookies) {
                // Cookie.matches checks the cookie's domain, path and secure flag against the URL.
                // A fresh list is returned, so callers never hold the guarded one.
                if (cookie.matches(url)) matching.add(cookie);
            }
            return matching;
        }
    };

    public static App getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        App.application = application;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        App.baseUrl = baseUrl;
    }

    public static String getClientApi() {
        return clientApi;
    }

    public static void setClientApi(String clientApi) {
        App.clientApi = clientApi;
    }

    public static String getClientOs() {
        return clientOs;
    }

    public static void setClientOs(String clientOs) {
        App.clientOs = clientOs;
    }

    public static String getCityId() {
        return cityId;
    }

    public static void setCityId(String cityId) {
        App.cityId = cityId;
    }

    public static String getTOKEN() {
        return TOKEN;
    }

    public static void setTOKEN(String TOKEN) {
        App.TOKEN = TOKEN;
    }

    public static void setUploadToken(String uploadToken) {
        App.uploadToken = uploadToken;
    }

    public static String getUseAgent() {
        return useAgent;
    }

    public static void setUseAgent(String useAgent) {
        App.useAgent = useAgent;
    }

    public static String getClient_ver() {
        return client_ver;
    }

    public static void setClient_ver(String client_ver) {
        App.client_ver = client_ver;
    }

    public static void setApp_url(String app_url) {
        App.app_url = app_url;
    }

    public static void setCookieStore(String cookieStore) {
        App.cookieStore = cookieStore;
    }

    public static CookieJar getCookieJar() {
        return cookieJar;
    }
}
