// Stub back-end server (stands in for the shop app's HTTP API server): orders by state, an order's
// detail and the state changes the shop makes (delivery, completion, cancel, ready), reminders,
// self-pickup codes, and the cloud printers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OrderApis {
    static final long DAY = 24 * 3600;

    /** A day as the app sends it: year-month-day unpadded, in the shop's time zone (GMT+8). */
    static String day(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(seconds * 1000));
    }

    static void register(final StubServer s) {
        // The seed gives days relative to today ("day_offset"), kept as "day": an advance order's
        // delivery day, a finished order's day. Every order gets an order time and a first log line.
        long now = Long.parseLong(Util.now());
        JsonArray orders = Util.list(s.state, "orders");
        for (int i = 0; i < orders.size(); i++) {
            JsonObject o = orders.get(i).getAsJsonObject();
            long offset = o.has("day_offset") ? Long.parseLong(Util.str(o, "day_offset")) : 0;
            long placed = Math.min(now, now + offset * DAY) - 600 * (i + 1);
            o.addProperty("dateline", String.valueOf(placed));
            if (o.has("day_offset")) {
                o.addProperty("day", day(now + offset * DAY));
            }
            JsonArray logs = new JsonArray();
            logs.add(Util.obj("log", "顾客已下单", "dateline", String.valueOf(placed)));
            o.add("logs", logs);
        }

        // Order states (the "status" of the lists): 1 new, 2 delivering, 3 self-pickup, 5 refund,
        // 6 advance, 7 completed, 8 cancelled; list 4 holds the reminded orders (cui "1") of any state.
        s.api("biz/v3/waimai/order/items", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                String status = c.str("status");
                String date = c.str("date");
                JsonArray found = new JsonArray();
                for (JsonElement e : Util.list(c.state, "orders")) {
                    JsonObject o = e.getAsJsonObject();
                    boolean in = status.equals("4") ? "1".equals(Util.str(o, "cui")) : status.equals(Util.str(o, "state"));
                    if (in && (date.isEmpty() || date.equals(Util.str(o, "day")))) {
                        found.add(o);
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("total_count", String.valueOf(found.size()));
                d.add("items", Util.page(found, c.data));
                return Util.data(d);
            }
        });
        s.api("biz/v3/waimai/order/detail", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                return Util.data(order(c));
            }
        });
        s.api("biz/v3/waimai/order/pei", true, move("2", "3", "配送中", "商家开始配送"));
        s.api("biz/v3/waimai/order/qiang", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject o = order(c);
                o.addProperty("pei_type", "0");
                change(o, "2", "3", "配送中", "商家接单自送");
                return null;
            }
        });
        s.api("biz/v3/waimai/order/delivered", true, move("7", "8", "已完成", "订单已送达"));
        s.api("biz/v3/waimai/order/cancel", true, move("8", "-1", "已取消", "商家弃单"));
        s.api("biz/v3/waimai/order/apply_delivery", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject o = order(c);
                if ("3".equals(Util.str(o, "pei_type"))) {
                    change(o, "3", "4", "待自提", "商家已出餐");
                } else {
                    change(o, "2", "2", "待配送", "商家已出餐");
                }
                return null;
            }
        });
        s.api("biz/v3/waimai/order/cui_reply", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject o = order(c);
                o.addProperty("cui", "0");
                o.addProperty("reply", c.str("reply"));
                log(o, "商家回复催单：" + c.str("reply"));
                return null;
            }
        });
        s.api("biz/waimai/app/config", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                return Util.data(c.state.getAsJsonObject("order_config"));
            }
        });
        s.api("biz/quan/info", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject o = pickup(c);
                JsonObject waimai = new JsonObject();
                waimai.add("order", o);
                JsonObject d = new JsonObject();
                d.add("waimai", waimai);
                d.add("product_list", o.get("products"));
                return Util.data(d);
            }
        });
        s.api("biz/quan/set", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                change(pickup(c), "7", "8", "已完成", "顾客到店自提，已核销");
                return null;
            }
        });
        s.api("biz/printer/items", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                return Util.dataItems(Util.list(c.state, "printers"));
            }
        });
        s.api("biz/printer/setstatus", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                Util.get(Util.list(c.state, "printers"), "plat_id", c.str("plat_id")).addProperty("status", c.str("status"));
                return null;
            }
        });
        s.api("biz/printer/printorder", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject p = Util.get(Util.list(c.state, "printers"), "plat_id", c.str("plat_id"));
                Util.list(c.state, "print_jobs").add(Util.obj("plat_id", c.str("plat_id"), "order_id", c.str("order_id"), "num", c.str("num")));
                JsonObject answer = new JsonObject();
                answer.addProperty("message", "已发送到" + Util.str(p, "title"));
                return answer;
            }
        });
    }

    static JsonObject order(Call c) throws BizError {
        return Util.get(Util.list(c.state, "orders"), "order_id", c.str("order_id"));
    }

    /** The self-pickup order waiting for the given pickup code. */
    static JsonObject pickup(Call c) throws BizError {
        for (JsonElement e : Util.list(c.state, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("3".equals(Util.str(o, "state")) && c.str("code").equals(Util.str(o, "spend_number"))) {
                return o;
            }
        }
        throw new BizError("取餐码无效");
    }

    /** A handler that moves the call's order to the given state, with a log line. */
    static Handler move(final String state, final String status, final String label, final String log) {
        return new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                change(order(c), state, status, label, log);
                return null;
            }
        };
    }

    /** Moves the order to a state, with a log line; a completed (7) or cancelled (8) order is done today. */
    static void change(JsonObject o, String state, String status, String label, String log) {
        o.addProperty("state", state);
        o.addProperty("order_status", status);
        o.addProperty("order_status_label", label);
        log(o, log);
        if (state.equals("7") || state.equals("8")) {
            o.addProperty("cui", "0");
            o.addProperty("day", day(Long.parseLong(Util.now())));
        }
    }

    static void log(JsonObject o, String text) {
        o.getAsJsonArray("logs").add(Util.obj("log", text, "dateline", Util.now()));
    }
}
