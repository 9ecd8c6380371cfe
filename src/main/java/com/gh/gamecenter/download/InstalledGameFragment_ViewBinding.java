/*
 * Fills the list, empty-state and skeleton fields of InstalledGameFragment from the inflated
 * layout. Each lookup is required, so a missing id fails at bind time with the quoted field name
 * in the error.
 */
package com.gh.gamecenter.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class InstalledGameFragment_ViewBinding implements Unbinder {
    public InstalledGameFragment_ViewBinding(InstalledGameFragment target, View source) {
        target.mInstallRv = Utils.findRequiredViewAsType(source, R.id.fm_install_rv_show,
                "field 'mInstallRv'", RecyclerView.class);
        target.mNoDataSkip = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip,
                "field 'mNoDataSkip'", LinearLayout.class);
        target.mNoDataSkipHint = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_hint,
                "field 'mNoDataSkipHint'", TextView.class);
        target.mNoDataSkipBtn = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_btn,
                "field 'mNoDataSkipBtn'", TextView.class);
        // The skeleton is looked up without a type check, so the field only needs to accept a
        // plain View.
        target.mListSkeleton = Utils.findRequiredView(source, R.id.list_skeleton, "field 'mListSkeleton'");
    }

    /**
     * Unbinding clears nothing, so the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
