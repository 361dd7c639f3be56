/*
 * Base class of the screens. Each subclass is added to ActivityCollector in onCreate and removed
 * in onDestroy, both after the framework's own step has run.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalnoza.waimaibiz.utils.ActivityCollector;

/**
 * Every screen registers itself while it lives, so that goLogin finds the top one.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
