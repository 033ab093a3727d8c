/*
 * Binds each article's title and content into the tv_title and tv_content row views. It keeps no
 * state and sets no click handling.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.prilania.editor.entitys.Article;
import com.wybook.jdtxreinga.R;

import java.util.List;

public class LinearArticleAdapter extends BaseRecylerAdapter<Article> {

    public LinearArticleAdapter(Context context, List<Article> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Unlike the horizontal adapter, it always shows the content view.
     */
    @Override
    protected void convert(View itemView, Article item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(item.content);
    }
}
