/*
 * Shows the "lat" and "lng" string extras from the starting intent as text under a
 * delivery-address title, with a back button that only finishes. If an extra is missing,
 * getStringExtra returns null and that view shows nothing.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltelio.waimaibiz.R;

/**
 * Where a customer is: stands in for a map screen (a map is a renderer) by showing the "lat" and
 * "lng" it is given.
 */
public class ShopMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.收货地址);
        ((TextView) findViewById(R.id.tv_lat)).setText(getIntent().getStringExtra("lat"));
        ((TextView) findViewById(R.id.tv_lng)).setText(getIntent().getStringExtra("lng"));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
