/*
 * Reads and sets a view's EditState; NoteEditActivity toggles text lines through it.
 */
package com.prilania.editor.entitys;

public interface WithEditStateView {
    EditState getEditState();

    void setEditState(EditState state);
}
