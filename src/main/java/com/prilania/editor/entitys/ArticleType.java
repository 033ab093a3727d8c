package com.prilania.editor.entitys;

import java.io.Serializable;

public class ArticleType implements Serializable {
    public String name;

    /** assets 中的分类文件 */
    public String fileName;

    public ArticleType(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }
}
