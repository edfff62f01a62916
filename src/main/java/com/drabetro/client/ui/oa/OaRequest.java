/*
 * Singleton like MainRequest: getInstance keeps only the application context, and each method
 * turns its arguments into one path and query for BaseRequest.get. Most lists page by page and
 * size, while getTopPubList pages by limit and offset.
 */
package com.drabetro.client.ui.oa;

import android.content.Context;

import com.drabetro.client.data.BaseRequest;

/**
 * The requests of the topic screens and of the label and matrix lists.
 */
public class OaRequest extends BaseRequest {
    private static OaRequest instance;

    public static OaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new OaRequest();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void getTopicList(int page, int size, Callback callback) {
        get("oa/topics", callback, "page", page, "size", size);
    }

    public void getOaTopicDetail(String topicId, Callback callback) {
        get("oa/topic", callback, "id", topicId);
    }

    /**
     * Example: getTopPubList("8", "hot", 20, 40, cb) requests
     * oa/topic/posts?topicId=8&order=hot&limit=20&offset=40.
     */
    public void getTopPubList(String topicId, String order, int limit, int offset, Callback callback) {
        get("oa/topic/posts", callback, "topicId", topicId, "order", order, "limit", limit, "offset", offset);
    }

    public void getLabelList(String id, int page, int size, Callback callback) {
        get("oa/label", callback, "id", id, "page", page, "size", size);
    }

    public void getMatrixList(int page, int size, Callback callback) {
        get("oa/matrix", callback, "page", page, "size", size);
    }
}
