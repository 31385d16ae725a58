/*
 * Static helpers for an empty-string check, the screen's pixel width and a file copy.
 */
package com.lornerix.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通用工具
 */
public class Utils {

    /**
     * @return true，字符串为 null 或长度为 0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * @return 屏幕宽度（像素）
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 复制文件，已有的目标文件被覆盖
     *
     * @return true，复制成功
     */
    public static boolean copyFile(File src, File dest) {
        // try-with-resources closes both streams on success and on failure. A missing source or an
        // unwritable destination raises an IOException on opening, and the method then returns
        // false.
        try (InputStream input = new FileInputStream(src); OutputStream output = new FileOutputStream(dest)) {
            byte[] bt = new byte[1024];
            int read;
            // Each pass writes only the count actually read. A final short read of, say, 300 of
            // 1024 bytes therefore adds no stale bytes from the buffer.
            while ((read = input.read(bt)) != -1) {
                output.write(bt, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
