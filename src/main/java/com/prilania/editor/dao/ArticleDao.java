/*
 * Room data-access interface for the Article table: it reads every row, counts rows by title,
 * inserts with replacement and deletes a given article.
 */
package com.prilania.editor.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.prilania.editor.entitys.Article;

import java.util.List;

@Dao
public interface ArticleDao {

    @Query("SELECT * FROM Article")
    List<Article> getAll();

    /**
     * Matches the title exactly; a result of 0 means no stored article has that title.
     */
    @Query("SELECT COUNT(*) FROM Article WHERE title = :title")
    int count(String title);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Article article);

    @Delete
    void delete(Article article);
}
