/*
 * Checks the consent dialog shown on launch. The privacy and agreement links open the policy
 * screen with different extras. Agreeing opens the main screen and is remembered, so a later
 * launch goes straight there. Refusing closes the app, and the dialog comes back next time.
 */
package com.prilania.editor.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilania.editor.common.App;
import com.prilania.editor.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PermissionsFlag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Clicks the consent dialog's button with exactly this text. */
    static void click(Dialog dialog, String text) {
        // FIND_VIEWS_WITH_TEXT matches any text that contains the search string, ignoring case, so
        // the exact-text filter keeps 不同意 from being taken for 同意.
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails with NoSuchElementException when no view has exactly this text.
        views.stream().filter(v -> ((TextView) v).getText().toString().equals(text)).findFirst().get().performClick();
    }

    @Test
    public void agreeOpensMainAndLaterLaunchSkipsDialog() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        click(dialog, "隐私政策");
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        // The privacy request also carries the channel and privacy values from App; the agreement
        // request has no channel.
        assertEquals(App.channel, privacy.getStringExtra("channelType"));
        assertEquals(App.appPrivacy, privacy.getStringExtra("app_privacy"));
        click(dialog, "用户协议");
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals("agreement", agreement.getStringExtra("type"));
        assertNull(agreement.getStringExtra("channelType"));

        click(dialog, "同意");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes once it hands over to the main screen.
        assertTrue(activity.isFinishing());

        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Still one dialog: the second launch showed none, because the agreement was stored.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeExitsAndDialogReturns() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog(), "不同意");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Refusing leaves the permission flag unset.
        assertFalse(PermissionsFlag.isShown(activity));

        Robolectric.buildActivity(LauncherActivity.class).setup();
        // A second dialog appears, since refusing is not stored.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
