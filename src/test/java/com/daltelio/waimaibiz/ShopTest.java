/*
 * Robolectric tests that drive the shop settings screens against a stub server. Each test logs in,
 * builds or opens an activity, acts on its views and dialogs, and waits for pending calls or a
 * toast. It then checks both the screen and the server's JSON state. That state is shared and
 * mutable: tests seed it before a screen loads and read back what a save wrote. Screens hand data
 * on through intent extras, so several tests capture the started intent and build the next
 * activity from it.
 */
package com.daltelio.waimaibiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.biz.httputils.mode.Verify;
import com.daltelio.waimaibiz.activity.BulletinManagerActivity;
import com.daltelio.waimaibiz.activity.BusinessLicenseActivity;
import com.daltelio.waimaibiz.activity.CateringLicenseActivity;
import com.daltelio.waimaibiz.activity.IdentityVerifyActivity;
import com.daltelio.waimaibiz.activity.SetBankActivity;
import com.daltelio.waimaibiz.activity.ShopBasicInfoActivity;
import com.daltelio.waimaibiz.activity.ShopSettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnoza.waimaibiz.activity.EviAlbumActivity;
import com.jalnoza.waimaibiz.activity.LookImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop settings and the screens of its rows (papers, bank account, album, bulletin), and the shop info. */
public class ShopTest extends AppTest {

    /**
     * Returns the nested shop.verify object of the stub server's live state, so edits made here
     * reach what the next load returns, and each call sees what the latest submit wrote.
     */
    private JsonObject verify() {
        return server.state.getAsJsonObject("shop").getAsJsonObject("verify");
    }

    /** Taps a row and opens the screen it starts. */
    private <T extends Activity> T open(Activity from, int row, Class<T> screen) throws Exception {
        // Waits only after the new screen exists, so the calls it fires on creation have finished
        // before the caller asserts on loaded values.
        click(from, row);
        T shown = opened(from, screen);
        waitForCalls();
        return shown;
    }

    // ---- settings and the papers

    @Test
    public void settingsRowsOpenTheirScreensWithTheVerifyState() throws Exception {
        login();
        ShopSettingActivity settings = fromMenu(R.id.menu_shop_setting, ShopSettingActivity.class);
        waitForCalls();
        // The verify state each row hands on decides the screen's look: identity arrives pending
        // with its fields and button disabled, and catering arrives approved.
        assertEquals("店铺设置", text(settings, R.id.title_name));
        screenshot(settings, "shop_setting");

        BusinessLicenseActivity licence = open(settings, R.id.ll_business_license, BusinessLicenseActivity.class);
        assertEquals("保存", text(licence, R.id.bt_keep));
        assertTrue(licence.findViewById(R.id.et_business_num).isEnabled());

        IdentityVerifyActivity identity = open(settings, R.id.ll_verify_identity, IdentityVerifyActivity.class);
        assertEquals("身份认证", text(identity, R.id.title_name));
        assertEquals("认证中", text(identity, R.id.bt_keep));
        assertEquals("110101199001011234", text(identity, R.id.et_business_num));
        assertEquals("张三", text(identity, R.id.et_id_company));
        assertFalse(identity.findViewById(R.id.bt_keep).isEnabled());
        assertFalse(identity.findViewById(R.id.fL_add_my_photo).isEnabled());
        screenshot(identity, "shop_identity_pending");

        CateringLicenseActivity catering = open(settings, R.id.ll_catering_license, CateringLicenseActivity.class);
        assertEquals("认证通过", text(catering, R.id.bt_keep));
        assertEquals("JY11101010001234", text(catering, R.id.et_business_num));
        assertFalse(catering.findViewById(R.id.et_id_company).isEnabled());

        // The bank screen is only checked to open; its saving is covered in its own test.
        open(settings, R.id.ll_bank_setting, SetBankActivity.class);
        EviAlbumActivity album = open(settings, R.id.ll_album, EviAlbumActivity.class);
        assertEquals("环境相册", text(album, R.id.title_name));
        BulletinManagerActivity bulletin = open(settings, R.id.ll_bulletin, BulletinManagerActivity.class);
        assertEquals("新店开业，满30减5", text(bulletin, R.id.et_declare));
    }

