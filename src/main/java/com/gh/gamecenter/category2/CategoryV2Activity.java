/*
 * Packs the category id, title and entrance into the fragment's arguments for a new launch, and
 * rebuilds an intent around CategoryFragment when the screen is started without a named fragment.
 */
package com.gh.gamecenter.category2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

/**
 * The v2 category screen: hosts category2.CategoryFragment. Opened by AppRouter.openCategoryV2,
 * whose extras ("category_id", "category_title", "entrance") become the fragment's arguments.
 */
public class CategoryV2Activity extends NormalFragmentActivity {

    public static Intent getIntent(Context context, String categoryId, String categoryTitle, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        bundle.putString("category_title", categoryTitle);
        bundle.putString("entrance", entrance);
        // CategoryFragment here resolves to category2.CategoryFragment, the class in this package.
        return createIntentWithBundle(context, CategoryV2Activity.class, CategoryFragment.class, bundle);
    }

    @Override
    protected Intent getFragmentIntent() {
        return createIntent(this, CategoryV2Activity.class, CategoryFragment.class);
    }
}
