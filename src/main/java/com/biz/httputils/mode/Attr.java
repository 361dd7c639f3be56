/*
 * One product attribute, a name with a list of values, serializable so it can travel in an Intent
 * extra.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Attr implements Serializable {
    /** The attribute's name, e.g. "辣度". */
    public String key;
    /** Its values, e.g. "微辣", "特辣". */
    public java.util.List<String> val;
}
