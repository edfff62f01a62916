/*
 * Fastjson fills id and name from the same-named keys of the given JSON object.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A group of the matrix list.
 */
public class MpRegionGroup {
    public String id;
    public String name;

    public static MpRegionGroup createMpRegionGroupEntityFromJson(JSONObject jo) {
        return jo.toJavaObject(MpRegionGroup.class);
    }
}
