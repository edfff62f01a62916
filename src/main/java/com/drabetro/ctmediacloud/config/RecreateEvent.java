package com.drabetro.ctmediacloud.config;

/**
 * Posted when screens must set up their views anew.
 */
public class RecreateEvent {
}
