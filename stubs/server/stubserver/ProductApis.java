// Stub back-end server (stands in for the shop app's HTTP API server): product categories
// (state "cates", flat, "parent_id" "0" for the top level), products ("products", each with its
// attributes under "specification"), their specifications ("specs"), units and system categories.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductApis {

    static void register(final StubServer s) {
        s.api("biz/waimai/product/cate/items", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                // the subcategories of "parent_id", or else the top level, each with its "childrens"
                String parent = c.str("parent_id");
                if (!parent.isEmpty()) {
                    return Util.dataItems(children(c, parent));
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : children(c, "0")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.add("childrens", children(c, Util.str(row, "cate_id")));
                    out.add(row);
                }
                return Util.dataItems(out);
            }
        });
        s.api("biz/waimai/product/cate/create", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                JsonArray cates = Util.list(c.state, "cates");
                cates.add(Util.obj("cate_id", Util.newId(cates, "cate_id"), "parent_id", c.str("parent_id").isEmpty() ? "0" : c.str("parent_id"),
                        "title", c.str("title"), "orderby", c.str("orderby")));
                return null;
            }
        });
        s.api("biz/waimai/product/cate/update", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject cate = Util.get(Util.list(c.state, "cates"), "cate_id", c.str("cate_id"));
                cate.addProperty("title", c.str("title"));
                cate.addProperty("orderby", c.str("orderby"));
                return null;
            }
        });
        s.api("biz/v3/waimai/cate/delete", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                // the categories of the ids, with their subcategories
                List<String> ids = Arrays.asList(c.str("cate_id").split(","));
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
        Handler saveProduct = new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject cate = Util.get(Util.list(c.state, "cates"), "cate_id", c.str("cate_id"));
                JsonObject fresh = Util.obj("photo", "");
                fresh.add("specification", new JsonArray());
                JsonObject p = save(c, Util.list(c.state, "products"), "product_id", fresh, "photo",
                        "cate_id", "title", "price", "package_price", "sale_sku", "orderby", "unit", "is_onsale");
                p.addProperty("cate_name", Util.str(cate, "title"));
                return null;
            }
        };
        s.api("biz/waimai/product/product/create", true, saveProduct);
        s.api("biz/waimai/product/product/update", true, saveProduct);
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
                save(c, Util.list(c.state, "specs"), "spec_id", Util.obj("product_id", c.str("product_id"), "spec_photo", ""),
                        "spec_photo", "spec_name", "price", "package_price", "sale_sku");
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
                return Util.items(product(c).get("specification"));
            }
        });
        s.api("biz/v3/waimai/product/set_specification", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                // the attribute named "old_key" is replaced by "specification"; an empty old_key
                // adds it, an empty specification deletes the old one
                JsonArray attrs = product(c).getAsJsonArray("specification");
                JsonObject old = Util.find(attrs, "key", c.str("old_key"));
                String text = c.str("specification");
                if (text.isEmpty()) {
                    attrs.remove(old);
                } else if (old == null) {
                    attrs.add(JsonParser.parseString(text));
                } else {
                    attrs.asList().set(attrs.asList().indexOf(old), JsonParser.parseString(text));
                }
                return null;
            }
        });
    }

    /**
     * Saves an entry of list from a create call (fresh, with a new idKey, added) or an update call
     * (the entry of the call's idKey): the call's fields, and the photo part photoKey when sent.
     */
    private static JsonObject save(Call c, JsonArray list, String idKey, JsonObject fresh, String photoKey,
                                   String... fields) throws BizError {
        JsonObject o = fresh;
        if (c.parts.get("API").endsWith("/update")) {
            o = Util.get(list, idKey, c.str(idKey));
        } else {
            o.addProperty(idKey, Util.newId(list, idKey));
            list.add(o);
        }
        for (String k : fields) {
            o.addProperty(k, c.str(k));
        }
        File photo = c.files.get(photoKey);
        if (photo != null) {
            o.addProperty(photoKey, c.url(photo));
        }
        return o;
    }

    /** The categories under parent, by their order number. */
    private static JsonArray children(Call c, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Util.list(c.state, "cates")) {
            if (Util.str(e.getAsJsonObject(), "parent_id").equals(parent)) {
                out.add(e);
            }
        }
        Collections.sort(out.asList(), new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                return Long.compare(number(Util.str(a.getAsJsonObject(), "orderby")), number(Util.str(b.getAsJsonObject(), "orderby")));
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
}
