// Stub back-end server (stands in for the shop app's HTTP API server): a business error answer.
package stubserver;

public class BizError extends Exception {
    public final String code;

    public BizError(String code, String message) {
        super(message);
        this.code = code;
    }

    /** A business error with the usual non-zero code "1". */
    public BizError(String message) {
        this("1", message);
    }
}
