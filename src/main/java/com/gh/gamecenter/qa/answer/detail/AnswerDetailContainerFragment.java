/*
 * Shows a vertical pager of answer details, one AnswerDetailFragment per answer id, backed by an
 * activity-scoped AnswerDetailContainerViewModel that holds the ordered id list. onViewCreated
 * adds this fragment's own answer id to that list if it is absent, then builds an
 * AnswerDetailPagerAdapter over a copy of the list. It also observes the view model: an
 * answer-added event reloads the copy, and a page event moves the pager up or down. Pages come
 * from a callback that reuses a tagged fragment or creates one from a copy of this fragment's
 * arguments. Back presses and menu clicks are routed to those pages.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.gh.common.util.ActivityResultHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.VerticalViewPager;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 问答答案详情 ViewPager 容器
 */
public final class AnswerDetailContainerFragment extends BaseFragment<Object> {

    /**
     * Obtained from the activity, so every fragment of the same activity shares it; set in
     * onViewCreated and null before then.
     */
    public AnswerDetailContainerViewModel mContainerViewModel;

    public AnswerDetailPagerAdapter mFragmentAdapter;

    /**
     * False until the page callback creates its first page; from then on every newly created page
     * has comments and recommended contents switched off.
     */
    public boolean hasCreatedFragment;

    /**
     * Maps view id to looked-up view for _$_findCachedViewById; created on first lookup and
     * emptied when the view is destroyed.
     */
    private HashMap viewCache;

    /**
     * Pages created by the callback, in creation order; pages found by tag are not added, so index
     * 0 is the first page created by this instance.
     */
    public final ArrayList<AnswerDetailFragment> fragments = new ArrayList<>();

