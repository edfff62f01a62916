/*
 * Carries only the id and holds no other state of the item.
 */
package com.drabetro.client.event;

/**
 * Posted when the item with this id has been read elsewhere.
 */
public class ReadEvent {
    public String id;

    public ReadEvent(String id) {
        this.id = id;
    }
}
