/*
 * Lists the articles saved in the local database and opens ArticleDetailActivity for a tapped one.
 * The list is read from the article DAO in initView. It is read again on every onResume, where the
 * adapter's contents are replaced, so the screen follows database changes made while another
 * screen was in front. Clicks index articleList, which each reload replaces, so positions match
 * the latest data.
 */
package com.prilania.editor.ui.mime.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.databinding.ActivityCollectListBinding;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.ui.adapter.HorizontalArticleAdapter;
import com.wybook.jdtxreinga.R;

import java.util.List;

public class CollectListActivity extends BaseActivity<ActivityCollectListBinding, BasePresenter> {

    public static final String EXTRA_ARTICLE_TYPE = "EXTRA_ARTICLE_TYPE";

    private HorizontalArticleAdapter articleAdapter;

    /**
     * Last result of the DAO's getAll; reassigned by each initData call.
     */
    private List<Article> articleList;

    private HorizontalArticleAdapter horizontalArticleAdapter;

    @Override
    public void initView() {
        initData();

        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new ItemDecorationPading(30));

        horizontalArticleAdapter = new HorizontalArticleAdapter(mContext,articleList, R.layout.item_horizontal_article,false);
        binding.recycler.setAdapter(horizontalArticleAdapter);
    }

    private void initData() {
        articleList = DatabaseManager.getInstance(mContext).getArticleDao().getAll();
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void bindEvent() {
        binding.icReturn.setOnClickListener(v->finish());


        horizontalArticleAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object itemBean) {
                // Uses articleList rather than itemBean; they stay in step because onResume hands
                // each freshly loaded list to the adapter.
                toDetailPage(articleList.get(position));
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_collect_list);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, after initView's first read, keeps the list current when the user comes
        // back from the detail page or any other screen.
        initData();
        horizontalArticleAdapter.addAllAndClear(articleList);
    }

    /**
     * 跳转到文章详情页
     * @param article
     */
    private void toDetailPage(Article article){
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        intent.putExtra("EXTRA_ARTICLE", article);
        startActivity(intent);
    }
}
