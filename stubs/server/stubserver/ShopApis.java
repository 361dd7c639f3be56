// Stub back-end server (stands in for the shop app's HTTP API server): the shop's info, bulletin,
// licence and identity submissions, bank account and photo album.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ShopApis {

    static void register(final StubServer s) {
        s.api("biz/shop/shop/info", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                JsonObject shop = c.state.getAsJsonObject("shop");
                JsonObject d = Util.obj("title", Util.str(c.account, "shop_title"), "logo", Util.str(c.account, "logo"),
                        "phone", Util.str(c.account, "phone"), "addr", Util.str(c.account, "addr"),
                        "info", Util.str(shop, "bulletin"));
                for (String k : new String[]{"cate_id", "cate_str", "pei_type", "online_pay", "is_daofu", "is_ziti", "yuyue_day", "delcare"}) {
                    d.addProperty(k, Util.str(shop, k));
                }
                d.add("yy_peitime", shop.get("yy_peitime"));
                JsonObject verify = shop.getAsJsonObject("verify").deepCopy();
                for (String k : new String[]{"yz_photo", "id_photo", "cy_photo"}) {
                    if (!Util.str(verify, k).isEmpty()) {
                        verify.addProperty(k, s.baseUrl() + "/files/" + Util.str(verify, k));
                    }
                }
                d.add("verify", verify);
                return Util.data(d);
            }
        });
        s.api("biz/v3/shop/shop/set_info", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                c.state.getAsJsonObject("shop").addProperty("bulletin", c.str("info"));
                return null;
            }
        });
        verification(s, "biz/shop/shop/yyzy", "verify", "yz_number", "company_name", "yz_photo");
        verification(s, "biz/shop/shop/idcard", "id_verify", "id_number", "id_name", "id_photo");
        verification(s, "biz/shop/shop/cyxk", "cy_verify", "cy_number", "cy_name", "cy_photo");
        s.api("biz/shop/shop/update", true, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject shop = c.state.getAsJsonObject("shop");
                for (String k : new String[]{"yuyue_day", "online_pay", "is_daofu", "is_ziti", "delcare"}) {
                    shop.addProperty(k, c.str(k));
                }
                shop.add("yy_peitime", c.data.has("yy_peitime") ? c.data.get("yy_peitime") : new JsonArray());
                return null;
            }
        });
        s.api("biz/shop/money/bank", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                JsonObject d = new JsonObject();
                d.add("bank_list", Util.list(c.state, "bank_list"));
                if (c.state.has("my_bank")) {
                    d.add("my_bank", c.state.get("my_bank"));
                }
                return Util.data(d);
            }
        });
        s.api("biz/shop/money/set_bank", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                c.state.add("my_bank", Util.obj("account_type", c.str("account_type"),
                        "account_name", c.str("account_name"), "account_number", c.str("account_number")));
                return null;
            }
        });
        s.api("biz/shop/album/items", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                JsonArray out = new JsonArray();
                for (JsonElement e : Util.list(c.state, "album")) {
                    JsonObject p = e.getAsJsonObject();
                    if (Util.str(p, "type").equals(c.str("type"))) {
                        out.add(Util.obj("photo_id", Util.str(p, "photo_id"), "photo", s.baseUrl() + "/files/" + Util.str(p, "photo")));
                    }
                }
                return Util.dataItems(out);
            }
        });
        s.api("biz/shop/album/upload", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                File f = c.files.get("photo");
                JsonArray album = Util.list(c.state, "album");
                album.add(Util.obj("photo_id", Util.newId(album, "photo_id"), "type", c.str("type"), "photo", f.getName()));
                return null;
            }
        });
        s.api("biz/shop/album/delete", true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                List<String> ids = Arrays.asList(c.str("photo_id").split(","));
                Iterator<JsonElement> it = Util.list(c.state, "album").iterator();
                while (it.hasNext()) {
                    if (ids.contains(Util.str(it.next().getAsJsonObject(), "photo_id"))) {
                        it.remove();
                    }
                }
                return null;
            }
        });
    }

    /**
     * A paper's submission, sent as the business licence's yz_number, company_name and yz_photo:
     * kept under the paper's own fields, and the paper is pending.
     */
    private static void verification(StubServer s, String api, final String state, final String number, final String name, final String photo) {
        s.api(api, true, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                JsonObject verify = c.state.getAsJsonObject("shop").getAsJsonObject("verify");
                File f = c.files.get("yz_photo");
                verify.addProperty(state, "0");
                verify.addProperty(number, c.str("yz_number"));
                verify.addProperty(name, c.str("company_name"));
                verify.addProperty(photo, f.getName());
                return null;
            }
        });
    }
}
