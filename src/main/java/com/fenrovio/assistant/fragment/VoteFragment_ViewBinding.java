package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

/**
 * Looks up the ad and add-option TextViews by id in the given view and assigns them to the
 * fragment's fields, after the base list bindings are made; findRequiredViewAsType throws if
 * either view is missing.
 */
public class VoteFragment_ViewBinding extends ListFragment_ViewBinding {

    public VoteFragment_ViewBinding(VoteFragment target, View source) {
        super(target, source);

        target.mAdTv = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'mAdTv'", TextView.class);

        target.mAddTv = Utils.findRequiredViewAsType(source, R.id.vote_add_tv, "field 'mAddTv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
