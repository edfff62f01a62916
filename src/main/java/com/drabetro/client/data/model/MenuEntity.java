/*
 * Serializable so that NewsFragment can carry it in its arguments Bundle. The constructor fills
 * id, name and type; uid, topicName, cid and uuid stay null until set.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * A tab or channel of a news list; id picks the request, the other fields are its keys.
 */
public class MenuEntity implements Serializable {
    public String id;
    public String name;
    public String type;
    public String uid;
    public String topicName;
    public String cid;
    public String uuid;

    public MenuEntity(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
