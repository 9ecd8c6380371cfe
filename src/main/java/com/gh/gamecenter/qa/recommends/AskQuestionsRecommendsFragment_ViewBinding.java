/*
 * Binds the required skip-hint view after the base list bindings and sends its debounced clicks to
 * the fragment's onViewClick.
 */
package com.gh.gamecenter.qa.recommends;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public class AskQuestionsRecommendsFragment_ViewBinding extends ListFragment_ViewBinding {

    public AskQuestionsRecommendsFragment_ViewBinding(AskQuestionsRecommendsFragment target, View source) {
        super(target, source);
        // findRequiredView throws if the layout lacks this id; the description names the field and
        // method in that error.
        target.mSkipHint = Utils.findRequiredView(source, R.id.reuse_nodata_skip_tv_btn, "field 'mSkipHint' and method 'onViewClick'");
        target.mSkipHint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }
}
