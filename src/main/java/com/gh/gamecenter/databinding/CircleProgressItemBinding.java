/*
 * Abstract data-binding base for a circular progress row. It keeps references to a progress bar,
 * an icon and four text views. A subclass implements setLoading, which is expected to store the
 * loading flag and update the views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.CircleProgressBar;

public abstract class CircleProgressItemBinding extends ViewDataBinding {

    public final CircleProgressBar progressBar;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView countText;

    /**
     * Boxed Boolean, so it can also hold null. It is written only by the subclass through
     * setLoading.
     */
    protected Boolean loading;

    /**
     * Each view argument is stored in the public field of the same role. title, subtitle, value
     * and count become titleText, subtitleText, valueText and countText.
     */
    protected CircleProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
         CircleProgressBar progressBar,
         ImageView icon,
         TextView title,
         TextView subtitle,
         TextView value,
         TextView count) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.icon = icon;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.valueText = value;
        this.countText = count;
    }

    public abstract void setLoading(Boolean loading);

}
