/*
 * Maps ImageModel to rows of the IMAGE_MODEL table and back. load reads one row by id and rebuilds
 * the model field by field, while insertOrReplace writes every column and replaces a row with the
 * same _id. ImageModelDaoMaster creates the table from CREATE_TABLE and hands out instances bound
 * to its open database.
 */
package com.brinedor.lock.screen.wallpaper.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Reads and writes ImageModel rows of the IMAGE_MODEL table. */
public class ImageModelDao {

    public static final String TABLENAME = "IMAGE_MODEL";

    /**
     * _id INTEGER PRIMARY KEY is SQLite's rowid, so an insert without it gets the next free id;
     * DOWNLOAD holds 0 or 1.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLENAME + " ("
            + "_id INTEGER PRIMARY KEY, NAME TEXT, URL TEXT, PATH TEXT, SIZE INTEGER, "
            + "CONTENT_LENGTH INTEGER, DOWNLOAD INTEGER)";

    private final SQLiteDatabase db;

    /**
     * Package-private: instances come from ImageModelDaoMaster.Session.
     */
    ImageModelDao(SQLiteDatabase db) {
        this.db = db;
    }

    /** The row with the id, or null. */
    public ImageModel load(Long id) {
        if (id == null) {
            return null;
        }
        // The id is a bound argument rather than part of the SQL text; null columns selects every
        // column.
        Cursor c = db.query(TABLENAME, null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            // No row gives null; the finally block still closes the cursor.
            if (!c.moveToFirst()) {
                return null;
            }
            ImageModel model = new ImageModel();
            model.setId(c.getLong(c.getColumnIndex("_id")));
            model.setName(c.getString(c.getColumnIndex("NAME")));
            model.setUrl(c.getString(c.getColumnIndex("URL")));
            model.setPath(c.getString(c.getColumnIndex("PATH")));
            model.setSize(c.getLong(c.getColumnIndex("SIZE")));
            model.setContentLength(c.getLong(c.getColumnIndex("CONTENT_LENGTH")));
            // Stored as 0 or 1; any nonzero value reads as true.
            model.setDownload(c.getInt(c.getColumnIndex("DOWNLOAD")) != 0);
            return model;
        } finally {
            c.close();
        }
    }

    public long insertOrReplace(ImageModel model) {
        ContentValues values = new ContentValues();
        // Without an id the column is left out so SQLite assigns the rowid.
        if (model.getId() != null) {
            values.put("_id", model.getId());
        }
        values.put("NAME", model.getName());
        values.put("URL", model.getUrl());
        values.put("PATH", model.getPath());
        values.put("SIZE", model.getSize());
        values.put("CONTENT_LENGTH", model.getContentLength());
        values.put("DOWNLOAD", model.getDownload() ? 1 : 0);
        // CONFLICT_REPLACE deletes any row with the same _id before inserting; the return value is
        // the row id, or -1 on error.
        return db.insertWithOnConflict(TABLENAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
