package com.gh.gamecenter.game.upload;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PolicyKeyListener implements DialogInterface.OnKeyListener {
    PolicyKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back never closes the dialog. Other
        // keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
