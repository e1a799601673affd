// Replacement for the push SDK's CommonCallback: how the push service answers a registration.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
