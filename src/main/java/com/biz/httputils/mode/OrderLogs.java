/*
 * A serializable entry in an order's history, with both values kept as strings.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class OrderLogs implements Serializable {
    /** One step of an order: what happened and when (seconds). */
    public String log, dateline;
}
