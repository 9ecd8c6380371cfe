/*
 * ListView with the three standard constructors whose layoutChildren catches IllegalStateException
 * and prints it instead of letting it end the app.
 */
package com.fenvifen.view.abslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that survives an adapter changed without notification: the IllegalStateException of
 * layoutChildren is logged instead of crashing; the next layout shows the new data.
 */
public class NoBugListView extends ListView {

    public NoBugListView(Context context) {
        super(context);
    }

    public NoBugListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoBugListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught; any other exception from the layout pass still
            // propagates to the caller.
            e.printStackTrace();
        }
    }
}