    @Test
    public void businessLicenceNeedsEveryFieldAndThePhotoThenShowsPending() throws Exception {
        login();
        // Built directly rather than from the menu; its rows still start the paper screens with
        // the verify state it loaded.
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        waitForCalls();
        BusinessLicenseActivity licence = open(settings, R.id.ll_business_license, BusinessLicenseActivity.class);
        click(licence, R.id.bt_keep);
        // Nothing filled yet, so the save is refused locally and no call is made.
        assertEquals("请将信息补充完整", lastToast());
        ((EditText) licence.findViewById(R.id.et_business_num)).setText("91110105MA01ABCD2X");
        ((EditText) licence.findViewById(R.id.et_id_company)).setText("好味餐饮有限公司");
        click(licence, R.id.bt_keep);
        // Both text fields are set but no photo is chosen, so the same refusal shows that the
        // photo is required too.
        assertEquals("请将信息补充完整", lastToast());

        String photo = pickFromGallery(licence, R.id.fL_add_my_photo);
        click(licence, R.id.bt_keep);
        waitForToast("提交成功");
        assertTrue(untouched(photo));
        assertTrue(licence.isFinishing());
        // A successful submit leaves verify at "0" on the server; the next load shows this as 认证中
        // with the fields locked.
        assertEquals("0", Util.str(verify(), "verify"));
        assertEquals("91110105MA01ABCD2X", Util.str(verify(), "yz_number"));
        // Only the suffix is compared because the stored path is built by the upload, not copied
        // from the picked file.
        assertTrue(Util.str(verify(), "yz_photo").endsWith("picked.png"));

        // the settings screen reloads on the refresh event and hands on the pending state
        waitForCalls();
        BusinessLicenseActivity again = open(settings, R.id.ll_business_license, BusinessLicenseActivity.class);
        assertEquals("认证中", text(again, R.id.bt_keep));
        assertEquals("好味餐饮有限公司", text(again, R.id.et_id_company));
        assertFalse(again.findViewById(R.id.et_business_num).isEnabled());
    }

    @Test
    public void identityCardTakenWithTheCameraSubmitsAsPending() throws Exception {
        login();
        // Seeds "-1" both on the server and in the Verify extra, since the screen reads its
        // starting state from the "verify" extra and must start editable.
        verify().addProperty("id_verify", "-1");
        Verify none = new Verify();
        none.id_verify = "-1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityVerifyActivity.class).putExtra("verify", none);
        IdentityVerifyActivity identity = Robolectric.buildActivity(IdentityVerifyActivity.class, intent).setup().get();
        assertTrue(identity.findViewById(R.id.bt_keep).isEnabled());
        ((EditText) identity.findViewById(R.id.et_business_num)).setText("110101199202021111");
        ((EditText) identity.findViewById(R.id.et_id_company)).setText("李四");

        click(identity, R.id.fL_add_my_photo);
        // The first entry of the photo source sheet leads to the camera, as the action asserted
        // below shows.
        pick(null, 0);
        Intent camera = shadowOf(identity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture target is created before the camera intent starts, so exactly one file sits
        // in the external pictures directory.
        File[] shots = identity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, shots.length);
        // Writes an image into that file, standing in for the camera, before the result is
        // delivered.
        picture(shots[0]);
        // The result carries null data, so the screen must use the file it prepared rather than
        // anything in the returned intent.
        shadowOf(identity).receiveResult(camera, Activity.RESULT_OK, null);
        click(identity, R.id.bt_keep);
        waitForToast("提交成功");
        assertEquals("0", Util.str(verify(), "id_verify"));
        assertEquals("李四", Util.str(verify(), "id_name"));
        // The server prefixes the stored name with digits and an underscore; the regex strips it,
        // so "123_x.jpg" compares as "x.jpg".
        assertEquals(shots[0].getName(), Util.str(verify(), "id_photo").replaceAll("^\\d+_", ""));
    }

    // ---- bank account

