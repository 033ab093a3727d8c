/*
 * Checks the generated data binding mapper. A known layout with a matching view yields its
 * binding, and a view tagged for another layout or left untagged throws. An unknown layout id
 * yields null, and tag strings map to layout ids.
 */
package com.prilania.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.prilania.editor.databinding.ActivityLauncherBindingImpl;
import com.wybook.jdtxreinga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private View inflate(int layoutId) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layoutId, null);
    }

    @Test
    public void knownLayoutGivesItsBindingAndOtherTagsThrow() {
        assertTrue(mapper.getDataBinder(null, inflate(R.layout.activity_launcher), R.layout.activity_launcher)
                instanceof ActivityLauncherBindingImpl);

        // The fra_picker view carries that layout's tag, so asking for activity_launcher with it
        // is refused.
        View wrongTag = inflate(R.layout.fra_picker);
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, wrongTag, R.layout.activity_launcher));
        // With the tag removed, the mapper cannot confirm the layout and throws.
        wrongTag.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, wrongTag, R.layout.fra_picker));
    }

    @Test
    public void unknownLayoutGivesNull() {
        // view_cell has no binding entry, so no binder is made.
        assertNull(mapper.getDataBinder(null, inflate(R.layout.activity_launcher), R.layout.view_cell));
    }

    @Test
    public void tagGivesItsLayoutId() {
        assertEquals(R.layout.fra_text, mapper.getLayoutId("layout/fra_text_0"));
        // A layout without a binding and a null tag both give 0.
        assertEquals(0, mapper.getLayoutId("layout/view_cell_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
