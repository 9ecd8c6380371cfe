/*
 * A shared dialog cancel listener that does nothing when cancelled.
 */
package com.gh.gamecenter.video.upload.view;

import com.gh.common.util.DialogUtils;

final class EmptyCancelListener implements DialogUtils.CancelListener {
    public static final EmptyCancelListener instance = new EmptyCancelListener();

    @Override
    public final void onCancel() {
    }
}
