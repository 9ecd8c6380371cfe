/*
 * Row holder whose two-argument constructor hands the listener to the base holder and makes the
 * holder itself the view's click listener; the other constructor sets none.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;

public class ClickableViewHolder extends BaseViewHolder {
    public ClickableViewHolder(View view) {
        super(view);
    }

    public ClickableViewHolder(View view, ListClickListener listener) {
        super(view, listener);
        view.setOnClickListener(this);
    }
}
