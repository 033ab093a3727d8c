/*
 * View callback toMain, which LauncherActivity implements to prepare CoreManager and open
 * MainActivity.
 */
package com.prilania.editor.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {

    void toMain();

}
