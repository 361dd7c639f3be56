/*
 * Loads the product list on open and shows each product with its photo, a price line and two
 * links. Adding and editing both start the product editor with one request code. onActivityResult
 * reloads the whole list after a save. The specification and attribute screens are started without
 * a result, so they never trigger a reload.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.ItemListAdapter;
import com.daltelio.waimaibiz.utils.Utils;
import com.jalnoza.waimaibiz.activity.AddOutDeliverProductActivity;

/**
 * The shop's products. Add opens AddOutDeliverProductActivity with "types" "add"; a row opens it
 * with "repair" and the row as "item"; a row's links open its specifications and attributes with
 * its "product_id". The list reloads when the product screen returns RESULT_OK.
 */
public class ProductListActivity extends BaseActivity {

    /**
     * Shared by add and edit, so onActivityResult cannot tell them apart and reloads in both
     * cases.
     */
    private static final int REQUEST_PRODUCT = 0x301;
    private ItemListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.商品管理);
        TextView add = (TextView) findViewById(R.id.right_tv);
        add.setText(R.string.添加);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(ProductListActivity.this, AddOutDeliverProductActivity.class).putExtra("types", "add"));
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.lv_products);
        adapter = new ItemListAdapter(this) {
            @Override
            public View getView(int position, View v, ViewGroup parent) {
                // Recycled rows keep their old views, so every field and listener below is set
                // again on each bind. Otherwise a link would act on the row the view last showed.
                if (v == null) {
                    v = getLayoutInflater().inflate(R.layout.item_product, parent, false);
                }
                // For the info line, cate_name "A", price "12" and unit "份" give "A  ￥12/份", plus
                // the off-sale text when is_onsale is "0". "0".equals keeps a null is_onsale from
                // throwing.
                final Item item = getItem(position);
                ImageView photo = (ImageView) v.findViewById(R.id.iv_photo);
                // An empty or null photo gets the local ic_shop_add image instead of a network
                // load.
                if (TextUtils.isEmpty(item.photo)) {
                    Utils.setLocalImg(ProductListActivity.this, photo, R.mipmap.ic_shop_add);
                } else {
                    Utils.setImg(ProductListActivity.this, photo, item.photo);
                }
                ((TextView) v.findViewById(R.id.tv_title)).setText(item.title);
                ((TextView) v.findViewById(R.id.tv_info)).setText(item.cate_name + "  ￥" + item.price + "/" + item.unit
                        + ("0".equals(item.is_onsale) ? "  " + getString(R.string.已下架) : ""));
                v.findViewById(R.id.tv_spec).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each link passes only the product_id, not the whole item.
                        startActivity(new Intent(ProductListActivity.this, SpecificationActivity.class).putExtra("product_id", item.product_id));
                    }
                });
                v.findViewById(R.id.tv_attr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ProductListActivity.this, AddAttributeActivity.class).putExtra("product_id", item.product_id));
                    }
                });
                return v;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row goes along as "item" with "types" set to "repair".
                open(new Intent(ProductListActivity.this, AddOutDeliverProductActivity.class)
                        .putExtra("types", "repair").putExtra("item", adapter.getItem(position)));
            }
        });
        load();
    }

    private void open(Intent intent) {
        startActivityForResult(intent, REQUEST_PRODUCT);
    }

    private void load() {
        // Sends an empty JSON object and shows whatever data.items the answer holds.
        HttpRequestUtil.httpRequest("biz/waimai/product/product/items", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Replaces the rows rather than appending, so a reload after an edit shows no
                // duplicates.
                adapter.setDatas(response.data.items);
                adapter.notifyDataSetChanged();
            }

            // A failed load leaves the rows already shown unchanged and shows nothing from here.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled editor or any other request leaves the list as it
        // is.
        if (requestCode == REQUEST_PRODUCT && resultCode == RESULT_OK) {
            load();
        }
    }
}
