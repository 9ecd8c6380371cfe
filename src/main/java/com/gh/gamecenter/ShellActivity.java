/*
 * Hosts a single fragment chosen by the intent_type extra. Callers build intents through
 * createIntent or launcher, which store the ShellType's string and an optional Parcelable under
 * data. On a first start, onCreate maps the string back to a ShellType, with unknown or missing
 * values falling back to AMWAY_SUCCESS, and swaps that fragment into the placeholder.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseToolbarActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.amway.AmwaySuccessFragment;
import com.ghyx.game.R;
import com.fenrovio.assistant.fragment.SwitchInstallMethodFragment;

public final class ShellActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shell;
    }

    private final void handleIntentType(Bundle bundle) {
        // A null bundle or a missing key becomes an empty string, which fromValue maps to
        // AMWAY_SUCCESS.
        String intent = (bundle != null) ? bundle.getString("intent_type") : null;
        if (intent == null) {
            intent = "";
        }
        BaseFragment fragment;
        switch (ShellType.Companion.fromValue(intent)) {
            // The install-method fragment gets no arguments. Only the other branch receives the
            // extras bundle, which may be null.
            case SWITCH_INSTALL_METHOD:
                fragment = new SwitchInstallMethodFragment();
                break;
            case AMWAY_SUCCESS:
            default:
                fragment = new AmwaySuccessFragment().with(bundle);
                break;
        }
        replaceFragment(fragment);
    }

    private final void replaceFragment(BaseFragment fragment) {
        FragmentTransaction supportFragmentTransaction = getSupportFragmentManager().beginTransaction();
        supportFragmentTransaction.replace(R.id.placeholder, fragment);
        // commit schedules the replacement, so the fragment is attached after this call returns
        // rather than during it.
        supportFragmentTransaction.commit();
    }

    public enum ShellType {

        AMWAY_SUCCESS("amway_success"),
        SWITCH_INSTALL_METHOD("switch_install_method");

        public static final ShellTypeResolver Companion = new ShellTypeResolver();
        private final String value;

        ShellType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        public static final class ShellTypeResolver {
            private ShellTypeResolver() {
            }

            /**
             * Linear scan with exact, case-sensitive matching. For example, switch_install_method
             * gives SWITCH_INSTALL_METHOD, while Switch_Install_Method or an empty string gives
             * AMWAY_SUCCESS. The result is never null, but a null typeString throws
             * NullPointerException.
             */
            public final ShellType fromValue(String typeString) {
                ShellType shellType = null;
                ShellType[] values = ShellType.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    ShellType candidate = values[i];
                    if (typeString.equals(candidate.getValue())) {
                        shellType = candidate;
                        break;
                    }
                    i++;
                }
                return shellType == null ? ShellType.AMWAY_SUCCESS : shellType;
            }
        }
    }

    public static final class ShellLauncher {
        private ShellLauncher() {
        }

        public final Intent buildIntent(Context context, ShellType shellType, Parcelable data) {
            Intent intent = new Intent(context, ShellActivity.class);
            intent.putExtra("intent_type", shellType.getValue());
            // data may be null. This activity only forwards it as part of the extras bundle handed
            // to AmwaySuccessFragment.
            intent.putExtra("data", data);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the earlier fragment, so the replacement is skipped.
        if (bundle == null) {
            Intent intent = getIntent();
            handleIntentType(intent.getExtras());
        }
    }

    /**
     * With private constructors, this and Companion are the only instances of their classes.
     * createIntent delegates here.
     */
    public static final ShellLauncher launcher = new ShellLauncher();

    public static final Intent createIntent(Context context, ShellType shellType, Parcelable data) {
        return launcher.buildIntent(context, shellType, data);
    }
}
