package com.prilania.editor.common;

import com.viterbi.common.base.VTBApplication;

/**
 * The application. The launcher hands channel and appPrivacy on to CoreManager and to the privacy
 * page.
 */
public class App extends VTBApplication {
    public static String channel = "official";
    public static String appPrivacy = "privacy";
}
