/*
 * A shared, stateless DialogUtils.CancelListener whose onCancel does nothing, for callers that
 * must pass one.
 */
package com.gh.gamecenter.simulatorgame;

import com.gh.common.util.DialogUtils;

final class NoOpCancelListener implements DialogUtils.CancelListener {

    public static final NoOpCancelListener INSTANCE = new NoOpCancelListener();

    @Override // com.gh.common.util.DialogUtils.CancelListener
    public final void onCancel() {
    }
}
