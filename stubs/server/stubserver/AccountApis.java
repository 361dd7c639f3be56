// Stub back-end server (stands in for the shop app's HTTP API server): app info, login, SMS codes,
// registration and a new password.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

public class AccountApis {

    static void register(final StubServer s) {
        s.api("biz/app/info", false, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                String base = s.baseUrl();
                return Util.data(Util.obj("siteurl", base + "/", "wmbizurl", base + "/page/", "attachurl", base + "/files/"));
            }
        });
        s.api("biz/account/login", false, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                JsonObject a = Util.find(Util.list(c.state, "accounts"), "mobile", c.str("mobile"));
                if (a == null || !Util.str(a, "passwd").equals(c.str("passwd"))) {
                    throw new BizError("账号或密码错误");
                }
                return Util.data(loginData(s, a));
            }
        });
        s.api("magic/sendsms", false, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                String mobile = c.str("mobile");
                String img = c.str("img_code");
                // A second code to the same mobile needs the image code; a wrong one draws a new
                // image code, which the app is asked for again.
                boolean wrongImg = img.length() > 0 && !img.equalsIgnoreCase(s.imgCode);
                if (wrongImg || (img.isEmpty() && s.smsCodes.containsKey(mobile))) {
                    if (wrongImg || s.imgCode == null) {
                        s.imgCode = code("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4, s.random);
                    }
                    return Util.data(Util.obj("sms_code", "1"));
                }
                String sms = code("0123456789", 4 + s.random.nextInt(3), s.random);
                s.smsCodes.put(mobile, sms);
                System.out.println("SMS to " + mobile + ": " + sms);
                return Util.data(Util.obj("sms_code", "0"));
            }
        });
        s.api("biz/register/setmobile", false, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                String mobile = c.str("mobile");
                if (Util.find(Util.list(c.state, "accounts"), "mobile", mobile) != null) {
                    throw new BizError("该手机号已注册");
                }
                checkSms(s, mobile, c.str("sms"));
                JsonObject a = Util.obj("shop_id", Util.newId(Util.list(c.state, "accounts"), "shop_id"),
                        "mobile", mobile, "passwd", c.str("passwd"), "shop_title", "",
                        "is_verify", "0", "phone", mobile, "logo", "", "face", "", "contact", "");
                Util.list(c.state, "accounts").add(a);
                return Util.data(loginData(s, a));
            }
        });
        s.api("biz/account/forgot", false, new Handler() {
            @Override
            public JsonElement handle(Call c) throws BizError {
                String mobile = c.str("mobile");
                checkSms(s, mobile, c.str("sms_code"));
                JsonObject a = Util.find(Util.list(c.state, "accounts"), "mobile", mobile);
                if (a == null) {
                    throw new BizError("该手机号未注册");
                }
                a.addProperty("passwd", c.str("new_passwd"));
                return null;
            }
        });
    }

    /** The account's fields without the password, with a new token. */
    private static JsonObject loginData(StubServer s, JsonObject a) {
        JsonObject d = a.deepCopy();
        d.remove("passwd");
        d.addProperty("token", s.login(a));
        return d;
    }

    /** The SMS code sent to the mobile must match; it is used up. */
    private static void checkSms(StubServer s, String mobile, String sms) throws BizError {
        if (sms.length() == 0 || !sms.equals(s.smsCodes.get(mobile))) {
            throw new BizError("短信验证码不正确");
        }
        s.smsCodes.remove(mobile);
    }

    static String code(String chars, int len, Random r) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) {
            b.append(chars.charAt(r.nextInt(chars.length())));
        }
        return b.toString();
    }
}
