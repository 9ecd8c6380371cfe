/*
 * Adapts a three-argument Kotlin function to the pager's scroll callback and restyles the home
 * header as the user drags between tabs. On each call that has a following tab, it blends the
 * background between the two tabs' primary colors and picks the light or dark style from whichever
 * tab is nearer. It also interpolates the size and color of the two tab labels. The results go
 * into the fragment's shared fields mIsStatusBarLight, mSelectedTextColor, mUnselectedTextColor
 * and mTabPosition before updateBackground is called. The indicator drawable and status bar style
 * change only when the chosen style flips, and updateTabColors runs on every call, including on
 * the last tab.
 */
package com.gh.gamecenter.fragment;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.databinding.FragmentMainHomeWrapperBinding;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.ghyx.game.R;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class TabScrollListener extends Lambda implements Function3 {
        final FragmentMainHomeWrapperBinding binding;
        final SubjectRecommendFragment fragment;
        final ArrayList<SubjectRecommendEntity> recommends;

        @Override
        public Object invoke(Object position, Object positionOffset, Object positionOffsetPixels) {
            // Each argument arrives boxed; casting to Number accepts any numeric box before
            // unboxing.
            onTabScrolled(((Number) position).intValue(), ((Number) positionOffset).floatValue(), ((Number) positionOffsetPixels).intValue());
            return Unit.INSTANCE;
        }

        // Blends background color, text size and text color between the current and the next tab while scrolling
        public final void onTabScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int nextPosition = position + 1;
                // On the last tab, nextPosition equals the label count, so there is no neighbour
                // to blend with: with 3 tabs, position 2 gives 3 and only updateTabColors runs.
                if (nextPosition != fragment.mTabTextViews.size()) {
                    int nextColor = -1;
                    // A tab without an entity counts as -1, which as an ARGB int is opaque white.
                    int primaryColor = CommonUtilsKt.safelyGet(recommends, position) == null ? -1 : CommonUtilsKt.safelyGet(recommends, position).getPrimaryColor();
                    SubjectRecommendEntity nextEntity = CommonUtilsKt.safelyGet(recommends, nextPosition);
                    if (nextEntity != null) {
                        nextColor = nextEntity.getPrimaryColor();
                    }
                    // The nearer tab decides the style: offset 0.3 keeps position, while 0.7 picks
                    // nextPosition.
                    int targetPosition = positionOffset < 0.5f ? position : nextPosition;
                    if (primaryColor != nextColor) {
                        primaryColor = ColorUtils.blendARGB(primaryColor, nextColor, positionOffset);
                    }
                    boolean styleChanged = false;
                    // This is compared against the flag before it is overwritten below, so a
                    // missing target entity and a different light style both count as a change.
                    if (!(CommonUtilsKt.safelyGet(recommends, targetPosition) != null && CommonUtilsKt.safelyGet(recommends, targetPosition).getUseLightStyle() == fragment.mIsStatusBarLight)) {
                        styleChanged = true;
                    }
                    fragment.mIsStatusBarLight = CommonUtilsKt.safelyGet(recommends, targetPosition) != null ? CommonUtilsKt.safelyGet(recommends, targetPosition).getUseLightStyle() : false;
                    fragment.mSelectedTextColor = fragment.mIsStatusBarLight ? SubjectRecommendFragment.Companion.getSearchTextColor() : SubjectRecommendFragment.Companion.getDarkTextColor();
                    fragment.mUnselectedTextColor = fragment.mIsStatusBarLight ? SubjectRecommendFragment.Companion.getSearchTextColor() : SubjectRecommendFragment.Companion.getMediumTextColor();
                    if (styleChanged) {
                        if (fragment.mIsStatusBarLight) {
                            binding.indicatorView.updateIndicatorDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_home_tab_indicator_white));
                        } else {
                            binding.indicatorView.updateIndicatorDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_home_tab_indicator_colorful));
                        }
                        DensityUtils.setStatusBarStyle(fragment.requireActivity(), !fragment.mIsStatusBarLight);
                    }
                    TextView textView = fragment.mTabTextViews.get(position);
                    SubjectRecommendFragment.Companion companion = SubjectRecommendFragment.Companion;
                    // The current label shrinks from base size + 4 to base size as the offset
                    // grows, while the next label grows the other way, each rounded to one
                    // decimal: at offset 0.25 the current label gets +3 and the next +1.
                    textView.setTextSize(CommonUtilsKt.roundTo(companion.getTabTextSize() + ((1 - positionOffset) * 4), 1));
                    // Colors mirror the sizes: weight 1 - offset toward the selected color here
                    // and offset for the next label, so at 0.5 both sit halfway.
                    textView.setTextColor(ColorUtils.blendARGB(fragment.mUnselectedTextColor, fragment.mSelectedTextColor, 1 - positionOffset));
                    TextView nextTextView = fragment.mTabTextViews.get(nextPosition);
                    nextTextView.setTextSize(CommonUtilsKt.roundTo(companion.getTabTextSize() + (4 * positionOffset), 1));
                    nextTextView.setTextColor(ColorUtils.blendARGB(fragment.mUnselectedTextColor, fragment.mSelectedTextColor, positionOffset));
                    int index = 0;
                    for (TextView tabView : fragment.mTabTextViews) {
                        // Labels two or more positions from position return to the base size and
                        // unselected color, clearing any left over from earlier positions; the two
                        // labels being animated are skipped.
                        if (Math.abs(index - position) >= 2 && tabView.getTextSize() != SubjectRecommendFragment.Companion.getTabTextSize()) {
                            tabView.setTextSize(SubjectRecommendFragment.Companion.getTabTextSize());
                            tabView.setTextColor(fragment.mUnselectedTextColor);
                        }
                        index++;
                    }
                    fragment.mTabPosition = primaryColor;
                    fragment.updateBackground(primaryColor, fragment.mIsStatusBarLight);
                }
                fragment.updateTabColors(position, positionOffset);
        }

        TabScrollListener(FragmentMainHomeWrapperBinding binding, SubjectRecommendFragment fragment, ArrayList<Fragment> fragments, ArrayList<SubjectRecommendEntity> recommendList, ArrayList<String> titles) {
            super(3);
            this.binding = binding;
            this.fragment = fragment;
            this.recommends = recommendList;
        }
    }
