/*
 * Holds shared references to generated styleable arrays, so view code can read attributes by the
 * indices documented on each field.
 */
package com.gh.gamecenter;

import com.ghyx.game.R;

/**
 * The attribute sets (R.styleable arrays) that views read by index through
 * obtainStyledAttributes.
 */
public final class StyleableAttrIds {

    /**
     * No instances: the class only carries static references that point at the generated R arrays,
     * so each array's order follows its attribute declarations.
     */
    private StyleableAttrIds() {
    }

    /**
     * MaxHeightScrollView, MaxRowListView, MaxRowGridView: 0 max height (dimension), 1 max rows
     * (integer).
     */
    public static final int[] styleableAttrSet101 = R.styleable.MaxHeightView;

    /**
     * RoundedImageView: 0 android:scaleType, 1 border colour, 2 border width, 3 corner radius,
     * 4 oval, 5 round background.
     */
    public static final int[] styleableAttrSet126 = R.styleable.RoundedImageView;

    /**
     * ScaleImageView, ScaleRoundedImageView, AspectRatioImageView: 0 aspect ratio (float), 1 fit
     * mode (integer).
     */
    public static final int[] styleableAttrSet127 = R.styleable.AspectRatioImageView;

    /**
     * The classic refresh header set (AnswerDetailRefreshHeader); same attributes and order as
     * SwipeRefreshHeader's.
     */
    public static final int[] CLASSICS_HEADER = R.styleable.SwipeRefreshHeader;
}
