/*
 * Checks that each cell on the main screen starts its screen. The two article cells open the
 * category list with the matching asset file, and the other two open the collection and the note
 * editor.
 */
package com.prilania.editor.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.ui.mime.article.CategoryListActivity;
import com.prilania.editor.ui.mime.article.CollectListActivity;
import com.prilania.editor.ui.mime.note.NoteEditActivity;
import com.wybook.jdtxreinga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    private Intent click(int cellId) {
        activity.findViewById(cellId).performClick();
        // Each call takes the next queued start, so successive clicks are read in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Parallel arrays: the cell at an index must open the file at the same index.
        int[] cells = {R.id.cell_prose, R.id.cell_fable};
        String[] files = {"prose.json", "fable.json"};
        for (int i = 0; i < cells.length; i++) {
            Intent intent = click(cells[i]);
            assertEquals(CategoryListActivity.class.getName(), intent.getComponent().getClassName());
            // The category arrives as a serialized ArticleType extra.
            ArticleType type = (ArticleType) intent.getSerializableExtra(CategoryListActivity.EXTRA_ARTICLE_TYPE);
            assertEquals(files[i], type.fileName);
        }
        assertEquals(CollectListActivity.class.getName(), click(R.id.cell_collect).getComponent().getClassName());
        assertEquals(NoteEditActivity.class.getName(), click(R.id.cell_note).getComponent().getClassName());
    }
}
