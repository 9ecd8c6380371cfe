/*
 * Fills one row of invitable users: icon, name, optional description, auth badge, invite button
 * state, answer and vote counts, and a user badge that opens a badge dialog. The constructor makes
 * the holder itself the invite button's click handler, and bind stores the row entity through
 * setClickData so that click carries this user. The badge dialog's callback maps the entrance to a
 * tracking source, logs two events and opens the user's badge share screen.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.common.util.AppRouter;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;
import com.ghyx.game.R;

public class QuestionsInviteViewHolder extends BaseViewHolder<InviteEntity> {

    /**
     * The constructor uses mInvite right after super, so these fields must already hold their
     * views by then; QuestionsInviteViewHolder_ViewBinding fills them by id.
     */
    @BindView(R.id.questionsinvite_item_answercount)
    public TextView mAnswercount;

    @BindView(R.id.questionsinvite_item_badge)
    public SimpleDraweeView mBadge;

    @BindView(R.id.questionsinvite_item_des)
    public TextView mDes;

    @BindView(R.id.questionsinvite_item_icon)
    public SimpleDraweeView mIcon;

    @BindView(R.id.questionsinvite_item_invite)
    public TextView mInvite;

    @BindView(R.id.questionsinvite_item_name)
    public TextView mName;

    @BindView(R.id.questionsinvite_item_votecount)
    public TextView mVotecount;

    @BindView(R.id.sdv_user_badge)
    public SimpleDraweeView userBadgeSdv;

    public QuestionsInviteViewHolder(View itemView, ListClickListener listener) {
        super(itemView, listener);
        mInvite.setOnClickListener(this);
    }

    public void bind(Context context, final InviteEntity entity, final String entrance) {
        // Set first so an invite click on this row refers to this entity.
        setClickData(entity);
        ImageUtils.loadImageByWidth(mIcon, entity.getIcon());
        mName.setText(entity.getName());
        // TextUtils.isEmpty also treats a null description as empty, which hides the line.
        if (!TextUtils.isEmpty(entity.getDescription())) {
            mDes.setVisibility(View.VISIBLE);
            mDes.setText(entity.getDescription());
        } else {
            mDes.setVisibility(View.GONE);
        }
        if (entity.getAuth() != null) {
            ImageUtils.loadImage(mBadge, entity.getAuth().getIcon());
        } else {
            ImageUtils.loadImage(mBadge, "");
        }
        MeEntity me = entity.getMe();
        // The invited look needs a non-null me with isUserInvite true; any other case shows the
        // plain invite button.
        if (me != null && me.isUserInvite()) {
            mInvite.setTextColor(ContextCompat.getColor(context, R.color.theme));
            mInvite.setText(R.string.invited);
            mInvite.setBackgroundResource(R.drawable.button_border_blue_oval);
        } else {
            mInvite.setTextColor(ContextCompat.getColor(context, R.color.white));
            mInvite.setText(R.string.invite);
            mInvite.setBackgroundResource(R.drawable.button_blue_oval);
        }
        // Counts are formatted with formatCountWan and only written when a count object exists;
        // with a null count the two texts are not touched.
        if (entity.getCount() != null) {
            mAnswercount.setText(context.getString(R.string.ask_answer_count, FormatUtils.formatCountWan(entity.getCount().getAnswer())));
            mVotecount.setText(context.getString(R.string.ask_vote_count, FormatUtils.formatCountWan(entity.getCount().getVote())));
        }
        // The badge view is shown only when the user has a badge.
        if (entity.getBadge() != null) {
            userBadgeSdv.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(userBadgeSdv, entity.getBadge().getIcon());
        } else {
            userBadgeSdv.setVisibility(View.GONE);
        }
        // The listener is attached on every bind whether or not a badge exists; entrance must be
        // non-null because equals is called on it.
        userBadgeSdv.setOnClickListener(v -> DialogUtils.showBadgeDialog(context, entity.getBadge(), () -> {
            String badgeSource = "";
            // "问题详情-邀请列表" maps to "问题详情-邀请", "问题详情-邀请回答" maps to "邀请回答列表", and any other entrance
            // gives an empty source.
            if (entrance.equals("问题详情-邀请列表")) {
                badgeSource = "问题详情-邀请";
            } else if (entrance.equals("问题详情-邀请回答")) {
                badgeSource = "邀请回答列表";
            }
            // The label is the name with the id in full-width brackets, e.g. a user named A with
            // id 7 gives "A（7）".
            TrackUtils2.logEvent("进入徽章墙_用户记录", badgeSource, entity.getName() + "（" + entity.getId() + "）");
            TrackUtils2.logEvent("徽章中心", "进入徽章中心", badgeSource);
            AppRouter.openBadgeShare(context, entity.getId(), entity.getName(), entity.getIcon());
        }));
    }
}
