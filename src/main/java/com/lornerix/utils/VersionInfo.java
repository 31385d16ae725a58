/*
 * Looks up the installed package under the context's own package name and returns its versionName.
 * When the package manager cannot find the package, it returns an empty string instead.
 */
package com.lornerix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionInfo {

    /**
     * @return 已安装包的版本名，如 3.0.2；取不到时为空字符串
     */
    public static String packageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