    public AnswerDetailContainerFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_detail_container;
    }

    @Override
    public boolean onBackPressed() {
        // Back handling reads only the first page's answer. The list is empty when the pager
        // restored its pages (the screen made again) without making them here; then no answer is
        // handed back.
        AnswerDetailEntity entity = fragments.isEmpty() ? null : fragments.get(0).getMViewModel().getAnswerDetail();
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // When the helper returns true, the press is consumed here, even if the answer it was
        // given is null; otherwise the base handling runs.
        if (ActivityResultHelper.handleBackPressed(requireActivity, entity)) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Forwards a menu click to each AnswerDetailFragment in this fragment's own fragment manager,
     * the manager the adapter adds pages to; only resumed pages get it, and a null item throws
     * once such a page is found.
     */
    @Override
    public void onMenuItemClick(MenuItem item) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof AnswerDetailFragment) {
                        AnswerDetailFragment answerFragment = (AnswerDetailFragment) fragment;
                        if (answerFragment.isResumed()) {
                            Intrinsics.checkNotNull(item);
                            answerFragment.onMenuItemClick(item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        String key = "";
        // The key is empty, so the first branch runs and the activity's default instance is used.
        ViewModel vm = key.length() == 0 ?
                ViewModelProviders.of(requireActivity(), null).get(AnswerDetailContainerViewModel.class) :
                ViewModelProviders.of(requireActivity(), null).get(key, AnswerDetailContainerViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vm, "if (key.isEmpty()) {\n   …et(key, VM::class.java)\n}");
        mContainerViewModel = (AnswerDetailContainerViewModel) vm;

        final String answerId;
        final Bundle arguments = getArguments();
        // 当前 Fragment 展示的答案 ID
        answerId = (arguments == null ? null : arguments.getString("answerId")) != null ?
                arguments.getString("answerId") :
                "";
        Intrinsics.checkNotNullExpressionValue(answerId, "arguments?.getString(Ent\u2026tils.KEY_ANSWER_ID) ?: \"\"");

        // Keeps ids unique in the shared list: ids [a, b] stay [a, b] when a container for b is
        // opened again.
        if (!mContainerViewModel.getAnswerIds().contains(answerId)) {
            mContainerViewModel.getAnswerIds().add(answerId);
        }

        ViewGroup viewPager = (VerticalViewPager) _$_findCachedViewById(R.id.viewpager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewpager");
        // Tag that a page under this pager would carry; for example, pager id 100 and position 2
        // give "android:switcher:100:2".
        final String prefix = "android:switcher:" + viewPager.getId() + ":";

        FragmentManager fragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        // The adapter gets the parent fragment manager and calls this callback from getItem with
        // the id and position of the page it needs.
        mFragmentAdapter = new AnswerDetailPagerAdapter(fragmentManager, (id, position) -> {
            Intrinsics.checkNotNullParameter(id, "id");

            // A fragment already tagged for this position in the child manager is returned as is,
            // keeping its arguments and leaving fragments and hasCreatedFragment untouched.
            Fragment findFragment = getChildFragmentManager().findFragmentByTag(prefix + position);
            AnswerDetailFragment answerDetailFragment = findFragment instanceof AnswerDetailFragment ? (AnswerDetailFragment) findFragment : null;
            if (answerDetailFragment == null) {
                // 已创建过 fragment 时，后续 fragment 不展示评论，也不请求推荐内容
                answerDetailFragment = new AnswerDetailFragment();
                // Each page gets its own copy of this container's arguments; later pages have
                // these flags switched off on their copy.
                answerDetailFragment.setArguments(getArguments() != null ? new Bundle(getArguments()) : null);
                // For example, the first page made keeps the passed flags, while the second and
                // every later page get both set to false.
                if (this.hasCreatedFragment) {
                    Bundle argsBundle = answerDetailFragment.getArguments();
                    if (argsBundle != null) {
                        argsBundle.putBoolean("showAnswerComment", false);
                        argsBundle.putBoolean("isRecommendsContents", false);
                    }
                }
                Bundle arg = answerDetailFragment.getArguments();
                if (arg != null) {
                    // Replaces the copied id, which is this container's own, with the id at the
                    // position being built.
                    arg.putString("answerId", id);
                }
                this.hasCreatedFragment = true;
                this.fragments.add(answerDetailFragment);
            }

            return answerDetailFragment;
        });
        AnswerDetailPagerAdapter adapter = mFragmentAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentAdapter");
        }
        // A copy, so changes to the shared list reach the pager only when a new copy is handed
        // over along with notifyDataSetChanged; ViewPager expects its count to change only with
        // that call.
        adapter.setAnswerIdList(new ArrayList<>(mContainerViewModel.getAnswerIds()));

        ViewPager viewpager = (VerticalViewPager) _$_findCachedViewById(R.id.viewpager);
        Intrinsics.checkNotNullExpressionValue(viewpager, "viewpager");
        AnswerDetailPagerAdapter fragmentAdapter = mFragmentAdapter;
        if (fragmentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentAdapter");
        }
        viewpager.setAdapter(fragmentAdapter);

        // Each addAnswerId reloads a fresh copy and refreshes the pager; an exception during the
        // refresh is printed and dropped, and the new list stays in the adapter.
        CommonUtilsKt.observeNonNull(mContainerViewModel.getAnswerAddedEvent(), this, it -> {
            AnswerDetailPagerAdapter adapter1 = mFragmentAdapter;
            if (adapter1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFragmentAdapter");
            }
            adapter1.setAnswerIdList(new ArrayList<>(mContainerViewModel.getAnswerIds()));
            try {
                AnswerDetailPagerAdapter adapter2 = mFragmentAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentAdapter");
                }
                adapter2.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return Unit.INSTANCE;
        });

        // 1 comes from previousPage and 2 from nextPage; any other value does nothing, and going
        // up from the first page shows a toast instead of moving.
        CommonUtilsKt.observeNonNull(mContainerViewModel.getPageEvent(), this, it -> {
            ViewPager viewpager2 = (VerticalViewPager) _$_findCachedViewById(R.id.viewpager);
            Intrinsics.checkNotNullExpressionValue(viewpager2, "viewpager");
            int currentItem = viewpager2.getCurrentItem();
            if (it == 1) {
                // 上一页
                if (currentItem == 0) {
                    toast("到顶了");
                } else {
                    ViewPager viewpager3 = (VerticalViewPager) _$_findCachedViewById(R.id.viewpager);
                    Intrinsics.checkNotNullExpressionValue(viewpager3, "viewpager");
                    viewpager3.setCurrentItem(currentItem - 1);
                }
            } else if (it == 2) {
                // 下一页
                if (currentItem == mContainerViewModel.getAnswerIds().size()) {
                    toast("到底了");
                } else {
                    ViewPager viewpager4 = (VerticalViewPager) _$_findCachedViewById(R.id.viewpager);
                    Intrinsics.checkNotNullExpressionValue(viewpager4, "viewpager");
                    viewpager4.setCurrentItem(currentItem + 1);
                }
            }

            return Unit.INSTANCE;
        });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks a view up by id once and keeps it; returns null while the fragment has no view, and a
     * stored null is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so views from a destroyed hierarchy are not handed out after the view is made
        // again.
        _$_clearFindViewByIdCache();
    }
}
