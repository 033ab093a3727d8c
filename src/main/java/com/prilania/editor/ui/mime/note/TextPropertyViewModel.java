/*
 * Observable format values for the note editor's text panel: text style, paint flags, gravity and
 * list prefix.
 */
package com.prilania.editor.ui.mime.note;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prilania.editor.entitys.PrefixType;

/** 格式面板的当前值，起初为空 */
public class TextPropertyViewModel extends ViewModel {
    public final MutableLiveData<Integer> textStyleValue = new MutableLiveData<>();
    public final MutableLiveData<Integer> textFlagsValue = new MutableLiveData<>();
    public final MutableLiveData<Integer> gravityValue = new MutableLiveData<>();
    /**
     * Holds the chosen PrefixType, not the prefix text itself.
     */
    public final MutableLiveData<PrefixType> prefixValue = new MutableLiveData<>();
}
