/*
 * Line states. The checklist button in NoteEditActivity switches lines between NORMAL and
 * EDITABLE.
 */
package com.prilania.editor.entitys;

/** 文本行的编辑状态：普通、可勾选、已完成 */
public enum EditState {
    NORMAL, EDITABLE, FINISHED
}
