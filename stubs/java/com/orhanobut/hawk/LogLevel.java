// Stands in for the Hawk 1.x LogLevel (com.orhanobut.hawk.LogLevel): FULL logs each put.
package com.orhanobut.hawk;

public enum LogLevel {
    FULL, NONE
}
