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
        message.setText("Please read the user agreement and the privacy policy. Agree to use the app.");
        layout.addView(message);
        addButton(layout, "User agreement", listener::onAgreementClick);
        addButton(layout, "Privacy policy", listener::onPrivacyClick);
        addButton(layout, "Agree", () -> {
            dismiss();
            listener.onAgree();
        });
        addButton(layout, "Disagree", () -> {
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
