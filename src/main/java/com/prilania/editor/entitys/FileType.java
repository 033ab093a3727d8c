/*
 * Picked file kinds. NoteEditActivity maps AUDIO and VIDEO to MIME filters.
 */
package com.prilania.editor.entitys;

/** 链接文件类型：文档、音频、视频 */
public enum FileType {
    NORMAL, AUDIO, VIDEO
}
