package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class AreaViewHolder_ViewBinding implements Unbinder {

    public AreaViewHolder_ViewBinding(AreaViewHolder target, View source) {
        // The quoted field names are plain strings; keep them in step with AreaViewHolder when
        // renaming fields, as nothing checks them.
        target.areaName = Utils.d(source, R.id.area_item_name, "field 'areaName'", TextView.class);
        target.areaMore = Utils.d(source, R.id.area_item_more, "field 'areaMore'", ImageView.class);
        target.areaSelect = Utils.d(source, R.id.area_item_select, "field 'areaSelect'", ImageView.class);
    }
}
