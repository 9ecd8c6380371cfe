/*
 * Hosts the help or QA screen: a search bar above a container showing either the category fragment
 * or the list fragment, plus no-connection and no-data views. onCreate reads navigationTitle, qaId
 * and qaCollectionId from the arguments, builds a HelpViewModel from the two ids, observes its
 * search status, binds the cached view and opens the list when qaId is set and the categories
 * otherwise. Searches from the button or the keyboard action push the keyword into the list
 * fragment and switch to it; clearing the input goes back. Each child fragment is created once per
 * tag and afterwards reused.
 */
package com.gh.gamecenter.help;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.FragmentHelpContaierBinding;
import com.gh.gamecenter.eventbus.EBNetworkState;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.resource.ResourceStatus;
import com.gh.base.fragment.BaseFragment;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;
import java.util.Objects;

import com.fenvifen.utils.Util_System_Keyboard;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class QaFragment extends BaseFragment {
    private HashMap viewCache;
    /**
     * Never null: onCreate turns a missing argument into an empty string, so the tracking labels
     * built from it never contain the text null.
     */
    private String navigationTitle = "";
    public FragmentHelpContaierBinding binding;
    public HelpViewModel viewModel;
    /**
     * The list fragment last returned by switchFragment(false); it is null until the list has been
     * shown once, so callers check it before passing a search key.
     */
    public HelpListFragment helpListFragment;

    /**
     * Static accessors that the anonymous listeners below use to reach the binding and the view
     * model.
     */
    public static final FragmentHelpContaierBinding getBinding(QaFragment fragment) {
        return fragment.binding;
    }

    public static final HelpViewModel getViewModel(QaFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * The tag joins the class name and the flag, e.g. HelpListFragment with false gives
     * HelpListFragmentfalse, so after recreation each fragment is found again instead of being
     * added twice.
     */
    private final <T extends Fragment> T findOrAddFragment(FragmentTransaction transaction, Class<T> clazz, boolean isCategory) {
        String fragmentTag = clazz.getSimpleName() + isCategory;
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag(fragmentTag);
        try {
            if (fragment != null) {
                // An existing fragment is only shown and its arguments are not updated, so a new
                // keyword has to reach it through setSearchKey.
                transaction.show(fragment);
            } else {
                fragment = clazz.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("qaId", this.viewModel.getQaId());
                bundle.putString("qaCollectionId", this.viewModel.getQaCollectionId());
                if (!isCategory) {
                    EditText searchInput = this.binding.searchInput;
                    // Only a newly created list fragment receives the current keyword and the
                    // title through its arguments.
                    bundle.putString("searchKey", searchInput.getText().toString());
                    bundle.putString("navigationTitle", this.navigationTitle);
                }

                fragment.setArguments(bundle);
                transaction.add(R.id.content_container, fragment, fragmentTag);
            }
        } catch (Exception e) {
            // If instantiation fails, fragment stays null and requireNonNull below throws a
            // NullPointerException.
            e.printStackTrace();
        }

        return (T) Objects.requireNonNull(fragment);
    }

    /**
     * Runs for both the search button and the keyboard search action. An empty keyword only shows
     * a toast; otherwise the keyword goes to the list fragment, the list is shown, the keyboard is
     * hidden and a search event is tracked under the QA, QA collection or general help label,
     * chosen in that order by which id is non-empty.
     */
    public final void performSearch() {
        EditText searchInput = this.binding.searchInput;
        String searchKeyword = searchInput.getText().toString();
        if (searchKeyword.length() == 0) {
            this.toast("请输入关键词搜索");
        } else {
            if (this.helpListFragment != null) {
                // Needed when the list fragment already exists, because findOrAddFragment passes
                // the keyword only to a new one.
                this.helpListFragment.setSearchKey(searchKeyword);
            }

            this.switchFragment(false);
            Util_System_Keyboard.hideSoftInput(this.getActivity());
            CharSequence qaId = this.viewModel.getQaId();
            if (qaId != null && qaId.length() != 0) {
                TrackUtils2.onEvent("QA", "QA搜索", this.navigationTitle + "+" + searchKeyword);
            } else {
                CharSequence qaCollectionId = this.viewModel.getQaCollectionId();
                if (qaCollectionId != null && qaCollectionId.length() != 0) {
                    TrackUtils2.onEvent("QA", "QA合集搜索", this.navigationTitle + "+" + searchKeyword);
                } else {
                    TrackUtils2.onEvent("意见反馈", "使用帮助搜索", searchKeyword);
                }
            }
        }

        // The click on the search action is tracked even when the keyword is empty
        CharSequence qaId = this.viewModel.getQaId();
        if (qaId != null && qaId.length() != 0) {
            TrackUtils2.onEvent("QA", "QA点击", "点击搜索");
        } else {
            CharSequence qaCollectionId = this.viewModel.getQaCollectionId();
            if (qaCollectionId != null && qaCollectionId.length() != 0) {
                TrackUtils2.onEvent("QA", "QA合集点击", "点击搜索");
            } else {
                TrackUtils2.onEvent("意见反馈", "使用帮助点击", "点击搜索");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        String title = arguments != null ? arguments.getString("navigationTitle") : null;
        this.navigationTitle = title != null ? title : "";
        // An empty title leaves the toolbar title unchanged.
        if (this.navigationTitle.length() > 0) {
            this.setNavigationTitle(this.navigationTitle);
        }

        Bundle collectionArguments = this.getArguments();
        String qaCollectionId = collectionArguments != null ? collectionArguments.getString("qaCollectionId") : null;
        Bundle qaArguments = this.getArguments();
        final String qaId = qaArguments != null ? qaArguments.getString("qaId") : null;

        Application application = HaloApp.getInstance().getApplication();
        // On later creations of the same fragment the provider returns the existing view model, so
        // its loading is not repeated.
        this.viewModel = ViewModelProviders.of(this, new HelpViewModel.Factory(application, qaId, qaCollectionId))
                .get(HelpViewModel.class);
        // A null status means the status request failed, or that no status has been received.
        // first is "active"; second decides whether the search bar is shown. An inactive QA gets
        // the deleted-content hint and a toast.
        this.viewModel.getSearchStatus().observe(this, new Observer<Pair<Boolean, Boolean>>() {
            @Override
            public void onChanged(Pair<Boolean, Boolean> status) {
                // The no-connection view is the only placeholder shown; tapping it retries.
                if (status == null) {
                    View noneData = getBinding(QaFragment.this).includeNoneData;
                    View noneDataRoot = noneData;
                    noneDataRoot.setVisibility(View.GONE);
                    View noConnection = getBinding(QaFragment.this).includeNoConnection;
                    View noConnectionRoot = noConnection;
                    noConnectionRoot.setVisibility(View.VISIBLE);
                    View content = getBinding(QaFragment.this).content;
                    content.setVisibility(View.GONE);
                } else if (Boolean.TRUE.equals(status.getFirst())) {
                    ViewGroup searchBar = getBinding(QaFragment.this).searchBar;
                    searchBar.setVisibility(Boolean.TRUE.equals(status.getSecond()) ? View.VISIBLE : View.GONE);
                    View noConnection = getBinding(QaFragment.this).includeNoConnection;
                    View noConnectionRoot = noConnection;
                    noConnectionRoot.setVisibility(View.GONE);
                    View noneData = getBinding(QaFragment.this).includeNoneData;
                    View noneDataRoot = noneData;
                    noneDataRoot.setVisibility(View.GONE);
                    View content = getBinding(QaFragment.this).content;
                    content.setVisibility(View.VISIBLE);
                } else {
                    View noneData = getBinding(QaFragment.this).includeNoneData;
                    View noneDataRoot = noneData;
                    noneDataRoot.setVisibility(View.VISIBLE);
                    View noConnection = getBinding(QaFragment.this).includeNoConnection;
                    View noConnectionRoot = noConnection;
                    noConnectionRoot.setVisibility(View.GONE);
                    View content = getBinding(QaFragment.this).content;
                    content.setVisibility(View.GONE);
                    View noneDataHint = getBinding(QaFragment.this).includeNoneData;
                    ((TextView) noneDataHint.findViewById(R.id.reuse_tv_none_data))
                            .setText(R.string.content_delete_hint);
                    QaFragment.this.toast(R.string.comment_failed_unable);
                }
            }
        });
        // The binding is assigned after the observer is registered; this works because LiveData
        // delivers to an observer only once its owner is started, which happens after onCreate.
        this.binding = FragmentHelpContaierBinding.bind(this.mCachedView);
        // With a QA id the list opens at once with an empty keyword; otherwise the category
        // fragment opens first.
        if (qaId != null && qaId.length() != 0) {
            this.switchFragment(false);
        } else {
            this.switchFragment(true);
        }

        this.binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the input resets the list's keyword in QA mode, where the screen stays
                // on the list, and goes back to the categories otherwise.
                if (s == null || s.length() == 0) {
                    if (qaId != null && qaId.length() != 0) {
                        if (QaFragment.this.helpListFragment != null) {
                            QaFragment.this.helpListFragment.setSearchKey("");
                        }
                    } else {
                        QaFragment.this.switchFragment(true);
                    }

                    ImageView deleteButton = getBinding(QaFragment.this).deleteButton;
                    deleteButton.setVisibility(View.GONE);
                } else {
                    ImageView deleteButton = getBinding(QaFragment.this).deleteButton;
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        });
        EditText searchInput = this.binding.searchInput;
        // Passes a limit of 50 characters with its message; setFilters replaces any filters the
        // layout set.
        searchInput.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(50, "最多输入50个字")});
        this.binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                QaFragment.this.performSearch();
            }
        });
        this.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Setting empty text triggers onTextChanged above, which hides this button and
                // resets the list or returns to the categories.
                getBinding(QaFragment.this).searchInput.setText("");
            }
        });
        this.binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    QaFragment.this.performSearch();
                }

                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search.
                return false;
            }
        });
        View noConnection = this.binding.includeNoConnection;
        noConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The content is made visible before the reload; in QA mode the status observer
                // hides it again if the reload fails.
                View content = getBinding(QaFragment.this).content;
                content.setVisibility(View.VISIBLE);
                View noConnectionBinding = getBinding(QaFragment.this).includeNoConnection;
                View noConnectionRoot = noConnectionBinding;
                noConnectionRoot.setVisibility(View.GONE);
                getViewModel(QaFragment.this).loadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEventMainThread(EBNetworkState busNetworkState) {
        // On reconnection, data is reloaded unless the category result is not an error and a
        // search status is already held. Without a qaId the status is never posted and stays null,
        // so every connected event reloads the categories; with a qaId the category result stays
        // null, so the status is reloaded only while it is null.
        if (busNetworkState.isNetworkConnected()) {
            Resource<?> resource = this.viewModel.getCategoryResource().getValue();
            if ((resource != null ? resource.status : null) != ResourceStatus.ERROR) {
                if (this.viewModel.getSearchStatus().getValue() != null) {
                    return;
                }
            }

            this.viewModel.loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_contaier;
    }

    /**
     * Calls hideFragments first, then shows or adds the requested fragment in the same
     * transaction; commitAllowingStateLoss lets this run after the state is saved, at the risk of
     * the change being lost on restore.
     */
    public final void switchFragment(boolean isCategory) {
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        this.hideFragments(transaction);
        if (isCategory) {
            this.findOrAddFragment(transaction, HelpCategoryFragment.class, isCategory);
        } else {
            // Only this branch updates helpListFragment; switching to the categories keeps the old
            // reference.
            this.helpListFragment = this.findOrAddFragment(transaction, HelpListFragment.class, isCategory);
        }

        transaction.commitAllowingStateLoss();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
