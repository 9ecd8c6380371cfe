/*
 * Copies the two calendar cell text views from the source view into the holder and keeps the
 * holder until unbind nulls them, which may happen once.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailCalenderViewHolder_ViewBinding implements Unbinder {
    private GameDetailCalenderViewHolder target;



    public GameDetailCalenderViewHolder_ViewBinding(GameDetailCalenderViewHolder target, View source) {
        this.target = target;
        // Both IDs must exist as TextViews in the cell layout, or the required lookup throws.
        target.calendarDay = Utils.findRequiredViewAsType(source, R.id.calendar_day, "field 'calendarDay'", TextView.class);
        target.calendarKaifu = Utils.findRequiredViewAsType(source, R.id.calendar_kaifu, "field 'calendarKaifu'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDetailCalenderViewHolder target = this.target;
        // A repeat unbind throws, because target is nulled just after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.calendarDay = null;
        target.calendarKaifu = null;
    }
}
