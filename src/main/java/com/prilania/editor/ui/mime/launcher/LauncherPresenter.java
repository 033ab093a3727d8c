/*
 * Presenter contract: the launcher calls proceedAfterPermissions once consent is settled.
 */
package com.prilania.editor.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {

    void proceedAfterPermissions();

}
