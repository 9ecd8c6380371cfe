/*
 * Binds MyReservationFragment's empty-data TextView on top of the base list bindings, and sends
 * its clicks to the fragment's onClick. findRequiredView throws if the layout has no view with
 * that id.
 */
package com.gh.gamecenter.mygame;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class MyReservationFragment_ViewBinding extends ListFragment_ViewBinding {
   public MyReservationFragment_ViewBinding(final MyReservationFragment target, View source) {
      super(target, source);
      View view = Utils.findRequiredView(source, R.id.reuse_tv_none_data, "field 'noDataTv' and method 'onClick'");
      target.noDataTv = Utils.castView(view, R.id.reuse_tv_none_data, "field 'noDataTv'", TextView.class);
      // The debouncing listener drops rapid repeat taps before they reach onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onClick(clickedView);
         }
      });
   }
}
