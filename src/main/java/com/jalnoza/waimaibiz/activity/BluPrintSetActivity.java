/*
 * Lets the user set the number of print copies, from 1 to 99, stored with Hawk under "print_num".
 * initData reads the saved count, defaulting to 1, and shows it. Each minus or plus tap changes
 * the count, saves it right away and updates the text. The title's back button closes the screen.
 */
package com.jalnoza.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.daltelio.waimaibiz.activity.BaseActivity;
import com.jalnoza.waimaibiz.R;

public class BluPrintSetActivity extends BaseActivity {

    /**
     * In-memory copy of the stored count. initData overwrites this starting value with the saved
     * one.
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
        // If nothing has been saved yet, the count starts at 1.
        num = Hawk.get("print_num", 1);
        printerNum.setText(num + "");
    }

    @OnClick({R.id.title_back, R.id.printer_sub, R.id.printer_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.printer_sub:
                // At the lower bound of 1, a toast is shown and the count is neither changed nor
                // saved.
                if (num == 1) {
                    Toast.makeText(this, getString(R.string.不能再减啦), Toast.LENGTH_SHORT).show();
                } else {
                    num = num - 1;
                    // The count is saved on every change, so leaving the screen needs no separate
                    // save step.
                    Hawk.put("print_num", num);
                    printerNum.setText(num + "");
                }
                break;
            case R.id.printer_add:
                // At 99, a toast is shown and the count stays as it is.
                if (num == 99) {
                    Toast.makeText(this, getString(R.string.不能再加啦), Toast.LENGTH_SHORT).show();
                } else {
                    num = num + 1;
                    Hawk.put("print_num", num);
                    printerNum.setText(num + "");
                }
                break;
        }
    }
}
