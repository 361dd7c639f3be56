// Stub back-end server (stands in for the shop app's HTTP API server): one incoming API call.
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

public class Call {
    public final StubServer server;
    /** The whole in-memory state (the data file's top-level object). */
    public final JsonObject state;
    /** The "data" part, parsed; empty when absent, "null" or blank. */
    public final JsonObject data;
    /** Text parts: CLIENT_API, CLIENT_OS, CITY_ID, TOKEN, CLIENT_VER, API, data... */
    public final Map<String, String> parts;
    /** File parts: part name -> saved file (its name ends with the original file name). */
    public final Map<String, File> files;
    /** The logged-in account (an entry of state.accounts), or null. */
    public final JsonObject account;

    Call(StubServer server, JsonObject data, Map<String, String> parts, Map<String, File> files, JsonObject account) {
        this.server = server;
        this.state = server.state;
        this.data = data;
        this.parts = parts;
        this.files = files;
        this.account = account;
    }

    /** A string field of data, "" when absent. */
    public String str(String key) {
        return Util.str(data, key);
    }

    /** The URL under which an uploaded (saved) file is served. */
    public String url(File f) {
        return server.baseUrl() + "/files/" + f.getName();
    }
}
