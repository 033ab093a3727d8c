/*
 * Holds a line's prefix kind and its displayed text. Changing the kind resets the text, and
 * getNextTextPrefix derives the next line's text.
 */
package com.prilania.editor.entitys;

/** 行前缀：类型和显示的文字 */
public class TextPrefix {
    public PrefixType prefixType;
    private String prefixStr;

    public TextPrefix(PrefixType prefixType, String prefixStr) {
        this.prefixType = prefixType;
        this.prefixStr = prefixStr;
    }

    public String getPrefixStr() {
        return prefixStr;
    }

    /** 换成另一种前缀时从第一个开始；null 同 NONE */
    public void updatePrefixType(PrefixType type) {
        if (type == null) {
            type = PrefixType.NONE;
        }
        if (type != prefixType) {
            prefixType = type;
            // Indexed by ordinal, so the entries follow PrefixType order: NONE, NUMBER, LETTER,
            // DOT, RECT.
            prefixStr = new String[]{"", "1. ", "a. ", "• ", "■ "}[type.ordinal()];
        }
    }

    /** 下一行的前缀：编号和字母递增，圆点和方块不变 */
    public static TextPrefix getNextTextPrefix(TextPrefix prefix) {
        // NONE, DOT and RECT keep this string unchanged.
        String str = prefix.prefixStr;
        switch (prefix.prefixType) {
            case NUMBER:
                // Reads the digits before the first '.', so "9. " becomes "10. ". Text without a
                // '.' throws.
                str = (Integer.parseInt(str.substring(0, str.indexOf('.'))) + 1) + ". ";
                break;
            case LETTER:
                // Wraps after z: "z. " gives (25+1)%26 = 0, which yields "a. ".
                str = (char) ('a' + (str.charAt(0) - 'a' + 1) % 26) + ". ";
                break;
        }
        return new TextPrefix(prefix.prefixType, str);
    }
}
