/*
 * Drives the product management screens under Robolectric and checks each edit against the stub
 * server's JSON state. Tests open a screen, type or pick values, save, then wait for a toast and
 * compare the server's arrays. Those arrays are often read through titles, which joins the
 * matching entries' fields with commas, in stored order. When one screen returns a result to
 * another, the test connects them by hand: the child's result code and intent are handed to the
 * parent with receiveResult, and that is what makes the parent reload. List rows are made afresh
 * through the adapter, so their buttons can be clicked without a layout pass.
 */
package com.daltelio.waimaibiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.App;
import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.activity.AddAttributeActivity;
import com.daltelio.waimaibiz.activity.AddSpecificationActivity;
import com.daltelio.waimaibiz.activity.NotifyAttrActivity;
import com.daltelio.waimaibiz.activity.ProductCategoryManagerActivity;
import com.daltelio.waimaibiz.activity.ProductListActivity;
import com.daltelio.waimaibiz.activity.SpecificationActivity;
import com.daltelio.waimaibiz.activity.SubclassCategoryManagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnoza.waimaibiz.activity.AddOutDeliverProductActivity;
import com.jalnoza.waimaibiz.activity.LookLocalImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product categories and subcategories, products with their photo, specifications and attributes. */
public class ProductsTest extends AppTest {

    // ---- helpers

    private JsonArray list(String key) {
        // The live server array for key, such as cates, products or specs.
        return server.state.getAsJsonArray(key);
    }

