/*
 * Callback pair for one request: success gets the parsed BizResponse, failure gets an integer code
 * and a message. goLogin does nothing unless overridden.
 */
package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/**
 * The answer of one API call: onSuccess for error "0", onFailure for a business error (-220) or a
 * transport failure.
 */
public interface HttpRequestCallback {
    void onSuccess(BizResponse response);

    void onFailure(int errorCode, String msg);

    /** Some screens override it; HttpRequestUtil sends a "101" to the GoLogin handler instead. */
    default void goLogin() {
    }
}
