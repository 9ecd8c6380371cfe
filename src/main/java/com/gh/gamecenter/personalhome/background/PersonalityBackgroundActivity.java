/*
 * Hosts PersonalityBackgroundFragment inside the generic fragment host, using the target intent
 * built by the launcher, and sets the screen title in onCreate.
 */
package com.gh.gamecenter.personalhome.background;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalityBackgroundActivity extends NormalFragmentActivity {
    public static final PersonalityBackgroundLauncher Companion = new PersonalityBackgroundLauncher(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个性背景");
    }

    public static final class PersonalityBackgroundLauncher {
        private PersonalityBackgroundLauncher() {
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // getTargetIntent pairs this activity class with the fragment class the generic host
            // should show.
            Intent intent = NormalFragmentActivity.getTargetIntent(context, PersonalityBackgroundActivity.class, PersonalityBackgroundFragment.class);
            Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(context,…oundFragment::class.java)");
            return intent;
        }

        public PersonalityBackgroundLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
