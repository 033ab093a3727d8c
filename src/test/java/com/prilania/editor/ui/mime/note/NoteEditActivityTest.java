/*
 * Drives the note editor under Robolectric, where a note is a column of lines in line_container
 * and text lines are RichTextView rows. Enter and the IME done action insert lines and carry list
 * prefixes. Tab 3 shows a twelve-item format panel whose lit items, read by shown, follow the
 * focused line. Tabs 0 to 2 add recordings, images and audio links, and notes survive rotation and
 * reopening. Each helper that acts ends by idling the main looper, so posted updates are finished
 * before the next check.
 */
package com.prilania.editor.ui.mime.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.TextPrefix;
import com.prilania.editor.widget.view.RichTextView;
import com.wybook.jdtxreinga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NoteEditActivityTest {
    private ActivityController<NoteEditActivity> controller;
    private NoteEditActivity activity;

    private void open() {
        controller = Robolectric.buildActivity(NoteEditActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Runs the main thread's queued work, so posted updates are done before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LinearLayout lines() {
        return activity.findViewById(R.id.line_container);
    }

    /**
     * Only valid for text lines; image and recording lines are plain ImageView and TextView
     * children.
     */
    private RichTextView line(int i) {
        return (RichTextView) lines().getChildAt(i);
    }

    private String text(int i) {
        return line(i).getEditText().getText().toString();
    }

    private View last() {
        return lines().getChildAt(lines().getChildCount() - 1);
    }

    /**
     * Tab 0 records, tab 1 picks an image, tab 2 offers links and tab 3 shows the format panel.
     */
    private void tab(int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** 在行尾输入并按软键盘的回车 */
    private void typeAndEnter(RichTextView line, String text) {
        line.getEditText().append(text);
        line.moveCursorToEnd();
        line.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** 实体键盘的一次按键，发给有焦点的视图 */
    private void key(int action) {
        activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private View panelItem(int i) {
        RecyclerView panel = activity.findViewById(R.id.text_shape_recycler);
        // Null, and so a NullPointerException, if the item is not laid out yet.
        return panel.findViewHolderForAdapterPosition(i).itemView;
    }

    private void tapPanel(int... items) {
        for (int i : items) {
            panelItem(i).performClick();
            idle();
        }
    }

    /** 面板上显示为选中的按钮 */
    private String shown() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // A lit item has a non-transparent ColorDrawable background; any other drawable type
            // would fail the cast.
            if (((ColorDrawable) panelItem(i).getBackground()).getColor() != Color.TRANSPARENT) {
                s.append(i).append(' ');
            }
        }
        // For example, items 0, 2, 4 and 8 lit give "0 2 4 8".
        return s.toString().trim();
    }

    private ShadowActivity.IntentForResult nextRequest() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void opensWithOneEmptyLineAndEnterContinuesThePrefix() {
        open();
        assertEquals(1, lines().getChildCount());
        assertEquals("", text(0));
        // The number prefix gives the line "1. ".
        line(0).setPrefixType(PrefixType.NUMBER);
        typeAndEnter(line(0), "milk");
        typeAndEnter(line(1), "eggs");
        // Enter on the first line again inserts "2. " right after it; the lines below keep their
        // numbers, so two lines start with "2. ".
        typeAndEnter(line(0), "");
        assertEquals(4, lines().getChildCount());
        assertEquals("1. milk", text(0));
        assertEquals("2. ", text(1));
        assertEquals("2. eggs", text(2));
        assertEquals("3. ", text(3));
        assertTrue(line(1).getEditText().hasFocus());
        key(KeyEvent.ACTION_DOWN);
        key(KeyEvent.ACTION_UP);
        // The down and up pair adds one line, "3. ", after the focused "2. " line and moves the
        // focus to it.
        assertEquals(5, lines().getChildCount());
        assertEquals("3. ", text(2));
        assertTrue(line(2).getEditText().hasFocus());
    }

    @Test
    public void panelFormatsTheFocusedLineAndShowsWhatIsOn() {
        open();
        tab(3);
        // On a fresh line only item 3 is lit.
        assertEquals("3", shown());
        RichTextView line = line(0);
        // Taps bold, underline, centre, number and then letter. The letter prefix replaces the
        // number and gives "a. ", so item 8 is lit and item 9 is not. Centre replaces item 3.
        tapPanel(0, 2, 4, 9, 8);
        assertEquals(Typeface.BOLD, line.getEditText().getTypeface().getStyle());
        assertTrue((line.getEditText().getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(Gravity.CENTER, line.getEditText().getGravity());
        assertEquals("a. ", text(0));
        assertEquals("0 2 4 8", shown());
    }

    @Test
    public void checkListSwitchesTheFocusedLine() {
        open();
        RichTextView line = line(0);
        View box = line.findViewById(R.id.check_box);
        assertEquals(View.GONE, box.getVisibility());
        tab(3);
        tapPanel(2);
        // With underline on, items 2 and 3 are lit.
        assertEquals("2 3", shown());
        click(R.id.check_list);
        // Making the line a check item leaves only item 3 lit.
        assertEquals("3", shown());
        assertEquals(EditState.EDITABLE, line.getEditState());
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        // Ticking marks the item finished, drawn grey with strike-through.
        assertEquals(EditState.FINISHED, line.getEditState());
        assertEquals(ContextCompat.getColor(activity, R.color.grey), line.getEditText().getCurrentTextColor());
        assertTrue((line.getEditText().getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Ticking again returns the item to editable.
        box.performClick();
        assertEquals(EditState.EDITABLE, line.getEditState());
        box.performClick();
        // Turning the check list off from the finished state gives a normal line and hides the
        // box; turning it on again gives an editable line.
        click(R.id.check_list);
        assertEquals(EditState.NORMAL, line.getEditState());
        assertEquals(View.GONE, box.getVisibility());
        click(R.id.check_list);
        assertEquals(EditState.EDITABLE, line.getEditState());
    }

    @Test
    public void turningThePhoneKeepsTheNoteOpen() {
        open();
        line(0).getEditText().append("milk");
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = turned.screenHeightDp;
        turned.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        // Landscape with width and height swapped, as a real rotation would report.
        controller.configurationChange(turned);
        // The same instance means the activity handled the change itself and was not recreated, so
        // the typed text is kept.
        assertSame(activity, controller.get());
        assertEquals("milk", text(0));
    }

    @Test
    public void micRecordsAndAddsTheRecording() {
        open();
        tab(0);
        TextView state = activity.findViewById(R.id.tv_state);
        // Selecting tab 0 starts recording at once, before any line is added.
        assertTrue(state.getText().toString().startsWith("录音中"));
        assertEquals(1, lines().getChildCount());
        // Selecting the already selected tab again stops recording and adds a line whose text ends
        // in .m4a.
        tab(0);
        assertFalse(state.getText().toString().startsWith("录音中"));
        assertEquals(2, lines().getChildCount());
        assertTrue(((TextView) last()).getText().toString().endsWith(".m4a"));
    }

    @Test
    public void imageAndLinkTabsAddLines() {
        open();
        tab(1);
        // The image tab asks for a pick result, and a file uri fed back adds an ImageView line.
        ShadowActivity.IntentForResult pick = nextRequest();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "photo.jpg"))));
        assertTrue(last() instanceof ImageView);

        tab(2);
        // Item 1 of the link dialog picks audio.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick = nextRequest();
        assertEquals("audio/*", pick.intent.getType());
        Uri song = Uri.parse("content://docs/audio/song.mp3");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(song));
        // The audio line's text ends with the picked file's name.
        assertTrue(((TextView) last()).getText().toString().endsWith("song.mp3"));
        last().performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(song, view.getData());
        // Tapping the line opens the uri for viewing and grants read permission to the receiver.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void textLinesAreSavedAndRebuilt() {
        open();
        RichTextView line = line(0);
        line.setPrefixType(PrefixType.NUMBER);
        typeAndEnter(line, "milk");
        line.getEditText().setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        // Sets the paint flags outright, anti-alias plus underline, replacing any others.
        line.getEditText().getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        line.setGravity(Gravity.RIGHT);
        line.getEditText().setTextColor(Color.RED);
        // Destroying and reopening checks that the note is saved and rebuilt.
        controller.pause().stop().destroy();

        open();
        assertEquals(2, lines().getChildCount());
        line = line(0);
        assertEquals("1. milk", text(0));
        assertEquals("2. ", text(1));
        assertEquals(Typeface.ITALIC, line.getEditText().getTypeface().getStyle());
        assertTrue((line.getEditText().getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(Gravity.RIGHT, (int) line.getGravity());
        assertEquals(Color.RED, line.getEditText().getCurrentTextColor());
        line.getEditText().requestFocus();
        tab(3);
        // The edit field adds TOP to the saved horizontal gravity.
        assertEquals(Gravity.RIGHT | Gravity.TOP, line.getEditText().getGravity());
        // Italic, underline, right and number light items 1, 2, 5 and 9.
        assertEquals("1 2 5 9", shown());
        typeAndEnter(line, "");
        // The rebuilt number prefix still continues, so the new line is "2. ".
        assertEquals("2. ", text(1));
    }

    private static String next(PrefixType type, String str) {
        return TextPrefix.getNextTextPrefix(new TextPrefix(type, str)).getPrefixStr();
    }

    @Test
    public void prefixRules() {
        // Numbers carry past one digit, letters advance, and dots repeat unchanged.
        assertEquals("10. ", next(PrefixType.NUMBER, "9. "));
        assertEquals("c. ", next(PrefixType.LETTER, "b. "));
        assertEquals("• ", next(PrefixType.DOT, "• "));

        open();
        // The cast selects the constructor that takes a previous line; null means there is no line
        // above.
        RichTextView first = new RichTextView(activity, (RichTextView) null, null);
        first.setPrefixType(PrefixType.NUMBER);
        RichTextView second = new RichTextView(activity, first, null);
        second.getEditText().append("eggs");
        second.setPrefixType(PrefixType.NUMBER);
        // Numbered after the line above, which holds "1. ".
        assertEquals("2. eggs", second.getEditText().getText().toString());
        second.setPrefixType(PrefixType.LETTER);
        // Switching to letters after a numbered line gives "a. ", and the line above is unchanged.
        assertEquals("a. eggs", second.getEditText().getText().toString());
        assertEquals("1. ", first.getTextPrefix().getPrefixStr());
        second.setPrefixType(null);
        // A null type removes the prefix and is stored as NONE.
        assertEquals("eggs", second.getEditText().getText().toString());
        assertEquals(PrefixType.NONE, second.getTextPrefix().prefixType);
        second.setPrefixType(PrefixType.RECT);
        // RECT puts "■ " before the text.
        assertEquals("■ eggs", second.getEditText().getText().toString());
    }

    @Test
    public void panelFollowsTheLineAndItsOwnTaps() {
        open();
        tab(3);
        tapPanel(2, 0, 1);
        // Underline, bold and italic are lit beside item 3.
        assertEquals("1 2 3", shown());
        tapPanel(6, 6);
        // Item 6 inserts a tab into the text on each tap and lights nothing.
        assertEquals("\t\t", text(0));
        assertEquals("1 2 3", shown());
        tapPanel(8, 8);
        assertEquals("1 2 3", shown());
        // Tapping the letter item twice turns the prefix off again.
        assertEquals(PrefixType.NONE, line(0).getTextPrefix().prefixType);

        typeAndEnter(line(0), "");
        assertTrue(line(1).getEditText().hasFocus());
        // The new line takes the focus and starts without the previous line's styles.
        assertEquals("3", shown());
        click(R.id.check_list);
        line(1).findViewById(R.id.check_box).performClick();
        tapPanel(3);
        // On a finished check item, tapping item 3 leaves it the only lit item.
        assertEquals("3", shown());
        line(0).getEditText().requestFocus();
        idle();
        // Moving the focus back restores the first line's lit items.
        assertEquals("1 2 3", shown());
    }
}
