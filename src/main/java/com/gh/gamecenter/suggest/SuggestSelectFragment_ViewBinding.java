/*
 * Assigns SuggestSelectFragment's group-number label and routes eight views to its single OnClick
 * method. Seven of them are category rows and one is the QQ group row. Each view is required, and
 * every route uses ButterKnife's DebouncingOnClickListener, which ignores a second click while an
 * earlier one is still pending. unbind does nothing, so neither the field nor the listeners are
 * cleared.
 */
package com.gh.gamecenter.suggest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class SuggestSelectFragment_ViewBinding implements Unbinder {
    public SuggestSelectFragment_ViewBinding(final SuggestSelectFragment target, View source) {
        // Assigned here, when the view is bound, so reads made before binding see null.
        target.qQun = Utils.findRequiredViewAsType(source, R.id.suggest_qqun, "field 'qQun'", TextView.class);

        // All eight listeners call the same method. OnClick tells the rows apart by the view's id.
        Utils.findRequiredView(source, R.id.suggest_type1, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        // The second category row, mapped to SuggestType.crash in OnClick.
        Utils.findRequiredView(source, R.id.suggest_type2, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        // The third category row, mapped to SuggestType.gameQuestion.
        Utils.findRequiredView(source, R.id.suggest_type3, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        // The fourth category row, mapped to SuggestType.gameCollect.
        Utils.findRequiredView(source, R.id.suggest_type4, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        // The fifth category row, mapped to SuggestType.functionSuggest.
        Utils.findRequiredView(source, R.id.suggest_type5, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        // The sixth category row, mapped to SuggestType.articleCollect.
        Utils.findRequiredView(source, R.id.suggest_type6, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        Utils.findRequiredView(source, R.id.suggest_type7, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        // The QQ group row. OnClick returns early for it, so it opens no feedback form.
        Utils.findRequiredView(source, R.id.suggest_qqun_rl, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
