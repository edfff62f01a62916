/*
 * Plain fastjson target: each public field is filled from the JSON key of the same name, and
 * extra.posts nests more items of this same type. mournParentStyle decides whether NewsItemStyle
 * greys the item's card.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A post or a topic as the backend sends it, plus the read and mourning flags the lists set.
 */
public class NewsItemEntity {
    public String id;
    public String postId;
    public String mp;
    public String title;
    public String alias;
    public String brief;
    public String thumb;
    public String contentType;
    public int count;
    public int viewCount;
    public int memberCount;
    public Style style;
    public Extra extra;
    public MpRegionGroup mpRegionGroup;
    public boolean isRead;
    public boolean mournParentStyle;

    public static class Style {
        public String model;
    }

    public static class Extra {
        public List<NewsItemEntity> posts;
    }

    public static List<NewsItemEntity> createNewsItemEntityListFromJson(JSONObject jo, String key) {
        // When key is absent, getJSONArray returns null and the next line throws
        // NullPointerException, so callers must pass a key the object has.
        JSONArray array = jo.getJSONArray(key);
        return array.toJavaList(NewsItemEntity.class);
    }
}
