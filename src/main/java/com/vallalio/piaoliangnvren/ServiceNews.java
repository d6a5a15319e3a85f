/*
 * Stores news items in the local news table and reads them back as ModNews objects through a
 * DbHelper, closing the database after each call. The static dbHelper is replaced on every
 * construction and shared by all instances.
 */
package com.vallalio.piaoliangnvren;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ServiceNews {
    private Context context;
    public static DbHelper dbHelper = null;

    public ServiceNews(Context context) {
        this.context = context;
        dbHelper = new DbHelper(context);
    }

    public void add(ModNews news) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO news (id,user_id,admin_id,title,jj,content,img_urls,add_time) VALUES(?,?,?,?,?,?,?,?)", new Object[]{news.getId(), news.getUser_id(), news.getAdmin_id(), news.getTitle(), news.getJj(), news.getContent(), news.getImg_urls(), news.getAdd_time()});
        db.close();
    }

    public void edit() {
    }

    /**
     * Handles where the same way as the other services: a non-empty condition gets a WHERE prefix,
     * and unless it already contains "ORDER BY", rows come newest first by id.
     */
    public List<ModNews> getList(String where) {
        if (!where.equals("")) {
            where = " WHERE " + where;
        }
        if (!where.contains("ORDER BY")) {
            where += " ORDER BY id DESC";
        }
        List<ModNews> newss = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,title,jj,content,add_time,img_urls FROM news" + where, null);
        while (cursor.moveToNext()) {
            // Each list item gets id, title, jj, add_time and img_urls; content is selected but
            // left unset on these items.
            ModNews news = new ModNews();
            news.setId(cursor.getInt(0));
            news.setTitle(cursor.getString(1));
            news.setJj(cursor.getString(2));
            news.setAdd_time(cursor.getString(4));
            news.setImg_urls(cursor.getString(5));
            newss.add(news);
        }
        cursor.close();
        db.close();
        return newss;
    }

    public ModNews getRow(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,title,jj,content,add_time,img_urls FROM news WHERE id=" + id + " ORDER BY id DESC", null);
        // An unknown id yields null rather than an empty object, so callers must check the result.
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        cursor.moveToNext();
        // Unlike the list items, the single row carries content but not jj.
        ModNews news = new ModNews();
        news.setId(cursor.getInt(0));
        news.setTitle(cursor.getString(1));
        news.setContent(cursor.getString(3));
        news.setAdd_time(cursor.getString(4));
        news.setImg_urls(cursor.getString(5));
        cursor.close();
        db.close();
        return news;
    }
}
