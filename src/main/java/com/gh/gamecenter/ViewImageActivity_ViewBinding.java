/*
 * Assigns ViewImageActivity's four view fields by looking up their ids in the given root view.
 * ButterKnife's required-view helpers fail with the quoted field name when a view is missing or,
 * for the typed lookups, has the wrong class.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ghyx.game.R;
import butterknife.internal.Utils;

import com.gh.common.view.Gh_ViewPager;

public class ViewImageActivity_ViewBinding implements Unbinder {
    private ViewImageActivity target;

    public ViewImageActivity_ViewBinding(ViewImageActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.image_detail_page, "field 'mViewPager'", Gh_ViewPager.class);
        target.mProgressHint = Utils.findRequiredViewAsType(source, R.id.image_detail_progress, "field 'mProgressHint'", TextView.class);
        // Looked up as a plain View, so no type check is made.
        target.mIndicatorMask = Utils.findRequiredView(source, R.id.image_mask, "field 'mIndicatorMask'");
        target.mIndicatorTv = Utils.findRequiredViewAsType(source, R.id.image_indicator_tv, "field 'mIndicatorTv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
