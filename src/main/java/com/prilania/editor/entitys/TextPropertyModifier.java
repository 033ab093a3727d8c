/*
 * A format-panel button made of an icon, the value it applies, and two RichTextView actions, one
 * to apply it and one to undo it. checked is the only mutable field, and TextPropertyAdapter draws
 * it as a highlight.
 */
package com.prilania.editor.entitys;

import com.prilania.editor.widget.view.RichTextView;

import java.util.function.Consumer;

/** 格式面板的一个按钮 */
public class TextPropertyModifier {
    public final int icon;
    public final boolean checkable;
    public final Object propertyValue;
    public final Consumer<RichTextView> modifyTextProperty;
    public final Consumer<RichTextView> cancelModify;
    /**
     * Drawn as highlighted only when checkable is also true.
     */
    public boolean checked;

    public TextPropertyModifier(int icon, boolean checkable, Object propertyValue,
                                Consumer<RichTextView> modifyTextProperty, Consumer<RichTextView> cancelModify) {
        this.icon = icon;
        this.checkable = checkable;
        this.propertyValue = propertyValue;
        this.modifyTextProperty = modifyTextProperty;
        this.cancelModify = cancelModify;
    }
}
