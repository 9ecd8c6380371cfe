/*
 * A dialog cancel callback with an empty body, so cancelling SimulatorAdapter's uninstall
 * confirmation runs no extra code.
 */
package com.gh.gamecenter.simulatorgame;

import com.gh.common.util.DialogUtils;

final class NoopCancelListener implements DialogUtils.CancelListener {
    public static final NoopCancelListener INSTANCE = new NoopCancelListener();

    NoopCancelListener() {
    }

    @Override
    public final void onCancel() {
    }
}
