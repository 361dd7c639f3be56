// Stub back-end server (stands in for the shop app's HTTP API server): product categories
// (state "cates", flat, "parent_id" "0" for the top level), products ("products", each with its
// attributes under "specification"), their specifications ("specs"), units and system categories.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductApis {

    static void register(final StubServer s) {
        s.api("biz/waimai/product/cate/items", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                String parent = c.str("parent_id");
                if (parent.isEmpty()) {
                    JsonArray out = new JsonArray();
                    for (JsonObject top : children(c, "0")) {
                        JsonObject row = Util.obj("cate_id", Util.str(top, "cate_id"), "title", Util.str(top, "title"), "orderby", Util.str(top, "orderby"));
                        JsonArray kids = new JsonArray();
                        for (JsonObject k : children(c, Util.str(top, "cate_id"))) {
                            kids.add(k);
                        }
                        row.add("childrens", kids);
                        out.add(row);
                    }
                    return Util.dataItems(out);
                }
                JsonArray out = new JsonArray();
                for (JsonObject k : children(c, parent)) {
                    out.add(k);
                }
                return Util.dataItems(out);
            }
        });
        s.api("biz/waimai/product/cate/create", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonArray cates = Util.list(c.state, "cates");
                String parent = c.str("parent_id").isEmpty() ? "0" : c.str("parent_id");
                if (!parent.equals("0")) {
                    Util.get(cates, "cate_id", parent);
                }
                cates.add(Util.obj("cate_id", Util.newId(cates, "cate_id"), "parent_id", parent,
                        "title", required(c, "title"), "orderby", required(c, "orderby")));
                return null;
            }
        });
        s.api("biz/waimai/product/cate/update", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject cate = Util.get(Util.list(c.state, "cates"), "cate_id", c.str("cate_id"));
                cate.addProperty("title", required(c, "title"));
                cate.addProperty("orderby", required(c, "orderby"));
                return null;
            }
        });
        s.api("biz/v3/waimai/cate/delete", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                List<String> ids = Arrays.asList(required(c, "cate_id").split(","));
                JsonArray cates = Util.list(c.state, "cates");
                for (int i = cates.size() - 1; i >= 0; i--) {
                    JsonObject cate = cates.get(i).getAsJsonObject();
                    if (ids.contains(Util.str(cate, "cate_id")) || ids.contains(Util.str(cate, "parent_id"))) {
                        cates.remove(i);
                    }
                }
                return null;
            }
        });
        s.api("biz/waimai/cate/system", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                return Util.dataItems(Util.list(c.state, "system_cates"));
            }
        });
        s.api("biz/v3/waimai/product/get_unit", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                return Util.datas(Util.list(c.state, "units"));
            }
        });
        s.api("biz/waimai/product/product/items", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                return Util.dataItems(Util.list(c.state, "products"));
            }
        });
        Handler save = new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonArray products = Util.list(c.state, "products");
                JsonObject p;
                if (c.parts.get("API").endsWith("/update")) {
                    p = Util.get(products, "product_id", c.str("product_id"));
                } else {
                    p = Util.obj("product_id", Util.newId(products, "product_id"), "photo", "", "sales", "0");
                    p.add("specification", new JsonArray());
                }
                JsonObject cate = Util.get(Util.list(c.state, "cates"), "cate_id", required(c, "cate_id"));
                for (String k : new String[]{"title", "price", "package_price", "unit"}) {
                    p.addProperty(k, required(c, k));
                }
                p.addProperty("cate_id", Util.str(cate, "cate_id"));
                p.addProperty("cate_name", Util.str(cate, "title"));
                p.addProperty("sale_sku", c.str("sale_sku"));
                p.addProperty("orderby", c.str("orderby"));
                p.addProperty("is_onsale", c.str("is_onsale").equals("0") ? "0" : "1");
                File photo = c.files.get("photo");
                if (photo != null) {
                    p.addProperty("photo", c.url(photo));
                }
                if (!products.contains(p)) {
                    products.add(p);
                }
                return null;
            }
        };
        s.api("biz/waimai/product/product/create", true, save);
        s.api("biz/waimai/product/product/update", true, save);
        s.api("biz/waimai/product/spec/items", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject p = product(c);
                JsonArray out = new JsonArray();
                for (JsonElement e : Util.list(c.state, "specs")) {
                    if (Util.str(e.getAsJsonObject(), "product_id").equals(Util.str(p, "product_id"))) {
                        out.add(e);
                    }
                }
                JsonObject d = Util.obj("product_name", Util.str(p, "title"));
                d.add("items", out);
                return Util.data(d);
            }
        });
        Handler saveSpec = new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonArray specs = Util.list(c.state, "specs");
                JsonObject spec;
                if (c.parts.get("API").endsWith("/update")) {
                    spec = Util.get(specs, "spec_id", c.str("spec_id"));
                } else {
                    spec = Util.obj("spec_id", Util.newId(specs, "spec_id"), "product_id", Util.str(product(c), "product_id"), "spec_photo", "");
                    specs.add(spec);
                }
                for (String k : new String[]{"spec_name", "price", "package_price", "sale_sku"}) {
                    spec.addProperty(k, required(c, k));
                }
                File photo = c.files.get("spec_photo");
                if (photo != null) {
                    spec.addProperty("spec_photo", c.url(photo));
                }
                return null;
            }
        };
        s.api("biz/waimai/product/spec/create", true, saveSpec);
        s.api("biz/waimai/product/spec/update", true, saveSpec);
        s.api("biz/waimai/product/spec/delete", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonArray specs = Util.list(c.state, "specs");
                specs.remove(Util.get(specs, "spec_id", c.str("spec_id")));
                return null;
            }
        });
        s.api("biz/v3/waimai/product/get_specification", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                return Util.items(attrs(product(c)));
            }
        });
        s.api("biz/v3/waimai/product/set_specification", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonArray attrs = attrs(product(c));
                String text = c.str("specification");
                JsonObject attr = text.isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject();
                String oldKey = c.str("old_key");
                if (attr == null && oldKey.isEmpty()) {
                    throw new BizError("请将信息补充完整");
                }
                int at = -1;
                for (int i = 0; i < attrs.size(); i++) {
                    String key = Util.str(attrs.get(i).getAsJsonObject(), "key");
                    if (attr != null && key.equals(Util.str(attr, "key")) && !key.equals(oldKey)) {
                        throw new BizError("属性已存在");
                    }
                    if (key.equals(oldKey)) {
                        at = i;
                    }
                }
                if (!oldKey.isEmpty() && at < 0) {
                    throw new BizError("数据不存在");
                }
                if (attr == null) {
                    attrs.remove(at);
                } else if (at >= 0) {
                    attrs.set(at, attr);
                } else {
                    attrs.add(attr);
                }
                return null;
            }
        });
    }

    /** The categories under parent, by their order number. */
    private static List<JsonObject> children(Call c, String parent) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : Util.list(c.state, "cates")) {
            if (Util.str(e.getAsJsonObject(), "parent_id").equals(parent)) {
                out.add(e.getAsJsonObject());
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(Util.str(a, "orderby")), number(Util.str(b, "orderby")));
            }
        });
        return out;
    }

    private static long number(String s) {
        return s.matches("\\d+") ? Long.parseLong(s) : 0;
    }

    private static JsonObject product(Call c) throws BizError {
        return Util.get(Util.list(c.state, "products"), "product_id", c.str("product_id"));
    }

    private static JsonArray attrs(JsonObject product) {
        if (!product.has("specification")) {
            product.add("specification", new JsonArray());
        }
        return product.getAsJsonArray("specification");
    }

    /** A field of the call that must not be empty. */
    private static String required(Call c, String key) throws BizError {
        String v = c.str(key).trim();
        if (v.isEmpty()) {
            throw new BizError("请将信息补充完整");
        }
        return v;
    }
}
