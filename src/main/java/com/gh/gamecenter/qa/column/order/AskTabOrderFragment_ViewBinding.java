/*
 * Binds the fragment's hint, grid and reset views by id, and routes reset clicks to onClick
 * through a debouncing listener. unbind clears those fields and the listener; a second unbind
 * throws.
 */
package com.gh.gamecenter.qa.column.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ghyx.game.R;

public class AskTabOrderFragment_ViewBinding implements Unbinder {
    private AskTabOrderFragment target;
    private View resetView;

    public AskTabOrderFragment_ViewBinding(AskTabOrderFragment target, View source) {
        this.target = target;
        target.mAsktabOrderHint = Utils.findRequiredViewAsType(source, R.id.asktab_order_hint, "field 'mAsktabOrderHint'", TextView.class);
        target.mAsktabOrderRv = Utils.findRequiredViewAsType(source, R.id.asktab_order_rv, "field 'mAsktabOrderRv'", RecyclerView.class);
        View view;
        // The found view is kept in resetView so that unbind can remove its click listener.
        target.mAsktabOrderReset = Utils.castView(view = Utils.findRequiredView(source, R.id.asktab_order_reset, "field 'mAsktabOrderReset' and method 'onClick'")
            , R.id.asktab_order_reset, "field 'mAsktabOrderReset'", TextView.class);
        // ButterKnife's debouncing listener ignores a click that follows another within the same
        // frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        resetView = view;
    }

    @Override
    public void unbind() {
        AskTabOrderFragment target = this.target;
        // The target being null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAsktabOrderHint = null;
        target.mAsktabOrderRv = null;
        target.mAsktabOrderReset = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
