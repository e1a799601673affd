/*
 * Holds one notification's title, summary and extras, stored as given; the field names match the
 * keys of the notification data that PushTest expects Dart to receive.
 */
package com.branoro.power_saving.alipush;

import java.util.Map;

/**
 * A pushed notification as Dart receives it: title, summary and extras.
 */
public class AliMessage {

    private String title;
    private String summary;
    private Map<String, String> extraMap;

    public AliMessage(String title, String summary, Map<String, String> extraMap) {
        this.title = title;
        this.summary = summary;
        this.extraMap = extraMap;
    }
}
