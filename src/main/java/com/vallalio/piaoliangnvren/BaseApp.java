/*
 * Keeps the running Application in a static field, so static helpers anywhere in the app can show
 * toasts, turn server JSON replies into maps and lists, read a local table's largest id or the
 * saved user id, and load images off the main thread. The toast, id and saved-user helpers all
 * read that field, so onCreate must run before any of them is called. Images are fetched on a new
 * thread for each call and handed back through one shared Handler.
 */
package com.vallalio.piaoliangnvren;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * アプリケーション：トースト、JSONの変換、DBの最大ID、画像の読み込み
 */
public class BaseApp extends Application {

    private static BaseApp app;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, where views may be
     * changed.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static void showToast(int resId) {
        Toast.makeText(app, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * JSONオブジェクトの最上位の項目。JSONでなければnull
     */
    public static Map<String, Object> getMap(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values keep their org.json types: a nested object stays a JSONObject, and a JSON
                // null becomes JSONObject.NULL, not a Java null.
                map.put(key, obj.get(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * オブジェクトのJSON配列。JSON配列でなければ空のリスト
     */
    public static List<Map<String, Object>> getList(String json) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try {
            JSONArray ary = new JSONArray(json);
            for (int i = 0; i < ary.length(); i++) {
                // Each element must be an object. A non-object element throws JSONException, which
                // ends the loop, so the rows read before it are still returned.
                list.add(getMap(ary.getJSONObject(i).toString()));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    public static int getMaxMsgId() {
        return getMaxId("msg");
    }

    public static int getMaxNewsId() {
        return getMaxId("news");
    }

    public static int getMaxProductId() {
        new ServiceProduct(app);
        return ServiceProduct.getMaxId();
    }

    private static int getMaxId(String table) {
        SQLiteDatabase db = new DbHelper(app).getReadableDatabase();
        // IFNULL turns the NULL that MAX gives on an empty table into 0, so an empty table yields
        // 0. The table name is joined into the SQL as it stands.
        int max_id = (int) DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(id),0) FROM " + table, null);
        db.close();
        return max_id;
    }

    /**
     * 保存したユーザーID。未保存なら"0"
     */
    public static String getSavedUserId() {
        return app.getSharedPreferences("isalon", MODE_PRIVATE).getString("uid", "0");
    }

    /**
     * 画像をバックグラウンドで読み込んで表示する。URLが空なら何もしない
     */
    public static void setViewImage(final ImageView view, final String url) {
        if (url == null || url.equals("")) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // Any failure, such as a bad URL or a network error, is swallowed and leaves the
                // view as it was.
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // setImageBitmap has to run on the main thread, so the decoded bitmap is
                    // posted through the main-looper handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();
    }
}
