/*
 * Serializable holder for a category file name, sent to the category list screen as an intent
 * extra.
 */
package com.prilania.editor.entitys;

import java.io.Serializable;

public class ArticleType implements Serializable {
    /** assets 中的分类文件 */
    public String fileName;

    public ArticleType(String fileName) {
        this.fileName = fileName;
    }
}
