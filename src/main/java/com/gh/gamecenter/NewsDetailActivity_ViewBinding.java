/*
 * Looks up the eight views of NewsDetailActivity by id in the source view and assigns them to its
 * fields. Each lookup goes through findRequiredViewAsType, which throws when the view is missing
 * or has a different class.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {

    /**
     * Each field description string appears only in the error raised when its lookup fails.
     */
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.news_detail_rv_show, "field 'mDetailRv'", RecyclerView.class);
        target.mDetailBottomLl = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom, "field 'mDetailBottomLl'", LinearLayout.class);
        target.mReuseLoading = Utils.findRequiredViewAsType(source, R.id.reuse_ll_loading, "field 'mReuseLoading'", LinearLayout.class);
        target.mNoConn = Utils.findRequiredViewAsType(source, R.id.reuse_no_connection, "field 'mNoConn'", LinearLayout.class);
        target.mNoneData = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mNoneData'", LinearLayout.class);
        target.mNoneDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mNoneDataTv'", TextView.class);
        target.mDetailCommentLl = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_coment, "field 'mDetailCommentLl'", RelativeLayout.class);
        target.mSkeletonView = Utils.findRequiredViewAsType(source, R.id.news_skeleton, "field 'mSkeletonView'", RelativeLayout.class);
    }

    /**
     * Left empty, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
