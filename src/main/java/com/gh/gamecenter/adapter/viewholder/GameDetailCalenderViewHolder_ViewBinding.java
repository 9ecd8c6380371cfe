package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailCalenderViewHolder_ViewBinding implements Unbinder {


    public GameDetailCalenderViewHolder_ViewBinding(GameDetailCalenderViewHolder target, View source) {
        // Ids and class literals must match the calendar item layout; quoted field names do not
        // follow renames automatically.
        target.calendarDay = Utils.d(source, R.id.calendar_day, "field 'calendarDay'", TextView.class);
        target.calendarKaifu = Utils.d(source, R.id.calendar_kaifu, "field 'calendarKaifu'", TextView.class);
    }
}
