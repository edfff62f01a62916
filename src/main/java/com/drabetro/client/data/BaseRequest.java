/*
 * Base of the request singletons: a subclass sets context, then its methods call get with a path
 * and name, value pairs. The URL is built on the caller's thread, and the fetch runs on one cached
 * pool shared by all subclasses. The result is then posted back to the main looper.
 */
package com.drabetro.client.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drabetro.client.config.AppData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends GET requests to the backend (AppData.getHost) off the main thread and hands the body, or
 * null on failure, to the callback on the main thread.
 */
public class BaseRequest {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    protected Context context;

    public interface Callback {
        void onResult(String result);
    }

    /**
     * query holds the parameters as name, value pairs; a null value is sent empty.
     */
    protected void get(String path, Callback callback, Object... query) {
        StringBuilder url = new StringBuilder(AppData.getHost(context)).append(path);
        try {
            for (int i = 0; i < query.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(query[i]).append('=')
                        .append(query[i + 1] == null ? "" : URLEncoder.encode(String.valueOf(query[i + 1]), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor.execute(() -> {
            String body = fetch(url.toString());
            // A null callback makes the request fire-and-forget.
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(body));
            }
        });
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
