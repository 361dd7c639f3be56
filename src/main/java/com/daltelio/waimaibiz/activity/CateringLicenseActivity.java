package com.daltelio.waimaibiz.activity;

import com.biz.httputils.mode.Verify;
import com.daltelio.waimaibiz.R;

/**
 * The catering licence: number, the holder's name and a photo of the licence.
 */
public class CateringLicenseActivity extends VerifyFormActivity {

    @Override
    int[] texts() {
        return new int[]{R.string.餐饮许可证, R.string.许可证号, R.string.经营者名称, R.string.许可证照片};
    }

    @Override
    String api() {
        return "biz/shop/shop/cyxk";
    }

    @Override
    String[] keys() {
        return new String[]{"cy_number", "cy_name", "cy_photo"};
    }

    @Override
    String[] values(Verify v) {
        return new String[]{v.cy_verify, v.cy_number, v.cy_name, v.cy_photo};
    }
}
