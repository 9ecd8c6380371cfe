/*
 * Default tints are applied after the parent constructor has read XML attributes and the style, so
 * only colours left unset get the app's values. Those are the star colour for the filled part and
 * a light grey behind the stars.
 */
package com.gh.common.view.materialratingbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import com.ghyx.game.R;

/**
 * The star rating of game comments: a RatingBar whose filled stars take the app's star colour
 * and empty stars a light grey, on every Android version.
 */
public class MaterialRatingBar extends AppCompatRatingBar {

    public MaterialRatingBar(Context context) {
        this(context, null);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        // Uses the AppCompat rating bar style attribute as the default, the same as the platform
        // widget's look.
        this(context, attrs, androidx.appcompat.R.attr.ratingBarStyle);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A tint set in the layout or style makes this value non-null, so it is kept.
        if (getProgressTintList() == null) {
            setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_FFB749)));
        }
        if (getProgressBackgroundTintList() == null) {
            setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_eeeeee)));
        }
    }
}
