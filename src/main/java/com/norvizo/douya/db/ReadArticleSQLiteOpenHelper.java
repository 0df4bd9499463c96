/*
 * Creates the single-table Article.db database at version 1. onUpgrade does nothing, so raising
 * DB_VERSION alone would keep the old schema.
 */
package com.norvizo.douya.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReadArticleSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "Article.db";
    private static final int DB_VERSION = 1;

    public ReadArticleSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the autoincrement row key. articleId holds the caller's id and has no unique
        // constraint, so uniqueness relies on ReadArticleDbHelper checking first.
        String sql = "create table ReadArticle (" +
                "id integer primary key autoincrement," +
                "articleId integer)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
