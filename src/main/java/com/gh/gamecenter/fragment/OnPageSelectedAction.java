/*
 * Handles a page being selected in the home-page tab pager, and is passed as the selection
 * callback to doOnScroll in SubjectRecommendFragment.setSubjects. On each selection it asks the
 * fragment to pause the previous page and resume the new one, and to restyle the tab titles. If
 * the page is the forum tab, it opens the forum detail screen and steps the pager back one page.
 * It then records a tracking event for the matching recommend entry.
 */
package com.gh.gamecenter.fragment;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.gh.common.util.AppRouter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.databinding.FragmentMainHomeWrapperBinding;
import com.gh.gamecenter.entity.SubjectRecommendEntity;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OnPageSelectedAction extends Lambda implements Function1 {
    final FragmentMainHomeWrapperBinding binding;
    final SubjectRecommendFragment fragment;

    OnPageSelectedAction(FragmentMainHomeWrapperBinding fragmentMainHomeWrapperBinding, SubjectRecommendFragment subjectRecommendFragment, ArrayList fragments, ArrayList list, ArrayList arrayList) {
        super(1);
        this.binding = fragmentMainHomeWrapperBinding;
        this.fragment = subjectRecommendFragment;
    }

    @Override
    public Object invoke(Object position) {
        // The generic Function1 entry point unboxes the Number and delegates to the int overload.
        // It returns Unit, which is Kotlin's equivalent of void.
        invoke(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final int position) {
        this.fragment.switchFragment(position);
        // An offset of 0 means the page has settled, so updateTabColors also applies the bold
        // typeface to the selected tab.
        this.fragment.updateTabColors(position, 0.0f);
        SubjectRecommendViewModel subjectRecommendViewModel = this.fragment.mViewModel;
        Pair<Integer, String> bbsLink = subjectRecommendViewModel != null ? subjectRecommendViewModel.getBbsLink() : null;
        // The first value of the pair is the tab index of the forum entry. Example: with the pair
        // (3, id), selecting page 3 opens that forum.
        if (bbsLink != null && bbsLink.getFirst().intValue() == position) {
            Context context = this.fragment.requireContext();
            AppRouter.openForumDetail(context, bbsLink.getSecond(), "首页");
            // post defers the jump to a later pass of the message loop, after this selection
            // callback has returned. Example: selecting the forum tab at 3 leaves the pager on
            // page 2.
            this.binding.viewPager.post(new Runnable() {
                @Override
                public final void run() {
                    binding.viewPager.setCurrentItem(position - 1);
                }
            });
        }
        SubjectRecommendViewModel currentViewModel = this.fragment.mViewModel;
        LiveData<ArrayList<SubjectRecommendEntity>> recommendList = currentViewModel != null ? currentViewModel.getRecommendList() : null;
        ArrayList recommends = null;
        if (recommendList != null) {
            recommends = (ArrayList) recommendList.getValue();
        }
        // The event is tracked only after the recommend list has loaded. The entry may be null, so
        // name, type and text are each passed null in that case.
        if (recommends != null) {
            SubjectRecommendEntity subjectRecommendEntity = (SubjectRecommendEntity) CommonUtilsKt.safelyGetInRelease(recommends, position);
            TrackUtils.trackRecommendTab(subjectRecommendEntity != null ? subjectRecommendEntity.getName() : null, subjectRecommendEntity != null ? subjectRecommendEntity.getType() : null, subjectRecommendEntity != null ? subjectRecommendEntity.getText() : null, position);
        }
    }
}
