// Stub back-end server (stands in for the shop app's HTTP API server): helpers for handlers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Util {
    public static final int PAGE_SIZE = 10;

    /** Answer with the result under "data". */
    public static JsonObject data(JsonElement e) {
        return wrap("data", e);
    }

    /** Answer with the result under "datas". */
    public static JsonObject datas(JsonElement e) {
        return wrap("datas", e);
    }

    /** Answer with the result under "items". */
    public static JsonObject items(JsonElement e) {
        return wrap("items", e);
    }

    /** Answer {"data":{"items":[...]}}, the usual list answer. */
    public static JsonObject dataItems(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("items", list);
        return data(d);
    }

    private static JsonObject wrap(String key, JsonElement e) {
        JsonObject o = new JsonObject();
        o.add(key, e);
        return o;
    }

    /** Builds an object of string fields: obj("a", "1", "b", "2"). */
    public static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A field as a string, "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A top-level list of the state, created when absent. */
    public static JsonArray list(JsonObject state, String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    /** The first object of the list whose field key equals value, or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Like find, but a missing entry is a business error. */
    public static JsonObject get(JsonArray list, String key, String value) throws BizError {
        JsonObject o = find(list, key, value);
        if (o == null) {
            throw new BizError("数据不存在");
        }
        return o;
    }

    /** A new id for the list: the largest numeric value of field key plus one. */
    public static String newId(JsonArray list, String key) {
        long max = 0;
        for (JsonElement e : list) {
            String s = str(e.getAsJsonObject(), key);
            if (s.matches("\\d+")) {
                max = Math.max(max, Long.parseLong(s));
            }
        }
        return String.valueOf(max + 1);
    }

    /** The page asked for by data "page" (from 1, default 1), PAGE_SIZE entries a page. */
    public static JsonArray page(JsonArray list, JsonObject data) {
        String p = str(data, "page");
        int page = p.matches("\\d+") ? Math.max(1, Integer.parseInt(p)) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < list.size() && i < page * PAGE_SIZE; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** The current time in seconds, as the dateline fields carry it. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
