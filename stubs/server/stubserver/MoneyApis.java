// Stub back-end server (stands in for the shop app's HTTP API server): the money log, the
// withdrawal and the shop's evaluations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class MoneyApis {

    static void register(StubServer s) {
        s.api("biz/shop/money/log", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                JsonObject d = new JsonObject();
                d.addProperty("money", Util.str(c.state, "balance"));
                d.add("items", Util.page(Util.list(c.state, "money_logs"), c.data));
                return Util.data(d);
            }
        });
        s.api("biz/shop/money/log_detail", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject d = new JsonObject();
                d.add("log", Util.get(Util.list(c.state, "money_logs"), "log_id", c.str("log_id")));
                return Util.data(d);
            }
        });
        s.api("biz/shop/money/withdraw_info", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                JsonObject d = Util.obj("money", Util.str(c.state, "balance"));
                d.add("my_bank", bank(c));
                return Util.data(d);
            }
        });
        s.api("biz/shop/money/withdraw", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                if (!Util.str(c.account, "passwd").equals(c.str("passwd"))) {
                    throw new BizError("密码错误");
                }
                BigDecimal amount = new BigDecimal(c.str("money"));
                BigDecimal balance = new BigDecimal(Util.str(c.state, "balance"));
                if (amount.stripTrailingZeros().scale() > 2) {
                    throw new BizError("提现金额最多两位小数");
                }
                if (amount.compareTo(balance) > 0) {
                    throw new BizError("余额不足");
                }
                c.state.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
                JsonArray logs = Util.list(c.state, "money_logs");
                JsonObject log = Util.obj("log_id", Util.newId(logs, "log_id"),
                        "money", amount.negate().setScale(2).toPlainString(),
                        "intro", "提现至" + Util.str(bank(c), "account_type"), "dateline", Util.now());
                JsonArray newest = new JsonArray();
                newest.add(log);
                newest.addAll(logs);
                c.state.add("money_logs", newest);
                return null;
            }
        });
        s.api("biz/waimai/comment/comment/items", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                String content = c.str("content");
                String type = c.str("type");
                String reply = c.str("reply");
                JsonArray found = new JsonArray();
                for (JsonElement e : Util.list(c.state, "comments")) {
                    JsonObject o = e.getAsJsonObject();
                    int score = Integer.parseInt(Util.str(o, "score"));
                    boolean replied = !Util.str(o, "reply").isEmpty();
                    if (content.equals("2") && Util.str(o, "content").isEmpty()
                            || type.equals("2") && score < 4
                            || type.equals("3") && score > 2
                            || type.equals("4") && score != 3
                            || reply.equals("2") && !replied
                            || reply.equals("3") && replied) {
                        continue;
                    }
                    found.add(o);
                }
                return Util.dataItems(Util.page(found, c.data));
            }
        });
    }

    /** The shop's bank account as SetBankActivity saved it; empty while none is set. */
    private static JsonObject bank(Call c) {
        JsonObject b = c.state.getAsJsonObject("my_bank");
        return b == null ? new JsonObject() : b;
    }
}
