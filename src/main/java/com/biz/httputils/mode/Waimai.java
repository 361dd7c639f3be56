/*
 * A serializable wrapper that holds one Order in its order field.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Waimai implements Serializable {
    public Order order;
}
