/*
 * Reads and writes rows of the local msg table through a DbHelper, opening the database for each
 * call and closing it before returning. Every constructor replaces the static dbHelper, so all
 * instances share the helper of the most recently constructed one.
 */
package com.vallalio.piaoliangnvren;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ServiceMsg {
    private Context context;
    public static DbHelper dbHelper = null;

    public ServiceMsg(Context context) {
        this.context = context;
        dbHelper = new DbHelper(context);
    }

    public void add(ModMsg msg) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO msg (id,parent_id,msg_type,admin_id,user_id,title,content,img_urls,add_time,read_time) VALUES(?,?,?,?,?,?,?,?,?,?)", new Object[]{msg.getId(), msg.getParent_id(), msg.getMsg_type(), msg.getAdmin_id(), msg.getUser_id(), msg.getTitle(), msg.getContent(), msg.getImg_urls(), msg.getAdd_time(), msg.getRead_time()});
        db.close();
    }

    public void edit(ModMsg msg) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The row is matched by id, which is bound last to fill the final placeholder. If no row
        // has that id, nothing changes.
        db.execSQL("UPDATE msg SET parent_id=?,msg_type=?,admin_id=?,user_id=?,title=?,content=?,img_urls=?,add_time=?,read_time=? WHERE id=?", new Object[]{msg.getParent_id(), msg.getMsg_type(), msg.getAdmin_id(), msg.getUser_id(), msg.getTitle(), msg.getContent(), msg.getImg_urls(), msg.getAdd_time(), msg.getRead_time(), msg.getId()});
        db.close();
    }

    public List<ModMsg> getList(String where) {
        // The caller passes a bare condition, e.g. "msg_type=1" becomes " WHERE msg_type=1 ORDER
        // BY id DESC". An empty string selects all rows newest first. A condition that already
        // holds "ORDER BY" keeps its own ordering.
        if (!where.equals("")) {
            where = " WHERE " + where;
        }
        if (!where.contains("ORDER BY")) {
            where += " ORDER BY id DESC";
        }
        List<ModMsg> msgs = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,title,content,add_time,msg_type,img_urls FROM msg" + where, null);
        while (cursor.moveToNext()) {
            // Only id, title, content, add_time, msg_type and img_urls are filled in. The other
            // fields keep their defaults.
            ModMsg msg = new ModMsg();
            msg.setId(cursor.getInt(0));
            msg.setTitle(cursor.getString(1));
            msg.setContent(cursor.getString(2));
            msg.setAdd_time(cursor.getString(3));
            msg.setMsg_type(cursor.getInt(4));
            msg.setImg_urls(cursor.getString(5));
            msgs.add(msg);
        }
        cursor.close();
        db.close();
        return msgs;
    }
}
