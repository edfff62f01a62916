/*
 * Process-wide singleton for the news endpoints. Each method only maps its arguments onto one path
 * and query pairs for BaseRequest.get, so booleans and ints travel as their String.valueOf text.
 * getNewsDetailPreload is the one call that keeps its result itself, in newsDetails, instead of
 * handing it to a caller.
 */
package com.drabetro.client.data;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The news requests: channel lists, history, subscriptions, collections, details and likes.
 */
public class MainRequest extends BaseRequest {
    private static MainRequest instance;
    /**
     * Preloaded post details, by post id.
     */
    public final Map<String, String> newsDetails = new ConcurrentHashMap<>();

    public static MainRequest getInstance(Context context) {
        if (instance == null) {
            instance = new MainRequest();
        }
        // Refreshed on every call and reduced to the application context, so the singleton never
        // keeps an activity alive.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Example: getNewsList(true, "12", 2, 20, cb) requests
     * news/list?id=12&page=2&size=20&refresh=true.
     */
    public void getNewsList(boolean isRefresh, String id, int page, int size, Callback callback) {
        get("news/list", callback, "id", id, "page", page, "size", size, "refresh", isRefresh);
    }

    public void getNewsListHistory(int page, int size, Callback callback) {
        get("news/history", callback, "page", page, "size", size);
    }

    public void getNewsListSubscribe(int page, int size, Callback callback) {
        get("news/subscribe", callback, "page", page, "size", size);
    }

    public void getCollectNewsList(boolean isOa, int page, int size, Callback callback) {
        get("news/collect", callback, "oa", isOa, "page", page, "size", size);
    }

    public void getNewsDetailPreload(String mp, String postId) {
        get("news/detail", result -> {
            // A failed fetch leaves no entry, and a later successful preload of the same post
            // overwrites the old body.
            if (result != null) {
                newsDetails.put(postId, result);
            }
        }, "mp", mp, "id", postId);
    }

    public void like(boolean isLike, boolean isVideo, boolean canShowDialog, String id, String mp, Callback callback) {
        get("news/like", callback, "id", id, "mp", mp, "like", isLike, "video", isVideo);
    }
}
