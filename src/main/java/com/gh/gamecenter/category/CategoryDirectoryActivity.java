/*
 * Hosts CategoryListFragment in the shared fragment activity with a download menu. It builds
 * launch intents whose bundle holds a category id and a title.
 */
package com.gh.gamecenter.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

public final class CategoryDirectoryActivity extends NormalFragmentActivity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Null arguments are stored as given. These keys are category_id and category_title, not
         * the catalogId-style keys that SubCatalogFragment reads.
         */
        public final Intent createIntent(Context context, String categoryId, String categoryTitle) {
            Bundle bundle = new Bundle();
            bundle.putString("category_id", categoryId);
            bundle.putString("category_title", categoryTitle);
            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, CategoryDirectoryActivity.class, CategoryListFragment.class, bundle);
            return intent;
        }
    }

    /**
     * Static form of companion.createIntent.
     */
    public static Intent getIntent(Context context, String categoryId, String categoryTitle) {
        return companion.createIntent(context, categoryId, categoryTitle);
    }

    @Override
    public String getActivityNameInChinese() {
        return "游戏分类";
    }

    @Override
    protected boolean isDownloadMenuEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateMenu(R.menu.menu_download);
    }

    @Override
    protected Intent getFragmentIntent() {
        // Unlike createIntent, this intent has no bundle, so no category id or title is attached.
        Intent intent = NormalFragmentActivity.createIntent(this, CategoryDirectoryActivity.class, CategoryListFragment.class);
        return intent;
    }
}
