/*
 * A child category: its id and title as strings, serializable for Intent extras.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Childrens implements Serializable {
    public String cate_id;
    public String title;
}
