/*
 * An image view that keeps a checked flag and exposes it as the state_checked drawable state, so
 * state-list drawables and tints can switch on it. setChecked and toggle change the flag, and
 * refreshDrawableState then rebuilds the state through onCreateDrawableState.
 */
package com.fenvifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class CheckableImageView extends AppCompatImageView implements Checkable {
	private boolean checked;
	private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
    public boolean isChecked() {
        return checked;
    }

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is requested so that mergeDrawableStates has room to add state_checked to
		// the array.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
			refreshDrawableState();
        }
    }

	@Override
    public void toggle() {
        setChecked(!checked);
    }
}
