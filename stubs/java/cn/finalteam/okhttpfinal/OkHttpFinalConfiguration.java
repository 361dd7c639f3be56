// Stands in for OkHttpFinal's OkHttpFinalConfiguration (cn.finalteam.okhttpfinal): the cookie jar
// and the timeout (milliseconds) for the shared OkHttp client.
package cn.finalteam.okhttpfinal;

import okhttp3.CookieJar;

public class OkHttpFinalConfiguration {

    final CookieJar cookieJar;
    final long timeout;

    private OkHttpFinalConfiguration(Builder builder) {
        this.cookieJar = builder.cookieJar;
        this.timeout = builder.timeout;
    }

    public static class Builder {
        private CookieJar cookieJar;
        private long timeout = 30000L;

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
