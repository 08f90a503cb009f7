/*
 * Opens the wallpaper SQLite database through SQLiteOpenHelper at schema version 1, creating the
 * image table on first open. createSession opens a writable database and wraps it in a Session
 * holding the ImageModelDao over it.
 */
package com.brinedor.lock.screen.wallpaper.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the wallpaper database and hands out sessions with its DAOs. */
public class ImageModelDaoMaster extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created earlier.
     */
    public static final int SCHEMA_VERSION = 1;

    public ImageModelDaoMaster(Context context, String name) {
        super(context, name, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ImageModelDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS leaves an existing table and its rows as they are.
        db.execSQL(ImageModelDao.CREATE_TABLE);
    }

    public Session createSession() {
        // Opens or creates the database file, running onCreate on first use.
        return new Session(getWritableDatabase());
    }

    /** The DAOs over one open database. */
    public static class Session {

        private final ImageModelDao imageModelDao;

        Session(SQLiteDatabase db) {
            imageModelDao = new ImageModelDao(db);
        }

        public ImageModelDao getImageModelDao() {
            return imageModelDao;
        }
    }
}
