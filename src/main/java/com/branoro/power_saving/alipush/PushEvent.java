/*
 * Generic holder pairing an event type string with a payload of any type.
 */
package com.branoro.power_saving.alipush;

public class PushEvent<T> {

    private String type;
    private T data;

    public PushEvent(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
