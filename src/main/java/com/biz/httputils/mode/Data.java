/*
 * Holds a response payload as one serializable object of public fields, with nested models and
 * lists for members, orders, products, comments, banking and delivery times. Nearly every value is
 * a String, including counts, amounts, flags and coordinates, so callers parse numbers themselves.
 * Fields for many different replies share this one class, and any field a given payload lacks
 * keeps Java's default of null. Because it is Serializable, a whole parsed object can be passed on
 * as one unit, provided every nested model is serializable too.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Data implements Serializable {
    public Member member;
    public String apk_biz_packname;
    public String score;
    public String apk_biz_version;
    public String shop_title;
    public String msg;
    public String apk_biz_force_update;
    public String face;
    public String logo;
    public String apk_biz_download;
    public String total_count;
    public String cui_count;
    public String is_verify;
    public String apk_biz_intro;
    public String today_amount;

    /**
     * A String flag, not a boolean, so callers compare its text.
     */
    public  String info;    //是否需要显示未上传身份信息
    public  String contact; //客服电话
    public  String siteurl; //官网地址
    public  String phone;

    public  String sms_code;    // sms_code : "3534"

    public  String code;    // code : "1" 修改手机号码专用

    public  String today_order; //今日订单数量
    public  String order_id;    //订单ID
    public  String comment_id;  //点评ID
    public  String product_name;    //商品名称
    public  String token;   //token

    public  String title;
    public  String content;


    //外卖

    public String order_youhui; //预约优惠金额
    public String addr; //地址
    public String house;
    public String yuyue_day;    //预约日期
    public String is_daofu; //是否支持货到付款
    public String is_ziti; //是否支持自提
    public String money;    //支付金额
    public String first_youhui; //首单优惠金额
    public String package_price;    //包装费
    public String freight;  //配送费
    public String hongbao;  //红包


    public String refund_status;    //退款状态  1锁定退款  2拒绝退款 3同意退款

    public String amount;
    public String lng;
    public String lat;


    /**
     * Items share many field names with this class, such as addr, money and freight, so the same
     * values may arrive at either level.
     */
    public List<Item> items;

    public Comment comment_info;

    public List<ProductInfo>  products;
    public List<ProductList>   product_list; //预约购物车商品

    public Logs log;    //区域积分

    public  Waimai waimai;


    /**
     * Unread counts arrive as strings, so "1" must be parsed before any arithmetic.
     */
    public  String  pijmsg_count;   // pijmsg_count : 1 代表审批中心消息未读消息数量 手机APP暂时没有使用 ,
    public  String  tsumsg_count;   // tsumsg_count : 1 代表投诉中心消息未读消息数量 手机APP暂时没有使用 ,
    public  String  sysmsg_count;   // sysmsg_count : 1 代表系统消息未读消息数量 手机APP暂时没有使用 ,
    public  String  odrmsg_count;   // odrmsg_count : 1 代表订单消息未读消息数量 手机APP暂时没有使用 ,
    public Custom custom;   //客户信息

    public Verify verify;   //点评验证

    public String dateline; //日期

    public String complete_count;   //已完成数量
    public String cancel_count; //已取消数量

    /**
     * Six separate String fields declared on one line; each is set independently.
     */
    public String  pay_status, pay_code, mobile, order_status, order_status_label, pei_time_label;
    /**
     * A concrete ArrayList, which is serializable, so it does not stop the whole object from being
     * serialized.
     */
    public ArrayList<String> refuse;    //拒绝理由

    public String online_pay; //是否在线支付

    public String pei_time; //配送时间


    //外卖开通点评

    public String cate_id;
    public String father;

    public Bank  my_bank;   //我的银行卡

    public String yuji_price;   //预计服务收益


    public String   attachurl; //图片路径，拼接后为图片地址


    public String yy_status;    //预约模式   1为当日自动接单，2为指定日期预约
    public List<String> photo_list;
    public String is_new;

    public  String reply_time;
    public  String intro;
    public String day_num;
    public String juli;
    public String coupon;
    public  String cate_str;


    public  List<String> bank_list;   //银行列表

    /**
     * A two-level list in which each inner list is one group of PriceItemModel entries; either
     * level can be null when the payload omits it.
     */
    public  List<List<PriceItemModel>> infos;
    public List<OrderLogs> logs;
    public  String delcare;


    public String pei_type;
    /**
     * Delivery-time choices as PeiTime objects, separate from the single pei_time string above.
     */
    public List<PeiTime> yy_peitime;

    public String wmbizurl;
}
