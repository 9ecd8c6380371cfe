/*
 * A clickable text span that calls the given picker listener with a null date and a null view when
 * its text is tapped.
 */
package com.gh.gamecenter.servers.add;

import android.text.style.ClickableSpan;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

class ClearSpan extends ClickableSpan {
    final OnTimeSelectListener listener;

    ClearSpan(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        this.listener.onTimeSelect(null, null);
    }
}
