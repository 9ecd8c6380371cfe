/*
 * Shows a two-tab help and feedback screen. The base tab layout takes fragments and titles from
 * populateFragments and populateTitles in matching order: a question-and-answer tab at index 0 and
 * a suggestion tab at index 1. Callers build the launch intent through Companion.createIntent or
 * the static getIntent forms, which store the start tab under "PAGE_INDEX". onCreate reads that
 * extra back to select the tab.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.BaseActivity_TabLayout;
import com.gh.gamecenter.help.QaFragment;
import com.gh.gamecenter.suggest.SuggestSelectFragment;
import com.ghyx.game.R;

import com.fenvifen.utils.Util_System_Keyboard;

import java.util.List;

public final class HelpAndFeedbackActivity extends BaseActivity_TabLayout {
    public static final Companion Companion = new Companion();

    public final static class Companion {

        private Companion() {
        }

        /**
         * page is stored unchecked; onCreate falls back to 0 only when the extra is absent, so an
         * out-of-range page goes straight to the pager.
         */
        public final Intent createIntent(Context context, int page) {
            Intent intent = new Intent(context, HelpAndFeedbackActivity.class);
            intent.putExtra("PAGE_INDEX", page);
            return intent;
        }
    }

    /**
     * Static form of Companion.createIntent, for Kotlin callers; opens the help tab.
     */
    public static Intent getIntent(Context context) {
        return Companion.createIntent(context, 0);
    }

    public static Intent getIntent(Context context, int page) {
        return Companion.createIntent(context, page);
    }

    @Override
    protected void populateFragments(List<Fragment> list) {
        list.add(new QaFragment());
        list.add(new SuggestSelectFragment());
    }

    @Override
    protected void populateTitles(List<String> list) {
        list.add("使用帮助");
        list.add("意见反馈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_and_feedback;
    }

    public final void setCurrentPage(int position) {
        this.mViewPager.setCurrentItem(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Closes this screen only when the request code and the result code are both 11.
        if (requestCode == 11 && resultCode == 11) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setNavigationTitle("帮助与反馈");
        setCurrentPage(getIntent().getIntExtra("PAGE_INDEX", 0));
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Hides the soft keyboard whenever the feedback tab at index 1 is selected.
        if (position == 1) {
            Util_System_Keyboard.hideSoftInput(this);
        }
    }
}
