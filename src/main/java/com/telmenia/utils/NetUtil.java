/*
 * Runs HTTP GET and POST requests on a new background thread per call and hands the status code
 * and body text back on the main thread. Both public methods go through request, and a non-null
 * body switches on output and sends it as UTF-8 JSON. The listener is called once per request, on
 * success and on caught failures alike.
 */
package com.telmenia.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {

    private static final String TAG = "NetUtil";
    /**
     * In milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 10000;

    /** 网络请求回调, 在主线程返回, responseCode为200时成功 */
    public interface HttpRspListener {
        void onResponse(int responseCode, String response);
    }

    public static void httpGet(String url, HttpRspListener listener) {
        request("GET", url, null, listener);
    }

    public static void httpPost(String url, String body, HttpRspListener listener) {
        request("POST", url, body, listener);
    }

    private static void request(final String method, final String url, final String body, final HttpRspListener listener) {
        // Created on the calling thread but bound to the main looper, so a caller on any thread
        // gets its callback on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 if the request fails before a status arrives. The response stays ""
                // whenever anything throws, even after the status was read: a read error on a 200
                // reply gives 200 with "".
                int code = -1;
                String response = "";
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    code = conn.getResponseCode();
                    // Replies with status 400 and above carry their body on the error stream, so a
                    // 404 page's text reaches the listener with code 404. getErrorStream may
                    // return null, hence the check below.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int len;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((len = in.read(buf)) > 0) {
                            data.write(buf, 0, len);
                        }
                        IOUtils.close(in);
                        // The bytes are gathered first and decoded once, so multi-byte UTF-8
                        // characters split across buffer reads stay intact.
                        response = data.toString("UTF-8");
                    }
                } catch (Exception e) {
                    Log.e(TAG, method + " " + url + " failed: " + e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final int responseCode = code;
                final String responseText = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener must be non-null, because it is only dereferenced here, on
                        // the main thread.
                        listener.onResponse(responseCode, responseText);
                    }
                });
            }
        }).start();
    }
}
