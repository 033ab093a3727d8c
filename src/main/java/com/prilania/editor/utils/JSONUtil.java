/*
 * Loads a JSON asset with Gson into a map from keys to typed lists, building the generic type at
 * runtime.
 */
package com.prilania.editor.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JSONUtil {

    /**
     * 读取 assets 中的文件：每个 key 对应一个元素为 itemClass 的列表
     */
    public static <K, L> Map<K, L> loadMap(Context context, String fileName, Class<K> keyClass, Class<L> listClass, Class<?> itemClass) {
        // For List and Article this builds List<Article> and then Map<key, List<Article>>, so Gson
        // creates itemClass objects instead of untyped maps.
        Type listType = TypeToken.getParameterized(listClass, itemClass).getType();
        Type mapType = TypeToken.getParameterized(Map.class, keyClass, listType).getType();
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, mapType);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception; the reader is closed
            // either way.
            throw new RuntimeException(e);
        }
    }
}
