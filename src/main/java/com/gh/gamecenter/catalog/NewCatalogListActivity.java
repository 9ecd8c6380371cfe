/*
 * Builds the launch intent for one sub-catalog's game list. A single static Companion instance,
 * mirroring a Kotlin companion object, packs the ids, the primary catalog and its name into one
 * bundle that becomes CatalogFragment2's arguments.
 */
package com.gh.gamecenter.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.CatalogEntity;

/**
 * The game list of one sub-catalog (a cell of a catalog's grid): hosts CatalogFragment2, which
 * offers the primary catalog's other sub-catalogs as filters.
 */
public class NewCatalogListActivity extends NormalFragmentActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Private so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * initTitle is the name of the sub-catalog shown first; CatalogFragment2 reads "data", "name",
         * "catalog_title", "catalog_init_title" and "primaryCatalogName".
         */
        public final Intent getIntent(Context context, String catalogId, String catalogTitle,
                                      CatalogEntity primaryCatalog, String initTitle) {
            Bundle bundle = new Bundle();
            bundle.putString("catalogId", catalogId);
            bundle.putString("catalog_title", catalogTitle);
            // Stored as a Parcelable so the fragment receives the whole primary catalog entity,
            // not just its name.
            bundle.putParcelable("data", primaryCatalog);
            bundle.putString("catalog_init_title", initTitle);
            // A null primary catalog still yields a bundle: both name keys get empty strings while
            // "data" holds null.
            bundle.putString("primaryCatalogName", primaryCatalog != null ? primaryCatalog.getName() : "");
            // The page's title (CatalogFragment2's keyword) is the primary catalog's name.
            bundle.putString("name", primaryCatalog != null ? primaryCatalog.getName() : "");
            return createIntentWithBundle(context, NewCatalogListActivity.class, CatalogFragment2.class, bundle);
        }
    }
}
