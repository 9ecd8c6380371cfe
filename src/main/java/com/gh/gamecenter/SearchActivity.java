/*
 * Runs the game search screen, which swaps one of three pages into a single container: a default
 * page, an auto-search digest and a full result list. Typed text passes through the text watchers
 * into searchSubject, which debounces it and drops repeats before starting an automatic search.
 * The button, the keyboard action, event-bus history and hot picks, and a hint from the intent all
 * call search() directly. search() stores the key and type that switchPage() then hands to the
 * chosen fragment, and its searching flag keeps text it writes itself out of the debounced stream.
 */
package com.gh.gamecenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.eventbus.EBSearch;
import com.gh.gamecenter.db.SearchHistoryDao;
import com.gh.gamecenter.search.SearchDefaultFragment;
import com.gh.gamecenter.search.SearchGameIndexFragment;
import com.gh.gamecenter.search.SearchGameResultFragment;
import com.ghyx.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotterknife.KotterKnifeKt;

import com.fenvifen.utils.Util_System_Keyboard;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
    /**
     * Resolves R.id.searchEt lazily on the first getSearchEt() call, so the field can only be used
     * once the layout is set.
     */
    private final ReadOnlyProperty searchEtDelegate = KotterKnifeKt.bindView(this, R.id.searchEt);
    /**
     * Lazily created map from view id to the looked-up view, filled by _$_findCachedViewById.
     */
    private HashMap cachedViews;
    /**
     * Search history store created in onCreate; manual, hint and immediate searches add their key
     * to it, and each use null-checks it first.
     */
    private SearchHistoryDao hintPresenter;
    /**
     * True only while search() runs; the text watcher reads it to keep text set by search() itself
     * out of searchSubject.
     */
    private boolean searching;
    /**
     * Key of the last search; it is also compared with the debounced key so that a search already
     * on screen is not repeated.
     */
    private String searchKey;
    /**
     * Carries the trimmed field text after edits; onCreate subscribes to it with debounce and
     * distinctUntilChanged.
     */
    public PublishSubject<String> searchSubject;
    /**
     * Subscription to searchSubject, disposed in onDestroy.
     */
    private Disposable searchDisposable;
    /**
     * Holds the property reference for searchEt; it is built in the static block and passed to the
     * delegate on every getSearchEt().
     */
    static final KProperty[] delegatedProperties;

    /**
     * Type of the latest search; switchPage passes its value to the result fragments and onEvent
     * passes it to DownloadTracker, so search() must set it first.
     */
    private SearchType searchType = SearchType.DEFAULT;
    /**
     * Page currently shown in the container, updated by switchPage, setPageType and once in
     * onCreate.
     */
    private SearchPageType pageType = SearchPageType.DEFAULT;


    /**
     * Wires the field, the buttons and the watchers; onCreate calls this after searchSubject
     * exists, so the watchers already have a stream to feed.
     */
    private final void bindListeners() {
        getSearchEt().setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a manual search; returning false leaves
                // the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util_System_Keyboard.hideKeyboard(SearchActivity.this/*activity*/);
                    SearchActivity.this.search(SearchType.MANUAL, (String) null);
                }
                return false;
            }
        });
        ((TextView) _$_findCachedViewById(R.id.searchBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Util_System_Keyboard.hideKeyboard(SearchActivity.this/*activity*/);
                SearchActivity.this.search(SearchType.MANUAL, (String) null);
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.deleteIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageView imageView = (ImageView) SearchActivity.this._$_findCachedViewById(R.id.deleteIv);
                imageView.setVisibility(View.GONE);
                // Clearing the text fires both watchers below, which hide this icon again and
                // return to the default page.
                SearchActivity.this.getSearchEt().setText("");
            }
        });
        getSearchEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ImageView imageView = (ImageView) SearchActivity.this._$_findCachedViewById(R.id.deleteIv);
                // Passes whether the field is empty to setGoneIf for the delete icon, so the icon
                // follows every edit, including setText calls made by search().
                CommonUtilsKt.setGoneIf(imageView, s != null && s.length() == 0);
            }
        });
        getSearchEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text always returns to the default page and is still emitted. Example:
                // after clearing "abc" and typing it again, an empty value that survives the 300
                // ms debounce lets distinctUntilChanged pass the second "abc". Non-empty text is
                // emitted only when search() is not running; otherwise its own setText would start
                // an auto search on the same key.
                String keyword = String.valueOf(s).trim();
                boolean isEmpty = keyword.length() == 0;
                if (isEmpty) {
                    SearchActivity.this.switchPage(SearchPageType.DEFAULT);
                    PublishSubject<String> subject;
                    if ((subject = SearchActivity.this.searchSubject) != null) {
                        subject.onNext(keyword);
                    }
                } else if (!SearchActivity.this.isSearching()) {
                    PublishSubject<String> subject;
                    if ((subject = SearchActivity.this.searchSubject) != null) {
                        subject.onNext(keyword);
                    }
                }
            }
        });
        // Caps input at 50 characters, and passes a message along to the filter.
        getSearchEt().setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(50, "最多输入50个字")});
        ((RelativeLayout) _$_findCachedViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchActivity.this.onBackPressed();
            }
        });
    }

    protected final SearchPageType getPageType() {
        return this.pageType;
    }

    protected final boolean isSearching() {
        return this.searching;
    }

    protected final String getSearchKey() {
        return this.searchKey;
    }

    /**
     * searchType is set first because switchPage reads it, and searching stays raised across the
     * whole switch so the setText calls below never feed searchSubject.
     */
    public void search(SearchType type, String key) {
        searchType = type;
        String tmpKey;
        searching = true;
        switch (type) {
            // AUTO comes from the debounced stream, so the typed text is left as it is and only
            // the digest page is shown.
            case AUTO:
                this.searchKey = key;
                switchPage(SearchPageType.GAME_DIGEST);
                TrackUtils.logEvent("searching", "搜索页", key, "自动搜索");
                break;
            // DEFAULT, HISTORY and HOT all write the key into the field and move the cursor to its
            // end before showing the full result page; only HOT logs no tracking event.
            case DEFAULT:
                this.searchKey = key;
                getSearchEt().setText(key);
                getSearchEt().setSelection(getSearchEt().getText().length());
                switchPage(SearchPageType.GAME_DETAIL);
                TrackUtils.logEvent("searching", "搜索页", key, "默认搜索");
                break;
            case MANUAL:
                // MANUAL ignores the key argument and reads the trimmed field text instead, so "
                // zelda " becomes "zelda".
                tmpKey = getSearchEt().getText().toString().trim();
                boolean isEmpty = tmpKey.length() == 0;
                if (isEmpty) {
                    String hint = getSearchEt().getHint().toString();
                    // An empty field falls back to the hint, unless the hint is blank or is the
                    // placeholder set in onCreate; the hint is recorded in history and searched as
                    // DEFAULT, which also writes it into the field.
                    if (!TextUtils.isEmpty(hint) && !Intrinsics.areEqual("搜索游戏...", hint)) {
                        SearchHistoryDao presenterNullable = hintPresenter;
                        if (presenterNullable != null) {
                            presenterNullable.addItem(hint);
                        }
                        search(SearchType.DEFAULT, hint);
                    }
                } else if (!Intrinsics.areEqual(tmpKey, this.searchKey) || pageType != SearchPageType.GAME_DETAIL) {
                    this.searchKey = tmpKey;
                    if (!TextUtils.isEmpty(tmpKey)) {
                        SearchHistoryDao presenterNullable = hintPresenter;
                        if (presenterNullable != null) {
                            presenterNullable.addItem(this.searchKey);
                        }
                        switchPage(SearchPageType.GAME_DETAIL);
                    } else {
                        toast("请输入搜索内容");
                    }
                }
                // The manual event is logged on every press, including empty and unchanged ones.
                TrackUtils.logEvent("searching", "搜索页", tmpKey, "主动搜索");
                break;
            case HISTORY:
                this.searchKey = key;
                getSearchEt().setText(key);
                getSearchEt().setSelection(getSearchEt().getText().length());
                switchPage(SearchPageType.GAME_DETAIL);
                TrackUtils.logEvent("searching", "搜索页", key, "历史搜索");
                break;
            case HOT:
                this.searchKey = key;
                getSearchEt().setText(key);
                getSearchEt().setSelection(getSearchEt().getText().length());
                switchPage(SearchPageType.GAME_DETAIL);
                break;
        }
        // Cleared last; the DEFAULT recursion from MANUAL clears it early, but the outer call sets
        // no more text after that.
        searching = false;
    }

    protected final void setPageType(SearchPageType pageType) {
        this.pageType = pageType;
    }

    protected final void setSearching(boolean searching) {
        this.searching = searching;
    }

    protected final void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    protected final void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    /**
     * Reuses the fragment already tagged with its class's simple name, or creates a new one, and
     * replaces the container with it under that same tag so the next lookup finds it. Result pages
     * get searchKey, with null turned into "", and the search type value before the replace; the
     * default page gets no key.
     */
    public void switchPage(SearchPageType type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case GAME_DIGEST:
                String digestTag = SearchGameIndexFragment.class.getSimpleName();
                Fragment existingDigest = getSupportFragmentManager().findFragmentByTag(digestTag);
                // A tag match of some other type is discarded, and a fresh fragment is created
                // instead.
                if (!(existingDigest instanceof SearchGameIndexFragment)) {
                    existingDigest = null;
                }
                SearchGameIndexFragment fragmentDigest = (SearchGameIndexFragment) existingDigest;
                if (fragmentDigest == null) {
                    fragmentDigest = new SearchGameIndexFragment();
                }
                SearchGameIndexFragment indexFragment = fragmentDigest;
                String digestKey = this.searchKey;
                if (digestKey == null) {
                    digestKey = "";
                }
                indexFragment.search(digestKey, this.searchType.getValue());
                transaction.replace(R.id.search_result, indexFragment, SearchGameIndexFragment.class.getSimpleName());
                break;
            case GAME_DETAIL:
                String detailTag = SearchGameResultFragment.class.getSimpleName();
                Fragment existingDetail = getSupportFragmentManager().findFragmentByTag(detailTag);
                if (!(existingDetail instanceof SearchGameResultFragment)) {
                    existingDetail = null;
                }
                SearchGameResultFragment fragmentDetail = (SearchGameResultFragment) existingDetail;
                if (fragmentDetail == null) {
                    fragmentDetail = new SearchGameResultFragment();
                }
                SearchGameResultFragment detailFragment = fragmentDetail;
                String detailKey = this.searchKey;
                if (detailKey == null) {
                    detailKey = "";
                }
                detailFragment.search(detailKey, this.searchType.getValue());
                transaction.replace(R.id.search_result, detailFragment, SearchGameResultFragment.class.getSimpleName());
                break;
            case DEFAULT:
                String defaultTag = SearchDefaultFragment.class.getSimpleName();
                Fragment defaultFragment = getSupportFragmentManager().findFragmentByTag(defaultTag);
                if (defaultFragment == null) {
                    defaultFragment = new SearchDefaultFragment();
                }
                transaction.replace(R.id.search_result, defaultFragment, SearchDefaultFragment.class.getSimpleName());
                break;
        }
        // pageType changes before the commit, which runs asynchronously, so it names the requested
        // page even before the transaction has executed. commitAllowingStateLoss does not throw
        // after state is saved, for example on a late debounced key, but that change can then be
        // lost on restore.
        pageType = type;
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean handleBackPressed() {
        // When the default fragment is found, the screen is already on it and the base handling
        // applies. Otherwise back returns to the default page first and the event is consumed.
        String tag = SearchDefaultFragment.class.getSimpleName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            return super.handleBackPressed();
        }
        switchPage(SearchPageType.DEFAULT);
        return true;
    }


    @Override
    @SuppressLint({"CheckResult"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are put there by SearchNavigator.newIntent.
        String hint = getIntent().getStringExtra("hint");
        boolean searchImmediately = getIntent().getBooleanExtra("search_immediately", false);
        // True when the activity is re-created from saved state. The first debounced key after
        // that is skipped and the flag is then cleared, so a key emitted while the screen is
        // restored does not start an auto search.
        final Ref.BooleanRef savedState = new Ref.BooleanRef();
        savedState.element = savedInstanceState != null;

        hintPresenter = new SearchHistoryDao(this);
        searchSubject = PublishSubject.create();

        PublishSubject<String> subject = searchSubject;
        // Waits for 300 ms without edits, drops a key equal to the previous one, and handles the
        // rest on the main thread, since accept touches views and fragments.
        searchDisposable = subject.debounce(300L, TimeUnit.MILLISECONDS).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public final void accept(String key) {
                EditText editText = getSearchEt();
                CharSequence text = editText.getText();
                // A search already showing this key's results (the button tapped within the pause) stays.
                boolean shown = pageType == SearchPageType.GAME_DETAIL && TextUtils.equals(key, searchKey);
                // An auto search needs field text that is non-empty, differs from the hint and is
                // not already on the result page; an empty key here does nothing except end the
                // skip after a restore.
                if ((text.length() > 0) && !shown) {
                    if (!TextUtils.equals(getSearchEt().getText(), getSearchEt().getHint()) && !savedState.element) {
                        search(SearchType.AUTO, key);
                    }
                }
                // Reset on every emission, whether it searched or not.
                savedState.element = false;
            }
        });
        bindListeners();
        CharSequence charSequence = hint;
        // Without a hint extra the placeholder hint is used, which a MANUAL search treats as
        // having no hint.
        if (TextUtils.isEmpty(charSequence)) {
            getSearchEt().setHint("搜索游戏...");
        } else {
            getSearchEt().setHint(hint);
            // An immediate search records the hint and runs it as DEFAULT; searching keeps its
            // setText out of the stream, so no auto search follows it.
            if (searchImmediately) {
                pageType = SearchPageType.GAME_DETAIL;
                SearchHistoryDao presenterNullable = hintPresenter;
                if (presenterNullable != null) {
                    presenterNullable.addItem(hint);
                }
                search(SearchType.DEFAULT, hint);
            }
        }
        // The default page is added only on a fresh start with no search shown; after re-creation
        // the fragment manager restores the earlier page itself.
        if (savedInstanceState == null && pageType == SearchPageType.DEFAULT) {
            switchPage(SearchPageType.DEFAULT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(EBSearch search) {
        // History and hot events run a search with their key; "click" and "search" events report
        // the game against the current searchKey and searchType; any other type is ignored.
        String type = search.getType();
        String historyValue = SearchType.HISTORY.getValue();
        if (Intrinsics.areEqual(type, historyValue)) {
            search(SearchType.HISTORY, search.getKey());
        } else {
            String hotValue = SearchType.HOT.getValue();
            if (Intrinsics.areEqual(type, hotValue)) {
                search(SearchType.HOT, search.getKey());
            } else {
                if (Intrinsics.areEqual(type, "click")) {
                    DownloadTracker.trackClick(this, searchKey, searchType.getValue(), "搜索页面", search.getGameId(), search.getGameName());
                } else if (Intrinsics.areEqual(type, "search")) {
                    DownloadTracker.trackSearch(this, searchKey, searchType.getValue(), "搜索页面", search.getGameId(), search.getGameName());
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page as its int value and the search type as its string value, alongside the
        // key.
        int value = this.pageType.getValue();
        outState.putInt("display_type", value);
        outState.putString("searchKey", this.searchKey);
        outState.putString("search_type", this.searchType.getValue());
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a pending debounced key from running search() on a
        // destroyed activity.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    public final EditText getSearchEt() {
        // Goes through the kotterknife delegate with the reference held in delegatedProperties,
        // and looks the view up on first use.
        return (EditText) this.searchEtDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Looks each id up once and keeps the result in cachedViews; later calls return the stored
     * view.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }


    static {
        // Builds the property reference for searchEt once per class load; getSearchEt reads it at
        // index 0.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(SearchActivity.class, "searchEt", "getSearchEt()Landroid/widget/EditText;", 0);
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    /**
     * The single shared instance, since the private constructor allows no other.
     */
    public static final SearchNavigator navigator = new SearchNavigator();

    public static final class SearchNavigator {

        private SearchNavigator() {
        }

        public final Intent newIntent(Context context, boolean searchImmediately, String hint, String entrance) {
            Intent intent = new Intent(context, SearchActivity.class);
            // Puts "search_immediately" and "hint", which onCreate reads, along with the entrance.
            intent.putExtra("search_immediately", searchImmediately);
            intent.putExtra("hint", hint);
            intent.putExtra("entrance", entrance);
            return intent;
        }
    }

    public static final Intent createIntent(Context context, boolean searchImmediately, String hint, String entrance) {
        // Static shortcut to navigator.newIntent with the same arguments.
        return navigator.newIntent(context, searchImmediately, hint, entrance);
    }

}
