/*
 * Handles clicks on a row's selection icon: it flips the adapter's selectList entry at the
 * position captured at bind time and swaps the icon to match.
 */
package com.gh.gamecenter.simulatorgame;

import android.view.View;
import android.widget.ImageView;

import com.ghyx.game.R;

final class SelectToggleListener implements View.OnClickListener {

    final ImageView imageView;

    final SimulatorAdapter adapter;

    final boolean installed;

    final int position;

    SelectToggleListener(ImageView imageView,
                         SimulatorAdapter adapter,
                         boolean installed,
                         int position) {
        this.imageView = imageView;
        this.adapter = adapter;
        this.installed = installed;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // Taps on uninstalled rows are ignored, so only installed simulators can be checked. The
        // icon is chosen from the old value before the flip, so an entry that was true shows the
        // unselect icon and then becomes false.
        if (installed) {
            imageView.setImageResource(adapter.selectList.get(position) ?
                    R.drawable.ic_simulator_unselect :
                    R.drawable.ic_simulator_selected);

            adapter.selectList.set(position, !adapter.selectList.get(position));
        }
    }

}
