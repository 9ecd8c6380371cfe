// Stand-in for the 7moor (Moor) customer-service UI module com.m7.imkfsdk (not served; only part of it is in src).
// The module's resources that its code in src uses (utils/DialogUtils.kt), in the app's resource
// package: the layout and style are in src/main/res (layout/kf_dialog.xml, values/styles_stubs.xml).
package com.m7.imkfsdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int dialog_content = com.ghyx.game.R.id.dialog_content;
        public static final int dialog_negative = com.ghyx.game.R.id.dialog_negative;
        public static final int dialog_positive = com.ghyx.game.R.id.dialog_positive;
        public static final int dialog_title = com.ghyx.game.R.id.dialog_title;
    }

    public static final class layout {
        public static final int kf_dialog = com.ghyx.game.R.layout.kf_dialog;
    }

    public static final class style {
        public static final int KfDialog = com.ghyx.game.R.style.KfDialog;
    }
}
