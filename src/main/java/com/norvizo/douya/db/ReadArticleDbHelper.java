/*
 * Keeps a local set of article ids in the ReadArticle table through the open helper defined
 * alongside it. Each method opens a database from the helper, does one operation and closes it
 * again, so no connection stays open between calls. The shared field only holds the handle for the
 * current call. Adding and deleting first call isHaveArticle, which opens and closes its own
 * handle, before they open another.
 */
package com.norvizo.douya.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ReadArticleDbHelper {
    private ReadArticleSQLiteOpenHelper mSQLiteOpenHelper;
    private SQLiteDatabase mSQLiteDataBase;
    private String mTableName = "ReadArticle";

    public ReadArticleDbHelper(Context context) {
        mSQLiteOpenHelper = new ReadArticleSQLiteOpenHelper(context);
    }

    /**
     * Skips ids already present, so this method stores each article id at most once; a second
     * addArticle(5) does nothing.
     */
    public void addArticle(int id) {
        if (!isHaveArticle(id)) {
            mSQLiteDataBase = mSQLiteOpenHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("articleId", id);
            mSQLiteDataBase.insert(mTableName, null, values);
            mSQLiteDataBase.close();
        }
    }

    public void deleteArticle(int articleId) {
        if (isHaveArticle(articleId)) {
            mSQLiteDataBase = mSQLiteOpenHelper.getReadableDatabase();
            mSQLiteDataBase.execSQL("delete from " + mTableName + " where articleId = " + articleId);
            mSQLiteDataBase.close();
        }
    }

    /**
     * Reads every row and compares articleId in Java instead of passing a where clause. Both the
     * early return and the fall-through close the cursor and the database.
     */
    public boolean isHaveArticle(int id) {
        mSQLiteDataBase = mSQLiteOpenHelper.getReadableDatabase();
        Cursor cursor = mSQLiteDataBase.query(mTableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int articleId = cursor.getInt(cursor.getColumnIndexOrThrow("articleId"));
            if (id == articleId) {
                cursor.close();
                mSQLiteDataBase.close();
                return true;
            }
        }
        cursor.close();
        mSQLiteDataBase.close();
        return false;
    }

    /**
     * Returns ids in the order the query yields them; an empty table gives an empty list, never
     * null.
     */
    public List<Integer> getReadArticleList() {
        List<Integer> articleList = new ArrayList<>();

        mSQLiteDataBase = mSQLiteOpenHelper.getReadableDatabase();
        Cursor cursor = mSQLiteDataBase.query(mTableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int articleId = cursor.getInt(cursor.getColumnIndexOrThrow("articleId"));
            articleList.add(articleId);
        }
        cursor.close();
        mSQLiteDataBase.close();
        return articleList;
    }


    public void deleteAllReadArticle() {
        mSQLiteDataBase = mSQLiteOpenHelper.getWritableDatabase();
        mSQLiteDataBase.execSQL("delete from " + mTableName);
        mSQLiteDataBase.close();
    }
}
