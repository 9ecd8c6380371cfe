/*
 * Two ways into the catalog screen both end in CatalogFragment: getIntent packs the catalog id,
 * title and entrance into a bundle for the fragment, and an intent that arrives without a named
 * fragment is rebuilt by getFragmentIntent.
 */
package com.gh.gamecenter.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

/**
 * The catalog screen opened from a recommendation entry: hosts CatalogFragment for one catalog.
 */
public class CatalogActivity extends NormalFragmentActivity {

    /**
     * CatalogFragment reads "catalogId" and "catalog_title"; the entrance travels as "entrance".
     */
    public static Intent getIntent(Context context, String catalogId, String catalogTitle, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("catalogId", catalogId);
        bundle.putString("catalog_title", catalogTitle);
        bundle.putString("entrance", entrance);
        // The bundle keys must match what CatalogFragment reads, or that value stays unset in the
        // fragment.
        return createIntentWithBundle(context, CatalogActivity.class, CatalogFragment.class, bundle);
    }

    /**
     * Opened by AppRouter.openCatalog (a "to" bundle, no fragment named): the screen still hosts
     * CatalogFragment, with the launching extras as its arguments.
     */
    @Override
    protected Intent getFragmentIntent() {
        return createIntent(this, CatalogActivity.class, CatalogFragment.class);
    }
}
