/*
 * Hosts two tabs, own answers and collected answers, in a tab layout without a title bar.
 * populateFragments and populateTitles fill parallel lists, so the fragment at each index is shown
 * under the title at the same index. Each AnswerFragment receives its AnswerType in its arguments
 * under the key "AnswerType".
 */
package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.gh.base.BaseActivity_TabLayout;
import com.gh.base.fragment.BaseFragment;
import com.ghyx.game.R;

import kotlin.TuplesKt;

import java.util.List;

public final class InsertAnswerWrapperActivity extends BaseActivity_TabLayout {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, InsertAnswerWrapperActivity.class);
        }
    }

    @Override
    protected void populateFragments(List<Fragment> list) {
        // A null list is left untouched. The order of the two adds sets the tab order and must
        // match populateTitles.
        if (list != null) {
            BaseFragment basefragment = new AnswerFragment().with(BundleKt.bundleOf(TuplesKt.to("AnswerType", AnswerType.MINE_ANSWER)));
            list.add(basefragment);
        }
        if (list != null) {
            BaseFragment basefragment2 = new AnswerFragment().with(BundleKt.bundleOf(TuplesKt.to("AnswerType", AnswerType.COLLECTION_ANSWER)));
            list.add(basefragment2);
        }
    }

    @Override
    protected void populateTitles(List<String> list) {
        if (list != null) {
            // Titles are added in fragment order: own answers first, then collected ones.
            list.add("我的回答");
        }
        if (list != null) {
            list.add("收藏回答");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout_no_title_viewpager;
    }

    /**
     * AnswerViewModel treats MINE_ANSWER as own answers and every other value as collected.
     */
    public enum AnswerType {
        MINE_ANSWER,
        COLLECTION_ANSWER
    }
}
