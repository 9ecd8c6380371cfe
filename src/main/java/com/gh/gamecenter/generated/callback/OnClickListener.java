/*
 * Forwards each click to the Listener together with the sourceId fixed at construction, so one
 * Listener can serve many views and tell them apart by id.
 */
package com.gh.gamecenter.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int sourceId;
    public OnClickListener(Listener aListener, int sourceIdVal) {
        listener = aListener;
        sourceId = sourceIdVal;
    }
    @Override
    public void onClick(android.view.View view) {
        listener.onViewClicked(sourceId , view);
    }

    public static interface Listener {
        void onViewClicked(int sourceId, android.view.View view);
    }
}
