/*
 * Home screen that wires four cells to other screens. Two cells open the category list with
 * different assets file names, and the others open favorites and the note editor. It keeps no
 * state.
 */
package com.prilania.editor.ui.mime.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.ActivityMainBinding;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.ui.mime.article.CategoryListActivity;
import com.prilania.editor.ui.mime.article.CollectListActivity;
import com.prilania.editor.ui.mime.note.NoteEditActivity;
import com.wybook.jdtxreinga.R;

/**
 * 主页：文章分类、收藏、笔记编辑的入口。
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        // Each category is identified only by its JSON file name, carried inside a serializable
        // ArticleType.
        binding.cellProse.setOnClickListener(v -> toCategory(new ArticleType("prose.json")));
        binding.cellFable.setOnClickListener(v -> toCategory(new ArticleType("fable.json")));
        binding.cellCollect.setOnClickListener(v -> startActivity(new Intent(this, CollectListActivity.class)));
        binding.cellNote.setOnClickListener(v -> startActivity(new Intent(this, NoteEditActivity.class)));
    }

    private void toCategory(ArticleType articleType) {
        Intent intent = new Intent(this, CategoryListActivity.class);
        // Uses the list screen's own key constant, so sender and receiver agree on the key.
        intent.putExtra(CategoryListActivity.EXTRA_ARTICLE_TYPE, articleType);
        startActivity(intent);
    }

    @Override
    public void onClickCallback(View view) {
    }
}
