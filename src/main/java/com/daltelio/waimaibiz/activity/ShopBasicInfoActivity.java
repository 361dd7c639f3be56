/*
 * Fetches the shop's info once in onCreate. It fills the read-only views (name, logo, phone,
 * category, address) and seeds the editable state fields yuyue_day, online_pay, is_daofu, isZiti
 * and peiTimes from the same answer. The pickers and sheets then change each field together with
 * the view that shows it. save builds the update body from those fields plus the declaration text,
 * so apart from the declaration no view text is sent. The order-ahead list must be filled before
 * the request starts, because the success callback indexes into it.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.PeiTime;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.orhanobut.hawk.Hawk;
import com.jalnoza.waimaibiz.MyApplication;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;
import com.daltelio.waimaibiz.widget.RoundImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's basic information: shown as loaded; the order-ahead days, the payment mode, the send
 * time slots, self pickup and the declaration can be changed, and bt_commit saves them.
 */
public class ShopBasicInfoActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_shop_tag)
    RoundImageView ivShopTag;
    @BindView(R.id.tv_service_mobile)
    TextView tvServiceMobile;
    @BindView(R.id.tv_shop_cate)
    TextView tvSystemName;
    @BindView(R.id.et_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.et_declare)
    EditText etDeclare;
    @BindView(R.id.tb_ziti)
    ToggleButton tbZiti;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;

    /**
     * The whole info answer; it is read only inside the success callback.
     */
    Data dataInfo;
    /**
     * Read by the pay-type picker: any value other than "0" forces is_daofu to "0".
     */
    String pei_type;
    String sys_cate_id;
    /**
     * Holds a list position as a string, e.g. "3" for the entry built with i = 3.
     */
    String yuyue_day;
    /**
     * online_pay and is_daofu are "1"/"0" flags kept as strings; the pay-type picker always writes
     * both together.
     */
    String online_pay;
    String is_daofu;
    /**
     * Kept in step with tbZiti by its listener, and set directly by the load callback.
     */
    boolean isZiti;
    /**
     * The screen works on this list in place: the sheet removes from it, pickTime appends to it,
     * and save serializes it as yy_peitime.
     */
    List<PeiTime> peiTimes = new ArrayList<>();
    /** Payment modes offered, as the info answer's pei_type allows. */
    ArrayList<String> options1ItemTwo = new ArrayList<>();
    /** Order-ahead days; the position is the yuyue_day value. */
    ArrayList<String> options1ItemThree = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_basic_info);
        ButterKnife.bind(this);
        titleName.setText(R.string.店铺信息);
        // Index 0 means no ordering ahead and index i (1 to 7) is the entry built for i days. The
        // list has eight entries, so yuyue_day "0" to "7" are the valid values.
        options1ItemThree.add(getString(R.string.不支持预订));
        for (int i = 1; i <= 7; i++) {
            options1ItemThree.add(getString(R.string.可提前天预订, i));
        }
        tbZiti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isZiti = isChecked;
            }
        });
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/shop/info", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The dialog is dismissed first so it closes even if filling the views below throws.
                ProgressDialogUtil.dismiss();
                dataInfo = response.data;
                tvShopName.setText(dataInfo.title);
                pei_type = dataInfo.pei_type;
                // The option list is rebuilt on every response, so a repeated request does not append
                // duplicates.
                options1ItemTwo.clear();
                // Indexes 0, 1 and 2 must stay in this order: both methods, online only, cash on delivery
                // only. The checks below select by position.
                if (pei_type.equals("0")) {
                    options1ItemTwo.add(getString(R.string.全部支持));
                    options1ItemTwo.add(getString(R.string.仅支持在线支付));
                    options1ItemTwo.add(getString(R.string.仅支持货到付款));
                    // If online_pay and is_daofu match none of the three pairs (for example both "0"),
                    // tvPayType keeps its previous text.
                    if ("1".equals(dataInfo.online_pay) && "1".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(0));
                    } else if ("1".equals(dataInfo.online_pay) && "0".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(1));
                    } else if ("0".equals(dataInfo.online_pay) && "1".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(2));
                    }
                } else {
                    // Any pei_type other than "0" offers only online payment, so the single option sits at
                    // index 0.
                    options1ItemTwo.add(getString(R.string.仅支持在线支付));
                    tvPayType.setText(options1ItemTwo.get(0));
                }
                // Concatenating with "" turns a null logo into the text "null" rather than passing
                // null.
                Utils.setImg(MyApplication.context, ivShopTag, "" + dataInfo.logo);
                tvServiceMobile.setText(dataInfo.phone);
                tvSystemName.setText(dataInfo.cate_str);
                sys_cate_id = dataInfo.cate_id;
                tvShopAddress.setText(dataInfo.addr);
                if (!TextUtils.isEmpty(dataInfo.yuyue_day)) {
                    // yuyue_day is used directly as an index into options1ItemThree. It must parse as an
                    // int inside that list's range. Empty or null skips this line.
                    tvOrderTime.setText(options1ItemThree.get(Integer.parseInt(dataInfo.yuyue_day)));
                }
                yuyue_day = dataInfo.yuyue_day;
                online_pay = dataInfo.online_pay;
                is_daofu = dataInfo.is_daofu;
                // Only the exact string "1" enables pickup; null or any other value means false.
                if ("1".equals(dataInfo.is_ziti)) {
                    isZiti = true;
                } else {
                    isZiti = false;
                }
                // If the state changes, setChecked also runs the listener, which writes the same
                // value back to isZiti.
                tbZiti.setChecked(isZiti);
                // The pickup flag is also persisted under the Hawk key "ziti" so it can be read outside
                // this activity.
                Hawk.put("ziti", isZiti);
                // The answer's list replaces the initial empty one and becomes the list that the
                // sheet, pickTime and save work on.
                peiTimes = dataInfo.yy_peitime;
                String times = "";
                if (peiTimes != null) {
                    for (int i = 0; i < peiTimes.size(); i++) {
                        PeiTime peiTime = peiTimes.get(i);
                        // Each slot is prefixed with a comma. Slots 09:00-11:00 and 14:00-16:00 build
                        // ",09:00-11:00,14:00-16:00", and substring(1) drops the leading comma.
                        times = times + "," + peiTime.stime + "-" + peiTime.ltime;
                    }
                    // With an empty list, times stays "" and tvSendTime keeps its previous text.
                    if (!TextUtils.isEmpty(times)) {
                        tvSendTime.setText(times.substring(1));
                    }
                }
                // The key is spelled delcare here and in save, so both use that exact spelling.
                etDeclare.setText(dataInfo.delcare);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the dialog is closed; the activity fields keep whatever they held
                // before.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * ButterKnife routes the five listed views here. Each picker writes a field and its view
     * together, and nothing is sent until bt_commit.
     */
    @OnClick({R.id.title_back, R.id.ll_order_time, R.id.ll_pay_type, R.id.ll_send_time, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_order_time:
                pick(options1ItemThree, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The picker position is the day value itself; picking the fourth row
                        // stores "3".
                        yuyue_day = String.valueOf(options1);
                        tvOrderTime.setText(options1ItemThree.get(options1));
                    }
                });
                break;
            case R.id.ll_pay_type:
                pick(options1ItemTwo, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Positions as listed: both, online only, cash on delivery only.
                        online_pay = options1 == 2 ? "0" : "1";
                        // Traced with pei_type "0": position 0 gives online_pay "1" and is_daofu
                        // "1", 1 gives "1" and "0", and 2 gives "0" and "1". With any other
                        // pei_type the only row is 0, which gives "1" and "0".
                        is_daofu = options1 == 1 || !"0".equals(pei_type) ? "0" : "1";
                        tvPayType.setText(options1ItemTwo.get(options1));
                    }
                });
                break;
            case R.id.ll_send_time:
                showTimesSheet();
                break;
            case R.id.bt_commit:
                save();
                break;
        }
    }

    /**
     * Shared by the order-time and pay-type rows: the listener receives the row index in items,
     * and each caller maps it back to its own list.
     */
    private void pick(ArrayList<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerView<>(this);
        picker.setPicker(items);
        picker.setOnoptionsSelectListener(listener);
        picker.show();
    }

    /** Lists the slots (a tap removes one) and, last, the entry that adds a slot. */
    private void showTimesSheet() {
        // Sheet rows follow peiTimes order, so a clicked position is also the index to remove; the
        // add row sits at peiTimes.size().
        List<TieBean> items = new ArrayList<>();
        for (PeiTime t : peiTimes) {
            items.add(new TieBean(getString(R.string.删除) + " " + t.stime + "-" + t.ltime));
        }
        items.add(new TieBean(getString(R.string.添加时间段)));
        DialogUIUtils.showSheet(this, items, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // Any position at or past the slot count is the add row.
                if (position < peiTimes.size()) {
                    peiTimes.remove(position);
                    showTimes();
                } else {
                    pickTime();
                }
            }
        }).show();
    }

    /** A new slot: a start hour, then an end hour after it. */
    private void pickTime() {
        final ArrayList<String> starts = new ArrayList<>();
        final ArrayList<ArrayList<String>> ends = new ArrayList<>();
        // Starts run from 00:00 to 22:00, and ends[h] holds only the hours after h up to 23:00, so
        // a slot always ends later than it starts. For example, start 21:00 offers 22:00 and
        // 23:00.
        for (int h = 0; h < 23; h++) {
            starts.add(String.format("%02d:00", h));
            ArrayList<String> after = new ArrayList<>();
            for (int e = h + 1; e <= 23; e++) {
                after.add(String.format("%02d:00", e));
            }
            ends.add(after);
        }
        OptionsPickerView<String> picker = new OptionsPickerView<>(this);
        // Passing true links the columns, so option2 is an index into ends.get(options1), as the
        // listener reads it.
        picker.setPicker(starts, ends, true);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                PeiTime t = new PeiTime();
                t.stime = starts.get(options1);
                t.ltime = ends.get(options1).get(option2);
                // The new slot is appended at the end; duplicate or overlapping slots are not
                // checked.
                peiTimes.add(t);
                showTimes();
            }
        });
        picker.show();
    }

    /**
     * Uses the same comma-joined format as the load, but an empty list clears the text, so
     * deleting the last slot empties the row.
     */
    private void showTimes() {
        String times = "";
        for (PeiTime t : peiTimes) {
            times = times + "," + t.stime + "-" + t.ltime;
        }
        tvSendTime.setText(times.isEmpty() ? "" : times.substring(1));
    }

    /**
     * Sends every editable setting on each update, not only the changed ones, with isZiti turned
     * back into "1" or "0".
     */
    private void save() {
        JSONObject object = new JSONObject();
        try {
            JSONArray times = new JSONArray();
            // Each slot becomes an object with stime and ltime, the same keys the load reads from
            // yy_peitime.
            for (PeiTime t : peiTimes) {
                times.put(new JSONObject().put("stime", t.stime).put("ltime", t.ltime));
            }
            object.put("yuyue_day", yuyue_day);
            object.put("online_pay", online_pay);
            object.put("is_daofu", is_daofu);
            object.put("is_ziti", isZiti ? "1" : "0");
            object.put("yy_peitime", times);
            object.put("delcare", etDeclare.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        // A failed update leaves the screen and its edited values in place for another try.
        HttpRequestUtil.httpRequest("biz/shop/shop/update", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ShopBasicInfoActivity.this, getString(R.string.保存成功));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
