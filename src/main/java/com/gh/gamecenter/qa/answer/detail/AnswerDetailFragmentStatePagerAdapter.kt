/*
 * Pages an answer list. The page count is the size of answerIdList, and the given factory makes
 * each page from the id at that position and the position itself.
 */
package com.gh.gamecenter.qa.answer.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class AnswerDetailFragmentStatePagerAdapter(fm: FragmentManager, private val mCreateNewAnswerDetailFragment: (String, Int) -> AnswerDetailFragment) : FragmentStatePagerAdapter(fm) {

    var answerIdList: ArrayList<String> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return mCreateNewAnswerDetailFragment(answerIdList[position], position)
    }

    override fun getCount() = answerIdList.size
}
