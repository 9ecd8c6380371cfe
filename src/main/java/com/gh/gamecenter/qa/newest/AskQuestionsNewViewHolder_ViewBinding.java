/*
 * Binds the question holder's three text views by looking each one up by id in the source view,
 * and clears them on unbind. Only one unbind is allowed, since the first call drops the target
 * reference and a second call then throws.
 */
package com.gh.gamecenter.qa.newest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class AskQuestionsNewViewHolder_ViewBinding implements Unbinder {
  private AskQuestionsNewViewHolder target;

  public AskQuestionsNewViewHolder_ViewBinding(AskQuestionsNewViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // mismatch fails at binding time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ask_questions_item_title, "field 'mTitle'", TextView.class);
    target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.ask_questions_item_answer_count, "field 'mAnswerCount'", TextView.class);
    target.mCommunityName = Utils.findRequiredViewAsType(source, R.id.ask_questions_item_community_name, "field 'mCommunityName'", TextView.class);
  }

  @Override
  public void unbind() {
    AskQuestionsNewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call hits the check above.
    this.target = null;

    target.mTitle = null;
    target.mAnswerCount = null;
    target.mCommunityName = null;
  }
}
