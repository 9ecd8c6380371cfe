/*
 * Holds the loading spinner and hint text of a news list footer row; the constructor only hands
 * itemView to the base holder and sets no click listener.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class NewsFooterViewHolder extends BaseViewHolder {

    @BindView(R.id.news_footer_loading)
    public ProgressBar loading;

    @BindView(R.id.news_footer_hint)
    public TextView hint;

    public NewsFooterViewHolder(View itemView) {
        super(itemView);
    }
}
