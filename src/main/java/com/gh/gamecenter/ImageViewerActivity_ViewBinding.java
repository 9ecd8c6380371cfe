/*
 * Binds the image viewer's views by resource id into seven fields of ImageViewerActivity as soon
 * as the binding is constructed. It uses Butter Knife's findRequired helpers, which throw an error
 * naming the quoted field when a view is absent, and for the typed helpers, when the view is of
 * another type.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.Gh_ViewPager;
import com.ghyx.game.R;

public final class ImageViewerActivity_ViewBinding implements Unbinder {
    public ImageViewerActivity_ViewBinding(ImageViewerActivity imageViewerActivity, View view) {
        imageViewerActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.image_detail_page, "field 'mViewPager'", Gh_ViewPager.class);
        imageViewerActivity.mProgressHint = Utils.findRequiredViewAsType(view, R.id.image_detail_progress, "field 'mProgressHint'", TextView.class);
        imageViewerActivity.mIndicatorMask = Utils.findRequiredView(view, R.id.image_mask, "field 'mIndicatorMask'");
        imageViewerActivity.mIndicatorTv = Utils.findRequiredViewAsType(view, R.id.image_indicator_tv, "field 'mIndicatorTv'", TextView.class);
        imageViewerActivity.mBackgroundView = Utils.findRequiredView(view, R.id.background_view, "field 'mBackgroundView'");
        imageViewerActivity.mSavePicBtn = Utils.findRequiredView(view, R.id.btn_save_pic, "field 'mSavePicBtn'");
        imageViewerActivity.mArticleDetailBtn = Utils.findRequiredView(view, R.id.btn_article_detail, "field 'mArticleDetailBtn'");
    }

    /**
     * Clears nothing, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
