package com.daltelio.waimaibiz.activity;

import com.biz.httputils.mode.Verify;
import com.daltelio.waimaibiz.R;

/**
 * The owner's identity card: number, name and a photo of the card.
 */
public class IdentityVerifyActivity extends VerifyFormActivity {

    @Override
    int[] texts() {
        return new int[]{R.string.身份认证, R.string.身份证号, R.string.真实姓名, R.string.身份证照片};
    }

    @Override
    String api() {
        return "biz/shop/shop/idcard";
    }

    @Override
    String[] keys() {
        return new String[]{"id_number", "id_name", "id_photo"};
    }

    @Override
    String[] values(Verify v) {
        return new String[]{v.id_verify, v.id_number, v.id_name, v.id_photo};
    }
}
