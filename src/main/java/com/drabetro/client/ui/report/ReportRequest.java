/*
 * Singleton for the report endpoints, built like OaRequest: it keeps the application context only,
 * maps each method to one path and query, and pages everything by limit and offset. The argument
 * order differs: getLabelList takes offset before limit, and the others take limit before offset.
 */
package com.drabetro.client.ui.report;

import android.content.Context;

import com.drabetro.client.data.BaseRequest;

/**
 * The report requests: clues, topic, classify, related, mentions and collections, by limit and
 * offset.
 */
public class ReportRequest extends BaseRequest {
    private static ReportRequest instance;

    public static ReportRequest getInstance(Context context) {
        if (instance == null) {
            instance = new ReportRequest();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void getLabelList(String uid, int offset, int limit, Callback callback) {
        get("report/label", callback, "uid", uid, "offset", offset, "limit", limit);
    }

    /**
     * topicName travels URL-encoded under the key name, so spaces and non-ASCII characters
     * survive.
     */
    public void getReportTopicDetailList(String topicName, int limit, int offset, String order, Callback callback) {
        get("report/topic", callback, "name", topicName, "limit", limit, "offset", offset, "order", order);
    }

    /**
     * Example: getReportClassifyList("5", 20, 40, cb) requests
     * report/classify?cid=5&limit=20&offset=40.
     */
    public void getReportClassifyList(String cid, int limit, int offset, Callback callback) {
        get("report/classify", callback, "cid", cid, "limit", limit, "offset", offset);
    }

    public void getReportRelatePostsList(String uuid, int limit, int offset, Callback callback) {
        get("report/relate", callback, "uuid", uuid, "limit", limit, "offset", offset);
    }

    public void getReportAtTaCluesList(String uuid, int limit, int offset, Callback callback) {
        get("report/aite", callback, "uuid", uuid, "limit", limit, "offset", offset);
    }

    public void getReportCollectList(int limit, int offset, Callback callback) {
        get("report/collect", callback, "limit", limit, "offset", offset);
    }
}
