/*
 * Shows a Q&A column detail screen with a header and two tabbed lists ("热门" and "精华"), for either
 * a question tag or a column. onCreate reads the column entity, tag and community from the Intent
 * built by IntentFactory, then picks the tag toolbar or the column search bar. If neither column
 * data nor tag was passed, loadTagGroups fetches the column on an IO thread and builds the pager
 * on the main thread; otherwise setupViewPager runs at once. The tagGroups, askTag and
 * communityEntity fields are shared state read by setupViewPager and openSearch.
 */
package com.gh.gamecenter.qa.column.detail;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotterknife.KotterKnifeKt;
import kotlin.properties.ReadOnlyProperty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gh.base.BaseActivity;
import com.gh.base.BaseToolbarActivity;
import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.base.pager.ContainerPagerAdapter;
import com.gh.common.util.DensityUtils;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.databinding.ActivityAskColumnDetailBinding;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.column.detail.essence.EssenceColumnFragment;
import com.gh.gamecenter.qa.column.detail.hot.HotColumnFragment;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.qa.search.AskSearchActivity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;


import retrofit2.HttpException;

public final class AskColumnDetailActivity extends BaseToolbarActivity {

    /**
     * Single shared instance, since the IntentFactory constructor is private.
     */
    public static final IntentFactory factory = new IntentFactory();

    /**
     * Each builder fills one way of identifying the page (a column entity, a column id or a tag)
     * plus the same communityData, entrance and path extras; onCreate reads askColumnTag, askTag
     * and communityData, while column_id is read only in loadTagGroups.
     */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent createIntent(Context context, AskTagGroupsEntity entity, CommunityEntity communityEntity, String entrance, String path) {
            final Intent intent = new Intent(context, AskColumnDetailActivity.class);
            intent.putExtra("askColumnTag", entity);
            intent.putExtra("communityData", communityEntity);
            // The stored entrance is the merged entrance and path, while path is also kept on its
            // own.
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("path", path);

            return intent;
        }

        public final Intent createIntentByColumnId(Context context, String columnId, CommunityEntity communityEntity, String entrance, String path) {
            final Intent intent = new Intent(context, AskColumnDetailActivity.class);
            intent.putExtra("column_id", columnId);
            intent.putExtra("communityData", communityEntity);
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("path", path);
            return intent;
        }

