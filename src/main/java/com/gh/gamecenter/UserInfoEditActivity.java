/*
 * Builds the intent that opens UserInfoEditFragment with the field to edit as its only argument;
 * getIntent returns the same intent. The type string is passed on unchecked, so a null or unknown
 * value reaches the fragment as it is.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.user.UserInfoEditFragment;

/**
 * Edits one field of the user's info in UserInfoEditFragment; editType ("name", "introduce",
 * "qq", "mobile", "gender", "id_card"...) goes into the fragment arguments under "editType".
 */
public class UserInfoEditActivity extends NormalFragmentActivity {

    public static Intent createIntent(Context context, String editType) {
        Bundle args = new Bundle();
        args.putString("editType", editType);
        return createIntentWithBundle(context, UserInfoEditActivity.class, UserInfoEditFragment.class, args);
    }

    public static Intent getIntent(Context context, String editType) {
        return createIntent(context, editType);
    }
}