    /** The titles of the state's entries of key whose field is value, in order. */
    private String titles(String key, String field, String value, String titleField) {
        // A null value matches every entry; otherwise only entries whose field equals value as a
        // string count. Two matches titled A and B give "A,B", and no match gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : list(key)) {
            if (value == null || value.equals(Util.str(e.getAsJsonObject(), field))) {
                sb.append(sb.length() == 0 ? "" : ",").append(Util.str(e.getAsJsonObject(), titleField));
            }
        }
        return sb.toString();
    }

    private JsonObject product(String id) {
        return Util.find(list("products"), "product_id", id);
    }

    /**
     * Polls until titles gives exactly the expected text, for changes whose toast is not waited
     * for.
     */
    private void waitForState(final String key, final String field, final String value, final String titleField,
                              final String expected) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(titles(key, field, value, titleField));
            }
        });
    }

    /** A view of row i as the list's adapter makes it (with its click listeners). */
    private View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Fills and confirms the category dialog that is showing. */
    private void fillCategoryDialog(String title, String order) {
        // Fills whichever dialog was shown last, so it must be called right after the tap that
        // opens the dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_cate_title)).setText(title);
        ((EditText) d.findViewById(R.id.et_cate_order)).setText(order);
        click(d.findViewById(R.id.tv_dialog_ok));
    }

    private static String[] items(AlertDialog d) {
        // Turns the shadow's item labels into strings so they compare with assertEquals.
        CharSequence[] items = shadowOf(d).getItems();
        String[] out = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            out[i] = items[i].toString();
        }
        return out;
    }

    // ---- categories

    @Test
    public void categoriesAreAddedEditedAndDeletedFromTheMenu() throws Exception {
        login();
        ProductCategoryManagerActivity screen = fromMenu(R.id.menu_product_cate, ProductCategoryManagerActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.lv_message);
        // The three top-level categories.
        waitForRows(list, 3);
        screenshot(screen, "product_categories");

        click(screen.findViewById(R.id.iv_add));
        // A new category with order 4 is appended after the others, both in the list and on the
        // server.
        fillCategoryDialog("凉菜", "4");
        waitForRows(list, 4);
        assertEquals("热菜,主食,饮品,凉菜", titles("cates", "parent_id", "0", "title"));

        // Editing row 3 opens the dialog filled with that category's current name.
        row(list, 3).findViewById(R.id.tv_edit).performClick();
        assertEquals("凉菜", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_cate_title)).getText().toString());
        // Order 0 moves the category to the top of the list, while the server keeps it in its
        // stored position, as the titles check shows.
        fillCategoryDialog("冷菜", "0");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "冷菜".equals(((Item) list.getAdapter().getItem(0)).title);
            }
        });
        assertEquals("热菜,主食,饮品,冷菜", titles("cates", "parent_id", "0", "title"));

        // nothing checked: the message, and no call
        click(screen.findViewById(R.id.tv_editor));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bottom).getVisibility());
        click(screen.findViewById(R.id.tv_delete));
        assertEquals("未选择需要删除的分类", lastToast());

        // 热菜 (with its two subcategories) and 饮品 at once; the ids come from the checked rows
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 3, 3);
        click(screen.findViewById(R.id.tv_delete));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.tv_tip)).getText().toString().startsWith("删除的话会使得该类下的所有的子类"));
        // Confirming the warning deletes both; titles with no filter shows that the subcategories
        // of 热菜 went too, leaving 主食 and 冷菜.
        click(tip.findViewById(R.id.tv_dialog_ok));
        waitForToast("删除成功");
        waitForRows(list, 2);
        assertEquals("主食,冷菜", titles("cates", null, null, "title"));
        // A finished delete also leaves editor mode.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void allSelectChecksEveryRowAndFollowsTheChecks() throws Exception {
        login();
        ProductCategoryManagerActivity screen = Robolectric.buildActivity(ProductCategoryManagerActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_message);
        waitForRows(list, 3);
        click(screen.findViewById(R.id.tv_editor));
        // All-select checks all three rows; unchecking one drops the count to 2, and checking it
        // again lets the next all-select tap clear every check.
        click(screen.findViewById(R.id.ll_all_select));
        assertEquals(3, list.getCheckedItemCount());
        list.performItemClick(null, 0, 0);
        assertEquals(2, list.getCheckedItemCount());
        list.performItemClick(null, 0, 0);
        click(screen.findViewById(R.id.ll_all_select));
        assertEquals(0, list.getCheckedItemCount());
        // an empty name or order is refused in the dialog
        click(screen.findViewById(R.id.iv_add));
        // An empty order field is refused, and the dialog stays open.
        fillCategoryDialog("汤", "");
        assertEquals("请将信息补充完整", lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void subcategoriesAreManagedAndTheCategoriesReloadOnReturn() throws Exception {
        login();
        ProductCategoryManagerActivity cates = Robolectric.buildActivity(ProductCategoryManagerActivity.class).setup().get();
        final ListView list = (ListView) cates.findViewById(R.id.lv_message);
        waitForRows(list, 3);
        // Row 0 is category 1, and the subcategory screen it opens lists that category's two
        // children.
        list.performItemClick(null, 0, 0);
        Intent opened = nextStarted(cates);
        assertEquals("1", opened.getStringExtra("cate_id"));
        SubclassCategoryManagerActivity sub = Robolectric.buildActivity(SubclassCategoryManagerActivity.class, opened).setup().get();
        ListView subList = (ListView) sub.findViewById(R.id.lv_message);
        waitForRows(subList, 2);
        // Nothing has changed yet, so the result is still cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sub).getResultCode());

        click(sub.findViewById(R.id.iv_add));
        // Added with order 3, the new subcategory comes third under parent 1.
        fillCategoryDialog("汤品", "3");
        waitForRows(subList, 3);
        assertEquals("小炒,炖菜,汤品", titles("cates", "parent_id", "1", "title"));
        row(subList, 0).findViewById(R.id.tv_edit).performClick();
        // Row 0 is renamed, and the server keeps it in its position.
        fillCategoryDialog("爆炒", "1");
        waitForState("cates", "parent_id", "1", "title", "爆炒,炖菜,汤品");
        click(sub.findViewById(R.id.tv_editor));
        // Row 1, 炖菜, is checked and then deleted once the dialog is confirmed.
        subList.performItemClick(null, 1, 1);
        click(sub.findViewById(R.id.tv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitForState("cates", "parent_id", "1", "title", "爆炒,汤品");
        waitForRows(subList, 2);

        // Any change sets RESULT_OK with repair true; passed back to the category screen, that
        // reloads it, so category 1's children show the new list.
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        Intent result = shadowOf(sub).getResultIntent();
        assertTrue(result.getBooleanExtra("repair", false));
        shadowOf(cates).receiveResult(opened, Activity.RESULT_OK, result);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Item hot = (Item) list.getAdapter().getItem(0);
                return hot.childrens.size() == 2 && "汤品".equals(hot.childrens.get(1).title);
            }
        });
    }

    // ---- products

    @Test
    public void productIsAddedWithCategoryUnitAndPhoto() throws Exception {
        login();
        ProductListActivity products = fromMenu(R.id.menu_products, ProductListActivity.class);
        ListView list = (ListView) products.findViewById(R.id.lv_products);
        waitForRows(list, 2);
        screenshot(products, "product_list");
        click(products.findViewById(R.id.right_tv));
        Intent add = nextStarted(products);
        // The add screen is opened with types set to add.
        assertEquals("add", add.getStringExtra("types"));
        AddOutDeliverProductActivity screen = Robolectric.buildActivity(AddOutDeliverProductActivity.class, add).setup().get();

        type(screen, R.id.et_product_name, "鱼香肉丝");
        type(screen, R.id.et_sale_price, "26");
        type(screen, R.id.et_group_price, "1");
        type(screen, R.id.et_ku_cun, "30");
        // Saving with no category or unit is refused.
        click(screen.findViewById(R.id.right_tv));
        assertEquals("请将信息补充完整", lastToast());

        click(screen.findViewById(R.id.rl_product_select));
        // The category is picked in two dialogs, the top level at index 0 and then the subcategory
        // at index 1; it is shown joined by a dash and saved as cate_id 12.
        AlertDialog first = pick(null, 0);
        assertEquals("热菜", items(first)[0]);
        AlertDialog second = pick(first, 1);
        assertEquals("炖菜", items(second)[1]);
        assertEquals("热菜-炖菜", text(screen, R.id.tv_product_name));
        click(screen.findViewById(R.id.ll_sale_type));
        // Item 3 of the unit sheet.
        pick(second, 3);
        assertEquals("杯", text(screen, R.id.tv_sale_type));
        // pickFromGallery returns the chosen image's path, which is checked after saving.
        String photo = pickFromGallery(screen, R.id.iv_add_photo);
        screenshot(screen, "product_add");

        click(screen.findViewById(R.id.right_tv));
        waitForToast("添加商品成功");
        // The new product gets id 3, after the two seeded products, and is on sale by default; its
        // photo points at the server's uploaded files.
        JsonObject p = product("3");
        assertEquals("鱼香肉丝", Util.str(p, "title"));
        assertEquals("12", Util.str(p, "cate_id"));
        assertEquals("炖菜", Util.str(p, "cate_name"));
        assertEquals("杯", Util.str(p, "unit"));
        assertEquals("1", Util.str(p, "is_onsale"));
        assertTrue(Util.str(p, "photo").contains("/files/"));
        assertTrue(untouched(photo));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Handing RESULT_OK back makes the list reload to three rows.
        shadowOf(products).receiveResult(add, Activity.RESULT_OK, null);
        waitForRows(list, 3);
    }

    @Test
    public void productIsEditedFromItsRow() throws Exception {
        login();
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        ListView list = (ListView) products.findViewById(R.id.lv_products);
        waitForRows(list, 2);
        list.performItemClick(null, 0, 0);
        Intent edit = nextStarted(products);
        // Tapping a row opens the same screen with types set to repair, filled from that product.
        assertEquals("repair", edit.getStringExtra("types"));
        AddOutDeliverProductActivity screen = Robolectric.buildActivity(AddOutDeliverProductActivity.class, edit).setup().get();
        assertEquals("宫保鸡丁", text(screen, R.id.et_product_name));
        assertEquals("小炒", text(screen, R.id.tv_product_name));
        assertEquals("份", text(screen, R.id.tv_sale_type));

        type(screen, R.id.et_sale_price, "30.00");
        // Toggling on-sale turns it off, stored as "0"; the category stays 11, and no product is
        // added.
        click(screen.findViewById(R.id.tb_onsale_select));
        click(screen.findViewById(R.id.right_tv));
        waitForToast("修改成功");
        assertEquals("30.00", Util.str(product("1"), "price"));
        assertEquals("0", Util.str(product("1"), "is_onsale"));
        assertEquals("11", Util.str(product("1"), "cate_id"));
        assertEquals(2, list("products").size());
    }

    @Test
    public void chosenPhotoIsPreviewedAndRemoved() throws Exception {
        login();
        AddOutDeliverProductActivity screen = Robolectric.buildActivity(AddOutDeliverProductActivity.class,
                new Intent().putExtra("types", "add")).setup().get();
        // With a photo chosen, tapping it shows a sheet offering preview and delete.
        String path = pickFromGallery(screen, R.id.iv_add_photo);

        click(screen.findViewById(R.id.iv_add_photo));
        AlertDialog sheet = pick(null, 0);
        assertEquals("预览", items(sheet)[0]);
        // Preview opens the image viewer with the chosen path first in pics.
        LookLocalImageActivity look = opened(screen, LookLocalImageActivity.class);
        assertEquals(path, look.getIntent().getStringArrayListExtra("pics").get(0));

        click(screen.findViewById(R.id.iv_add_photo));
        // Item 1 deletes the photo, so the next tap shows the choose sheet again, whose first item
        // is taking a photo; the wait makes sure a new dialog has replaced the old one.
        sheet = pick(sheet, 1);
        assertEquals("删除", items(sheet)[1]);
        click(screen.findViewById(R.id.iv_add_photo));
        final AlertDialog removed = sheet;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != removed;
            }
        });
        assertEquals("拍照", items(ShadowAlertDialog.getLatestAlertDialog())[0]);
    }

    // ---- specifications

    @Test
    public void specificationsAreAddedEditedAndDeleted() throws Exception {
        login();
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        ListView list = (ListView) products.findViewById(R.id.lv_products);
        waitForRows(list, 2);
        // Each product row has its own spec link, and row 0 is 宫保鸡丁.
        row(list, 0).findViewById(R.id.tv_spec).performClick();
        SpecificationActivity specs = opened(products, SpecificationActivity.class);
        final ListView specList = (ListView) specs.findViewById(R.id.list_view);
        waitForRows(specList, 2);
        assertEquals("宫保鸡丁", text(specs, R.id.title_name));
        screenshot(specs, "product_specs");

        // The bottom bar adds a spec; saving without the group price is refused.
        click(specs.findViewById(R.id.ll_bottom));
        AddSpecificationActivity add = opened(specs, AddSpecificationActivity.class);
        type(add, R.id.ed_product_name, "超大份");
        type(add, R.id.et_ku_num, "10");
        type(add, R.id.et_price, "40");
        click(add.findViewById(R.id.right_tv));
        assertEquals("请将信息补充完整", lastToast());
        type(add, R.id.et_group_price, "2");
        String photo = pickFromGallery(add, R.id.iv_add_photo);
        click(add.findViewById(R.id.right_tv));
        waitForToast("添加成功");
        assertTrue(untouched(photo));
        // The new spec comes last under product 1.
        assertEquals("大份,小份,超大份", titles("specs", "product_id", "1", "spec_name"));
        waitForRows(specList, 3);

        // the new one, edited through its row's link: the list and the server show the change
        row(specList, 2).findViewById(R.id.tv_edit).performClick();
        AddSpecificationActivity edit = opened(specs, AddSpecificationActivity.class);
        assertEquals("超大份", text(edit, R.id.ed_product_name));
        type(edit, R.id.ed_product_name, "特大份");
        type(edit, R.id.et_price, "45");
        click(edit.findViewById(R.id.right_tv));
        waitForToast("修改成功");
        assertEquals("大份,小份,特大份", titles("specs", "product_id", "1", "spec_name"));
        // The edited price is stored as typed, while the other specs keep their two-decimal form.
        assertEquals("32.00,22.00,45", titles("specs", "product_id", "1", "price"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "特大份".equals(((Item) specList.getAdapter().getItem(2)).spec_name);
            }
        });

        // A row's delete acts at once, with no confirm dialog, and the list drops to 2 rows.
        row(specList, 0).findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功");
        assertEquals("小份,特大份", titles("specs", "product_id", "1", "spec_name"));
        assertEquals(2, specList.getAdapter().getCount());
    }

    // ---- attributes

    /** Lays the list out again in its place, so it holds rows for its new data. */
    private void layout(View v) {
        // Measuring exactly at the current size and laying out at the same bounds makes the
        // RecyclerView bind view holders for its changed data; without it,
        // findViewHolderForAdapterPosition can return null for new rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /**
     * Waits for the adapter count, then lays out again so a holder exists for every position.
     */
    private void waitForAttrs(final RecyclerView rv, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter().getItemCount() == count;
            }
        });
        layout(rv);
    }

    private View attrRow(RecyclerView rv, int i, int id) {
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /** Edits the attribute screen that attrs started, and hands its answer back to attrs. */
    private void notifyAttr(AddAttributeActivity attrs, String name, String values) throws Exception {
        // Takes the intent that attrs started, runs NotifyAttrActivity on it and saves, then
        // passes its result code and intent back to attrs, which is what updates the list.
        Intent intent = nextStarted(attrs);
        NotifyAttrActivity edit = Robolectric.buildActivity(NotifyAttrActivity.class, intent).setup().get();
        type(edit, R.id.et_attr_name, name);
        type(edit, R.id.et_attr_values, values);
        click(edit.findViewById(R.id.right_tv));
        shadowOf(attrs).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private String attrs() {
        // The product's specification field as JSON text, so it can be compared exactly.
        return product("1").get("specification").toString();
    }

    @Test
    public void attributesAreAddedEditedAndDeleted() throws Exception {
        login();
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        ListView list = (ListView) products.findViewById(R.id.lv_products);
        waitForRows(list, 2);
        row(list, 0).findViewById(R.id.tv_attr).performClick();
        AddAttributeActivity attrs = opened(products, AddAttributeActivity.class);
        RecyclerView rv = (RecyclerView) attrs.findViewById(R.id.rv_attr);
        waitForAttrs(rv, 1);
        // The values are shown joined with 、.
        assertEquals("微辣、特辣", ((TextView) attrRow(rv, 0, R.id.tv_attr_val)).getText().toString());

        click(attrs.findViewById(R.id.tv_add_attr));
        // Values split on commas with the spaces trimmed, so "大, 小" becomes ["大","小"], appended
        // after the existing attribute.
        notifyAttr(attrs, "份量", "大, 小");
        waitForAttrs(rv, 2);
        assertEquals("[{\"key\":\"辣度\",\"val\":[\"微辣\",\"特辣\"]},{\"key\":\"份量\",\"val\":[\"大\",\"小\"]}]", attrs());
        screenshot(attrs, "product_attrs");

        attrRow(rv, 0, R.id.tv_edit).performClick();
        // Peeking leaves the intent for notifyAttr to take; the edit screen gets the attribute
        // under ATTR.
        Intent editing = shadowOf(attrs).peekNextStartedActivity();
        assertEquals("辣度", ((com.biz.httputils.mode.Attr) editing.getSerializableExtra("ATTR")).key);
        // Full-width and ASCII commas both split, giving three values in the order typed.
        notifyAttr(attrs, "辣度", "微辣，中辣,特辣");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return attrs().startsWith("[{\"key\":\"辣度\",\"val\":[\"微辣\",\"中辣\",\"特辣\"]}");
            }
        });

        waitForAttrs(rv, 2);
        // Deleting row 1 removes 份量 from the server.
        attrRow(rv, 1, R.id.tv_delete).performClick();
        waitForAttrs(rv, 1);
        assertFalse(attrs().contains("份量"));
    }

    @Test
    public void attributeNeedsNameAndValues() throws Exception {
        login();
        // the list can't be fetched: the screen stays usable
        String url = unreachable();
        AddAttributeActivity attrs = Robolectric.buildActivity(AddAttributeActivity.class,
                new Intent().putExtra("product_id", "1")).setup().get();
        waitForCalls();
        App.setBaseUrl(url);
        click(attrs.findViewById(R.id.tv_add_attr));
        Intent intent = nextStarted(attrs);
        // Adding starts the edit screen with no ATTR extra.
        assertFalse(intent.hasExtra("ATTR"));
        NotifyAttrActivity edit = Robolectric.buildActivity(NotifyAttrActivity.class, intent).setup().get();
        type(edit, R.id.et_attr_name, "辣度");
        // Values made only of commas and spaces count as empty, so saving is refused and the
        // screen stays open.
        type(edit, R.id.et_attr_values, " , ");
        click(edit.findViewById(R.id.right_tv));
        assertEquals("请将信息补充完整", lastToast());
        assertFalse(edit.isFinishing());
    }
}
