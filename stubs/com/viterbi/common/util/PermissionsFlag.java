// Stand-in for the maker's common library, which no registry serves: whether the consent dialog
// has been answered with agree.
package com.viterbi.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionsFlag {
    private static final String KEY = "permissions_shown";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("vtb", Context.MODE_PRIVATE);
    }

    public static boolean isShown(Context context) {
        return prefs(context).getBoolean(KEY, false);
    }

    public static void setShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY, shown).apply();
    }
}
