/*
 * A start and end time kept as text, serializable for Intent extras.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class PeiTime implements Serializable {
    /** A send time slot, "09:00" to "11:00". */
    public String stime, ltime;
}
