/*
 * One-method hook that opens the login screen; it takes no arguments.
 */
package com.biz.httputils.listener;

/**
 * Sends the user to the login screen when the server answers "101".
 */
public interface GoLogin {
    void goLogin();
}
