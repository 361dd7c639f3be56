/*
 * Logs the seeded shop in, then opens the money screens from the main menu or directly and checks
 * what they show against the stub server's seeded state, including the numbers the server changes.
 * The list tests load the first page, make the next page fail once, and then load it by pulling
 * up. Some tests edit server.state partway through to add bank details or to make a missing entry
 * appear.
 */
package com.daltelio.waimaibiz;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.activity.EvalueManagerActivity;
import com.daltelio.waimaibiz.activity.MoneyDetailActivity;
import com.daltelio.waimaibiz.activity.MoneyListDetailsActivity;
import com.daltelio.waimaibiz.activity.WithdrawActivity;
import com.daltelio.waimaibiz.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money log and its detail, the withdrawal, and the shop's evaluations with their filters. */
public class MoneyTest extends AppTest {

    // ---- money log

    @Test
    public void moneyLogShowsBalancePagesAndOpensDetail() throws Exception {
        login();
        MoneyDetailActivity log = fromMenu(R.id.menu_money_log, MoneyDetailActivity.class);
        ListView list = (ListView) log.findViewById(R.id.lv_message);
        waitForText(log, R.id.tv_amount, "1280.50");
        // Ten rows come with the first page; after the failed and retried load-more, two more make
        // 12.
        waitForRows(list, 10);
        // the second page fails at first; pulling up asks for it again
        ViewGroup refresh = (ViewGroup) log.findViewById(R.id.refresh_layout);
        failLoadMore(refresh, list);
        pullUp(refresh);
        waitForRows(list, 12);
        screenshot(log, "money_log");

        // row 1 is the 500.00 withdrawal
        list.performItemClick(null, 1, 1);
        Intent next = nextStarted(log);
        // The row's id is passed to the detail screen in the "log_id" extra.
        assertEquals("11", next.getStringExtra("log_id"));
        MoneyListDetailsActivity detail = Robolectric.buildActivity(MoneyListDetailsActivity.class, next).setup().get();
        waitForText(detail, R.id.tv_amount, "-500.00");
        assertEquals("支出", text(detail, R.id.tv_type));
        assertEquals("提现至中国银行", text(detail, R.id.tv_notes));
        // The expected time is built with the same conversion from the same seconds value, so the
        // check holds in any time zone.
        assertEquals(Utils.convertDate("1735964000", "yyyy-MM-dd HH:mm"), text(detail, R.id.tv_time));
        screenshot(detail, "money_detail");
    }

