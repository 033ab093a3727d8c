// Stand-in for a popup library, called under names that no served version has: a list popup, here
// a platform list dialog.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A list popup with the given title and items; tapping an item reports it. */
        public AlertDialog IL1Iii(String title, String[] items, OnSelectListener listener) {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(items, (dialog, which) -> listener.onSelect(which, items[which]))
                    .create();
        }
    }
}
