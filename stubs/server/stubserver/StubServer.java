// Stub back-end server (stands in for the shop app's HTTP API server): answers the app's multipart
// API calls from state kept in memory, loaded at each start from stubs/server/data.json.
package stubserver;

import com.daltelio.waimaibiz.model.Api;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String DATA_FILE = "stubs/server/data.json";

    public final int port;
    /** The whole state: the data file's object, changed by the calls, never written back. */
    public JsonObject state;
    /** Issued tokens -> account (an entry of state.accounts). */
    public final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
    /** SMS codes sent, by mobile. */
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    /** The pending image code drawn at /magic/verify, or null. */
    public String imgCode;
    public final Random random = new Random();

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Map<String, Boolean> needsLogin = new HashMap<String, Boolean>();
    private HttpServer http;
    private File uploads;

    private StubServer(int port) throws IOException {
        this.port = port;
        state = JsonParser.parseReader(new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)).getAsJsonObject();
        uploads = Files.createTempDirectory("stubserver").toFile();
        AccountApis.register(this);
        OrderApis.register(this);
        ShopApis.register(this);
        ProductApis.register(this);
        MoneyApis.register(this);
    }

    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        final StubServer s = new StubServer(port);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    s.route(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    s.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        s.http.start();
        System.out.println("Stub server at " + s.baseUrl() + "/api");
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(Api.BASE_URL_NOHTTP.substring(Api.BASE_URL_NOHTTP.lastIndexOf(':') + 1)));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** Registers the handler of one API name. */
    public void api(String name, boolean login, Handler h) {
        handlers.put(name, h);
        needsLogin.put(name, login);
    }

    /** A new random token, logged in as the account. */
    public String login(JsonObject account) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, account);
        return token;
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/api")) {
            send(ex, 200, "application/json; charset=utf-8", answer(ex).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/magic/verify")) {
            send(ex, 200, "image/png", drawCode());
        } else if (path.startsWith("/page/")) {
            String name = path.substring(6);
            String title = name.equals("protocol") ? "商家入驻协议" : name.equals("identify") ? "身份认证" : name;
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>" + title + "（测试页）</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && file(path.substring(7)).isFile()) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file(path.substring(7)).toPath()));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An uploaded file, else a seed file of stubs/server/files/. */
    private File file(String name) {
        File f = new File(uploads, name);
        return f.isFile() ? f : new File("stubs/server/files", name);
    }

    private JsonObject answer(HttpExchange ex) throws IOException {
        Multipart m = new Multipart(readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"), uploads);
        String name = m.parts.get("API");
        String token = m.parts.get("TOKEN");
        JsonObject account = token == null ? null : tokens.get(token);
        String raw = m.parts.get("data");
        JsonObject data = new JsonObject();
        if (raw != null && raw.trim().startsWith("{")) {
            data = JsonParser.parseString(raw).getAsJsonObject();
        }
        System.out.println("API " + name + " " + data);
        Handler h = handlers.get(name);
        if (h == null) {
            return error("404", "未知接口: " + name);
        }
        if (needsLogin.get(name) && account == null) {
            return error("101", "请先登录");
        }
        try {
            JsonElement r = h.handle(new Call(this, data, m.parts, m.files, account));
            JsonObject out = new JsonObject();
            out.addProperty("error", "0");
            out.addProperty("message", "success");
            if (r != null && r.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : r.getAsJsonObject().entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
            } else if (r != null) {
                out.add("data", r);
            }
            return out;
        } catch (BizError e) {
            return error(e.code, e.getMessage());
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("message", message);
        return o;
    }

    private byte[] drawCode() throws IOException {
        if (imgCode == null) {
            imgCode = AccountApis.code("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4, random);
        }
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.setColor(Color.DARK_GRAY);
        g.drawString(imgCode, 12, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
