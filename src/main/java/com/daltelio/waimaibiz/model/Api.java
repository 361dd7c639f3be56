/*
 * Holds mutable app-wide statics. The address strings are built once, when the class loads, from
 * BASE_URL_NOHTTP, so a later change to it does not change BASE_URL, IDENTIFY or IMAGE_CODE.
 */
package com.daltelio.waimaibiz.model;

/**
 * Where the server is and what the session holds. BASE_URL_NOHTTP is the one setting that names the
 * server (the system property waimaibiz.server may point it elsewhere); the stub server in
 * stubs/server listens where it points.
 */
public class Api {
    public static String BASE_URL_NOHTTP = System.getProperty("waimaibiz.server", "127.0.0.1:8765");
    public static String BASE_URL = "http://" + BASE_URL_NOHTTP + "/api";
    /** The page a new shop uploads its identity papers on. */
    public static String IDENTIFY = "http://" + BASE_URL_NOHTTP + "/page/identify";
    /** The picture of the image code that the SMS call asks for. */
    public static String IMAGE_CODE = "http://" + BASE_URL_NOHTTP + "/magic/verify";
    public static String UPLOAD_TOKEN = "";
    public static String TOKEN = "";

    public static final String GAODE = "gaode";
    public static final String GOOGLE = "google";

    /**
     * All three are null until appInfo is called, and readers before then get null.
     */
    public static String SITE_URL, WMBIZ_URL, ATTACH_URL;

    /** Keeps the site, shop-web and attachment addresses that biz/app/info answers. */
    public static void appInfo(String siteurl, String wmbizurl, String attachurl) {
        SITE_URL = siteurl;
        WMBIZ_URL = wmbizurl;
        ATTACH_URL = attachurl;
    }
}
