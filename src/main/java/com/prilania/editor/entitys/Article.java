/*
 * Article record that Room stores and that is passed between activities as a serializable intent
 * extra.
 */
package com.prilania.editor.entitys;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 文章：从分类文件读取，收藏时存入数据库（标题为主键）。
 */
@Entity
public class Article implements Serializable {
    @PrimaryKey
    @NonNull
    public String title;

    public String content;
}
