/*
 * The ordinals index the prefix string table in TextPrefix, so the order must match it.
 */
package com.prilania.editor.entitys;

/** 行前缀类型 */
public enum PrefixType {
    NONE, NUMBER, LETTER, DOT, RECT
}
