/*
 * Shows the articles of one category, read from the JSON file named by the ArticleType passed in
 * the intent, and filtered by a row of tag radio buttons. The loaded map goes from tag to article
 * list. Each tag becomes a radio button, and checking it swaps that tag's list into articleList
 * and the adapter. Tapping an article runs CoreManager's check, then opens ArticleDetailActivity
 * with it. bindEvent uses the adapter that initView creates, so initView must run first.
 */
package com.prilania.editor.ui.mime.article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.databinding.ActivityCategoryListBinding;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.ui.adapter.LinearArticleAdapter;
import com.prilania.editor.utils.JSONUtil;
import com.wybook.jdtxreinga.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CategoryListActivity extends BaseActivity<ActivityCategoryListBinding, BasePresenter> {

    /**
     * Intent key under which the caller passes the Serializable ArticleType.
     */
    public static final String EXTRA_ARTICLE_TYPE = "EXTRA_ARTICLE_TYPE";

    private ArticleType articleType;

    /**
     * Tag to article list, as read from the category's JSON file; the raw List holds Article
     * items.
     */
    private Map<String,List> map = new HashMap<>();

    private LinearArticleAdapter linearArticleAdapter;

    /**
     * The list now on screen; replaced on every tag change, so click positions index the selected
     * tag's articles.
     */
    private List<Article> articleList = new ArrayList<>();

    /**
     * Reassigned to map's key set, which is a view of the map; one radio button is made per key.
     */
    private Set<String> tags = new HashSet<>();

    @Override
    public void initView() {
        initData();

        initRecycleView();

        initTags();
    }

    private void initData() {
        // The caller must put an ArticleType under EXTRA_ARTICLE_TYPE; its fileName picks the JSON
        // file read next.
        articleType = (ArticleType) getIntent().getSerializableExtra(EXTRA_ARTICLE_TYPE);
        //按分类文件读取文章
        map = JSONUtil.loadMap(mContext,articleType.fileName,String.class,List.class, Article.class);
        tags = map.keySet();
    }

    private void initRecycleView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new ItemDecorationPading(30));

        // Starts with the empty articleList; content arrives when initTags checks the first tag.
        linearArticleAdapter = new LinearArticleAdapter(mContext,articleList, R.layout.item_vertical_article);
        binding.recycler.setAdapter(linearArticleAdapter);
    }


    /**
     * The first child is checked only after every button has its listener, so that check fires
     * resetListByTag and fills the list with the first tag's articles.
     */
    private void initTags(){

        // Buttons are added in the map's key iteration order, which decides which tag comes first
        // and so is selected at start.
        for (String tag : tags){
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.view_tag,null);
            radioButton.setText(tag);
            binding.radioGroup.addView(radioButton);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the newly checked button reacts, so a switch reloads once and not again
                    // for the button being unchecked.
                    if (isChecked){
                        resetListByTag(tag);
                    }
                }
            });
        }
        ((RadioButton) (binding.radioGroup.getChildAt(0))).setChecked(true);
    }

    private void resetListByTag(String tag){
        // Points articleList at the tag's list, then hands it to the adapter, so the display and
        // click lookups use the same articles.
        articleList = map.get(tag);
        linearArticleAdapter.addAllAndClear(articleList);
    }


    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void bindEvent() {
        binding.icReturn.setOnClickListener(v->finish());


        // The article is looked up by position in articleList, the selected tag's list, rather
        // than taken from itemBean.
        linearArticleAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object itemBean) {
                //回调完成后跳转详情页
                CoreManager.getInstance().checkAndRun(CategoryListActivity.this,new CoreManager.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // Runs only once CoreManager calls onFinish after its check, not directly
                        // on the tap.
                        toDetailPage(articleList.get(position));
                    }
                });
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_category_list);
    }


    /**
     * 跳转到文章详情页
     * @param article
     */
    private void toDetailPage(Article article){
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        // The Article goes in as an intent extra under EXTRA_ARTICLE, so it must be Serializable
        // or Parcelable.
        intent.putExtra("EXTRA_ARTICLE", article);
        startActivity(intent);
    }


    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what){

            }
            return false;
        }
    });
}
