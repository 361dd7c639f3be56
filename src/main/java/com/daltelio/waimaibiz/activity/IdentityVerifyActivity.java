/*
 * Reuses the business licence screen for the identity card. It maps the card's fields onto the
 * "verify" extra, renames the title and the labels, and fixes the request path.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.biz.httputils.mode.Verify;
import com.daltelio.waimaibiz.R;

/**
 * The owner's identity card: the business licence screen, showing the card's state, number, name
 * and photo, and submitting to the identity API.
 */
public class IdentityVerifyActivity extends BusinessLicenseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to happen before super.onCreate, which reads the extra. If no "verify" extra was
        // given, the parent receives none.
        Verify shopVerify = (Verify) getIntent().getSerializableExtra("verify");
        if (shopVerify != null) {
            // The licence screen shows the state and values it finds in the business licence's fields.
            Verify card = new Verify();
            card.verify = shopVerify.id_verify;
            card.yz_number = shopVerify.id_number;
            card.company_name = shopVerify.id_name;
            card.yz_photo = shopVerify.id_photo;
            getIntent().putExtra("verify", card);
        }
        super.onCreate(savedInstanceState);
        // Only valid after super.onCreate has set the layout that holds these views.
        titleName.setText(R.string.身份认证);
        ((TextView) findViewById(R.id.tv_num_label)).setText(R.string.身份证号);
        ((TextView) findViewById(R.id.tv_name_label)).setText(R.string.真实姓名);
        ((TextView) findViewById(R.id.tv_photo_label)).setText(R.string.身份证照片);
    }

    @Override
    public void requestData(String api, String info, String company) {
        // Whatever api the parent passes, the call goes to the identity path.
        super.requestData("biz/shop/shop/idcard", info, company);
    }
}
