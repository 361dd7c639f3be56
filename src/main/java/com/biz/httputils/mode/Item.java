/*
 * One list entry model reused for products, orders, comments, messages and bank or category rows,
 * with public fields that are nearly all Strings. isExtend is the only primitive field and the
 * only one with an initializer, so it carries local state next to the parsed values. It nests
 * Comment, Member, RefundInfo, ProductInfo and Childrens objects, and all of them must be
 * serializable for an Item to serialize.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {
    public String mobile;
    public String order_youhui;
    public String addr;
    public String coupon;
    public String first_youhui;
    public String money;
    public String freight;
    public String hongbao;
    public String package_price;

    public String amount;
    public String lng;
    public String lat;
    public String intro;
    public String juli;

    public String pei_time;

    public  String is_new;


    public String shop_amount;


    public String is_onsale;
    public String day_num;
    public String contact;
    public String day;
    public String orderby;


    public String product_id;   //产品ID
    public String cate_id;  //菜单id
    public String cate_name;
    public String title;    //产品名称
    public String unit;   //单位
    public String price;    //价格
    public String sale_sku; //sku
    public String sales;
    public String status;   //是否出售

    /**
     * Every new Item starts with this set to false.
     */
    public boolean isExtend = false;    //是否处于编辑状态

    public String content;  //内容
    public String order_id;//       "order_id": "2016123013401107417",
    public String  order_status;   //"order_status": "已发货",
    public String order_status_label;   //"order_status_label": "已发货",
    public String pay_code;//    "pay_code": "alipay",
    public String house;//"house": "0",
    public String dateline;//"dateline": "1483108392",
    public String photo;
    public String face;

    public String refund_status;  //"refund_status": "0",


    public  String  reply;  //    "reply": "已接单", //回复
    public  String  reply_time;//   "reply_time": 1483595735


    public String pei_type;     //  "pei_type": "1",
    public String pei_time_label;//  "pei_time_label": "立即送出",

    public  String is_read;     //是否已读

    public String cui_count;

    public String score;


    /**
     * Both this field and staff use the Comment type even though they hold different records.
     */
    public Comment comment_info;    //后台点评信息


    public Comment staff;   //骑手信息

    public Member member;


    /**
     * Nested products reuse ProductInfo, the same type Data uses for its own products list.
     */
    public List<ProductInfo> products;
    public List<String> photo_list; //点评图片列表

    public  String  comment_id;


    public String spec_photo;
    public String spec_id;
    public String spec_name;
    public String photo_id;

    public String uid;

    public  String cat_id;
    public  String cat_name;

    public String nickname;
    public String plat_id;  //平台点评ID；0=当前平台

    public RefundInfo refund_info;  //退款信息

    public String log_id;
    public String msg_id;

    public String sale_count;
    /**
     * Child rows as Childrens objects, giving entries a second level of nesting.
     */
    public List<Childrens> childrens;


    public String online_pay;   //是否在线支付
}
