package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class ConcernViewHolder_ViewBinding implements Unbinder {


    public ConcernViewHolder_ViewBinding(ConcernViewHolder target, View source) {
        // concern_item_icon must be a GameIconView in the layout, since the class literal here
        // fixes the expected type.
        target.concern_item_icon = Utils.d(source, R.id.concern_item_icon, "field 'concern_item_icon'", GameIconView.class);
        target.concern_item_name = Utils.d(source, R.id.concern_item_name, "field 'concern_item_name'", TextView.class);
        target.concern_item_concern = Utils.d(source, R.id.concern_item_concern, "field 'concern_item_concern'", TextView.class);
    }
}
