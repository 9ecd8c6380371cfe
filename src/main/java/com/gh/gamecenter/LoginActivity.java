package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.fragment.LoginFragment;

/**
 * The login screen, shown by LoginFragment. It is also routed to by name (EntranceUtils, bundle
 * "to" = this class name, whose extras become the fragment arguments).
 */
public class LoginActivity extends NormalFragmentActivity {

    public static Intent getIntent(Context context, String entrance) {
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        Intent intent = createIntentWithBundle(context, LoginActivity.class, LoginFragment.class, args);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    /**
     * quickLoginType goes to LoginFragment as "show_quick_login" (0: none, 1: the one-click page
     * was shown, 2: its permission was denied).
     */
    public static Intent getIntent(Context context, String entrance, int quickLoginType) {
        Intent intent = getIntent(context, entrance);
        intent.getBundleExtra("normalFragmentBundle").putInt("show_quick_login", quickLoginType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment brings its own close button: the activity's container is hidden.
        setToolbarContainerVisible(false);
    }

    @Override
    protected Intent getFragmentIntent() {
        return createIntent(this, LoginActivity.class, LoginFragment.class);
    }
}
