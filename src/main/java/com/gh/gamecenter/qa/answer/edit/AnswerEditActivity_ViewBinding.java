/*
 * Wires click handling for three question image views in the given source view, each forwarding to
 * target.onClick through a debouncing listener. This runs after the base rich-editor binding has
 * done its own setup. findRequiredView requires each of these ids to exist in the view tree.
 */
package com.gh.gamecenter.qa.answer.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.base.BaseRichEditorActivity_ViewBinding;
import com.ghyx.game.R;

public final class AnswerEditActivity_ViewBinding extends BaseRichEditorActivity_ViewBinding {
    public AnswerEditActivity_ViewBinding(final AnswerEditActivity target, View source) {
        super(target, source);
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // double tap does not call onClick twice.
        Utils.findRequiredView(source, R.id.question_images_1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.question_images_2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.question_images_3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
}
