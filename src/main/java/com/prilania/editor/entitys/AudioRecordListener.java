/*
 * Callback for a finished recording; NoteEditActivity handles it by adding a file line.
 */
package com.prilania.editor.entitys;

import java.io.File;

/** 接收录好的音频文件 */
public interface AudioRecordListener {
    void onRecordFinished(File file);
}
