package com.brinedor.lock.screen.wallpaper.database;

import android.content.Context;

import com.brinedor.lock.screen.wallpaper.dao.ImageModelDaoMaster;

/** The one wallpaper database of the app. */
public class WallpaperDatabase {

    static final String DB_NAME = "wallpaper.db";
    private static ImageModelDaoMaster daoMaster;

    /** Nothing to prepare ahead: the database opens on the first getDaoMaster. */
    public static void init() {
    }

    public static synchronized ImageModelDaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            daoMaster = new ImageModelDaoMaster(context.getApplicationContext(), DB_NAME);
        }
        return daoMaster;
    }
}
