/*
 * Binds the footer's progress bar and hint text as required views and its two side lines as
 * optional ones. The holder is kept so a single unbind can null all four.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class FooterViewHolder_ViewBinding implements Unbinder {
    private FooterViewHolder target;



    public FooterViewHolder_ViewBinding(FooterViewHolder target, View source) {
        this.target = target;
        target.loading = Utils.findRequiredViewAsType(source, R.id.footerview_loading, "field 'loading'", ProgressBar.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.footerview_hint, "field 'hint'", TextView.class);
        // findOptionalViewAsType returns null when the ID is absent, so lineLeft and lineRight may
        // be null after binding.
        target.lineLeft = Utils.findOptionalViewAsType(source, R.id.footerview_line_left, "field 'lineLeft'", View.class);
        target.lineRight = Utils.findOptionalViewAsType(source, R.id.footerview_line_right, "field 'lineRight'", View.class);
    }

    @Override
    public void unbind() {
        FooterViewHolder target = this.target;
        // A second unbind finds target null and throws, since it is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loading = null;
        target.hint = null;
        target.lineLeft = null;
        target.lineRight = null;
    }
}
