/*
 * Drives the article screens end to end: opening a category from the main screen, switching its
 * tags, opening an article, and collecting and uncollecting it. Expected lists come from the
 * category's asset, parsed here with org.json. That asset is a JSON object whose keys are the tag
 * names shown on the radio buttons and whose values are arrays of articles with a title and
 * content. The collection list is checked after its activity is stopped and restarted, so it must
 * refresh on return and not only on creation.
 */
package com.prilania.editor.ui.mime.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.ui.mime.main.MainActivity;
import com.wybook.jdtxreinga.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    /** Opens a category from the main screen, as the app does. */
    private static CategoryListActivity openCategory(int cellId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(cellId).performClick();
        // Building the category from the intent the main screen started gives it the same extras
        // the app passes.
        return Robolectric.buildActivity(CategoryListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The category's file, read apart from the app's own loader. */
    private static JSONObject file(Activity category) throws Exception {
        ArticleType type = (ArticleType) category.getIntent().getSerializableExtra(CategoryListActivity.EXTRA_ARTICLE_TYPE);
        // Reads the file straight from assets instead of through the app's loader, so an error in
        // the loader cannot also shape the expectation.
        return new JSONObject(new String(category.getAssets().open(type.fileName).readAllBytes(), StandardCharsets.UTF_8));
    }

    private static List<String> titles(JSONArray articles) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < articles.length(); i++) {
            // Each entry's title, in file order, as the list should show them.
            titles.add(articles.getJSONObject(i).getString("title"));
        }
        return titles;
    }

    /**
     * Only attached item views are read, so comparing against a whole tag assumes every article
     * fits on screen.
     */
    private static List<String> shown(Activity activity) {
        // Idling first lets the adapter lay out its items.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the list's entry at position and returns the intent it starts. */
    private static Intent tap(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(position).performClick();
        // Null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryShowsFirstTagSwitchesTagsAndOpensArticles() throws Exception {
        CategoryListActivity activity = openCategory(R.id.cell_prose);
        RadioGroup group = activity.findViewById(R.id.radio_group);
        RadioButton first = (RadioButton) group.getChildAt(0), second = (RadioButton) group.getChildAt(1);
        assertTrue(first.isChecked());
        // The checked button's text is used as the JSON key, so tag names and file keys must
        // match.
        assertEquals(titles(file(activity).getJSONArray(first.getText().toString())), shown(activity));

        second.performClick();
        // The group keeps one button checked, so picking the second clears the first.
        assertFalse(first.isChecked());
        JSONArray articles = file(activity).getJSONArray(second.getText().toString());
        assertEquals(titles(articles), shown(activity));

        Intent intent = tap(activity, 1);
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The article travels in the EXTRA_ARTICLE extra, and its title and content must match the
        // file.
        Article article = (Article) intent.getSerializableExtra("EXTRA_ARTICLE");
        assertEquals(articles.getJSONObject(1).getString("title"), article.title);
        assertEquals(articles.getJSONObject(1).getString("content"), article.content);
    }

    @Test
    public void collectionListsWhatIsCollectedUntilTakenOut() {
        ActivityController<CollectListActivity> collect = Robolectric.buildActivity(CollectListActivity.class).setup();
        // Nothing is collected when the test starts.
        assertEquals(0, shown(collect.get()).size());

        Intent intent = tap(openCategory(R.id.cell_fable), 0);
        Article article = (Article) intent.getSerializableExtra("EXTRA_ARTICLE");
        // Stopping the list mimics leaving it for the detail screen.
        collect.pause().stop();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals(article.title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(article.content, ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        CheckBox collected = detail.findViewById(R.id.cb_collect);
        assertFalse(collected.isChecked());
        // Checking the box collects the article.
        collected.performClick();
        detail.findViewById(R.id.ic_return).performClick();
        assertTrue(detail.isFinishing());

        // Restarting and resuming is the return path, and the list must show the new item here.
        collect.restart().start().resume();
        assertEquals(List.of(article.title), shown(collect.get()));
        intent = tap(collect.get(), 0);
        assertEquals(article.title, ((Article) intent.getSerializableExtra("EXTRA_ARTICLE")).title);
        collect.pause().stop();
        detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        collected = detail.findViewById(R.id.cb_collect);
        // Opened from the collection, the box starts checked.
        assertTrue(collected.isChecked());
        collected.performClick();

        collect.restart().start().resume();
        // Unchecking removed the article, so the list is empty on the next return.
        assertEquals(0, shown(collect.get()).size());
    }
}
