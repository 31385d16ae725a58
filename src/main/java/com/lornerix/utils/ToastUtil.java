/*
 * Shows short toasts through one static Toast, creating it on first use and afterwards only
 * changing its text and showing it again.
 */
package com.lornerix.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用单个 Toast 实例显示提示
 */
public class ToastUtil {
    protected static Toast toast; // 确保 Toast 只有一份实例
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg;

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {    // 已存在 Toast 实例，复用它
            twoTime = System.currentTimeMillis();
            if (msg.equals(oldMsg)) {   // 内容与上一次相同，间隔时间大于 0 时再次展示
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {    // 内容不同，立即更新文字并展示
                oldMsg = msg;
                // Only the text changes, so the Context given on the first call stays with the
                // Toast for all later messages.
                toast.setText(msg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

}
