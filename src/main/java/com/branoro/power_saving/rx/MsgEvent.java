/*
 * Wraps one string for posting on RxBus; the string is set once by the constructor and only read
 * back.
 */
package com.branoro.power_saving.rx;

/**
 * Carries the push id from the push registration to MainActivity over RxBus.
 */
public class MsgEvent {

    private String msg;

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
