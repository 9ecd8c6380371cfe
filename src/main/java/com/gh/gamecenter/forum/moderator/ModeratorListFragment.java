/*
 * Runs a forum's moderator list screen. onCreate reads the forum id, type and name from the
 * arguments, gets a ModeratorViewModel keyed by that id, and observes three of its LiveData
 * streams. onViewCreated builds the list adapter, hands it the same view model, and wires the
 * toolbar, doubt icon and apply view. The moderator list drives the loading, no-connection and
 * no-data panels, and a true moderator flag turns the apply view into a badge. The latest apply
 * status is kept for the apply page. Every onResume reloads group info and apply status, follow
 * events redraw one row, and onStop logs time spent on screen.
 */
package com.gh.gamecenter.forum.moderator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.BbsTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ModeratorListFragment extends BaseFragment<Object> {

    /**
     * One property descriptor per view delegate, in the order the getters index them: 0 list, 1
     * loading, 2 no connection, 3 no data, 4 toolbar, 5 doubt icon, 6 apply view. A new view needs
     * a new slot here and the matching index in its getter.
     */
    static final KProperty[] $$delegatedProperties;

    private final ReadOnlyProperty mNoConnection;

    private final ReadOnlyProperty mNoneData;
    private final ReadOnlyProperty mToolbar;
    private final ReadOnlyProperty mDoubtIv;
    private final ReadOnlyProperty mApplyTv;
    private final ReadOnlyProperty mListRv;

    private ModeratorViewModel viewModel;

    /**
     * Null until onViewCreated runs, which is why every use below checks for null first.
     */
    public ModeratorListAdapter adapter;
    /**
     * Read from the arguments in onCreate and defaulted to an empty string when missing, so the id
     * never reaches the view model as null.
     */
    public String bbsId = "";
    private final ReadOnlyProperty mReuseLoading;
    public String type = "";

    /**
     * Starts as an empty entity and is replaced only by non-null statuses, so the apply page
     * always receives a status object.
     */
    public ApplyModeratorStatusEntity applyModeratorStatus = new ApplyModeratorStatusEntity();

    private HashMap findViewCache;

    static {
        KProperty[] properties = new KProperty[7];
        properties[0] = Reflection.property1(new PropertyReference1Impl(ModeratorListFragment.class, "mListRv", "getMListRv()Landroidx/recyclerview/widget/RecyclerView;", 0));
        properties[1] = Reflection.property1(new PropertyReference1Impl(ModeratorListFragment.class, "mReuseLoading", "getMReuseLoading()Landroid/widget/LinearLayout;", 0));
        properties[2] = Reflection.property1(new PropertyReference1Impl(ModeratorListFragment.class, "mNoConnection", "getMNoConnection()Landroid/widget/LinearLayout;", 0));
        properties[3] = Reflection.property1(new PropertyReference1Impl(ModeratorListFragment.class, "mNoneData", "getMNoneData()Landroid/widget/LinearLayout;", 0));
        properties[4] = Reflection.property1(new PropertyReference1Impl(ModeratorListFragment.class, "mToolbar", "getMToolbar()Landroidx/appcompat/widget/Toolbar;", 0));
        properties[5] = Reflection.property1(new PropertyReference1Impl(ModeratorListFragment.class, "mDoubtIv", "getMDoubtIv()Landroid/widget/ImageView;", 0));
        properties[6] = Reflection.property1(new PropertyReference1Impl(ModeratorListFragment.class, "mApplyTv", "getMApplyTv()Landroid/widget/TextView;", 0));
        $$delegatedProperties = properties;
    }

    public ModeratorListFragment() {
        // Each delegate looks up its view by id on the first getter call, so the getters only work
        // once the fragment's view exists.
        mListRv = kotterknife.ButterKnifeKt.bindView(this, R.id.list_rv);
        mReuseLoading = kotterknife.ButterKnifeKt.bindView(this, R.id.reuse_ll_loading);
        mNoConnection = kotterknife.ButterKnifeKt.bindView(this, R.id.reuse_no_connection);
        mNoneData = kotterknife.ButterKnifeKt.bindView(this, R.id.reuse_none_data);
        mToolbar = kotterknife.ButterKnifeKt.bindView(this, R.id.toolbar);
        mDoubtIv = kotterknife.ButterKnifeKt.bindView(this, R.id.doubtIv);
        mApplyTv = kotterknife.ButterKnifeKt.bindView(this, R.id.applyTv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = "";
        Bundle arguments = this.getArguments();
        String value;
        // Covers two cases: there may be no arguments Bundle at all, and getString returns null
        // for a missing key. Both fall back to an empty string.
        if (arguments == null || (value = arguments.getString("bbs_id")) == null) {
            value = "";
        }

        this.bbsId = value;
        arguments = this.getArguments();
        if (arguments == null || (value = arguments.getString("type")) == null) {
            value = "";
        }

        this.type = value;
        arguments = this.getArguments();
        if (arguments != null) {
            value = arguments.getString("name");
            if (value != null) {
                name = value;
            }
        }

        // Copied into a final local so the toast in the badge click listener can capture it.
        final String forumName = name;
        // The factory passes bbsId into the view model. ViewModelProviders returns the existing
        // instance for this fragment when there is one, so the factory and its constructor-time
        // moderator load only run on first creation.
        ViewModel providedModel = ViewModelProviders.of(this, new ModeratorViewModel.ViewModelFactory(this.bbsId)).get(ModeratorViewModel.class);
        this.viewModel = (ModeratorViewModel) providedModel;
        ModeratorViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            LiveData isModerator = currentViewModel.isModeratorLiveData();
            if (isModerator != null) {
                isModerator.observe(this, new Observer<Boolean>() {
                    @Override
                    public final void onChanged(Boolean it) {
                        // Only a true value changes the view, turning it into a badge whose click
                        // just logs and shows a toast. A false value leaves the apply listener
                        // from onViewCreated in place.
                        if (it) {
                            ModeratorListFragment.this.getMApplyTv().setBackground(CommonUtilsKt.getAppDrawable(R.drawable.bg_forum_follow));
                            ModeratorListFragment.this.getMApplyTv().setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                            ModeratorListFragment.this.getMApplyTv().setText("您已是版主");
                            ModeratorListFragment.this.getMApplyTv().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View it) {
                                    BbsTracker.logEvent("click_member");
                                    ToastUtils.showDefaultToast("您已经是" + forumName + "版主啦~");
                                }
                            });
                        }

                    }
                });
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            LiveData moderators = currentViewModel.getModeratorsLiveData();
            if (moderators != null) {
                moderators.observe(this, new Observer<ArrayList<PersonalEntity>>() {
                    @Override
                    public final void onChanged(ArrayList<PersonalEntity> it) {
                        // There are three outcomes, and the loading panel is hidden in all of
                        // them. Null means the request failed, so the no-connection panel shows.
                        // An empty list shows the no-data panel. Otherwise both panels are hidden
                        // and the adapter's items are replaced.
                        ModeratorListFragment.this.getMReuseLoading().setVisibility(View.GONE);
                        if (it != null) {
                            ModeratorListFragment.this.getMNoConnection().setVisibility(View.GONE);
                            if (!it.isEmpty()) {
                                ModeratorListFragment.this.getMNoneData().setVisibility(View.GONE);
                                ModeratorListAdapter adapter = ModeratorListFragment.this.adapter;
                                if (adapter != null) {
                                    adapter.replaceItems(it);
                                }
                            } else {
                                ModeratorListFragment.this.getMNoneData().setVisibility(View.VISIBLE);
                            }
                        } else {
                            ModeratorListFragment.this.getMNoneData().setVisibility(View.GONE);
                            ModeratorListFragment.this.getMNoConnection().setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            LiveData applyStatus = currentViewModel.getApplyStatusLiveData();
            if (applyStatus != null) {
                applyStatus.observe(this, new Observer<ApplyModeratorStatusEntity>() {
                    @Override
                    public final void onChanged(ApplyModeratorStatusEntity it) {
                        // A failed status request posts null, which is ignored so the last good
                        // status is kept.
                        if (it != null) {
                            ModeratorListFragment.this.applyModeratorStatus = it;
                        }

                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBUserFollow event) {
        int position;
        ModeratorListAdapter adapter1 = this.adapter;
        List<PersonalEntity> records;
        if (adapter1 != null && (records = adapter1.getItems()) != null) {
            position = -1;
            int i = 0;
            for (PersonalEntity record : records) {
                if (Intrinsics.areEqual(record.getId(), event != null ? event.getUserId() : null)) {
                    position = i;
                    break;
                }

                ++i;
            }
        } else {
            position = 0;
        }

        // The followed user is not in this list.
        if (position == -1) {
            return;
        }

        adapter1 = this.adapter;
        if (adapter1 != null) {
            List<PersonalEntity> datas = adapter1.getItems();
            if (datas != null) {
                PersonalEntity entity = datas.get(position);
                if (entity != null) {
                    MeEntity me = entity.getMe();
                    if (me != null) {
                        // A null event counts as an unfollow.
                        me.setFollower(event != null ? event.isFollow() : false);
                    }
                }
            }
        }

        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyItemChanged(position);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ModeratorViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            currentViewModel.loadModeratorGroupInfo();
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            currentViewModel.loadApplyStatus();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Whole seconds since startPageTime, truncated: 65,400 ms gives 65.
        long staySec = (System.currentTimeMillis() - this.startPageTime) / 1000L;
        String bbsType;
        // Any type other than game_bbs is reported as the general forum category.
        if (Intrinsics.areEqual(this.type, "game_bbs")) {
            bbsType = "游戏论坛";
        } else {
            bbsType = "综合论坛";
        }

        BbsTracker.logStayTime("版主成员", "jump_forum_member", staySec, this.bbsId, bbsType, "", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listRv = this.getMListRv();
        Context layoutContext = this.requireContext();
        listRv.setLayoutManager(new LinearLayoutManager(layoutContext));
        Context adapterContext = this.requireContext();
        // viewModel was set in onCreate, which runs before this. The adapter receives it so its
        // rows can call followUser.
        this.adapter = new ModeratorListAdapter(adapterContext, this.viewModel);
        listRv.setAdapter(this.adapter);
        // Navigation finishes the whole host activity rather than popping this fragment.
        this.getMToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ModeratorListFragment.this.requireActivity().finish();
            }
        });
        this.getMDoubtIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String bbsType;
                if (Intrinsics.areEqual(ModeratorListFragment.this.type, "game_bbs")) {
                    bbsType = "游戏论坛";
                } else {
                    bbsType = "综合论坛";
                }

                BbsTracker.logBbsClick(ModeratorListFragment.this.bbsId, bbsType);
                Fragment fragment = ModeratorListFragment.this;
                // Opens NewsDetailActivity with a fixed id and this screen's name.
                fragment.startActivity(NewsDetailActivity.createIntent(fragment.requireContext(), "5f4db9cc34d44d01b92fd670", "板块成员"));
            }
        });
        this.getMApplyTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = ModeratorListFragment.this.getContext();
                // getContext returns null once the fragment is detached, and the click is then
                // ignored.
                if (context != null) {
                    // Wraps the apply flow as a Kotlin Function0 so runIfLogin can invoke it.
                    // openApplyPage only runs when runIfLogin calls invoke.
                    final class ApplyClickAction extends Lambda<Unit> implements Function0<Unit> {
                        @Override
                        public Unit invoke() {
                            openApplyPage();
                            return Unit.INSTANCE;
                        }

                        public final void openApplyPage() {
                            BbsTracker.logEvent("click_apply_member");
                            String bbsType;
                            if (Intrinsics.areEqual(ModeratorListFragment.this.type, "game_bbs")) {
                                bbsType = "游戏论坛";
                            } else {
                                bbsType = "综合论坛";
                            }

                            BbsTracker.logBbs(ModeratorListFragment.this.bbsId, bbsType);
                            ApplyModeratorActivity.ApplyModeratorIntentFactory factory = ApplyModeratorActivity.factory;
                            Context intentContext = ModeratorListFragment.this.requireContext();
                            String bbsId = ModeratorListFragment.this.bbsId;
                            ApplyModeratorStatusEntity applyModeratorStatus = ModeratorListFragment.this.applyModeratorStatus;
                            // The intent carries the last stored apply status. This is still the
                            // empty default if loadApplyStatus has not answered yet.
                            Intent intent = factory.createIntent(intentContext, bbsId, applyModeratorStatus);
                            Context startContext = ModeratorListFragment.this.requireContext();
                            startContext.startActivity(intent);
                        }


                        ApplyClickAction() {
                            super(0);
                        }
                    }

                    CommonUtilsKt.runIfLogin(context, "板块成员", new ApplyClickAction());
                }

            }
        });
    }

    /**
     * Each getter reads its delegate with the descriptor at its fixed index in the static block.
     * Changing an index passes a different property's descriptor.
     */
    private final RecyclerView getMListRv() {
        return (RecyclerView) this.mListRv.getValue(this, $$delegatedProperties[0]);
    }

    public final LinearLayout getMReuseLoading() {
        return (LinearLayout) this.mReuseLoading.getValue(this, $$delegatedProperties[1]);
    }

    public final LinearLayout getMNoConnection() {
        return (LinearLayout) this.mNoConnection.getValue(this, $$delegatedProperties[2]);
    }

    public final LinearLayout getMNoneData() {
        return (LinearLayout) this.mNoneData.getValue(this, $$delegatedProperties[3]);
    }

    private final Toolbar getMToolbar() {
        return (Toolbar) this.mToolbar.getValue(this, $$delegatedProperties[4]);
    }

    private final ImageView getMDoubtIv() {
        return (ImageView) this.mDoubtIv.getValue(this, $$delegatedProperties[5]);
    }

    public final TextView getMApplyTv() {
        return (TextView) this.mApplyTv.getValue(this, $$delegatedProperties[6]);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moderator_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
