// Stub back-end server (stands in for the shop app's HTTP API server): one API's handler.
package stubserver;

import com.google.gson.JsonElement;

public interface Handler {
    /** Returns the answer's members (build it with Util.data/datas/items), or null for a plain success. */
    JsonElement handle(Call c) throws BizError;
}
