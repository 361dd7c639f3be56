package com.daltelio.waimaibiz.activity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;

import java.util.ArrayList;

/**
 * Both picker requests share this callback. val$api decides which response shape is read. Any
 * other value only closes the progress dialog.
 */
class AddOutDeliverProductActivity$1 implements HttpRequestCallback {
    final String val$api;
    final AddOutDeliverProductActivity this$0;

    AddOutDeliverProductActivity$1(final AddOutDeliverProductActivity this$0, final String val$api) {
        this.this$0 = this$0;
        this.val$api = val$api;
    }

    public void onSuccess(final BizResponse bizResponse) {
        // The dialog is dismissed before the response is read, so it closes even if handling the
        // data throws.
        ProgressDialogUtil.dismiss();
        switch (this.val$api) {
            case "biz/waimai/product/cate/items":
                this.this$0.data = bizResponse.data;
                this.this$0.cates = this.this$0.data.items;
                for (int i = 0; i < this.this$0.cates.size(); ++i) {
                    this.this$0.options1Items.add(((Item)this.this$0.cates.get(i)).title);
                    this.this$0.childrenses = ((Item)this.this$0.cates.get(i)).childrens;
                    final ArrayList<String> ptions2Itemsi = new ArrayList<String>();
                    for (int j = 0; j < this.this$0.childrenses.size(); ++j) {
                        ptions2Itemsi.add(((Childrens)this.this$0.childrenses.get(j)).title);
                    }
                    // Only the first category gets an empty placeholder when it has no children.
                    // Every category still adds one list, so options2Items stays index-aligned
                    // with options1Items.
                    if (i == 0 && ptions2Itemsi.size() == 0) {
                        ptions2Itemsi.add("");
                    }
                    this.this$0.options2Items.add(ptions2Itemsi);
                }
                // The picker is filled only when at least one category came back, but it is shown
                // either way.
                if (this.this$0.options1Items.size() != 0) {
                    this.this$0.pvOptions.setPicker(this.this$0.options1Items, this.this$0.options2Items, true);
                    this.this$0.pvOptions.setCyclic(false, false, true);
                }
                this.this$0.pvOptions.setOnoptionsSelectListener((OptionsPickerView.OnOptionsSelectListener)new OptionsPickerView.OnOptionsSelectListener() {
                    public void onOptionsSelect(final int options1, final int options2, final int options3) {
                        // With subcategories, the chosen child supplies cate_id and the label
                        // "category-child", e.g. "Fruit-Apple". Without them, the top category's
                        // own id and title are used, so the empty placeholder is never read.
                        if (AddOutDeliverProductActivity$1.this.this$0.cates.get(options1) != null && ((Item) AddOutDeliverProductActivity$1.this.this$0.cates.get(options1)).childrens != null && ((Item) AddOutDeliverProductActivity$1.this.this$0.cates.get(options1)).childrens.size() != 0) {
                            AddOutDeliverProductActivity$1.this.this$0.cate_id = ((Item) AddOutDeliverProductActivity$1.this.this$0.cates.get(options1)).childrens.get(options2).cate_id;
                            AddOutDeliverProductActivity$1.this.this$0.tvProductName.setText((CharSequence)(((Item) AddOutDeliverProductActivity$1.this.this$0.cates.get(options1)).title + "-" + ((Item) AddOutDeliverProductActivity$1.this.this$0.cates.get(options1)).childrens.get(options2).title));
                        }
                        else {
                            AddOutDeliverProductActivity$1.this.this$0.cate_id = ((Item) AddOutDeliverProductActivity$1.this.this$0.cates.get(options1)).cate_id;
                            AddOutDeliverProductActivity$1.this.this$0.tvProductName.setText((CharSequence)((Item) AddOutDeliverProductActivity$1.this.this$0.cates.get(options1)).title);
                        }
                    }
                });
                this.this$0.pvOptions.show();
                break;
            case "biz/v3/waimai/product/get_unit":
                // The returned unit strings form the single-column picker. The chosen string
                // becomes both unit and the visible label.
                this.this$0.options1ItemTwo = bizResponse.datas;
                this.this$0.pvOptionTwo.setOnoptionsSelectListener((OptionsPickerView.OnOptionsSelectListener)new OptionsPickerView.OnOptionsSelectListener() {
                    public void onOptionsSelect(final int options1, final int options2, final int options3) {
                        AddOutDeliverProductActivity$1.this.this$0.unit = (String) AddOutDeliverProductActivity$1.this.this$0.options1ItemTwo.get(options1);
                        AddOutDeliverProductActivity$1.this.this$0.tvSaleType.setText((CharSequence) AddOutDeliverProductActivity$1.this.this$0.options1ItemTwo.get(options1));
                    }
                });
                this.this$0.pvOptionTwo.setPicker(this.this$0.options1ItemTwo);
                this.this$0.pvOptionTwo.setCyclic(false, false, false);
                this.this$0.pvOptionTwo.show();
                break;
        }
    }

    /**
     * A failure only closes the dialog. No picker is shown and no field changes.
     */
    public void onFailure(final int errorCode, final String msg) {
        ProgressDialogUtil.dismiss();
    }
}
