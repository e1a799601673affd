// Stand-in for fluwx's WeChat callback activity. WeChat, its sign-in and its pay are not rebuilt: the
// activity takes WeChat's intent, logs it and finishes.
package com.jarvan.fluwx.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class FluwxWXEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NativeLog", "WeChat callback: " + getIntent());
        // Finishes at once, unlike fluwx's, which first hands the intent to WeChat's API.
        finish();
    }
}
