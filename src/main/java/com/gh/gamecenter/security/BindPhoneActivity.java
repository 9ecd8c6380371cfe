/*
 * Hosts the phone-binding screens inside NormalFragmentActivity and records whether it was opened
 * from a login. Launcher builds the intents: createIntent targets BindPhoneFragment with the
 * fromLogin and changePhone flags, and createConflictIntent targets BindPhoneConflictFragment with
 * the conflicting phone and user. onCreate reads fromLogin back from the intent.
 */
package com.gh.gamecenter.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.ConflictUserEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BindPhoneActivity extends NormalFragmentActivity {
    /**
     * A shared launcher, so callers can build intents without an activity instance.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Whether the screen was opened right after a login (the bind step of a social login).
     */
    private boolean fromLogin;

    public void setFromLogin(boolean fromLogin) {
        this.fromLogin = fromLogin;
    }

    public boolean isFromLogin() {
        return fromLogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        // fromLogin comes from the nested bundle stored under "normalFragmentBundle". If there are
        // no extras, or that bundle is missing, it stays false.
        Bundle extra = it.getExtras();
        if (extra != null) {
            Bundle fragmentBundle = extra.getBundle("normalFragmentBundle");
            setFromLogin(fragmentBundle != null ? fragmentBundle.getBoolean("fromLogin") : false);
            return;
        }
        setFromLogin(false);
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Packs both flags into the bundle that NormalFragmentActivity.getTargetIntent passes on
         * with BindPhoneFragment.
         */
        public final Intent createIntent(Context context, boolean fromLogin, boolean changePhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLogin", fromLogin);
            bundle.putBoolean("changePhone", changePhone);
            Intent intent = NormalFragmentActivity.getTargetIntent(context, BindPhoneActivity.class, BindPhoneFragment.class, bundle);
            return intent;
        }

        /**
         * The login variant always sets fromLogin to true and changePhone to false.
         */
        public final Intent createLoginIntent(Context context) {
            return createIntent(context, true, false);
        }

        public final Intent createChangePhoneIntent(Context context, boolean changePhone) {
            return createIntent(context, false, changePhone);
        }

        /**
         * The conflict screen reads both "conflictPhone" and "conflictUser" in its onCreate and
         * throws if either is missing, so both must be non-null.
         */
        public final Intent createConflictIntent(Context context, String phoneNum, ConflictUserEntity conflictUser) {
            Bundle bundle = new Bundle();
            bundle.putString("conflictPhone", phoneNum);
            bundle.putParcelable("conflictUser", conflictUser);
            Intent intent = NormalFragmentActivity.getTargetIntent(context, BindPhoneActivity.class, BindPhoneConflictFragment.class, bundle);
            return intent;
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Intent getLoginIntent(Context context) {
        return launcher.createLoginIntent(context);
    }
}
