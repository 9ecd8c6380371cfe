/*
 * Holds the one text view of a TagsAdapter row. getTagTv throws if binding never set tagTv,
 * instead of returning null.
 */
package com.gh.gamecenter.tag;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

import kotlin.jvm.internal.Intrinsics;

public final class TagsViewHolder extends BaseViewHolder<Object> {
    @BindView(R.id.tag_tv)
    public TextView tagTv;

    public TagsViewHolder(View itemView) {
        super(itemView);
    }

    public final TextView getTagTv() {
        TextView textView = this.tagTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagTv");
        }
        return textView;
    }
}
