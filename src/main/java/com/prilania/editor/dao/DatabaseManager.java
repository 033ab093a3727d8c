/*
 * Holds a single Room database over the Article table, stored in the file "article.db", and hands
 * out its ArticleDao; every caller shares that one instance.
 */
package com.prilania.editor.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prilania.editor.entitys.Article;

/**
 * 收藏数据库；收藏页在主线程读取，故允许主线程查询。
 */
@Database(entities = {Article.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {

    private static DatabaseManager instance;

    // Synchronized so two threads cannot both see null and build two databases over the same file.
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, and only its application context, so the
            // instance is not tied to one screen.
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "article.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract ArticleDao getArticleDao();
}
