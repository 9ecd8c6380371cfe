/*
 * Shows a game's video collection: a header with the game's icon, name, like count and video
 * count, above two tabs that list the game's videos sorted by votes and by upload time. onCreate
 * reads the "gameId" extra and builds the two list fragments, giving each that id and a sort key
 * in its arguments. It then wires the fragments to the pager and tab views. Last, it gets a
 * GameVideoViewModel for the same id and fills the header when the view model's video info
 * arrives. IntentHelper.createIntent, or the static getIntent, builds the launching Intent, so the
 * extras it writes are the ones onCreate reads.
 */
package com.gh.gamecenter.video.game;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.gh.base.BaseActivity;
import com.gh.base.BaseToolbarActivity;
import com.gh.base.pager.ContainerPagerAdapter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.FormatUtils;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.databinding.ActivityTabsBinding;
import com.gh.gamecenter.entity.GameVideoInfo;
import com.gh.gamecenter.entity.SimpleGame;
import com.gh.gamecenter.resource.ResourceStatus;
import com.ghyx.game.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class GameVideoActivity extends BaseToolbarActivity {
    /**
     * This is the only IntentHelper instance, because the IntentHelper constructor is private.
     */
    public static final IntentHelper Companion = new IntentHelper();

    /**
     * Static form of Companion.createIntent, for Kotlin callers (they cannot reach the Java field
     * named Companion).
     */
    public static Intent getIntent(Context context, String gameId, String entrance, String path) {
        return Companion.createIntent(context, gameId, entrance, path);
    }
    private GameVideoViewModel mViewModel;
    public ActivityTabsBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("视频合集");
        setStatusBarColor(CommonUtilsKt.getAppColor(R.color.text_181927));
        titleView.setTextColor(Color.WHITE);

        // Everything below reads views through mBinding, so the binding has to exist before the
        // tabs and the header are set up.
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(mContentView);
        this.mBinding = (ActivityTabsBinding) viewDataBinding;

        // A missing extra becomes an empty id, and that empty id is still passed to both fragments
        // and to the view model.
        String gameId = getIntent().getStringExtra("gameId");
        if (gameId == null) gameId = "";


        // Titles pair with fragments by index: position 0 is the vote-sorted list and position 1
        // is the upload-time list, matching the tag suffixes "0" and "1" below.
        ArrayList<String> titles = CollectionsKt.arrayListOf("最热", "最新");
        ArrayList<Fragment> fragments = new ArrayList<>();

        // reuse fragments the pager adapter restored under its "android:switcher:<pagerId>:<position>" tags
        String fragmentPrefix = "android:switcher:";
        // With a pager id of 42, for example, the tags looked up are "android:switcher:42:0" and
        // "android:switcher:42:1".
        String fragmentTag = (fragmentPrefix + mBinding.viewpager.getId() + ':');

        // hottest videos
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag + "0");
        if (fragment == null) {
            fragment = new GameVideoListFragment();
        }
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        args.putString("sort", "vote_recently:-1");
        // Arguments are set on restored fragments as well as new ones, so a reused fragment gets
        // the same id and sort key again.
        fragment.setArguments(args);
        fragments.add(fragment);

        // newest videos
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(fragmentTag + "1");
        if (fragment1 == null) {
            fragment1 = new GameVideoListFragment();
        }
        Bundle args1 = new Bundle();
        args1.putString("gameId", gameId);
        args1.putString("sort", "time.upload:-1");
        fragment1.setArguments(args1);
        fragments.add(fragment1);

        // A limit equal to the page count (2) keeps both lists alive when the user switches tabs,
        // instead of recreating one.
        mBinding.viewpager.setOffscreenPageLimit(fragments.size());

        mBinding.viewpager.setAdapter(new ContainerPagerAdapter(getSupportFragmentManager(), fragments, titles));

        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);

        // The indicator is attached after setupWithViewPager, so the tab layout already holds the
        // two tabs named by titles.
        mBinding.tabIndicator.setupWithTabLayout(mBinding.tabLayout);

        mBinding.tabIndicator.setupWithViewPager(mBinding.viewpager);

        Application application = getApplication();
        String nonNullGameId = gameId;
        if (nonNullGameId == null) {
            nonNullGameId = "";
        }
        // The factory passes the game id into the view model's constructor, which starts the
        // request. ViewModelProviders returns the existing instance when the activity is
        // recreated, so the data is not fetched again after a configuration change.
        GameVideoViewModel gameVideoViewModel = ViewModelProviders.of(this, new GameVideoViewModel.ViewModelFactory(application, nonNullGameId)).get(GameVideoViewModel.class);
        this.mViewModel = gameVideoViewModel;
        CommonUtilsKt.observeNonNull(gameVideoViewModel.getVideoInfo(), this, it -> {
            // Only SUCCESS updates the header; on ERROR the header keeps whatever it showed
            // before.
            if (it.status == ResourceStatus.SUCCESS) {
                GameIconView gameIcon = mBinding.gameIcon;
                GameVideoInfo data = it.data;
                SimpleGame game;
                String icon;
                // The icon comes from data.game.icon, falling back to data.gameIcon when the game
                // or its icon is null, and it is null when data is null. For example, data whose
                // game has no icon but which has a gameIcon shows that gameIcon.
                if (data == null || (game = data.getGame()) == null || (icon = game.getIcon()) == null) {
                    GameVideoInfo data2 = it.data;
                    if (data2 != null) {
                        icon = data2.getGameIcon();
                    } else {
                        icon = null;
                    }
                }
                GameVideoInfo data3 = it.data;
                SimpleGame game1;
                String iconSubscript;
                if (data3 != null && (game1 = data3.getGame()) != null) {
                    iconSubscript = game1.getIconSubscript();
                } else {
                    iconSubscript = null;
                }
                gameIcon.displayGameIcon(icon, iconSubscript);
                TextView gameName = mBinding.gameName;
                GameVideoInfo data4 = it.data;
                String name = null;
                if (data4 != null) {
                    SimpleGame game2 = data4.getGame();
                    if (game2 != null) {
                        name = game2.getName();
                    }
                }
                gameName.setText(name);
                TextView likeCount = mBinding.likeCount;
                GameVideoInfo data5 = it.data;
                // Null data shows zero likes and zero videos rather than leaving the previous
                // text.
                likeCount.setText(FormatUtils.formatCountWan(data5 != null ? data5.getLikeCount() : 0));
                TextView videoCount = mBinding.videoCount;
                GameVideoInfo data6 = it.data;
                videoCount.setText(FormatUtils.formatCountWan(data6 != null ? data6.getVideoCount() : 0));
            } else if (it.status == ResourceStatus.ERROR) {
            }
            return Unit.INSTANCE;
        });
        // gameId is reassigned above, so it is not effectively final; this copy lets the click
        // listener use the possibly empty id.
        final String detailGameId = gameId;
        mBinding.gameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The detail screen's entrance is this activity's entrance merged with the
                // collection title as the path.
                GameDetailActivity.startWithGameId(GameVideoActivity.this, detailGameId, BaseActivity.mergeEntranceAndPath(GameVideoActivity.this.mEntrance, "视频合集"));
            }
        });
        mBinding.gameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A click on the name goes through the icon's listener, so both views open the
                // same detail screen.
                mBinding.gameIcon.performClick();
            }
        });
        DensityUtils.adaptScreen(this);
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_toolbar_back_white;
    }

    public final static class IntentHelper {
        private IntentHelper() {
        }

        public final Intent createIntent(Context context, String gameId, String entrance, String path) {
            Intent intent = new Intent(context, GameVideoActivity.class);
            intent.putExtra("gameId", gameId);
            // Entrance and path are merged into the single "entrance" extra, rather than being
            // stored as two extras.
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            return intent;
        }
    }
}
