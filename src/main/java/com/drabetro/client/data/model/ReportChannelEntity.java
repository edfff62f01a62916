/*
 * Fastjson fills channelList and total from the same-named keys of the JSON object passed in; keys
 * that are absent leave null and 0.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * One page of a report channel: its items and the total of the channel.
 */
public class ReportChannelEntity {
    public List<NewsItemEntity> channelList;
    public int total;

    public static ReportChannelEntity createReportItemEntityFromJson(JSONObject jo) {
        return jo.toJavaObject(ReportChannelEntity.class);
    }
}
