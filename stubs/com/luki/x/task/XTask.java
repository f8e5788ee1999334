/*
 * Stand-in for the com.luki.x framework (not served anywhere): the HTTP task. Off the main thread
 * it sends the TaskParams request with HttpURLConnection (GET with a query string, POST as a
 * url-encoded form, or multipart when files are given, parts file0, file1, ...; UTF-8) and parses
 * the body with Gson into the params' type. On the main thread it tells its Lifecycle owner and
 * hands the AsyncResult to the params' callback.
 */
package com.luki.x.task;

import android.util.Log;

import com.google.gson.Gson;
import com.luki.x.task.base.AsyncTask;
import com.luki.x.util.NetStatusUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class XTask<T> extends AsyncTask<TaskParams<T>, Void, AsyncResult<T>> {

    private static final String TAG = "XTask";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int DEFAULT_TIMEOUT = 15000;
    private static final Gson GSON = new Gson();

    /** Last good body of each cacheable request, by cache key; the 64 most recent are kept. */
    private static final Map<String, String> CACHE = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 64;
        }
    };

    private final Lifecycle owner;
    private TaskParams<T> params;

    public XTask(Lifecycle owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        if (owner != null) {
            owner.onResume();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected AsyncResult<T> b(TaskParams<T>... all) {
        params = all[0];
        AsyncResult<T> result = new AsyncResult<T>();
        result.netType = NetStatusUtils.a();
        String key = params.cacheable ? cacheKey(params) : null;
        String body = null;
        if (result.netType != NetStatusUtils.NetType.NONE) {
            try {
                body = send(params);
                if (key != null) {
                    synchronized (CACHE) {
                        CACHE.put(key, body);
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "request failed: " + params.url, e);
            }
        }
        if (body == null && key != null) {
            synchronized (CACHE) {
                body = CACHE.get(key);
            }
        }
        if (body != null) {
            try {
                result.t = params.type == null ? (T) body : (T) GSON.fromJson(body, params.type);
            } catch (RuntimeException e) {
                Log.w(TAG, "unparsable response from " + params.url, e);
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(AsyncResult<T> result) {
        if (owner != null) {
            owner.onPause();
        }
        if (params != null && params.callback != null) {
            params.callback.onResult(result);
        }
    }

    @Override
    protected void onCancelled(AsyncResult<T> result) {
        if (owner != null) {
            owner.onPause();
            owner.onDestroy();
        }
    }

    private static String cacheKey(TaskParams<?> p) {
        Map<String, String> sorted = new TreeMap<String, String>(p.params);
        sorted.keySet().removeAll(p.ignoredKeys);
        return p.method + " " + p.url + " " + sorted;
    }

    private static String send(TaskParams<?> p) throws IOException {
        String query = encode(p.params);
        boolean get = p.method == TaskParams.Method.GET;
        String url = p.url;
        if (get && query.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        int timeout = p.timeout > 0 ? (int) p.timeout : DEFAULT_TIMEOUT;
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        try {
            if (!get) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                if (p.files != null && !p.files.isEmpty()) {
                    writeMultipart(conn, p);
                } else {
                    byte[] body = query.getBytes(UTF8);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + p.url);
            }
            InputStream in = conn.getInputStream();
            try {
                return new String(readAll(in), UTF8);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void writeMultipart(HttpURLConnection conn, TaskParams<?> p) throws IOException {
        String boundary = "----XTask" + UUID.randomUUID().toString().replace("-", "");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setChunkedStreamingMode(8192);
        OutputStream out = conn.getOutputStream();
        try {
            for (Map.Entry<String, String> e : p.params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes(UTF8));
                out.write(String.valueOf(e.getValue()).getBytes(UTF8));
                out.write("\r\n".getBytes(UTF8));
            }
            for (int i = 0; i < p.files.size(); i++) {
                Object item = p.files.get(i);
                File file = item instanceof File ? (File) item : new File(String.valueOf(item));
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file" + i
                        + "\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
                InputStream in = new FileInputStream(file);
                try {
                    out.write(readAll(in));
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(UTF8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        } finally {
            out.close();
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
