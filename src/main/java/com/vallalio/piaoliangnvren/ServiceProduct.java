/*
 * Persists products in the local product table and reads them back as ModProduct objects: as a
 * filtered list, as a single row by id, or as the highest stored id. Each call opens the database
 * from the static dbHelper and closes it before returning. getMaxId is static and uses that field,
 * so at least one ServiceProduct must have been constructed first. Each new instance replaces the
 * helper.
 */
package com.vallalio.piaoliangnvren;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ServiceProduct {
    private Context context;
    public static DbHelper dbHelper = null;

    public ServiceProduct(Context context) {
        this.context = context;
        dbHelper = new DbHelper(context);
    }

    public void add(ModProduct product) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The placeholder order must match the column list; for example, the fourth ? receives
        // getName() for name.
        db.execSQL("INSERT INTO product (id,user_id,admin_id,name,market_price,user_price,jj,content,img_urls,add_time,is_sale) VALUES(?,?,?,?,?,?,?,?,?,?,?)", new Object[]{product.getId(), product.getUser_id(), product.getAdmin_id(), product.getName(), product.getMarket_price(), product.getUser_price(), product.getJj(), product.getContent(), product.getImg_urls(), product.getAdd_time(), product.getIs_sale()});
        db.close();
    }

    public void edit() {
    }

    public List<ModProduct> getList(String where) {
        // For example, " is_sale=1 " becomes " WHERE  is_sale=1  ORDER BY id DESC", and an empty
        // string returns every product newest first.
        if (!where.equals("")) {
            where = " WHERE " + where;
        }
        if (!where.contains("ORDER BY")) {
            where += " ORDER BY id DESC";
        }
        List<ModProduct> products = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,name,market_price,user_price,jj,content,add_time,is_sale,img_urls FROM product" + where, null);
        while (cursor.moveToNext()) {
            // List items get id, name, both prices, jj, add_time and img_urls; content and is_sale
            // are not copied even though they are selected.
            ModProduct product = new ModProduct();
            product.setId(cursor.getInt(0));
            product.setName(cursor.getString(1));
            product.setMarket_price(cursor.getString(2));
            product.setUser_price(cursor.getString(3));
            product.setJj(cursor.getString(4));
            product.setAdd_time(cursor.getString(6));
            product.setImg_urls(cursor.getString(8));
            products.add(product);
        }
        cursor.close();
        db.close();
        return products;
    }

    public ModProduct getRow(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Here img_urls and is_sale sit at columns 7 and 8, the reverse of the getList select, so
        // the getString and getInt indexes below follow this order.
        Cursor cursor = db.rawQuery("SELECT id,name,market_price,user_price,jj,content,add_time,img_urls,is_sale FROM product WHERE id=" + id + " ORDER BY id DESC", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        cursor.moveToNext();
        ModProduct product = new ModProduct();
        product.setId(cursor.getInt(0));
        product.setName(cursor.getString(1));
        product.setMarket_price(cursor.getString(2));
        product.setUser_price(cursor.getString(3));
        product.setJj(cursor.getString(4));
        product.setContent(cursor.getString(5));
        product.setAdd_time(cursor.getString(6));
        product.setImg_urls(cursor.getString(7));
        product.setIs_sale(cursor.getInt(8));
        cursor.close();
        db.close();
        return product;
    }

    public static int getMaxId() {
        // Starts at 0 and is replaced by the value in the single row that MAX(id) returns.
        int max_id = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT MAX(id) FROM product", null);
        if (cursor.moveToNext()) {
            max_id = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return max_id;
    }
}
