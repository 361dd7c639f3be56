/*
 * Wraps one immutable string; each receiver compares getmMsg with its own key, such as a page
 * index.
 */
package com.daltelio.waimaibiz.model;

/**
 * An EventBus message telling listening screens what to reload (or that a printer connected).
 */
public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
