/*
 * Abstract binding base whose constructor accepts an icon, a name and a tag view but passes only
 * the component, root and local field count to ViewDataBinding, storing none of the three views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;

public abstract class GameIconItemBinding3 extends ViewDataBinding {
    protected GameIconItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, GameIconView iconView,
            TextView nameView, ImageView tagView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
