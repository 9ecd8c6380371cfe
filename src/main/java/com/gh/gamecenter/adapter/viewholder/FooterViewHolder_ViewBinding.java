package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class FooterViewHolder_ViewBinding implements Unbinder {


    public FooterViewHolder_ViewBinding(FooterViewHolder target, View source) {
        // setState and showStatus use both fields directly, so each id must exist in the footer
        // layout.
        target.loading = Utils.d(source, R.id.footerview_loading, "field 'loading'", ProgressBar.class);
        target.hint = Utils.d(source, R.id.footerview_hint, "field 'hint'", TextView.class);
    }
}
