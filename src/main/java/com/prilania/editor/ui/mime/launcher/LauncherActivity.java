/*
 * Launch screen that holds the app behind a consent dialog, then hands over to MainActivity.
 * onCreate builds the presenter, then either shows the dialog or asks the presenter to proceed at
 * once. Agreeing also proceeds and sets the flag that skips the dialog. toMain, the LauncherView
 * callback, prepares CoreManager for the app's channel and shows its content in the container.
 * When that finishes, it starts MainActivity and closes this screen. While the content is showing,
 * the masker view swallows touches.
 */
package com.prilania.editor.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PermissionsFlag;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.prilania.editor.common.App;
import com.prilania.editor.databinding.ActivityLauncherBinding;
import com.prilania.editor.ui.mime.main.MainActivity;
import com.wybook.jdtxreinga.R;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {

    @Override
    public void initView() {
    }

    @Override
    public void onClickCallback(View view) {

    }

    private void start(){
        CoreManager.getInstance().showInContainer(this, binding.container, new CoreManager.OnFinishListener() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing removes the launcher, so Back from MainActivity does not return here.
                finish();
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CoreManager.getInstance().isShowing()){
                    // Returning true consumes the touch, so the masker blocks input only while
                    // CoreManager is showing.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before permissionsCheck, which may call it right away.
        createPresenter(new LauncherPresenterImpl(this));
        //动态权限申请
        permissionsCheck();
    }

    /**
     * 隐私协议动态权限检测
     */
    private void permissionsCheck(){
        // The flag is set only in onAgree, so the dialog comes back on each check until the user
        // agrees.
        if(!PermissionsFlag.isShown(this)){
            showPermissionsDialog();
            return;
        }

        presenter.proceedAfterPermissions();
    }

    /**
     * 动态权限提示弹出框
     */
    private void showPermissionsDialog(){
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.OnDialogListener() {
            @Override
            public void onDisagree() {
                // Declining exits the whole app, and nothing proceeds.
                VTBApplication.getInstance().exitApp();
            }

            @Override
            public void onAgree() {
                VTBApplication.getInstance().onAgreed();
                presenter.proceedAfterPermissions();
                //标记已弹出
                PermissionsFlag.setShown(LauncherActivity.this,true);

            }

            @Override
            public void onAgreementClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // type is the PageType enum's name, which tells the shared activity which document
                // to show.
                intent.putExtra("type",UserPrivacyOrAgreementActivity.PageType.agreement.name());
                intent.putExtra("replayCompanyName","Sample Studio");
                intent.putExtra("replayAppName","\u9759\u8bfb\u5929\u4e0b");
                startActivity(intent);
            }

            @Override
            public void onPrivacyClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type",UserPrivacyOrAgreementActivity.PageType.privacy.name());
                intent.putExtra("replayCompanyName","Sample Studio");
                intent.putExtra("replayAppName","\u9759\u8bfb\u5929\u4e0b");
                // Unlike the agreement page, the privacy page also gets the channel and privacy
                // settings from App.
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }
        } );

        // Android fails to show a dialog on a finishing activity, so the dialog is skipped then.
        if (!mContext.isFinishing()){
            dialog.show();
        }
    }

    @Override
    public void toMain() {
        // start waits for onReady, so the container is filled only once CoreManager is prepared.
        CoreManager.getInstance().prepare(this, App.channel,new CoreManager.OnReadyListener() {
            @Override
            public void onReady() {
                 start();
            }
        });
    }

    public void hideLoading() {
        hideLoadingDialog();
    }
}
