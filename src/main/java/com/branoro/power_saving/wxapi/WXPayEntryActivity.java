/*
 * WeChat pay callback activity reusing the same fluwx entry base, adding nothing.
 */
package com.branoro.power_saving.wxapi;

import com.jarvan.fluwx.wxapi.FluwxWXEntryActivity;

public class WXPayEntryActivity extends FluwxWXEntryActivity {
}
