// Stand-in for the maker's common library, which no registry serves: the consent dialog, built in
// code, with links to the user agreement and the privacy policy.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends Dialog {

    public PermissionsDialog(Context context, OnDialogListener listener) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView message = new TextView(context);
        message.setText("请阅读用户协议和隐私政策，同意后即可使用本应用。");
        layout.addView(message);
        addButton(layout, "用户协议", listener::onAgreementClick);
        addButton(layout, "隐私政策", listener::onPrivacyClick);
        addButton(layout, "同意", () -> {
            dismiss();
            listener.onAgree();
        });
        addButton(layout, "不同意", () -> {
            dismiss();
            listener.onDisagree();
        });
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        layout.addView(button);
    }

    public interface OnDialogListener {
        void onDisagree();

        void onAgree();

        void onAgreementClick();

        void onPrivacyClick();
    }
}
