/*
 * WeChat callback activity that leaves all handling to the fluwx base class; onCreate only calls
 * super.
 */
package com.branoro.power_saving.wxapi;

import android.os.Bundle;

import com.jarvan.fluwx.wxapi.FluwxWXEntryActivity;

import org.jetbrains.annotations.Nullable;

public class WXEntryActivity extends FluwxWXEntryActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
