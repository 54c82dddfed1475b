/*
 * Reads the bundled flower database through one shared SQLiteOpenHelper, which runs each statement
 * of the flower.sql asset when the database is first created. Every public getter delegates to
 * query. query reads all columns of the matching rows ordered by _id and builds one JSON object
 * per row, parsing the content column as JSON and taking the other columns as strings. Gson then
 * maps that object to the entity class. Queries run on the calling thread, and so does the
 * first-use creation.
 */
package com.velmero.encyclopedias.greendao.daoUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmero.encyclopedias.entitys.DBBaiHuaEntity;
import com.velmero.encyclopedias.entitys.DBDaQuanEntity;
import com.velmero.encyclopedias.entitys.DBLunTanEntity;
import com.velmero.encyclopedias.entitys.DBYangHuaEntity;
import com.velmero.encyclopedias.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app's own flower database, made from assets/flower.sql on first use; content is JSON. */
public class DBFlowerDaoUtil {
    /**
     * The shared helper and the application context it was built with. A call with a different
     * context closes the old helper and builds a new one.
     */
    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;
    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();

    public DBFlowerDaoUtil(Context context) {
        // Always passes the application context, so activities and fragments all share the cached
        // helper instead of replacing it.
        helper = helper(context.getApplicationContext());
    }

    /** One helper per application, so that only one creates the database. */
    private static synchronized SQLiteOpenHelper helper(Context app) {
        if (sHelper == null || sHelperContext != app) {
            if (sHelper != null) {
                sHelper.close();
            }
            sHelperContext = app;
            // Version 1 with an empty onUpgrade, so onCreate runs only when flower.db does not
            // exist yet.
            sHelper = new SQLiteOpenHelper(app, "flower.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    try (InputStream in = app.getAssets().open("flower.sql")) {
                        // Splits the script at each semicolon that ends a line, so every statement
                        // must end its line with ';'. For example "A;\nB;" gives "A" and "B;".
                        // trim removes surrounding whitespace before the split.
                        for (String sql : new String(FileUtil.readStream(in), StandardCharsets.UTF_8).trim().split(";\n")) {
                            db.execSQL(sql);
                        }
                    } catch (IOException e) {
                        // A failure to read the asset propagates as an unchecked exception to
                        // whoever opened the database.
                        throw new IllegalStateException(e);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper;
    }

    public List<DBBaiHuaEntity> getDBBaiHuaAll() {
        return query(DBBaiHuaEntity.class, "BaiHua", null);
    }

    public List<DBDaQuanEntity> getDBDaQuanAll() {
        return query(DBDaQuanEntity.class, "DaQuan", null);
    }

    public List<DBYangHuaEntity> getDBYangHuaAll() {
        return query(DBYangHuaEntity.class, "YangHua", null);
    }

    public List<DBLunTanEntity> getDBLunTanAll() {
        return query(DBLunTanEntity.class, "LunTan", null);
    }

    public List<DBYangHuaEntity> getDBYangHuaOnKind(String kind) {
        return query(DBYangHuaEntity.class, "YangHua", "fst_kind = ?", kind);
    }

    public List<DBDaQuanEntity> getDBDaQuanOnKind(String kind) {
        return query(DBDaQuanEntity.class, "DaQuan", "fst_kind = ?", kind);
    }

    /** The DaQuan entry titled exactly so, or null. */
    public DBDaQuanEntity getDBDaQuan(String title) {
        // An exact title match. When titles repeat, the row with the lowest _id wins.
        List<DBDaQuanEntity> list = query(DBDaQuanEntity.class, "DaQuan", "title = ?", title);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DBBaiHuaEntity> getDBBaiHuaOnLike(String name) {
        // Wraps the name in %, so it matches anywhere in the title. An empty name matches every
        // row, and % or _ inside the name act as wildcards.
        return query(DBBaiHuaEntity.class, "BaiHua", "title LIKE ?", "%" + name + "%");
    }

    public List<DBDaQuanEntity> getDBDaQuanOnLike(String name) {
        return query(DBDaQuanEntity.class, "DaQuan", "title LIKE ?", "%" + name + "%");
    }

    public List<DBYangHuaEntity> getDBYangHuaOnLike(String name) {
        return query(DBYangHuaEntity.class, "YangHua", "title LIKE ?", "%" + name + "%");
    }

    private <T> List<T> query(Class<T> type, String table, String selection, String... args) {
        List<T> list = new ArrayList<>();
        // A null column list reads every column. The args are an empty array when selection is
        // null. The cursor is closed by try-with-resources.
        try (Cursor cursor = helper.getReadableDatabase().query(table, null, selection, args, null, null, "_id")) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every column is read as text. A null value is added as JSON null, which Gson
                    // leaves as a null field.
                    String value = cursor.getString(i);
                    if ("content".equals(cursor.getColumnName(i)) && value != null) {
                        // The content column holds JSON text and is parsed into a tree, so Gson
                        // can fill the List<ContentEntity>. Malformed JSON throws here.
                        row.add("content", JsonParser.parseString(value));
                    } else {
                        row.addProperty(cursor.getColumnName(i), value);
                    }
                }
                // Columns that have no matching field, such as _id, are ignored by Gson.
                list.add(gson.fromJson(row, type));
            }
        }
        return list;
    }
}
