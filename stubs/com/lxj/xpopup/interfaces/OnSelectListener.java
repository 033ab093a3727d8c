// Stand-in for a popup library, called under names that no served version has: a list item tap.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
