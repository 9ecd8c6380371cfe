/*
 * Holds the views of a grid card: seven GameIconView slots and a title TextView, received once
 * through the constructor from a concrete subclass. The class has no variables or binding logic of
 * its own. Callers fill the icons and title directly through the public fields.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;

public abstract class GameIconGridBinding extends ViewDataBinding
{
    public final GameIconView gameIcon1;
    public final GameIconView gameIcon2;
    public final GameIconView gameIcon3;
    public final GameIconView gameIcon4;
    public final GameIconView gameIcon5;
    public final GameIconView gameIcon6;
    public final GameIconView gameIcon7;
    public final TextView titleTv;
    
    /**
     * Forwards the component, root and observed-field count to ViewDataBinding, then keeps the
     * seven icons and the title as fields.
     */
    protected GameIconGridBinding(final Object o, final View view, final int n, final ConstraintLayout constraintLayout, final GameIconView gameIcon1, final GameIconView gameIcon2, final GameIconView gameIcon3, final GameIconView gameIcon4, final GameIconView gameIcon5, final GameIconView gameIcon6, final GameIconView gameIcon7, final TextView titleTv) {
        super(o, view, n);
        this.gameIcon1 = gameIcon1;
        this.gameIcon2 = gameIcon2;
        this.gameIcon3 = gameIcon3;
        this.gameIcon4 = gameIcon4;
        this.gameIcon5 = gameIcon5;
        this.gameIcon6 = gameIcon6;
        this.gameIcon7 = gameIcon7;
        this.titleTv = titleTv;
    }
}
