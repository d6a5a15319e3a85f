/*
 * Opens the SQLite database file isalon.db at schema version 1 and creates three tables on first
 * use: msg, news and product. The constructor only names the file and the version. Android's
 * SQLiteOpenHelper calls onCreate when the file has no schema yet, and onUpgrade when the stored
 * version is lower than the one given here.
 */
package com.vallalio.piaoliangnvren;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 説明：databaseヘルパー
 *  表の構造
 *  1.msgテーブル
 *  2.newsテーブル
 *  3.productテーブル
 *
 */
public class DbHelper extends SQLiteOpenHelper {

    private final static String NAME = "isalon.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already hold an
     * older database.
     */
    private final static int version = 1;

    public DbHelper(Context context){
        super(context, NAME, null, version);
    }

    /**
     * 方法名：onCreate
     * 説明：msg、news、productテーブルを作成する
     *
     * @param db
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;
        // Times are kept as text of up to 20 characters rather than as numbers, and each message
        // row carries both add_time and read_time.
        sql = "CREATE TABLE msg (id integer , parent_id integer, msg_type integer, admin_id integer, user_id integer, title varchar(200), content text, img_urls text, add_time varchar(20), read_time varchar(20) )";
        db.execSQL(sql);

        sql = "CREATE TABLE news (id integer, admin_id integer, user_id integer, title varchar(200), jj varchar(200), content text, img_urls text, add_time varchar(20) ) ";
        db.execSQL(sql);

        sql = "CREATE TABLE product (id integer, admin_id integer, user_id integer, name varchar(200), market_price varchar(10), user_price varchar(10), jj varchar(200), content text, img_urls text, add_time varchar(20), is_sale integer ) ";
        db.execSQL(sql);
    }

    /**
     * 方法名：onUpgrade
     * 説明：onCreateを呼び出してテーブルを作成する
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade runs the same CREATE TABLE statements as a fresh install and drops nothing
        // first.
        onCreate(db);
    }
}
