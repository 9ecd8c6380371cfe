/*
 * Binds AskSearchActivity's view fields by id and routes clicks on four views to its single
 * onClick. Each required lookup throws if the view is missing or of the wrong type, so the layout
 * must contain all these ids. Clicks go through debouncing listeners, so a second click arriving
 * before the first is handled is dropped. The same local variable is reused for each view that is
 * both a field and a click target.
 */
package com.gh.gamecenter.qa.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ghyx.game.R;

public class AskSearchActivity_ViewBinding implements Unbinder {
    public AskSearchActivity_ViewBinding(final AskSearchActivity target, View view) {
        target.mSearchEt = Utils.findRequiredViewAsType(view, R.id.bar_search_edit, "field 'mSearchEt'", EditText.class);
        View view1 = Utils.findRequiredView(view, R.id.bar_search_delete, "field 'mSearchCancel' and method 'onClick'");
        target.mSearchCancel = Utils.castView(view1, R.id.bar_search_delete, "field 'mSearchCancel'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        target.mSearchHint = Utils.findRequiredView(view, R.id.ask_search_hint, "field 'mSearchHint'");
        target.mSearchShadow = Utils.findRequiredView(view, R.id.ask_search_shadow, "field 'mSearchShadow'");
        view1 = Utils.findRequiredView(view, R.id.bar_question_btn, "field 'questionBtn' and method 'onClick'");
        target.questionBtn = Utils.castView(view1, R.id.bar_question_btn, "field 'questionBtn'", TextView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        // The skip and back views get click handling only and are not stored in fields.
        Utils.findRequiredView(view, R.id.search_questions_skip, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        Utils.findRequiredView(view, R.id.bar_back, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
    }

    @Override
    public void unbind() {

    }
}
