/*
 * Opens the SQLite file boss_data.db at version 1 and builds its tables from the classes in clazz
 * through TableHelper; SQLiteOpenHelper calls onCreate on first open and onUpgrade once
 * DATABASE_VERSION is raised.
 */
package com.cd.co.cdandroidemployee.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cd.co.cdandroidemployee.entity.JPushMessageInfo;
import com.shcd.framework.ahibernate.util.TableHelper;

public class DataBaseHelp extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;// 版本
    private static final String DATABASE_NAME = "boss_data.db";// 数据库名
    /**
     * Classes whose tables are created and dropped as one set; adding a class here covers both
     * onCreate and onUpgrade.
     */
    private static final Class<?>[] clazz = { JPushMessageInfo.class };

    public DataBaseHelp(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        TableHelper.createTablesByClasses(sqLiteDatabase, clazz);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // No migration step: the TableHelper drop runs first and onCreate then rebuilds the
        // tables.
        TableHelper.dropTablesByClasses(sqLiteDatabase, clazz);
        onCreate(sqLiteDatabase);
    }
}
