/*
 * Process-wide static slot for the Alibaba push device ID, null until something assigns it.
 */
package com.branoro.power_saving.alipush;

// 主要是为了拿到阿里推送的 ID
public class PushHelper {

    public static String aliPushId;

}
