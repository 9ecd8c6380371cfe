/*
 * Handles a click on a tag in a flexbox of tags, passed as a Kotlin two-argument function. It
 * unchecks every CheckedTextView child and then flips the clicked view.
 */
package com.gh.gamecenter.video.upload.view;

import android.view.View;
import android.widget.CheckedTextView;

import com.gh.gamecenter.entity.VideoTagEntity;
import com.google.android.flexbox.FlexboxLayout;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class TagCheckListener extends Lambda implements Function2 {
    final FlexboxLayout flexboxLayout;

    TagCheckListener(FlexboxLayout flexboxLayout) {
        super(2);
        this.flexboxLayout = flexboxLayout;
    }

    @Override
    public Object invoke(Object view, Object tag) {
        // Casts the generic arguments to a view and a tag and returns Unit as Kotlin expects.
        this.onTagClick((View) view, (VideoTagEntity) tag);
        return kotlin.Unit.INSTANCE;
    }

    public final void onTagClick(View v, VideoTagEntity tag) {
        if (v instanceof CheckedTextView) {
            int count = this.flexboxLayout.getChildCount();

            for (int i = 0; i < count; ++i) {
                View item = this.flexboxLayout.getChildAt(i);
                if (item instanceof CheckedTextView)
                    ((CheckedTextView) item).setChecked(false);
            }

            CheckedTextView checkedView = (CheckedTextView) v;
            // The loop has just unchecked the clicked view if it is a child here, so this flip
            // checks it. Clicking an already checked tag leaves it checked.
            checkedView.setChecked(!checkedView.isChecked());
        }

    }
}
