/*
 * Shows one article passed as a serializable extra and mirrors its favorite state. initView reads
 * the article and checks the box when Room already holds a row with that title. The box's listener
 * then inserts or deletes the article on each toggle.
 */
package com.prilania.editor.ui.mime.article;

import android.os.Bundle;
import android.view.View;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.dao.ArticleDao;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.databinding.ActivityArticleDetailBinding;
import com.prilania.editor.entitys.Article;
import com.wybook.jdtxreinga.R;

/**
 * 文章详情：显示标题与正文，勾选收藏或取消收藏。
 */
public class ArticleDetailActivity extends BaseActivity<ActivityArticleDetailBinding, BasePresenter> {

    private Article article;

    private ArticleDao articleDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_article_detail);
    }

    @Override
    public void initView() {
        // The key must match the sender's. A missing extra leaves article null, and the next lines
        // throw.
        article = (Article) getIntent().getSerializableExtra("EXTRA_ARTICLE");
        articleDao = DatabaseManager.getInstance(mContext).getArticleDao();
        binding.tvTitle.setText(article.title);
        binding.tvContent.setText(article.content);
        // A count above zero means a row keyed by this title is already stored.
        binding.cbCollect.setChecked(articleDao.count(article.title) > 0);
    }

    @Override
    public void bindEvent() {
        binding.icReturn.setOnClickListener(v -> finish());
        binding.cbCollect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Title is the primary key, so the stored row is identified by the title alone.
                articleDao.insert(article);
            } else {
                // Room deletes by primary key, so this removes the row with the same title.
                articleDao.delete(article);
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
    }
}
