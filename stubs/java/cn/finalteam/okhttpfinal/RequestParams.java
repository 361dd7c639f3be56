// Stands in for OkHttpFinal's RequestParams (cn.finalteam.okhttpfinal): the form parts, files and
// headers of one multipart POST.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    public void addFormDataPart(String key, String value) {
        names.add(key);
        values.add(value == null ? "" : value);
    }

    public void addFormDataPart(String key, File file) {
        names.add(key);
        values.add(file);
    }

    public void addHeader(String name, String value) {
        headers.add(name, value == null ? "" : value);
    }

    Headers getHeaders() {
        return headers.build();
    }

    RequestBody getRequestBody() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < names.size(); i++) {
            Object value = values.get(i);
            if (value instanceof File) {
                File file = (File) value;
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                body.addFormDataPart(names.get(i), file.getName(), RequestBody.create(mediaType, file));
            } else {
                body.addFormDataPart(names.get(i), (String) value);
            }
        }
        return body.build();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                text.append('&');
            }
            Object value = values.get(i);
            text.append(names.get(i)).append('=')
                    .append(value instanceof File ? ((File) value).getAbsolutePath() : value);
        }
        return text.toString();
    }
}
