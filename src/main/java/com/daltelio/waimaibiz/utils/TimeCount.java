/*
 * Once start is called, each tick disables the button and shows the remaining whole seconds.
 * onFinish enables the button again and restores its label.
 */
package com.daltelio.waimaibiz.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.daltelio.waimaibiz.R;

/**
 * Counts down on the "get code" button while an SMS code is on its way, then enables it again.
 */
public class TimeCount extends CountDownTimer {
    private final Button button;
    private final Context context;

    public TimeCount(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59,999 ms left shows 59.
        button.setText(context.getString(R.string.秒后重发, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.获取验证码);
    }
}
