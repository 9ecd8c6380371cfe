/*
 * Adds the empty-state TextView to the list fragment's Butter Knife binding;
 * findRequiredViewAsType throws if that view is missing or of another type.
 */
package com.gh.gamecenter.qa.subject;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public class AskSubjectFragment_ViewBinding extends ListFragment_ViewBinding {
    public AskSubjectFragment_ViewBinding(AskSubjectFragment target, View source) {
        super(target, source);

        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
    }
}
