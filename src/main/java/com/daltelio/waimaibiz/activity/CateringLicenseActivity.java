/*
 * Reuses the business licence screen for the catering licence. It rewrites the "verify" extra,
 * renames the title and the three labels, and fixes the request path.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.biz.httputils.mode.Verify;
import com.daltelio.waimaibiz.R;

/**
 * The catering licence: the business licence screen, showing this licence's state, number, holder
 * and photo, and submitting to the catering licence API.
 */
public class CateringLicenseActivity extends BusinessLicenseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the parent finds the copied values when it reads the
        // extra. Without a "verify" extra nothing is rewritten.
        Verify shopVerify = (Verify) getIntent().getSerializableExtra("verify");
        if (shopVerify != null) {
            // The licence screen shows the state and values it finds in the business licence's fields.
            Verify licence = new Verify();
            licence.verify = shopVerify.cy_verify;
            licence.yz_number = shopVerify.cy_number;
            licence.company_name = shopVerify.cy_name;
            licence.yz_photo = shopVerify.cy_photo;
            getIntent().putExtra("verify", licence);
        }
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, once the parent has set the layout that holds titleName and
        // these labels.
        titleName.setText(R.string.餐饮许可证);
        ((TextView) findViewById(R.id.tv_num_label)).setText(R.string.许可证号);
        ((TextView) findViewById(R.id.tv_name_label)).setText(R.string.经营者名称);
        ((TextView) findViewById(R.id.tv_photo_label)).setText(R.string.许可证照片);
    }

    @Override
    public void requestData(String api, String info, String company) {
        // The api the caller passes is dropped, so every submit from this screen goes to the
        // catering licence path.
        super.requestData("biz/shop/shop/cyxk", info, company);
    }
}
