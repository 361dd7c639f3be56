package com.daltelio.waimaibiz.activity;

import android.text.TextUtils;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.PeiTime;
import com.orhanobut.hawk.Hawk;
import com.daltelio.waimaibiz.MyApplication;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.Utils;

/**
 * Callback for the shop info request. It copies the response into the activity's fields and
 * widgets.
 */
class ShopBasicInfoActivity$4 implements HttpRequestCallback {
    final ShopBasicInfoActivity activity;

    ShopBasicInfoActivity$4(ShopBasicInfoActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onSuccess(BizResponse response) {
        // The dialog is dismissed first so it closes even if filling the views below throws.
        ProgressDialogUtil.dismiss();
        activity.dataInfo = response.data;
        activity.tvShopName.setText(activity.dataInfo.title);
        activity.pei_type = activity.dataInfo.pei_type;
        // The option list is rebuilt on every response, so a repeated request does not append
        // duplicates.
        activity.options1ItemTwo.clear();
        // Indexes 0, 1 and 2 must stay in this order: both methods, online only, cash on delivery
        // only. The checks below select by position.
        if (activity.pei_type.equals("0")) {
            activity.options1ItemTwo.add(activity.getString(R.string.全部支持));
            activity.options1ItemTwo.add(activity.getString(R.string.仅支持在线支付));
            activity.options1ItemTwo.add(activity.getString(R.string.仅支持货到付款));
            // If online_pay and is_daofu match none of the three pairs (for example both "0"),
            // tvPayType keeps its previous text.
            if ("1".equals(activity.dataInfo.online_pay) && "1".equals(activity.dataInfo.is_daofu)) {
                activity.tvPayType.setText((CharSequence) activity.options1ItemTwo.get(0));
            } else if ("1".equals(activity.dataInfo.online_pay) && "0".equals(activity.dataInfo.is_daofu)) {
                activity.tvPayType.setText((CharSequence) activity.options1ItemTwo.get(1));
            } else if ("0".equals(activity.dataInfo.online_pay) && "1".equals(activity.dataInfo.is_daofu)) {
                activity.tvPayType.setText((CharSequence) activity.options1ItemTwo.get(2));
            }
        } else {
            // Any pei_type other than "0" offers only online payment, so the single option sits at
            // index 0.
            activity.options1ItemTwo.add(activity.getString(R.string.仅支持在线支付));
            activity.tvPayType.setText((CharSequence) activity.options1ItemTwo.get(0));
        }
        Utils.setImg(MyApplication.context, activity.ivShopTag, "" + activity.dataInfo.logo);
        activity.tvServiceMobile.setText(activity.dataInfo.phone);
        activity.tvSystemName.setText(activity.dataInfo.cate_str);
        activity.sys_cate_id = activity.dataInfo.cate_id;
        activity.tvShopAddress.setText(activity.dataInfo.addr);
        if (!TextUtils.isEmpty(activity.dataInfo.yuyue_day)) {
            // yuyue_day is used directly as an index into options1ItemThree. It must parse as an
            // int inside that list's range. Empty or null skips this line.
            activity.tvOrderTime.setText((CharSequence) activity.options1ItemThree.get(Integer.parseInt(activity.dataInfo.yuyue_day)));
        }
        activity.yuyue_day = activity.dataInfo.yuyue_day;
        activity.online_pay = activity.dataInfo.online_pay;
        activity.is_daofu = activity.dataInfo.is_daofu;
        // Only the exact string "1" enables pickup; null or any other value means false.
        if ("1".equals(activity.dataInfo.is_ziti)) {
            activity.isZiti = true;
        } else {
            activity.isZiti = false;
        }
        activity.tbZiti.setChecked(activity.isZiti);
        // The pickup flag is also persisted under the Hawk key "ziti" so it can be read outside
        // this activity.
        Hawk.put("ziti", activity.isZiti);
        activity.peiTimes = activity.dataInfo.yy_peitime;
        String times = "";
        if (activity.peiTimes != null) {
            for (int i = 0; i < activity.peiTimes.size(); i++) {
                PeiTime peiTime = (PeiTime) activity.peiTimes.get(i);
                // Each slot is prefixed with a comma. Slots 09:00-11:00 and 14:00-16:00 build
                // ",09:00-11:00,14:00-16:00", and substring(1) drops the leading comma.
                times = times + "," + peiTime.stime + "-" + peiTime.ltime;
            }
            // With an empty list, times stays "" and tvSendTime keeps its previous text.
            if (!TextUtils.isEmpty(times)) {
                activity.tvSendTime.setText(times.substring(1));
            }
        }
        activity.etDeclare.setText(activity.dataInfo.delcare);
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure only the dialog is closed; the activity fields keep whatever they held
        // before.
        ProgressDialogUtil.dismiss();
    }
}
