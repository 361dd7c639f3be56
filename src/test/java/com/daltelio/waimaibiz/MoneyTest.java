package com.daltelio.waimaibiz;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.activity.EvalueManagerActivity;
import com.daltelio.waimaibiz.activity.MoneyDetailActivity;
import com.daltelio.waimaibiz.activity.MoneyListDetailsActivity;
import com.daltelio.waimaibiz.activity.SetBankActivity;
import com.daltelio.waimaibiz.activity.WithdrawActivity;
import com.daltelio.waimaibiz.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import me.xdj.view.MultiStateView;
import stubserver.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money log and its detail, the withdrawal, and the shop's evaluations with their filters. */
public class MoneyTest extends AppTest {

    /** Scrolls the list to its last row, which makes the refresh layout load the next page. */
    private void scrollToEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- money log

    @Test
    public void moneyLogShowsBalancePagesAndOpensDetail() throws Exception {
        login();
        MoneyDetailActivity log = fromMenu(R.id.menu_money_log, MoneyDetailActivity.class);
        ListView list = (ListView) log.findViewById(R.id.lv_message);
        waitForText(log, R.id.tv_amount, "1280.50");
        waitForRows(list, 10);
        scrollToEnd(list);
        waitForRows(list, 12);
        screenshot(log, "money_log");

        // row 1 is the 500.00 withdrawal
        list.performItemClick(null, 1, 1);
        Intent next = nextStarted(log);
        assertEquals("11", next.getStringExtra("log_id"));
        MoneyListDetailsActivity detail = Robolectric.buildActivity(MoneyListDetailsActivity.class, next).setup().get();
        waitForText(detail, R.id.tv_amount, "-500.00");
        assertEquals("支出", text(detail, R.id.tv_type));
        assertEquals("提现至中国银行", text(detail, R.id.tv_notes));
        assertEquals(Utils.convertDate("1735964000", "yyyy-MM-dd HH:mm"), text(detail, R.id.tv_time));
        screenshot(detail, "money_detail");
    }

