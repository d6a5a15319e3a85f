/*
 * Sends a form body by POST to base plus an action path on a new thread, then delivers the reply
 * text to a callback on the main thread. base is read at each request, so changing it affects only
 * posts made after the change. The static block installs one cookie manager for the whole process
 * that accepts every cookie, so a session cookie set by one reply goes out with later posts from
 * any instance.
 */
package com.vallalio.piaoliangnvren;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * サーバーにフォームをPOSTし、返事を主スレッドでコールバックに渡す（エラー時は"fail"）。
 * セッションのクッキーはプロセス全体で保持する。
 */
public class HttpConnection {

    /** サーバーのアドレス（このマシン） */
    public static String base = "http://localhost:8080/";

    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        // HttpURLConnection consults the default CookieHandler, which is how cookies from one
        // connection reach the next.
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    public interface CallbackListener {
        void callBack(String result);
    }

    public void post(final String action, final String params, final CallbackListener listener) {
        new Thread() {
            @Override
            public void run() {
                String result;
                try {
                    // The reply is always decoded as UTF-8, whatever charset the server declares.
                    result = new String(read(action, params), "UTF-8");
                } catch (Exception e) {
                    result = "fail";
                }
                final String ret = result;
                // Whether the request succeeds or fails, the callback runs exactly once, on the
                // main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.callBack(ret);
                    }
                });
            }
        }.start();
    }

    private static byte[] read(String action, String params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(base + action).openConnection();
        // Connecting and each read are limited to ten seconds. A timeout throws, and the caller
        // reports "fail".
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        // params must already be URL-encoded by the caller, because it is written as it stands.
        out.write(params.getBytes("UTF-8"));
        out.close();
        // getInputStream throws for an HTTP error status, so such replies also end as "fail".
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        in.close();
        return body.toByteArray();
    }
}
