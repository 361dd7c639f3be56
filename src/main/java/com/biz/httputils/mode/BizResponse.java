/*
 * The server's answer as fields. error and message are strings, so "0" is compared as text. data,
 * datas and items hold whatever payload the call returns.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer: error "0" is success, "101" asks for a login, anything else is a business
 * error described by message.
 */
public class BizResponse implements Serializable {
    public String error;
    public String message;
    public Data data;
    public ArrayList<String> datas;
    public List<Attr> items;
}
