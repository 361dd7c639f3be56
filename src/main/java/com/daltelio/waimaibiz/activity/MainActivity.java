package com.daltelio.waimaibiz.activity;

import android.os.Bundle;

import com.daltelio.waimaibiz.R;

public class MainActivity extends BaseActivity {
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
    }
}
