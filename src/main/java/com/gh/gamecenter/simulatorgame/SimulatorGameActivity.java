/*
 * Screen that hosts SimulatorGameFragment through NormalFragmentActivity and sets the title
 * "模拟器游戏". Callers get its launch intent from the static getIntent, which returns
 * Companion.createIntent.
 */
package com.gh.gamecenter.simulatorgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimulatorGameActivity extends NormalFragmentActivity {

    public static final Companion Companion = new Companion(null);

    public static Intent getIntent(Context context) {
        return Companion.createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("模拟器游戏");
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * getTargetIntent pairs this activity, as the host, with SimulatorGameFragment as the
         * content it shows.
         */
        public final Intent createIntent(Context context) {
            Intent intent = NormalFragmentActivity.getTargetIntent(context, SimulatorGameActivity.class,
                    SimulatorGameFragment.class);
            return intent;
        }


        /**
         * Forwards to the private constructor; this is how the static Companion field is created.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
