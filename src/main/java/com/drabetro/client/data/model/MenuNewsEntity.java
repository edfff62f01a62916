/*
 * Fastjson maps posts and count by field name, and NewsFragment stops paging once it shows count
 * items.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * One page of a list: its posts and the count of the whole list.
 */
public class MenuNewsEntity {
    public List<NewsItemEntity> posts;
    public int count;

    public static MenuNewsEntity createMenuNewsEntityFromJson(JSONObject jo) {
        return jo.toJavaObject(MenuNewsEntity.class);
    }
}
