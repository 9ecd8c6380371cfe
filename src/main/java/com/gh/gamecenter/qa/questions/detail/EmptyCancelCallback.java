/*
 * A shared, stateless dialog cancel listener whose onCancel does nothing, for dialogs with no
 * cancel action.
 */
package com.gh.gamecenter.qa.questions.detail;

import com.gh.common.util.DialogUtils;

final class EmptyCancelCallback implements DialogUtils.CancelListener {
    public static final EmptyCancelCallback INSTANCE = new EmptyCancelCallback();

    @Override
    public final void onCancel() {

    }
}
