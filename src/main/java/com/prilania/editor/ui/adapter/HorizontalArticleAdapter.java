/*
 * Binds an article's title and content into each row. A constructor flag decides once, for the
 * whole adapter, whether the content is shown or removed from the layout.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.prilania.editor.entitys.Article;
import com.wybook.jdtxreinga.R;

import java.util.List;

public class HorizontalArticleAdapter extends BaseRecylerAdapter<Article> {

    /** 是否显示正文摘要 */
    private final boolean showContent;

    public HorizontalArticleAdapter(Context context, List<Article> datas, int layoutId, boolean showContent) {
        super(context, datas, layoutId);
        this.showContent = showContent;
    }

    @Override
    protected void convert(View itemView, Article item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.title);
        TextView content = itemView.findViewById(R.id.tv_content);
        content.setText(item.content);
        // GONE rather than INVISIBLE, so hidden content takes no space; the text is set either
        // way.
        content.setVisibility(showContent ? View.VISIBLE : View.GONE);
    }
}