    @Test
    public void detailShowsIncomeForPositiveAmountAndRetriesAfterError() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyListDetailsActivity.class);
        // Entry 12 has a positive amount, so it is shown with the income type.
        intent.putExtra("log_id", "12");
        MoneyListDetailsActivity income = Robolectric.buildActivity(MoneyListDetailsActivity.class, intent).setup().get();
        waitForText(income, R.id.tv_amount, "168.00");
        assertEquals("收入", text(income, R.id.tv_type));
        assertEquals("订单收入 #2025010512", text(income, R.id.tv_notes));

        // The same intent is reused with an id the server does not have, so the screen shows its
        // retry button.
        intent.putExtra("log_id", "99");
        final MoneyListDetailsActivity missing = Robolectric.buildActivity(MoneyListDetailsActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View retry = missing.findViewById(R.id.button);
                return retry != null && retry.isShown();
            }
        });
        // the entry appears on the server: the retry button loads it
        server.state.getAsJsonArray("money_logs").get(0).getAsJsonObject().addProperty("log_id", "99");
        // The first seeded entry now carries id 99, so the retried lookup finds it and shows its
        // 168.00.
        click(missing, R.id.button);
        waitForText(missing, R.id.tv_amount, "168.00");
        // The retry button hides once the entry has loaded.
        assertFalse(missing.findViewById(R.id.button).isShown());
    }

    // ---- withdraw

    @Test
    public void withdrawLowersTheBalance() throws Exception {
        login();
        // The bank details are added before the screen opens, because the screen shows them as it
        // loads.
        server.state.add("my_bank", Util.obj("account_type", "中国银行", "account_name", "好味小馆", "account_number", "6222000011112222"));
        WithdrawActivity withdraw = fromMenu(R.id.menu_withdraw, WithdrawActivity.class);
        waitForText(withdraw, R.id.tv_amount, "1280.50");
        assertEquals("中国银行", text(withdraw, R.id.tv_bank_name));
        // The account name and number run together inside the parentheses.
        assertEquals("(好味小馆6222000011112222)", text(withdraw, R.id.tv_account_info));

        type(withdraw, R.id.et_draw_money, "280.5");
        type(withdraw, R.id.et_password, SHOP_PASSWD);
        click(withdraw, R.id.bt_confirm);
        waitForToast("提现申请已提交");
        // 1280.50 minus 280.5 leaves 1000.00.
        waitForText(withdraw, R.id.tv_amount, "1000.00");
        screenshot(withdraw, "withdraw");
    }

    @Test
    public void withdrawRefusalsShowTheMessageAndKeepTheBalance() throws Exception {
        login();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText(withdraw, R.id.tv_amount, "1280.50");

        click(withdraw, R.id.bt_confirm);
        // The local checks run in order, amount first and then password, so a three-decimal amount
        // without a password gets the password message.
        assertEquals("请输入提现金额", lastToast());
        type(withdraw, R.id.et_draw_money, "10.005");
        click(withdraw, R.id.bt_confirm);
        assertEquals("请输入登录密码", lastToast());

        type(withdraw, R.id.et_password, SHOP_PASSWD);
        click(withdraw, R.id.bt_confirm);
        // Once a password is given, the three-decimal amount is refused; this message is awaited
        // rather than read at once, and the server's balance stays at 1280.50.
        waitForToast("提现金额最多两位小数");
        assertEquals("1280.50", Util.str(server.state, "balance"));
    }

    // ---- evaluations

    /** Opens the dropdown of the filter header and picks its option at position. */
    private void pick(EvalueManagerActivity eva, int header, int position) {
        // Clicking the header opens the dropdown, and choosing an option must close it.
        click(eva, header);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView options = (ListView) pop.getContentView().findViewById(R.id.lv_view);
        options.performItemClick(null, position, position);
        assertTrue(!pop.isShowing());
    }

    @Test
    public void evaluationsListPageAndEachFilterNarrows() throws Exception {
        login();
        EvalueManagerActivity eva = fromMenu(R.id.menu_evaluation, EvalueManagerActivity.class);
        ListView list = (ListView) eva.findViewById(R.id.list_view);
        waitForRows(list, 10);
        ViewGroup refresh = (ViewGroup) eva.findViewById(R.id.refresh);
        failLoadMore(refresh, list);
        pullUp(refresh);
        // Thirteen rows in all: ten from the first page and three from the retried load-more.
        waitForRows(list, 13);
        screenshot(eva, "evaluations");
        // back at the top, so that a shorter filtered list does not load more on its own
        list.setSelection(0);

        pick(eva, R.id.ll_content, 1);
        assertEquals("有内容", text(eva, R.id.tv_content));
        // The filters combine: content narrows 13 rows to 9, satisfaction narrows them to 4, and
        // the not-replied status narrows them to 1.
        waitForRows(list, 9);
        pick(eva, R.id.ll_satisfaction, 1);
        assertEquals("满意", text(eva, R.id.tv_satisfaction));
        waitForRows(list, 4);
        pick(eva, R.id.ll_status, 2);
        assertEquals("未回复", text(eva, R.id.tv_status));
        waitForRows(list, 1);
        assertEquals("李女士", ((Item) list.getAdapter().getItem(0)).nickname);

        // back to all contents: satisfied and not replied
        pick(eva, R.id.ll_content, 0);
        // Option 0 of the content header shows the all-contents label.
        assertEquals("有无内容", text(eva, R.id.tv_content));
        waitForRows(list, 4);
    }
}
