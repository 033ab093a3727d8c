/*
 * Names a new JPEG under the app's external pictures directory after the current milliseconds;
 * only the File object is made, not the file on disk.
 */
package com.prilania.editor.utils;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtil {
    /** 应用图片目录下的新 JPEG 文件 */
    public static File createImageFile() {
        return new File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
    }
}
