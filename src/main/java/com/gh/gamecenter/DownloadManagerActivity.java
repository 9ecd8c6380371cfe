/*
 * Builds intents that open DownloadTabFragment with an entrance plus either a page index and
 * package name or a url; getFragmentIntent returns one with no argument bundle.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.download.DownloadTabFragment;

public class DownloadManagerActivity extends NormalFragmentActivity  {
    public static Intent newIntent(Context context, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        return createIntentWithBundle(context, DownloadManagerActivity.class, DownloadTabFragment.class, bundle);
    }

    public static Intent newIntentWithPage(Context context, String packageNeeded, int pageIndex, String entrance) {
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        // pageIndex goes under PAGE_INDEX and packageNeeded under packageName; the fragment must
        // read these same keys.
        args.putInt("PAGE_INDEX", pageIndex);
        args.putString("packageName", packageNeeded);

        return createIntentWithBundle(context, DownloadManagerActivity.class, DownloadTabFragment.class, args);
    }

    /**
     * url and entrance are stored without a page index or package name.
     */
    public static Intent newIntentWithUrl(Context context, String url, String entrance) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("entrance", entrance);
        return createIntentWithBundle(context, DownloadManagerActivity.class, DownloadTabFragment.class, args);
    }

    @Override
    protected Intent getFragmentIntent() {
        return createIntent(DownloadManagerActivity.this, DownloadManagerActivity.class, DownloadTabFragment.class);
    }

}
