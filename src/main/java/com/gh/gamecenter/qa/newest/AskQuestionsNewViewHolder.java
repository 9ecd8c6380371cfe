/*
 * Row holder for a question, exposing title, community-name and answer-count text views that
 * Butterknife fills through the matching _ViewBinding class.
 */
package com.gh.gamecenter.qa.newest;

import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.Questions;

public class AskQuestionsNewViewHolder extends BaseRecyclerViewHolder<Questions> {
    @BindView(R.id.ask_questions_item_title)
    TextView mTitle;
    @BindView(R.id.ask_questions_item_community_name)
    TextView mCommunityName;
    @BindView(R.id.ask_questions_item_answer_count)
    TextView mAnswerCount;

    protected AskQuestionsNewViewHolder() {
        super(null);
    }

}
