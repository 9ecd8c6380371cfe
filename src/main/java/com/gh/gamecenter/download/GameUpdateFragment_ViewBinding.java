/*
 * Fills the five view fields of GameUpdateFragment from the inflated layout by resource id. Each
 * lookup is required and typed, so a missing id or a view of the wrong class fails at bind time,
 * and the quoted field name appears in the error.
 */
package com.gh.gamecenter.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameUpdateFragment_ViewBinding implements Unbinder {

    public GameUpdateFragment_ViewBinding(GameUpdateFragment target, View source) {
        target.mGameUpdateRv = Utils.findRequiredViewAsType(source, R.id.gameupdate_rv_show, "field 'mGameUpdateRv'", RecyclerView.class);
        target.mGameUpdateLoading = Utils.findRequiredViewAsType(source, R.id.gameupdate_ll_loading, "field 'mGameUpdateLoading'", LinearLayout.class);
        target.mGameUpdateNoDataSkip = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip, "field 'mGameUpdateNoDataSkip'", LinearLayout.class);
        target.mNoDataHintTv = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_hint, "field 'mNoDataHintTv'", TextView.class);
        target.mNoDataHintBtn = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_btn, "field 'mNoDataHintBtn'", TextView.class);
    }

    /**
     * Nothing is released here; the fragment's view fields keep their references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