    @Test
    public void bankAccountSavesAndShowsAgain() throws Exception {
        login();
        SetBankActivity bank = Robolectric.buildActivity(SetBankActivity.class).setup().get();
        waitForCalls();
        click(bank, R.id.bt_save);
        // An empty form is refused before any bank is chosen.
        assertEquals("请将信息补充完整", lastToast());

        click(bank, R.id.ll_bank);
        // Five banks are offered; index 4, the fifth, is the one shown below as 招商银行.
        assertEquals(5, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        pick(null, 4);
        ((EditText) bank.findViewById(R.id.et_account_name)).setText("好味小馆");
        ((EditText) bank.findViewById(R.id.et_account_number)).setText("6225880011112222");
        click(bank, R.id.bt_save);
        waitForToast("保存成功");

        // A fresh screen reloads from the server, proving the save was stored and not just kept in
        // the first screen.
        SetBankActivity again = Robolectric.buildActivity(SetBankActivity.class).setup().get();
        waitForCalls();
        assertEquals("招商银行", text(again, R.id.tv_bank));
        assertEquals("好味小馆", text(again, R.id.et_account_name));
        assertEquals("6225880011112222", text(again, R.id.et_account_number));
    }

    // ---- album

    @Test
    public void albumListsUploadsDeletesCheckedAndPreviews() throws Exception {
        login();
        // The "type" extra of "1" selects the album this screen loads from the server state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EviAlbumActivity.class).putExtra("type", "1");
        EviAlbumActivity album = Robolectric.buildActivity(EviAlbumActivity.class, intent).setup().get();
        waitForCalls();
        final GridView grid = (GridView) album.findViewById(R.id.grid_view);
        // The add cell always sits after the photos, so with three photos it is at position 3.
        assertEquals(4, grid.getAdapter().getCount()); // three photos and the add cell

        // the add cell: pick a picture, which is uploaded
        grid.performItemClick(null, 3, 3);
        // The second entry of the source sheet opens the gallery, whose result is read from the
        // "select_result" string list.
        pick(null, 1);
        Intent gallery = shadowOf(album).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(new File(album.getCacheDir(), "new.png")));
        shadowOf(album).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        waitForToast("上传图片成功");
        assertTrue(untouched(picked.get(0)));
        waitForCalls();
        // Five cells are four photos plus the add cell, matching the four entries now on the
        // server.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(4, server.state.getAsJsonArray("album").size());

        // a photo opens the preview at its page
        grid.performItemClick(null, 1, 1);
        // The sheet is kept so the later tap can be checked against the same dialog.
        AlertDialog sheet = pick(null, 0);
        Intent look = shadowOf(album).getNextStartedActivity();
        assertEquals(LookImageActivity.class.getName(), look.getComponent().getClassName());
        // All four photos are passed to the preview, not only the tapped one.
        assertEquals(4, look.getStringArrayListExtra("pics").size());
        LookImageActivity preview = Robolectric.buildActivity(LookImageActivity.class, look).setup().get();
        // The preview starts at page 1, the same position that was tapped in the grid.
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_images)).getCurrentItem());

        // editing: nothing checked is refused, checked photos are deleted
        click(album, R.id.title_right);
        screenshot(album, "shop_album_edit");
        click(album, R.id.tv_bottom);
        // Deleting with nothing checked is refused with a toast and no call.
        assertEquals("没有选中需要删除的照片", lastToast());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        // Positions 0 and 2 were checked, so the photos at positions 1 and 3 survive, with
        // photo_id 2 and 4.
        click(album, R.id.tv_bottom);
        waitForCalls();
        // Three cells are the two remaining photos plus the add cell.
        assertEquals(3, grid.getAdapter().getCount());
        JsonArray left = server.state.getAsJsonArray("album");
        assertEquals(2, left.size());
        assertEquals("2", Util.str(left.get(0).getAsJsonObject(), "photo_id"));
        assertEquals("4", Util.str(left.get(1).getAsJsonObject(), "photo_id"));

        // out of editing a photo opens the preview again, and the delete takes the photo tapped
        grid.performItemClick(null, 1, 1);
        pick(sheet, 0);
        assertEquals(LookImageActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // Out of edit mode, the bottom action deletes the photo last tapped. That is position 1,
        // photo_id 4, so only 2 remains.
        click(album, R.id.tv_bottom);
        waitForCalls();
        assertEquals(1, server.state.getAsJsonArray("album").size());
        assertEquals("2", Util.str(server.state.getAsJsonArray("album").get(0).getAsJsonObject(), "photo_id"));
    }

    // ---- bulletin

    @Test
    public void bulletinPublishesAndReturnsTheNewTextAndAnEmptyOneIsRefused() throws Exception {
        login();
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        waitForCalls();
        click(settings, R.id.ll_bulletin);
        Intent started = nextStarted(settings);
        BulletinManagerActivity bulletin = Robolectric.buildActivity(BulletinManagerActivity.class, started).setup().get();
        EditText text = (EditText) bulletin.findViewById(R.id.et_declare);
        // Whitespace only counts as empty, so the text is trimmed before the check.
        text.setText("   ");
        click(bulletin, R.id.bt_commit);
        assertEquals("请输入公告信息", lastToast());

        text.setText("周末全场九折");
        click(bulletin, R.id.bt_commit);
        waitForToast("保存成功");
        assertEquals("周末全场九折", Util.str(server.state.getAsJsonObject("shop"), "bulletin"));
        assertEquals(Activity.RESULT_OK, shadowOf(bulletin).getResultCode());
        // Feeds the bulletin's result intent back to settings, which keeps the new text and passes
        // it as the "info" extra on the next start.
        shadowOf(settings).receiveResult(started, Activity.RESULT_OK, shadowOf(bulletin).getResultIntent());
        click(settings, R.id.ll_bulletin);
        assertEquals("周末全场九折", nextStarted(settings).getStringExtra("info"));
    }

    // ---- shop info

    @Test
    public void shopInfoChangesPickupPaymentAndTimesAndAReloadShowsThem() throws Exception {
        login();
        ShopBasicInfoActivity info = fromMenu(R.id.menu_shop_info, ShopBasicInfoActivity.class);
        waitForCalls();
        assertEquals("好味小馆", text(info, R.id.tv_shop_name));
        assertEquals("全部支持", text(info, R.id.tv_pay_type));
        assertEquals("可提前2天预订", text(info, R.id.tv_order_time));
        assertEquals("10:00-13:00,17:00-20:00", text(info, R.id.tv_send_time));
        ToggleButton ziti = (ToggleButton) info.findViewById(R.id.tb_ziti);
        assertFalse(ziti.isChecked());
        screenshot(info, "shop_info");

        // Turns self pickup on; it starts off, as asserted above.
        ziti.performClick();
        click(info, R.id.ll_pay_type);
        // Entry 2 of the payment list is cash on delivery only, stored as online_pay "0" and
        // is_daofu "1".
        pick(null, 2);
        click(info, R.id.ll_order_time);
        pick(null, 0);
        click(info, R.id.ll_send_time);
        // Tapping an existing slot and taking entry 0 removes it, leaving 17:00-20:00.
        pick(null, 0); // removes 10:00-13:00
        click(info, R.id.ll_send_time);
        // Entry 1 adds a slot. The next two picks choose its start, entry 8 being 08:00, and its
        // end, entry 1 being 10:00. The new slot is appended after the existing one.
        pick(null, 1); // add a slot: 08:00, then 10:00
        pick(null, 8);
        pick(null, 1);
        assertEquals("17:00-20:00,08:00-10:00", text(info, R.id.tv_send_time));
        click(info, R.id.bt_commit);
        waitForToast("保存成功");
        assertTrue(info.isFinishing());

        // Built fresh so every value is read back from what the commit stored on the server.
        ShopBasicInfoActivity again = Robolectric.buildActivity(ShopBasicInfoActivity.class).setup().get();
        waitForCalls();
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_ziti)).isChecked());
        assertEquals("仅支持货到付款", text(again, R.id.tv_pay_type));
        assertEquals("不支持预订", text(again, R.id.tv_order_time));
        assertEquals("17:00-20:00,08:00-10:00", text(again, R.id.tv_send_time));
        JsonObject shop = server.state.getAsJsonObject("shop");
        assertEquals("0", Util.str(shop, "online_pay"));
        assertEquals("1", Util.str(shop, "is_daofu"));
    }

    @Test
    public void platformDeliveryOffersOnlyOnlinePayment() throws Exception {
        login();
        // Delivery type "1" is seeded before the screen loads, because the payment choices are
        // worked out from the loaded state.
        server.state.getAsJsonObject("shop").addProperty("pei_type", "1");
        server.state.getAsJsonObject("shop").addProperty("is_daofu", "0");
        ShopBasicInfoActivity info = Robolectric.buildActivity(ShopBasicInfoActivity.class).setup().get();
        waitForCalls();
        assertEquals("仅支持在线支付", text(info, R.id.tv_pay_type));
        click(info, R.id.ll_pay_type);
        // With this delivery type the list holds a single entry, online payment.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        pick(null, 0);
        click(info, R.id.bt_commit);
        waitForToast("保存成功");
        // Saving keeps is_daofu at "0", so cash on delivery stays off.
        assertEquals("0", Util.str(server.state.getAsJsonObject("shop"), "is_daofu"));
    }
}
