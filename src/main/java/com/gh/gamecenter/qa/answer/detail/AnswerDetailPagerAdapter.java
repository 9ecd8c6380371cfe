/*
 * Pager adapter over a list of answer ids that leaves building each page to a callback from its
 * owner, which receives the id and position.
 */
package com.gh.gamecenter.qa.answer.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AnswerDetailPagerAdapter extends FragmentStatePagerAdapter {

    private final Function2<String, Integer, AnswerDetailFragment> createFragment;

    private ArrayList<String> answerIdList;

    public AnswerDetailPagerAdapter(FragmentManager fm, Function2<? super String, ? super Integer, ? extends AnswerDetailFragment> mCreateNewAnswerDetailFragment) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(mCreateNewAnswerDetailFragment, "mCreateNewAnswerDetailFragment");

        this.createFragment = (Function2<String, Integer, AnswerDetailFragment>) mCreateNewAnswerDetailFragment;
        this.answerIdList = new ArrayList<>();
    }

    /**
     * Reached only when the position has no live fragment; position must be below the list size,
     * or the get throws.
     */
    @Override
    public Fragment getItem(int position) {
        Function2<String, Integer, AnswerDetailFragment> createFragment = this.createFragment;
        String answerId = this.answerIdList.get(position);
        Intrinsics.checkNotNullExpressionValue(answerId, "answerIdList[position]");
        return createFragment.invoke(answerId, position);
    }

    @Override
    public int getCount() {
        return this.answerIdList.size();
    }

    /**
     * Replaces the list reference without notifying anyone; callers must call notifyDataSetChanged
     * for a changed count to take effect.
     */
    public final void setAnswerIdList(ArrayList<String> answerIdList) {
        Intrinsics.checkNotNullParameter(answerIdList, "<set-?>");
        this.answerIdList = answerIdList;
    }
}
