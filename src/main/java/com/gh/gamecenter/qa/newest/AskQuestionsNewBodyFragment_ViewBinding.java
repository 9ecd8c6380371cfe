/*
 * Wires the body fragment's "no data" button to onViewClick after the base binding has set up the
 * list views. Taps go through a debouncing listener, so rapid repeat taps are dropped.
 */
package com.gh.gamecenter.qa.newest;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public class AskQuestionsNewBodyFragment_ViewBinding extends ListFragment_ViewBinding {

    public AskQuestionsNewBodyFragment_ViewBinding(AskQuestionsNewBodyFragment target,
                                                   View source) {
        super(target, source);

        // Throws if the layout has no view with this id, so the layout must contain the no-data
        // button.
        View view = Utils.findRequiredView(source, R.id.reuse_nodata_skip_tv_btn, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }
}