    @Test
    public void detailShowsIncomeForPositiveAmountAndRetriesAfterError() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyListDetailsActivity.class);
        intent.putExtra("log_id", "12");
        MoneyListDetailsActivity income = Robolectric.buildActivity(MoneyListDetailsActivity.class, intent).setup().get();
        waitForText(income, R.id.tv_amount, "168.00");
        assertEquals("收入", text(income, R.id.tv_type));
        assertEquals("订单收入 #2025010512", text(income, R.id.tv_notes));

        intent.putExtra("log_id", "99");
        final MoneyListDetailsActivity missing = Robolectric.buildActivity(MoneyListDetailsActivity.class, intent).setup().get();
        final MultiStateView state = (MultiStateView) missing.findViewById(R.id.multi_state_view);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.getViewState() == 10004;
            }
        });
        // the entry appears on the server: the retry button loads it
        server.state.getAsJsonArray("money_logs").get(0).getAsJsonObject().addProperty("log_id", "99");
        click(missing, R.id.button);
        waitForText(missing, R.id.tv_amount, "168.00");
        assertEquals(10001, state.getViewState());
    }

    // ---- withdraw

    @Test
    public void withdrawLowersBalanceAndShowsInLog() throws Exception {
        login();
        WithdrawActivity withdraw = fromMenu(R.id.menu_withdraw, WithdrawActivity.class);
        waitForText(withdraw, R.id.tv_amount, "1280.50");
        assertEquals("请设置提现账户", text(withdraw, R.id.tv_bank_name));

        // the account is set on SetBankActivity and shows on return
        click(withdraw, R.id.ll_set_account);
        Intent toBank = nextStarted(withdraw);
        final SetBankActivity bank = Robolectric.buildActivity(SetBankActivity.class, toBank).setup().get();
        // the bank sheet lists the server's banks once they have loaded
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(bank, R.id.ll_bank);
                android.app.AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
                if (sheet.getListView().getCount() > 0) {
                    return true;
                }
                sheet.dismiss();
                return false;
            }
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ((EditText) bank.findViewById(R.id.et_account_name)).setText("好味小馆");
        ((EditText) bank.findViewById(R.id.et_account_number)).setText("6222000011112222");
        click(bank, R.id.bt_save);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bank.isFinishing();
            }
        });
        shadowOf(withdraw).receiveResult(toBank, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        waitForText(withdraw, R.id.tv_bank_name, "中国银行");
        assertEquals("(好味小馆6222000011112222)", text(withdraw, R.id.tv_account_info));

        ((EditText) withdraw.findViewById(R.id.et_draw_money)).setText("280.5");
        ((EditText) withdraw.findViewById(R.id.et_password)).setText(SHOP_PASSWD);
        click(withdraw, R.id.bt_confirm);
        waitForToast("提现申请已提交");
        waitForText(withdraw, R.id.tv_amount, "1000.00");
        screenshot(withdraw, "withdraw");

        MoneyDetailActivity log = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get();
        ListView list = (ListView) log.findViewById(R.id.lv_message);
        waitForRows(list, 10);
        Item first = (Item) list.getAdapter().getItem(0);
        assertEquals("-280.50", first.money);
        assertEquals("1000.00", text(log, R.id.tv_amount));
    }

    @Test
    public void withdrawRefusalsShowTheMessageAndKeepTheBalance() throws Exception {
        login();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText(withdraw, R.id.tv_amount, "1280.50");
        EditText money = (EditText) withdraw.findViewById(R.id.et_draw_money);
        EditText passwd = (EditText) withdraw.findViewById(R.id.et_password);

        click(withdraw, R.id.bt_confirm);
        assertEquals("请输入提现金额", lastToast());
        money.setText("100");
        click(withdraw, R.id.bt_confirm);
        assertEquals("请输入登录密码", lastToast());

        passwd.setText("654321");
        click(withdraw, R.id.bt_confirm);
        waitForToast("密码错误");

        passwd.setText(SHOP_PASSWD);
        money.setText("1280.51");
        click(withdraw, R.id.bt_confirm);
        waitForToast("余额不足");

        assertEquals("1280.50", Util.str(server.state, "balance"));
        assertEquals(12, server.state.getAsJsonArray("money_logs").size());
    }

    // ---- evaluations

    /** Opens the dropdown of the filter header and picks its option at position. */
    private void pick(EvalueManagerActivity eva, int header, int position) {
        click(eva, header);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView options = (ListView) pop.getContentView().findViewById(R.id.lv_view);
        options.performItemClick(null, position, position);
        assertTrue(!pop.isShowing());
    }

    private void waitForScoreSum(final ListView list, final int rows, final int sum) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows && scoreSum(list.getAdapter()) == sum;
            }
        });
    }

    private static int scoreSum(ListAdapter rows) {
        int sum = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            sum += Integer.parseInt(((Item) rows.getItem(i)).score);
        }
        return sum;
    }

    @Test
    public void evaluationsListPageAndEachFilterNarrows() throws Exception {
        login();
        EvalueManagerActivity eva = fromMenu(R.id.menu_evaluation, EvalueManagerActivity.class);
        ListView list = (ListView) eva.findViewById(R.id.list_view);
        waitForRows(list, 10);
        scrollToEnd(list);
        waitForRows(list, 13);
        screenshot(eva, "evaluations");

        pick(eva, R.id.ll_content, 1);
        assertEquals("有内容", text(eva, R.id.tv_content));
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
        assertEquals("有无内容", text(eva, R.id.tv_content));
        waitForRows(list, 4);
    }

    @Test
    public void satisfactionAndReplyCodesSelectScoresAndReplies() throws Exception {
        login();
        EvalueManagerActivity eva = Robolectric.buildActivity(EvalueManagerActivity.class).setup().get();
        ListView list = (ListView) eva.findViewById(R.id.list_view);
        waitForRows(list, 10);

        pick(eva, R.id.ll_satisfaction, 2);  // 不满意: scores 2, 1, 2
        waitForScoreSum(list, 3, 5);
        pick(eva, R.id.ll_satisfaction, 3);  // 一般: three scores of 3
        waitForScoreSum(list, 3, 9);

        pick(eva, R.id.ll_satisfaction, 0);
        assertEquals("满意程度", text(eva, R.id.tv_satisfaction));
        waitForRows(list, 10);
        pick(eva, R.id.ll_status, 1);  // 已回复
        waitForRows(list, 5);
        for (int i = 0; i < 5; i++) {
            assertNotNull(((Item) list.getAdapter().getItem(i)).reply);
            assertTrue(((Item) list.getAdapter().getItem(i)).reply.length() > 0);
        }
    }
}
