/*
 * Hosts the forum-or-user search screen. Text typed in the search box is trimmed, saved to keyword
 * history and turned into a page switch that swaps a fragment into R.id.search_result. When
 * mEntrance is the forum home entrance string, results go to SearchTabsFragment. Otherwise
 * ForumOrUserSearchFragment is used, and it receives the activity's intent extras, which Launcher
 * fills with the forum id and entrance. search and switchPage share the search key and page type
 * kept by the base class, and search wraps its work between setSearching(true) and
 * setSearching(false).
 */
package com.gh.gamecenter.forum.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.common.util.BbsTracker;
import com.gh.common.util.DimensUtils;
import com.gh.gamecenter.SearchActivity;
import com.gh.gamecenter.SearchPageType;
import com.gh.gamecenter.SearchType;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import com.fenvifen.utils.Util_System_Keyboard;

public final class ForumOrUserSearchActivity extends SearchActivity {

    /**
     * Shared factory for launch intents; its constructor is private, so this field holds the only
     * instance.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Set up in the constructor with SearchHelperFactory; the history store is created on the
     * first getHelper call and reused after that.
     */
    private final Lazy<SearchHistoryStore> helperLazy;
    /**
     * Created on first use by _$_findCachedViewById; maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Shows the fragment for the given page type, reusing one already registered under the class's
     * simple name as its tag, or creating one otherwise. DEFAULT shows SearchDefaultFragment;
     * every other type shows search results, and the current search key (empty when null) is
     * pushed into the result fragment before the replace.
     */
    @Override
    public void switchPage(SearchPageType type) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        String searchKey;
        switch (type) {
            case DEFAULT:
                Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(SearchDefaultFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new SearchDefaultFragment();
                }

                transaction.replace(R.id.search_result,
                        fragment,
                        SearchDefaultFragment.class.getSimpleName());
                break;
            default:
                SearchTabsFragment tabsFragment;
                // The entrance decides the result screen: forum home searches across tabs, and any
                // other entrance searches one forum.
                if ("论坛首页".equals(this.mEntrance)) {
                    Fragment f = this.getSupportFragmentManager().findFragmentByTag(SearchTabsFragment.class.getSimpleName());
                    // The instanceof test turns a missing or differently typed fragment under that
                    // tag into null, so a fresh one is created.
                    tabsFragment = (SearchTabsFragment) (f instanceof SearchTabsFragment ? f : null);
                    if (tabsFragment == null) {
                        tabsFragment = new SearchTabsFragment();
                    }

                    searchKey = this.getSearchKey();
                    tabsFragment.setSearchKey(searchKey != null ? searchKey : "");
                    transaction.replace(R.id.search_result,
                            tabsFragment,
                            SearchTabsFragment.class.getSimpleName());
                } else {
                    Fragment f = this.getSupportFragmentManager().findFragmentByTag(ForumOrUserSearchFragment.class.getSimpleName());
                    ForumOrUserSearchFragment searchFragment = (ForumOrUserSearchFragment) (f instanceof ForumOrUserSearchFragment ? f : null);
                    if (searchFragment == null) {
                        searchFragment = new ForumOrUserSearchFragment();
                    }

                    searchKey = this.getSearchKey();
                    searchFragment.setSearchKey(searchKey != null ? searchKey : "");
                    Intent intent = this.getIntent();
                    // Passes the launch extras, including bbs_id, so the fragment can read the
                    // forum id in its onCreate.
                    searchFragment.setArguments(intent.getExtras());

                    transaction.replace(R.id.search_result,
                            searchFragment,
                            ForumOrUserSearchFragment.class.getSimpleName());
                }
                break;

        }

