/*
 * Hosts the text format panel and ties it to one RichTextView. The line and the inflated layout
 * can arrive in either order, and whichever comes second calls syncWithTextView. A later
 * bindRichTextView after inflation syncs again, which moves the panel to the new line.
 */
package com.prilania.editor.ui.mime.note.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.prilania.editor.databinding.FraTextBinding;
import com.prilania.editor.ui.mime.note.NoteEditActivity;
import com.prilania.editor.widget.view.RichTextView;
import com.wybook.jdtxreinga.R;

/** 文字页：格式面板，跟随有焦点的行 */
public class TextFragment extends Fragment {
    private FraTextBinding binding;
    private RichTextView richTextView;

    public TextFragment(NoteEditActivity activity) {
        // 面板从填充器拿到所在的 activity
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fra_text, container, false);
        // A line that was bound before the view existed is synced here.
        if (richTextView != null) {
            binding.textCompose.syncWithTextView(richTextView);
        }
        return binding.getRoot();
    }

    public void bindRichTextView(RichTextView richTextView) {
        this.richTextView = richTextView;
        if (binding != null) {
            binding.textCompose.syncWithTextView(richTextView);
        }
    }
}
