/*
 * Plain record that Gson writes for each text line of the note and reads back.
 */
package com.prilania.editor.entitys;

/** 保存的文本行 */
public class RichViewInfo {
    public String content;
    public int textStyle;
    public int textFlags;
    public int textGravity;
    public String textColor;
    public TextPrefix textPrefix;
}
