/*
 * Static helpers that read and write Android SharedPreferences by file name and key. Every short
 * overload calls a four-argument method and uses the file "config" when no name is given. Each
 * full method first calls init, which caches one SharedPreferences and its Editor in static fields
 * for the last file name used, and reloads both only when the name changes. Writes go through the
 * cached Editor and commit synchronously, returning whether they reached storage. Getters return
 * the given default, or else 0, false or null, when a key is absent.
 */
package com.lornerix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 本地 SharedPreferences 操作类
 */
public class SPUtils {

    /**
     * Records which file the cached sp and editor belong to. It is shared by all callers, so a
     * call that switches files changes the cache for the next call.
     */
    private static String name;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    /**
     * Example: getInt(ctx, "k") opens "config"; getInt(ctx, "user", "k") then reopens for "user";
     * a third call on "user" reuses the cached pair. The context is used only when reloading.
     */
    private static void init(Context context, String newName) {
        if (sp == null || editor == null || !newName.equals(name)) {
            name = newName;
            sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // One Editor is reused for every write to this file, so staged edits stay on it until
            // the next commit.
            editor = sp.edit();
        }
    }

    /*                                     int 数据                                */

    public static int getInt(Context context, String key) {
        return getInt(context, "config", key);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt(context, "config", key, defValue);
    }

    /**
     * This overload and getInt(context, key, defValue) differ only in the third argument's type: a
     * String means a file name, and an int means a default.
     */
    public static int getInt(Context context, String name, String key) {
        return getInt(context, name, key, 0);
    }

    public static int getInt(Context context, String sPName, String key, int defValue) {
        init(context, sPName);
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return sp.getInt(key, defValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return putInt(context, "config", key, value);
    }

    public static boolean putInt(Context context, String sPName, String key, int value) {
        init(context, sPName);
        // commit writes on the calling thread and returns false if saving to storage failed.
        return editor.putInt(key, value).commit();
    }

    /*                                     long 数据                               */

    public static long getLong(Context context, String key) {
        return getLong(context, "config", key);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getLong(context, "config", key, defValue);
    }

    public static long getLong(Context context, String name, String key) {
        return getLong(context, name, key, 0);
    }

    public static long getLong(Context context, String sPName, String key, long defValue) {
        init(context, sPName);
        return sp.getLong(key, defValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return putLong(context, "config", key, value);
    }

    public static boolean putLong(Context context, String sPName, String key, long value) {
        init(context, sPName);
        return editor.putLong(key, value).commit();
    }

    /*                                     float 数据                                */

    public static float getFloat(Context context, String key) {
        return getFloat(context, "config", key);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return getFloat(context, "config", key, defValue);
    }

    public static float getFloat(Context context, String name, String key) {
        // The int literal 0 widens to 0f as the default.
        return getFloat(context, name, key, 0);
    }

    public static float getFloat(Context context, String sPName, String key, float defValue) {
        init(context, sPName);
        return sp.getFloat(key, defValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        return putFloat(context, "config", key, value);
    }

    public static boolean putFloat(Context context, String sPName, String key, float value) {
        init(context, sPName);
        return editor.putFloat(key, value).commit();
    }

    /*                                     boolean 数据                                */

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, "config", key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, "config", key, defValue);
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return getBoolean(context, name, key, false);
    }

    public static boolean getBoolean(Context context, String sPName, String key, boolean defValue) {
        init(context, sPName);
        return sp.getBoolean(key, defValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return putBoolean(context, "config", key, value);
    }

    public static boolean putBoolean(Context context, String sPName, String key, boolean value) {
        init(context, sPName);
        return editor.putBoolean(key, value).commit();
    }

    /*                                     String 数据                                */

    public static String getString(Context context, String key) {
        return getString(context, "config", key);
    }

    /**
     * There is no getString(context, key, defValue) overload, so a three-argument call always
     * treats its second argument as the file name.
     */
    public static String getString(Context context, String name, String key) {
        return getString(context, name, key, null);
    }

    public static String getString(Context context, String sPName, String key, String defValue) {
        init(context, sPName);
        return sp.getString(key, defValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return putString(context, "config", key, value);
    }

    public static boolean putString(Context context, String sPName, String key, String value) {
        init(context, sPName);
        return editor.putString(key, value).commit();
    }

    /*                                     Set<String> 数据                           */

    public static Set<String> getStringSet(Context context, String key) {
        return getStringSet(context, "config", key);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValues) {
        return getStringSet(context, "config", key, defValues);
    }

    public static Set<String> getStringSet(Context context, String name, String key) {
        // The default is null, so callers must handle a missing set.
        return getStringSet(context, name, key, null);
    }

    public static Set<String> getStringSet(Context context, String sPName, String key, Set<String> defValues) {
        init(context, sPName);
        return sp.getStringSet(key, defValues);
    }

    public static boolean putStringSet(Context context, String key, Set<String> values) {
        return putStringSet(context, "config", key, values);
    }

    public static boolean putStringSet(Context context, String sPName, String key, Set<String> values) {
        init(context, sPName);
        return editor.putStringSet(key, values).commit();
    }

    /*                                     获取所有 Map 数据                           */

    public static Map<String, ?> getAll(Context context) {
        return getAll(context, "config");
    }

    public static Map<String, ?> getAll(Context context, String name) {
        init(context, name);
        // Returns every entry of this file, each value boxed according to its stored type.
        return sp.getAll();
    }

    public static boolean putAll(Context context, Map<String, ?> datas) {
        return putAll(context, "config", datas);
    }

    public static boolean putAll(Context context, String sPName, Map<String, ?> datas) {
        init(context, sPName);
        // All entries are staged on the cached editor and saved together by the single commit at
        // the end.
        for (Map.Entry<String, ?> entry : datas.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Only Integer, Long, Float, Boolean, String and Set values are stored; others, such
            // as Double or null, are skipped without error. A Set is cast unchecked to
            // Set<String>.
            if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof String) editor.putString(key, (String) value);
            else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
        }
        return editor.commit();
    }

    /*                                      删除数据                                  */

    public static boolean remove(Context context, String key) {
        return remove(context, "config", key);
    }

    /**
     * With exactly two string arguments, Java picks this overload over the varargs one, so
     * remove(ctx, "a", "b") removes key "b" from file "a".
     */
    public static boolean remove(Context context, String name, String key) {
        return remove(context, name, new String[]{key});
    }

    public static boolean remove(Context context, String... keys) {
        return remove(context, "config", keys);
    }

    public static boolean remove(Context context, String sPName, String... keys) {
        init(context, sPName);
        // Each key is staged first and then saved by one commit; an empty keys array still
        // commits.
        for (String key : keys) editor.remove(key);
        return editor.commit();
    }

    public static boolean removeAll(Context context) {
        return removeAll(context, "config");
    }

    public static boolean removeAll(Context context, String name) {
        init(context, name);
        // clear removes every key in this file, not only the keys written through this class.
        return editor.clear().commit();
    }

}