        // The page type is recorded before commit, so the GAME_DETAIL comparison in search sees
        // the page just requested.
        this.setPageType(type);
        // Allows state loss, so a switch after onSaveInstanceState does not throw; the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs a search by type. MANUAL and any unlisted type ignore keyword and read the search box.
     * HISTORY fills the box with keyword and moves the cursor to its end, while AUTO only updates
     * the key. HISTORY and AUTO switch straight to results without saving history or checking for
     * an empty key.
     */
    @Override
    public void search(SearchType type, String keyword) {
        this.setSearchType(type);
        this.setSearching(true);
        String tempSearchKey;
        switch (type) {
            case MANUAL:
            default:
                EditText searchEt = (EditText) this._$_findCachedViewById(R.id.searchEt);
                tempSearchKey = searchEt.getText().toString();
                CharSequence sequence = tempSearchKey;
                int endIndex = tempSearchKey.length() - 1;
                int startIndex = 0;
                boolean startFound = false;

                // strip leading and trailing characters up to the space character
                while (startIndex <= endIndex) {
                    // Characters with code 32 or less count as blank. Example: "  ab " ends with
                    // startIndex 2 and endIndex 3, giving "ab". An all-blank text pushes
                    // startIndex past endIndex and yields an empty string.
                    boolean blank = sequence.charAt(!startFound ? startIndex : endIndex) <= 32;
                    if (!startFound) {
                        if (!blank) {
                            startFound = true;
                        } else {
                            startIndex++;
                        }
                    } else {
                        if (!blank) {
                            break;
                        }
                        endIndex--;
                    }
                }

                tempSearchKey = sequence.subSequence(startIndex, endIndex + 1).toString();
                // The search goes ahead when the trimmed text differs from the current key, or,
                // for the same text, whenever the page type is not GAME_DETAIL.
                if (!tempSearchKey.equals(this.getSearchKey()) || this.getPageType() != SearchPageType.GAME_DETAIL) {
                    this.setSearchKey(tempSearchKey);
                    // An empty key shows a toast and leaves the page unchanged; a non-empty one is
                    // saved to history first, and then the results page is shown.
                    if (!TextUtils.isEmpty(this.getSearchKey())) {
                        this.getHelper().saveKeyword(this.getSearchKey());

                        this.switchPage(SearchPageType.FORUM_OR_USER);
                    } else {
                        this.toast("请先输入搜索内容再搜索~");
                    }
                }
                break;
            case HISTORY:
                this.setSearchKey(keyword);
                ((EditText) this._$_findCachedViewById(R.id.searchEt)).setText(keyword);
                // The box now holds keyword, so a selection at its length puts the cursor after
                // the last character.
                EditText searchInput = (EditText) this._$_findCachedViewById(R.id.searchEt);
                EditText searchText = (EditText) this._$_findCachedViewById(R.id.searchEt);
                searchInput.setSelection(searchText.getText().length());
                this.switchPage(SearchPageType.FORUM_OR_USER);
                break;
            case AUTO:
                this.setSearchKey(keyword);
                this.switchPage(SearchPageType.FORUM_OR_USER);
                break;

        }

        this.setSearching(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText searchEt = (EditText) this._$_findCachedViewById(R.id.searchEt);
        // The hint depends on mEntrance: forum home asks for forum content and users, and other
        // entrances ask for content in this forum.
        searchEt.setHint("搜索" + ("论坛首页".equals(this.mEntrance) ? "论坛内容、用户" : "此论坛中的内容"));
        DimensUtils.showKeyboard((EditText) this._$_findCachedViewById(R.id.searchEt));
        ((TextView) this._$_findCachedViewById(R.id.searchBtn)).setTextColor(DimensUtils.getAppColor(R.color.theme_font));
        ((TextView) this._$_findCachedViewById(R.id.searchBtn)).setOnClickListener(new View.OnClickListener() {
            // Trims the box the same way search does, logs the trimmed keyword and hides the
            // keyboard. It then runs a MANUAL search, which reads and trims the box again itself,
            // so the null keyword is never used.
            @Override
            public final void onClick(View it) {
                EditText searchEt = (EditText) ForumOrUserSearchActivity.this._$_findCachedViewById(R.id.searchEt);
                String keyword = searchEt.getText().toString();
                CharSequence sequence = keyword;
                int endIndex = keyword.length() - 1;
                int startIndex = 0;
                boolean startFound = false;

                // strip leading and trailing characters up to the space character
                while (startIndex <= endIndex) {
                    boolean blank = sequence.charAt(!startFound ? startIndex : endIndex) <= 32;
                    if (!startFound) {
                        if (!blank) {
                            startFound = true;
                        } else {
                            startIndex++;
                        }
                    } else {
                        if (!blank) {
                            break;
                        }
                        endIndex--;
                    }
                }

                String trimmedKeyword = sequence.subSequence(startIndex, endIndex + 1).toString();
                BbsTracker.INSTANCE.logKey(trimmedKeyword);
                Util_System_Keyboard.hideKeyboard(ForumOrUserSearchActivity.this);
                ForumOrUserSearchActivity.this.search(SearchType.MANUAL, null);
            }
        });
    }

    /**
     * Forces creation of the history store on the first call; later calls return the same
     * instance.
     */
    private final SearchHistoryStore getHelper() {
        return this.helperLazy.getValue();
    }

    /**
     * Looks a view up once and serves later requests from viewCache. A null result is stored too,
     * but because get then returns null, the lookup is simply retried next time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public ForumOrUserSearchActivity() {
        this.helperLazy = LazyKt.lazy(SearchHelperFactory.INSTANCE);
    }

    public static final class Launcher {
        /**
         * Builds an intent for this activity with extras bbs_id and entrance; switchPage later
         * hands these extras to ForumOrUserSearchFragment as its arguments.
         */
        public final Intent createIntent(Context context, String bbsId, String mEntrance) {
            Intent intent = new Intent(context, ForumOrUserSearchActivity.class);
            intent.putExtra("bbs_id", bbsId);
            intent.putExtra("entrance", mEntrance);
            return intent;
        }

        private Launcher() {}
    }
}
