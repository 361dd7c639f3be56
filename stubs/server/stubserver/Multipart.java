// Stub back-end server (stands in for the shop app's HTTP API server): a multipart/form-data reader.
package stubserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Multipart {
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static int saved;

    final Map<String, String> parts = new HashMap<String, String>();
    final Map<String, File> files = new HashMap<String, File>();

    /** Reads the body; text parts go to parts, file parts are saved into dir. */
    Multipart(byte[] body, String contentType, File dir) throws IOException {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4;
            int to = next - 2; // CRLF before the next boundary
            Matcher n = NAME.matcher(head);
            Matcher f = FILENAME.matcher(head);
            if (n.find()) {
                if (f.find()) {
                    String name = f.group(1).replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
                    File out = new File(dir, next() + "_" + name);
                    FileOutputStream os = new FileOutputStream(out);
                    os.write(body, from, to - from);
                    os.close();
                    files.put(n.group(1), out);
                } else {
                    parts.put(n.group(1), new String(body, from, to - from, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static synchronized int next() {
        return ++saved;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
