package com.gh.gamecenter.qa.answer.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;
import androidx.fragment.app.s;

import java.util.ArrayList;

import kotlin.t.c.p_2;
import kotlin.t.d.k_2;

/**
 * One page per answer id. Creating pages is left to the given callback, which receives the id and
 * position.
 */
public final class AnswerDetailPagerAdapter extends s {

    private final p_2<String, Integer, AnswerDetailFragment> createFragment;

    private ArrayList<String> answerIdList;

    public AnswerDetailPagerAdapter(l_2 fm, p_2<? super String, ? super Integer, ? extends AnswerDetailFragment> mCreateNewAnswerDetailFragment) {
        super(fm);
        k_2.f(fm, "fm");
        k_2.f(mCreateNewAnswerDetailFragment, "mCreateNewAnswerDetailFragment");

        this.createFragment = (p_2<String, Integer, AnswerDetailFragment>) mCreateNewAnswerDetailFragment;
        this.answerIdList = new ArrayList<>();
    }

    @Override
    public Fragment v(int position) {
        p_2<String, Integer, AnswerDetailFragment> createFragment = this.createFragment;
        // The position must be within the current list, or the lookup throws.
        String str = this.answerIdList.get(position);
        k_2.e(str, "answerIdList[position]");
        return (Fragment) createFragment.c(str, position);
    }

    @Override
    public int e() {
        return this.answerIdList.size();
    }

    /**
     * Stores the given list itself. The caller must notify the adapter afterwards for the page
     * count to change.
     */
    public final void setAnswerIdList(ArrayList<String> answerIdList) {
        k_2.f(answerIdList, "<set-?>");
        this.answerIdList = answerIdList;
    }
}
