/*
 * Adds one rule to the advance order detail: after the parent builds the screen, the bottom bar
 * shows or hides according to the "type" extra.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The detail of any order ("order_id"; "type" is the list it came from): the advance order
 * detail screen, whose bottom actions (弃单, 出餐) show only for new and advance orders (types 1
 * and 6).
 */
public class OrderDetailActivity extends AdvanceOrderDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" reads as -1, which hides the bar.
        int type = getIntent().getIntExtra("type", -1);
        llBottom.setVisibility(type == 1 || type == 6 ? View.VISIBLE : View.GONE);
    }
}
