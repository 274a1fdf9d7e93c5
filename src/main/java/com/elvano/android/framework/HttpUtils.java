/*
 * Performs HTTP calls and turns the reply body into objects. sendSync and send both go through
 * request. request rewrites the URL, puts the parameters in the query string for GET or in a form
 * body for POST, rejects any non-2xx status and reads the whole reply as UTF-8 text.
 * JsonUtils.parseObject then maps that text. send runs this work on a new thread and posts the
 * result or the failure to the main looper.
 */
package com.elvano.android.framework;

import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Form requests over HttpURLConnection with a JSON reply parsed by JsonUtils. When the system
 * property "sdk.server" is set, it replaces the scheme, host and port of every request URL.
 */
public class HttpUtils {
    /**
     * Timeout in milliseconds, applied to both connecting and reading. configTimeout affects only
     * requests that start afterwards.
     */
    private int timeout = 15000;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** Sends on the calling thread and returns the reply parsed into type (null when it does not parse). */
    public <T> T sendSync(HttpRequest.HttpMethod method, String url, RequestParams params, Class<T> type)
            throws HttpException {
        return JsonUtils.parseObject(request(method, url, params), type);
    }

    /** Sends on a background thread; the reply is parsed into the callback's type argument. */
    @SuppressWarnings("unchecked")
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        // The type is found before the thread starts. For example, new RequestCallBack<User>(){}
        // yields User, while a callback whose argument is a type variable falls back to String.
        final Class<?> type = resultType(callBack.getClass());
        final Handler handler = new Handler(Looper.getMainLooper());
        // onStart runs synchronously, before the request thread is started.
        callBack.onStart();
        new Thread(() -> {
            try {
                // A reply that does not parse gives onSuccess(null), not onFailure; only
                // HttpException reaches onFailure.
                final T result = (T) JsonUtils.parseObject(request(method, url, params), type);
                handler.post(() -> callBack.onSuccess(result));
            } catch (final HttpException e) {
                handler.post(() -> callBack.onFailure(e, e.getMessage()));
            }
        }).start();
    }

    /** The first class given as a type argument up the callback's superclass chain; String if none. */
    private static Class<?> resultType(Class<?> c) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                // For an argument such as List<Item>, the raw type List is used.
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return String.class;
    }

    static String rewrite(String url) throws IOException {
        String server = System.getProperty("sdk.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        String file = new URL(url).getFile();
        // Only the path and query of the original URL are kept; the fragment is dropped. For
        // example, a server "S/" and the path and query "/p?q=1" give "S/p?q=1", because trailing
        // slashes on the server are stripped first.
        return server.replaceAll("/+$", "") + (file.startsWith("/") ? file : "/" + file);
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        HttpURLConnection conn = null;
        try {
            // toString("") gives the encoded pairs with no leading "?".
            String body = params == null ? "" : params.toString("");
            boolean post = method == HttpRequest.HttpMethod.POST;
            String target = rewrite(url);
            if (!post && body.length() > 0) {
                // Adds the pairs with "&" when the URL already has a query, otherwise with "?".
                target += (target.contains("?") ? "&" : "?") + body;
            }
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            // The body of an error reply is not read; only the status code and message go into the
            // exception.
            if (code < 200 || code >= 300) {
                throw new HttpException(code + " " + conn.getResponseMessage());
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    reply.write(buf, 0, n);
                }
            }
            // The reply is decoded as UTF-8 whatever charset the response declares.
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                // Runs after both success and failure, so the connection is released on every
                // path.
                conn.disconnect();
            }
        }
    }
}
