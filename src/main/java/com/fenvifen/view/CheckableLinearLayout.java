/*
 * LinearLayout that keeps a checked flag, reports it as android state_checked in its drawable
 * state, and pushes each change down to the Checkable views inside it, so selectors on the layout
 * and on its children follow one state. setChecked is the single entry point, and toggle flips the
 * flag through it. The findIconView and findTextView helpers search a subtree depth first for the
 * first ImageView or TextView.
 */
package com.fenvifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab container that can be checked: the checked state is passed to its checkable children and
 * added to its drawable state, so an icon and a CheckedTextView inside switch together.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private boolean checked;
    /**
     * Shared and never modified; it is merged into the drawable state whenever the layout is
     * checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so the children are not set again and the
        // drawable state is not rebuilt.
        if (this.checked != checked) {
            this.checked = checked;
            // refreshDrawableState calls onCreateDrawableState, which reads the new flag.
            refreshDrawableState();
            setChildrenChecked(this, checked);
        }
    }

    private void setChildrenChecked(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A Checkable child is set and not descended into; any other ViewGroup is searched for
            // Checkable views at any depth.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room to append
        // state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * The first ImageView in the view or below it (depth first), or null.
     */
    public View findIconView(View view) {
        if (view instanceof ImageView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findIconView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first TextView in the view or below it (depth first), or null.
     */
    public View findTextView(View view) {
        if (view instanceof TextView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
