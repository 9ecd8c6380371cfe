package com.gh.gamecenter.game.upload;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PolicyKeyListener implements DialogInterface.OnKeyListener {
    PolicyKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK; returning true consumes it, so back never closes the dialog. Other
        // keys pass through.
        return keyCode == 4;
    }
}
