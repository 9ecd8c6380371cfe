/*
 * Builds the intent that opens the message centre with KeFuFragment as its content, passing the
 * entrance both as a fragment argument and as an intent extra; createIntent returns the same
 * intent as getIntent.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.message.KeFuFragment;

/**
 * The message centre, opened from the personal page (request code 199, which refreshes the unread
 * counts on return). It hosts the message list of the message package.
 */
public class MessageActivity extends NormalFragmentActivity {

    public static Intent getIntent(Context context, String entrance) {
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        Intent intent = createIntentWithBundle(context, MessageActivity.class, KeFuFragment.class, args);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    public static Intent createIntent(Context context, String entrance) {
        return getIntent(context, entrance);
    }
}
