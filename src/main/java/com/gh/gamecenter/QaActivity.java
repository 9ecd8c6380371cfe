/*
 * Opens the Q&A screen as a QaFragment hosted in the shared fragment wrapper activity. QaNavigator
 * builds intents whose bundle carries the question id, collection id and navigation title.
 * newIntentDefault clears the two ids according to a bit mask and then delegates to newIntent,
 * while getFragmentIntent builds an intent that carries no arguments at all.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.help.QaFragment;

public final class QaActivity extends NormalFragmentActivity {

    @Override
    protected Intent getFragmentIntent() {
        // Unlike newIntent, no bundle is attached here, so the fragment starts without any id or
        // title.
        Intent intent = NormalFragmentActivity.createIntent(this/*context*/,
                QaActivity.class/*wrapper*/, QaFragment.class/*sub*/);
        return intent;
    }

    /**
     * This is the only QaNavigator instance, since its constructor is private.
     */
    public static final QaNavigator navigator = new QaNavigator();

    public static final class QaNavigator {

        private QaNavigator() {
        }

        // Bit 4 and bit 8 of the mask leave qaId and qaCollectionId as null
        public static Intent newIntentDefault(QaNavigator qaNavigator, Context context, String navigationTitle, String qaId, String qaCollectionId, int defaultMask, Object marker) {
            String defaultValue = null;
            if ((defaultMask & 4) != 0) {
                qaId = defaultValue;
            }
            if ((defaultMask & 8) != 0) {
                qaCollectionId = defaultValue;
            }
            // Example: mask 12 has both bits set, so the intent carries null for both ids and only
            // the title keeps its value.
            return qaNavigator.newIntent(context, navigationTitle, qaId, qaCollectionId);
        }

        public final Intent newIntent(Context context, String navigationTitle, String qaId, String qaCollectionId) {
            Bundle bundle = new Bundle();
            // These keys must match what QaFragment reads; a null id is stored as a null value
            // under its key.
            bundle.putString("qaId", qaId);
            bundle.putString("qaCollectionId", qaCollectionId);
            bundle.putString("navigationTitle", navigationTitle);
            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, QaActivity.class/*wrapper*/, QaFragment.class/*sub*/, bundle);
            return intent;
        }
    }
}
