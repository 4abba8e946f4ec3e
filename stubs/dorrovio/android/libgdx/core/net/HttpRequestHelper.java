/* Stand-in for the maker's library dorrovio.android (stubs/): form POST off the main thread, result back on it. */
package dorrovio.android.libgdx.core.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import dorrovio.android.libgdx.core.net.listeners.http.ListenerHttpStringResult;

public class HttpRequestHelper {

    public static void POSTAndGetResponseToString(final Map<String, String> params, final String url,
                                                  final ListenerHttpStringResult listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                String body;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (form.length() > 0) form.append('&');
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                    byte[] data = form.toString().getBytes("UTF-8");
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        conn.setFixedLengthStreamingMode(data.length);
                        OutputStream out = conn.getOutputStream();
                        out.write(data);
                        out.close();
                        status = conn.getResponseCode();
                        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                        body = read(in);
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    status = 0;
                    body = e.getMessage();
                }
                final int finalStatus = status;
                final String finalBody = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalStatus >= 200 && finalStatus < 300) {
                            listener.onSuccess(finalBody);
                        } else {
                            listener.onError(finalBody, finalStatus);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return null;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
