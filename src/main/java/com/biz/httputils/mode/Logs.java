/*
 * One money log entry: amount, note and time, all kept as strings.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Logs implements Serializable {
    public String money;    //金额, 负数为支出
    public String intro;    //备注
    public String dateline; //时间(秒)
}
