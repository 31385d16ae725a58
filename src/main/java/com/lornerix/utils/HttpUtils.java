/*
 * Wraps HttpURLConnection for GET and POST requests that return a stream or a whole text body, and
 * for file downloads that resume from a partial temp file. Each blocking method reports failure by
 * returning null. The request overloads that take a Callback run the blocking version on a new
 * thread and turn that null into onFailure, so their callbacks fire on the worker thread, not the
 * caller's. Downloads share threadList, which marks a URL as busy from the start of getFile until
 * its worker's finally block.
 */
package com.lornerix.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络请求
 */
public class HttpUtils {

    public static final String METHOD_GET = "GET";//get
    public static final String METHOD_POST = "POST";//post

    /**
     * 子线程请求回调
     *
     * @param <T>
     */
    public interface Callback<T> {
        /**
         * Called on the worker thread with the finished result.
         */
        void onSucceed(T t);

        void onFailure(Exception e);//子线程执行失败，在子线程回调
    }

    public interface RetryCallback<T> extends Callback<T> {
        int onRetry();
    }

    /**
     * 子线程请求回调
     *
     * @param <T>
     */
    public interface FileCallback<T> extends Callback<T> {

        /**
         * Receives whole percentages from getFile, each one larger than the last value sent.
         */
        void onProgress(int current);//进度
    }

    /**
     * 获取InputStream，可在子线程中调用
     *
     * @param urlStr
     * @return InputStream
     */
    public static InputStream getInputStream(String urlStr) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();// 打开该链接
            conn.setRequestMethod(METHOD_GET);
            // Both the connect and read timeouts are 20 seconds; a stall past either ends in an
            // IOException.
            conn.setConnectTimeout(20 * 1000);// 设置超时
            conn.setReadTimeout(20 * 1000);
            conn.connect();// 开始连接

