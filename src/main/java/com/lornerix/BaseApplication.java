/*
 * Application entry point that, when the process starts, requests a remote configuration string
 * through HttpUtils with a success and a failure callback, and holds two static boolean flags.
 */
package com.lornerix;

import android.app.Application;

import com.lornerix.utils.HttpUtils;
import com.lornerix.utils.Utils;

public class BaseApplication extends Application {
    /**
     * Static, so every component in the process shares them, and both start out false each time
     * the process starts.
     */
    public static boolean isAdReward = false, isAdFullScreen = false;

    @Override
    public void onCreate() {
        super.onCreate();
        HttpUtils.getString("https://config.example/open/data/config.json?key=market_ad", new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String data) {
                if (Utils.isEmpty(data)) {
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
