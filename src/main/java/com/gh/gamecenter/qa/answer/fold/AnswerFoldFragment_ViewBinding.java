/*
 * Binds the fold hint view into AnswerFoldFragment after the base list bindings; findRequiredView
 * fails if the layout has no view with that id.
 */
package com.gh.gamecenter.qa.answer.fold;

import android.view.View;

import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public class AnswerFoldFragment_ViewBinding extends ListFragment_ViewBinding {

    public AnswerFoldFragment_ViewBinding(AnswerFoldFragment target, View source) {
        super(target, source);
        target.mFoldHint = Utils.findRequiredView(source, R.id.ask_fold_hint, "field 'mFoldHint'");
    }
}