            // The connection is left open because the returned stream still reads from it; the
            // caller must close the stream when done.
            return conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException was caught; the callback overload turns this null into
        // onFailure.
        return null;
    }

    /**
     * 获取InputStream，可在主线程中调用
     *
     * @param urlStr
     * @param callback
     */
    public static void getInputStream(final String urlStr, final Callback<InputStream> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream stream = getInputStream(urlStr);
                // The stream is handed over still open, so closing it is the callback's job.
                if (stream == null) callback.onFailure(new Exception("IOException!"));
                else callback.onSucceed(stream);
            }
        }).start();
    }

    /**
     * 可在子线程中调用
     *
     * @param urlStr
     * @param charset
     * @return String
     */
    public static String getString(String urlStr, String charset) {
        BufferedReader reader = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();// 打开该链接
            conn.setRequestMethod(METHOD_GET);
            conn.setConnectTimeout(20 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.connect();// 开始连接

            // The charset decides how response bytes become characters; the overloads without a
            // charset pass UTF-8.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset));
            StringBuilder strBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Joins lines with a single LF and drops the final line break, so the body "a"
                // CRLF "b" LF comes back as "a" LF "b".
                if (strBuilder.length() > 0) strBuilder.append("\n");
                strBuilder.append(line);
            }

            return strBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // Null, not an empty string, signals failure; an empty response body still returns an
            // empty string.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // disconnect runs after the reader is closed, on both the success and the failure
            // path.
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * 可在主线程中调用
     *
     * @param urlStr
     * @param charset
     * @param callback
     */
    public static void getString(final String urlStr, final String charset, final Callback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = getString(urlStr, charset);
                if (str == null) callback.onFailure(new Exception("IOException!"));
                else callback.onSucceed(str);
            }
        }).start();
    }

    /**
     * 可在子线程中调用
     *
     * @param urlStr
     * @return String
     */
    public static String getString(String urlStr) {
        return getString(urlStr, "UTF-8");
    }

    /**
     * 可在主线程中调用
     *
     * @param urlStr
     * @param callback
     */
    public static void getString(final String urlStr, final Callback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = getString(urlStr, "UTF-8");
                if (str == null) callback.onFailure(new Exception("IOException!"));
                else callback.onSucceed(str);
            }
        }).start();
    }

    /**
     * 可在子线程中调用
     *
     * @param urlStr
     * @return String
     */
    public static String postString(String urlStr, String data) {
        BufferedWriter writer = null;
        BufferedReader reader = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();// 打开该链接
            conn.setRequestMethod(METHOD_POST);
            conn.setConnectTimeout(20 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            // The body is sent as a form-encoded string, so data must already be encoded by the
            // caller, as in a=1&b=2.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();// 开始连接

            // The request body is written as UTF-8 before the response code is read.
            writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
            writer.write(data);
            writer.flush();

            // Any status other than 200 falls through to return null, so a caller cannot tell an
            // error status from an IOException.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                StringBuilder strBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    if (strBuilder.length() > 0) strBuilder.append("\n");
                    strBuilder.append(line);
                }
                return strBuilder.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null)
                conn.disconnect();
        }
        return null;
    }

    /**
     * 可在主线程中调用
     *
     * @param urlStr
     * @param data
     * @param callback
     */
    public static void postString(final String urlStr, final String data, final Callback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = postString(urlStr, data);
                if (str == null) callback.onFailure(new Exception("IOException!"));
                else callback.onSucceed(str);
            }
        }).start();
    }

    /**
     * URLs with a download in progress; synchronized because getFile adds on the caller's thread
     * and the worker removes on its own thread.
     */
    private static List<String> threadList = Collections.synchronizedList(new ArrayList<String>());

    public static boolean isDownloading(String urlStr) {
        return threadList.contains(urlStr);
    }

    /**
     * 可在主线程中调用
     *
     * @param urlStr
     * @param path
     * @param callback
     */
    public static void getFile(String urlStr, String path, Callback<File> callback) {
        getFile(urlStr, path, false, callback);
    }

    /**
     * 可在主线程中调用
     *
     * @param urlStr
     * @param path
     * @param cover    是否强制覆盖
     * @param callback
     */
    public static void getFile(final String urlStr, final String path, final boolean cover, final Callback<File> callback) {
        // A busy URL returns at once, and this call's callback is never invoked.
        if (isDownloading(urlStr)) return;

        final File file = new File(path);
        // An existing non-empty file counts as already downloaded unless cover is true; this
        // onSucceed runs on the calling thread.
        if (!cover && file.exists() && file.length() > 0) {
            callback.onSucceed(file);
            return;
        }

        threadList.add(urlStr);
        // Bytes land in path plus ".temp" first, so a leftover temp file from an earlier run is
        // resumed rather than restarted.
        final File tempFile = new File(path + ".temp");
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedInputStream input = null;
                BufferedOutputStream output = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(urlStr).openConnection();// 打开该链接
                    conn.setRequestMethod(METHOD_GET);
                    // Asks for bytes from the temp file's current length onward; with no temp file
                    // this is bytes=0-, the whole file.
                    conn.setRequestProperty("RANGE", "bytes=" + tempFile.length() + "-");
                    conn.setConnectTimeout(20 * 1000);
                    conn.setReadTimeout(20 * 1000);
                    conn.connect();// 开始连接

                    input = new BufferedInputStream(conn.getInputStream(), 1024);
                    // Appends only when the server answers the Range request with 206. A server
                    // that ignores it sends the whole file, which replaces the partial data.
                    output = new BufferedOutputStream(new FileOutputStream(tempFile, conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL), 1024);
                    // For a 206 reply this is the length of the remaining part, not the whole
                    // file; it is -1 when the server sends no length.
                    float total = conn.getContentLength();
                    FileCallback progressCallback = callback instanceof FileCallback ? (FileCallback) callback : null;
                    byte[] bt = new byte[1024];
                    int read = 0;
                    int current = 0;
                    int last = 0;
                    int value;
                    while ((read = input.read(bt)) != -1) {
                        output.write(bt, 0, read);
                        if (progressCallback != null) {
                            current += read;
                            // Float division keeps fractions from truncating to 0; for example,
                            // 1024 of 2048 bytes gives 50. With a total of -1 the value stays
                            // negative, so no progress is sent.
                            value = (int) ((current / total) * 100);
                            // Only increases are reported, so repeated reads within the same
                            // percent send nothing.
                            if (value > last) {
                                progressCallback.onProgress(value);
                                last = value;
                            }
                        }
                    }
                    output.flush();
                    // The finished temp file is copied onto the target, and the temp copy is
                    // deleted only after the copy succeeds.
                    if (Utils.copyFile(tempFile, file)) {
                        tempFile.delete();
                        callback.onSucceed(file);
                    } else {
                        // After a failed copy the target is deleted so the existence check will
                        // not later take a half-written file as complete; the temp file stays for
                        // a later resume.
                        file.delete();
                        callback.onFailure(new Exception("重命名失败！"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                } finally {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null)
                        conn.disconnect();
                    // Clearing the mark in finally lets a later getFile retry this URL after
                    // either success or failure.
                    threadList.remove(urlStr);
                }
            }
        }, urlStr).start();
    }
}
