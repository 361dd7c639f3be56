/*
 * A printer settings screen that shows the number of print copies and lets the user change it with
 * decrease and increase buttons. The count is read from Hawk storage under "print_num" when the
 * screen opens, with 1 as the default. Every change is written back under that key immediately.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.daltelio.waimaibiz.R;

/**
 * @FileName: BluPrintSetActivity
 */

public class BluPrintSetActivity extends BaseActivity {

    /**
     * The value is kept between 1 and 99 by the click handler.
     */
    private int num = 1;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.printer_num)
    TextView printerNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blu_print_set);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        titleName.setText("打印机设置");
        // Replaces the field's initial value with the stored one, or with 1 when nothing has been
        // saved yet.
        num = Hawk.get("print_num", 1);
        printerNum.setText(num+"");
    }

    @OnClick({R.id.title_back, R.id.printer_sub, R.id.printer_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.printer_sub:
                // At 1 a toast is shown instead, so the count never drops below one copy. Any
                // other value is lowered, saved and shown.
                if (num == 1) {
                    Toast.makeText(BluPrintSetActivity.this, getString(R.string.不能再减啦), Toast.LENGTH_SHORT).show();
                } else {
                    num--;
                    Hawk.put("print_num",num);
                    printerNum.setText(num + "");
                }
                break;
            case R.id.printer_add:
                // Mirrors the lower bound: 99 is the maximum, so a tap at 99 only shows a toast.
                if (num == 99) {
                    Toast.makeText(BluPrintSetActivity.this, getString(R.string.不能再加啦), Toast.LENGTH_SHORT).show();
                } else {
                    num++;
                    Hawk.put("print_num",num);
                    printerNum.setText(num + "");
                }
                break;
        }
    }
}
