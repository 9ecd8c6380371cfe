package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailGameTagTypeViewHolder_ViewBinding implements Unbinder {

    public GameDetailGameTagTypeViewHolder_ViewBinding(GameDetailGameTagTypeViewHolder target, View source) {
        // gamedetail_tag_content must be a TextView, matching the field named type.
        target.type = Utils.d(source, R.id.gamedetail_tag_content, "field 'type'", TextView.class);
    }
}
