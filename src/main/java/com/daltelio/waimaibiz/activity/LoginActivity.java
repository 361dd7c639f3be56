/*
 * Checks the typed mobile and, when it is valid, hands it to ShopingActivity as the "mobile"
 * extra. The other two links open registration and password reset. One click listener serves all
 * three views, told apart by view id.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daltelio.waimaibiz.R;
import com.jalnoza.waimaibiz.activity.ForgetPasswordActivity;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;

/**
 * First step of the login: the shop's mobile. The password is asked on ShopingActivity. Links lead
 * to registration and to a new password.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etMobile = (EditText) findViewById(R.id.et_login_mobile);
        findViewById(R.id.bt_next).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Trimmed first, so spaces around the number neither fail the check nor travel to
                // the next screen.
                String mobile = etMobile.getText().toString().trim();
                // Empty is tested before the format, so an empty field gets its own message
                // instead of the format one.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, R.string.手机号为空);
                } else if (!Utils.isMobileNumber(mobile)) {
                    ToastUtil.show(this, R.string.手机号长度为11位);
                } else {
                    // LoginActivity is not finished, so going back from the password step returns
                    // here with the number still typed.
                    Intent intent = new Intent(this, ShopingActivity.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }
}
