/*
 * Pairs a question list and an article list in a pager, with two checkable buttons choosing the
 * page. The page index links everything: 0 is the question fragment and 1 the article fragment.
 * The button clicks, the page listener that syncs the checked state and logs an analytics event,
 * and setChildEditable, which passes a flag to the current page's scrollToTop, all rely on it.
 * Views are bound lazily through delegates, and activity results are forwarded to every child
 * fragment.
 */
package com.gh.gamecenter.qa.askall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gh.base.pager.ContainerPagerAdapter;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.qa.article.ArticleListFragment2;
import com.gh.gamecenter.qa.newest.AskQuestionsNewBodyFragment;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenvifen.view.NoScrollableViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotterknife.ButterKnifeKt;

/**
 * Hosts the question list and the article list, switched by two toggle buttons.
 */
public final class AskAllFragment extends BaseFragment<Object> {

    /**
     * Property metadata for the three view delegates; indices 0, 1 and 2 must line up with the
     * viewPager, question and article getters.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(AskAllFragment.class, "mViewPager", "getMViewPager()Lcom/fenvifen/view/NoScrollableViewPager;", 0)), Reflection.property1(new PropertyReference1Impl(AskAllFragment.class, "mQuestionButton", "getMQuestionButton()Landroid/widget/CheckedTextView;", 0)), Reflection.property1(new PropertyReference1Impl(AskAllFragment.class, "mArticleButton", "getMArticleButton()Landroid/widget/CheckedTextView;", 0))};
    private HashMap viewCache;
    /**
     * Each delegate looks its view up by id on access, so the getters work only after the
     * fragment's view exists.
     */
    private final ReadOnlyProperty viewPager$delegate = ButterKnifeKt.bindView(this, R.id.fragment_view_pager);
    private final ReadOnlyProperty questionButton$delegate = ButterKnifeKt.bindView(this, R.id.question_button);
    private final ReadOnlyProperty articleButton$delegate = ButterKnifeKt.bindView(this, R.id.article_button);
    /**
     * Created in onViewCreated, so a recreated view gets new page fragments.
     */
    private AskQuestionsNewBodyFragment questionFragment;
    private ArticleListFragment2 articleFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The pager pages are children of this fragment, so passing the result to every child
        // fragment lets them receive it too.
        List fragments = childFragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            ((Fragment) iterator.next()).onActivityResult(requestCode, resultCode, data);
        }

    }

    public final NoScrollableViewPager getViewPager() {
        return (NoScrollableViewPager) this.viewPager$delegate.getValue(this, delegatedProperties[0]);
    }

    public final CheckedTextView getQuestionButton() {
        return (CheckedTextView) this.questionButton$delegate.getValue(this, delegatedProperties[1]);
    }

    public final CheckedTextView getArticleButton() {
        return (CheckedTextView) this.articleButton$delegate.getValue(this, delegatedProperties[2]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Selector styles make each button's look follow its checked state, which onPageSelected
        // sets.
        this.getQuestionButton().setBackground(DrawableView.getOvalSelectorStyle(R.color.background, R.color.theme));
        this.getArticleButton().setBackground(DrawableView.getOvalSelectorStyle(R.color.background, R.color.theme));
        this
                .getQuestionButton().setTextColor(DrawableView.getSelectorColorStyle(R.color.text_666666, R.color.white));
        this
                .getArticleButton().setTextColor(DrawableView.getSelectorColorStyle(R.color.text_666666, R.color.white));
        // The buttons only move the pager; their checked states change in onPageSelected once the
        // page changes.
        this.getQuestionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                getViewPager().setCurrentItem(0);
            }
        });
        this.getArticleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                getViewPager().setCurrentItem(1);
            }
        });
        // List order fixes the page indices: question at 0, article at 1.
        ArrayList<Fragment> fragments = new ArrayList<>();
        this.questionFragment = new AskQuestionsNewBodyFragment();
        this.articleFragment = new ArticleListFragment2();

        AskQuestionsNewBodyFragment question = this.questionFragment;
        if (question == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mQuestionFragment");
        }
        fragments.add(question);
        Fragment article = (Fragment) this.articleFragment;
        if (article == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mArticleFragment");
        }
        fragments.add(article);
        // The child fragment manager owns the pages, which is why onActivityResult and
        // setChildEditable search its fragments.
        this.getViewPager().setAdapter(new ContainerPagerAdapter(this.getChildFragmentManager(), fragments));
        this.getViewPager().addOnPageChangeListener((ViewPager.OnPageChangeListener) (new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The article button takes the opposite of the question button, so exactly one is
                // checked after any page change.
                AskAllFragment.this.getQuestionButton().setChecked(i == 0);
                AskAllFragment.this.getArticleButton().setChecked(!AskAllFragment.this.getQuestionButton().isChecked());
                // Each switch logs an event with the user's current community name and a label for
                // the chosen tab.
                if (i == 0) {
                    UserManager userManager = UserManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                    TrackUtils2.onEvent("问答页面", new String[]{userManager.getCommunity().getName(), "全部-问题"});
                } else {
                    UserManager userManager = UserManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                    TrackUtils2.onEvent("问答页面", new String[]{userManager.getCommunity().getName(), "全部-文章"});
                }

            }
        }));
    }

    /**
     * Finds the first child fragment whose type matches the current page and calls its scrollToTop
     * with the flag. If none is attached, or the page index is neither 0 nor 1, nothing happens.
     */
    public final void setChildEditable(boolean editable) {
        List fragments;
        Iterator iterator;
        Fragment fragment;
        switch (this.getViewPager().getCurrentItem()) {
            case 0:
                FragmentManager childFragmentManager = this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                fragments = childFragmentManager.getFragments();
                iterator = fragments.iterator();

                // Skips child fragments of other types; reaching the end without a match returns
                // early.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    fragment = (Fragment) iterator.next();
                } while (!(fragment instanceof AskQuestionsNewBodyFragment));

                ((AskQuestionsNewBodyFragment) fragment).scrollToTop(editable);
                break;
            case 1:
                childFragmentManager = this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                fragments = childFragmentManager.getFragments();
                iterator = fragments.iterator();

                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    fragment = (Fragment) iterator.next();
                } while (!(fragment instanceof ArticleListFragment2));

                ((ArticleListFragment2) fragment).scrollToTop(editable);
        }

    }

    /**
     * Clears the view cache when it exists.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_all;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is torn down, so cached views are not kept past
        // their view's lifetime.
        this._$_clearFindViewByIdCache();
    }

}
