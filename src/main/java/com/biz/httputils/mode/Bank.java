/*
 * A bank account as three strings, serializable so it can go into Intent extras.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Bank implements Serializable {
    public String account_type;   //银行
    public String account_name;   //户名
    public String account_number; //账号
}
