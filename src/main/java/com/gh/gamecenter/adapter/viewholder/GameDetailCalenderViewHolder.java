/*
 * Holds the day text and the kaifu text of one calendar cell on the game detail page.
 * GameDetailCalenderViewHolder_ViewBinding sets both.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class GameDetailCalenderViewHolder extends BaseViewHolder {

    @BindView(R.id.calendar_day)
    public TextView calendarDay;

    @BindView(R.id.calendar_kaifu)
    public TextView calendarKaifu;

    public GameDetailCalenderViewHolder(View itemView) {
        super(itemView);
    }
}