        public final Intent createIntentByTag(Context context, String askTag, CommunityEntity communityEntity, String entrance, String path) {
            final Intent intent = new Intent(context, AskColumnDetailActivity.class);
            intent.putExtra("askTag", askTag);
            intent.putExtra("communityData", communityEntity);
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("path", path);
            return intent;
        }
    }

    /**
     * Read from the Intent in onCreate; its id is sent with the column request and it is forwarded
     * to both tab fragments.
     */
    private CommunityEntity communityEntity;
    /**
     * A non-empty value selects the tag mode in onCreate and tag search in openSearch.
     */
    private String askTag;


    /**
     * Comes from the Intent or from the network response; it is bound into the header and put into
     * both fragments' arguments.
     */
    public AskTagGroupsEntity tagGroups;

    // 专栏页
    private final ReadOnlyProperty barQuestionBtn = KotterKnifeKt.bindView(this, R.id.bar_question_btn);
    private final ReadOnlyProperty barSearchEdit = KotterKnifeKt.bindView(this, R.id.bar_search_edit);
    private final ReadOnlyProperty barBack = KotterKnifeKt.bindView(this, R.id.bar_back);
    private final ReadOnlyProperty normalToolbarContainer = KotterKnifeKt.bindView(this, R.id.normal_toolbar_container);
    private final ReadOnlyProperty searchActionbar = KotterKnifeKt.bindView(this, R.id.search_actionbar);
    private final ReadOnlyProperty loadingLayout = KotterKnifeKt.bindView(this, R.id.reuse_ll_loading);
    private final ReadOnlyProperty noConnectionLayout = KotterKnifeKt.bindView(this, R.id.reuse_no_connection);
    private final ReadOnlyProperty columnDetailAppBar = KotterKnifeKt.bindView(this, R.id.column_detail_appbar);
    private final ReadOnlyProperty noDataLayout = KotterKnifeKt.bindView(this, R.id.reuse_none_data);

    /**
     * Bound in onCreate; setupViewPager and the response handler use it, so they need onCreate to
     * have run first.
     */
    public ActivityAskColumnDetailBinding binding;


    /**
     * Each call creates new fragments and a new adapter, so a successful retry rebuilds the tabs
     * from the current tagGroups, askTag and communityEntity.
     */
    public final void setupViewPager() {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HotColumnFragment());
        fragments.add(new EssenceColumnFragment());
        final ArrayList<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("精华");
        // One Bundle instance is given to both fragments, so both receive the same column, tag and
        // community.
        Bundle bundle = new Bundle();
        bundle.putParcelable("askColumnTag", tagGroups);
        bundle.putString("askTag", askTag);
        bundle.putParcelable("communityData", communityEntity);
        for (Fragment fragment : fragments) {
            fragment.setArguments(bundle);
        }
        ViewPager viewPager = binding.columnDetailViewpager;
        // With two fragments the limit is 2, so neither page is destroyed when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        ViewPager viewPager2 = binding.columnDetailViewpager;
        viewPager2.setAdapter(new ContainerPagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.setupWithViewPager(binding.columnDetailViewpager);
        TabIndicatorView tabIndicator = binding.tabIndicator;
        // The indicator is linked to both the tabs and the pager so it follows taps and swipes.
        tabIndicator.setupWithTabLayout(binding.tabLayout);
        TabIndicatorView tabIndicator2 = binding.tabIndicator;
        tabIndicator2.setupWithViewPager(binding.columnDetailViewpager);
        int tabCount = binding.tabLayout.getTabCount();
        // Swaps each default tab for the shared custom tab view; a tab with null text gets an
        // empty title instead of the text "null".
        for (int i = 0; i < tabCount; i++) {
            String tabTitle = "";
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                if (tab.getText() != null) {
                    tabTitle = String.valueOf(tab.getText());
                }
                View tabCustomView = BaseFragment_TabLayout.createDefaultTabCustomView(tabTitle);
                tab.setCustomView(tabCustomView);
            }
        }

        TabLayout tabLayout2 = binding.tabLayout;
        // Styles the tabs for the page now shown, page 0 right after the adapter is set.
        BaseFragment_TabLayout.setupTabSelectionStyles(tabLayout2, binding.columnDetailViewpager.getCurrentItem());
    }


    /**
     * The request sends the community id (null when no community was passed) and the column_id
     * extra (null unless createIntentByColumnId was used). Work runs on an IO thread and results
     * come back on the main thread, so the view changes below run on the UI thread.
     */
    public final void loadTagGroups() {
        getLoadingLayout().setVisibility(View.VISIBLE);
        getNoConnectionLayout().setVisibility(View.GONE);
        RetrofitManager.getInstance(this)
                .getApi()
                .getCommunitySpecialColumn(communityEntity != null ? communityEntity.getId() : null, getIntent().getStringExtra("column_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<AskTagGroupsEntity>() {
                    @Override
                    public void onResponse(AskTagGroupsEntity response) {
                        // 修改UI
                        getLoadingLayout().setVisibility(View.GONE);
                        getNoConnectionLayout().setVisibility(View.GONE);
                        getColumnDetailAppBar().setVisibility(View.VISIBLE);
                        // Saved before setupViewPager so the fragment arguments carry the fetched
                        // column.
                        tagGroups = response;
                        binding.setTagGroups(tagGroups);
                        setupViewPager();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A 404 counts as "no such column" and shows the empty view. Any other
                        // error, or a null exception, shows the no-connection view, whose click
                        // listener from onCreate calls this method again.
                        if (e != null && e.code() == 404) {
                            // 没数据
                            getNoDataLayout().setVisibility(View.VISIBLE);
                            getNoConnectionLayout().setVisibility(View.GONE);
                        } else {
                            // 网络连接出错
                            getNoDataLayout().setVisibility(View.GONE);
                            getNoConnectionLayout().setVisibility(View.VISIBLE);
                        }
                        getLoadingLayout().setVisibility(View.GONE);
                        // The header is hidden on failure because there is no column data to show.
                        getColumnDetailAppBar().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Tag search wins whenever askTag is non-empty. Otherwise column search needs tagGroups, so
     * before a load succeeds a tap does nothing. The entrance gets a suffix; for example an
     * mEntrance of "home" becomes "home+(专栏)" for a column.
     */
    public final void openSearch() {
        CharSequence charSequence = askTag;
        if (!(charSequence == null || charSequence.length() == 0)) {
            startActivity(AskSearchActivity.createQuestionTagIntent(this, askTag, mEntrance + "+(" + "标签专栏" + ")"));
        } else if (tagGroups != null) {
            // 专栏专属
            startActivity(AskSearchActivity.createColumnIntent(this, tagGroups != null ? tagGroups.getId() : null, mEntrance + "+(" + "专栏" + ")"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagGroups = getIntent().getParcelableExtra("askColumnTag");
        askTag = getIntent().getStringExtra("askTag");
        communityEntity = getIntent().getParcelableExtra("communityData");
        CharSequence charSequence = askTag;


        // A non-empty tag shows the normal toolbar titled with the tag; otherwise the custom
        // search bar used for columns is shown.
        if (!(charSequence == null || charSequence.length() == 0)) {
            getNormalToolbarContainer().setVisibility(View.VISIBLE);
            getSearchActionbar().setVisibility(View.GONE);
            setTitle(askTag);
            // The search icon is changed only if the menu item is already found at this point.
            MenuItem item = findMenuItem(R.id.menu_search);
            if (item != null)
                item.setIcon(R.drawable.ic_column_search);
        } else {
            // 标签为空,专栏
            getNormalToolbarContainer().setVisibility(View.GONE);
            getSearchActionbar().setVisibility(View.VISIBLE);
            getBarBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AskColumnDetailActivity.this.finish();
                }
            });
            // Kept INVISIBLE rather than GONE and narrowed to 20dp, so it still takes up a small
            // gap in the bar.
            getBarQuestionBtn().setVisibility(View.INVISIBLE);
            getBarQuestionBtn().setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(20.0f), LinearLayout.LayoutParams.MATCH_PARENT));
            getBarSearchEdit().setHint("专栏内搜索");
            // Not focusable, so a tap does not open the keyboard; the click listener opens the
            // search screen instead.
            getBarSearchEdit().setFocusable(false);
            getBarSearchEdit().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AskColumnDetailActivity.this.openSearch();
                }
            });
        }
        // All the views used from here on (content text, pager, tabs, indicator) are reached
        // through this binding.
        binding = ActivityAskColumnDetailBinding.bind(mContentView);
        ExpandTextView view = binding.contentView;
        if (view != null) {
            view.setExpandText("...更多");
        }
        // Binds whatever was passed in, which may be null before a load.
        binding.setTagGroups(tagGroups);
        getNoConnectionLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AskColumnDetailActivity.this.loadTagGroups();
            }
        });
        // Loading happens only when both are null. An empty but non-null askTag counts as present
        // here, unlike the emptiness check above, so the pager is built straight away.
        if (tagGroups == null && askTag == null) {
            loadTagGroups();
        } else {
            getLoadingLayout().setVisibility(View.GONE);
            setupViewPager();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // A null item maps to 0, which matches no menu id, so only the super call runs.
        int id = menuItem != null ? menuItem.getItemId() : 0;
        if (id == R.id.menu_search) {
            openSearch();
        }
        return super.onMenuItemClick(menuItem);
    }


    /**
     * Each getter gets its view lazily through its KotterKnife delegate and passes the
     * propertyDelegates entry at a fixed index. The index, not the entry's name, decides which
     * KProperty is passed, so the array order and these indices must change together.
     */
    private final View getBarBack() {
        return (View) barBack.getValue(this, propertyDelegates[2]);
    }

    private final View getBarQuestionBtn() {
        return (View) barQuestionBtn.getValue(this, propertyDelegates[0]);
    }

    private final EditText getBarSearchEdit() {
        return (EditText) barSearchEdit.getValue(this, propertyDelegates[1]);
    }

    private final View getSearchActionbar() {
        return (View) searchActionbar.getValue(this, propertyDelegates[4]);
    }

    private final View getNormalToolbarContainer() {
        return (View) normalToolbarContainer.getValue(this, propertyDelegates[3]);
    }

    public final AppBarLayout getColumnDetailAppBar() {
        return (AppBarLayout) columnDetailAppBar.getValue(this, propertyDelegates[7]);
    }

    public final View getLoadingLayout() {
        return (View) loadingLayout.getValue(this, propertyDelegates[5]);
    }

    public final View getNoConnectionLayout() {
        return (View) noConnectionLayout.getValue(this, propertyDelegates[6]);
    }

    public final View getNoDataLayout() {
        return (View) noDataLayout.getValue(this, propertyDelegates[8]);
    }

    /**
     * Nine property references, in the order indexed by the getters (0 through 8); the getters
     * read them when they fetch their delegate values.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{new PropertyReference1Impl(AskColumnDetailActivity.class, "mBarQuestionBtn", "getMBarQuestionBtn()Landroid/view/View;", 0),
            new PropertyReference1Impl(AskColumnDetailActivity.class, "mBarSearchEdit", "getMBarSearchEdit()Landroid/widget/EditText;", 0),
            new PropertyReference1Impl(AskColumnDetailActivity.class, "mBarBack", "getMBarBack()Landroid/view/View;", 0),
            new PropertyReference1Impl(AskColumnDetailActivity.class, "mQuestionTagBar", "getMQuestionTagBar()Landroid/view/View;", 0),
            new PropertyReference1Impl(AskColumnDetailActivity.class, "mColumnBar", "getMColumnBar()Landroid/view/View;", 0),
            new PropertyReference1Impl(AskColumnDetailActivity.class, "mLoading", "getMLoading()Landroid/view/View;", 0),
            new PropertyReference1Impl(AskColumnDetailActivity.class, "mNoConn", "getMNoConn()Landroid/view/View;", 0),
            new PropertyReference1Impl(AskColumnDetailActivity.class, "mAppBar", "getMAppBar()Lcom/google/android/material/appbar/AppBarLayout;", 0),
            new PropertyReference1Impl(AskColumnDetailActivity.class, "mNoData", "getMNoData()Landroid/view/View;", 0)
    };

    static {
        // register each property reference with the Kotlin reflection support
        for (KProperty property : propertyDelegates) {
            Reflection.property1((PropertyReference1) property);
        }
    }

    /**
     * Layout for this screen; ActivityAskColumnDetailBinding is generated from it, so the two must
     * stay in step.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_column_detail;
    }
}
