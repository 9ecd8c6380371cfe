/*
 * Binds community answers and articles into AnswerViewHolder2 rows on a game detail page and
 * serves them to SyncPage through getSyncPair. Each bind gives the row a transparent background
 * and 12dp side padding, and hides the top divider on the first row. Tapping the tag or the row
 * logs a "进入问答" event, sets the "game_detail_come_in" cache flag, then logs a second event and
 * opens an article, question or answer screen depending on the entry type. The game and community
 * for the tracking labels are read from the view model at click time, not at bind time.
 */
package com.gh.gamecenter.gamedetail.fuli.answer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.gh.common.syncpage.SyncPage;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.gamedetail.GameDetailViewModel;
import com.gh.gamecenter.qa.answer.AnswerViewHolder2;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.fenvifen.adapter.BaseRecyclerAdapter;

public final class AnswerAdapter extends BaseRecyclerAdapter<AnswerViewHolder2> implements SyncPage {
    private GameDetailViewModel mViewModel;
    private final List<AnswerEntity> mAnswerList;

    /**
     * Passed unchanged to the holder and to every detail screen as the entrance string.
     */
    public final String mEntrance;

    public AnswerAdapter(Context context, GameDetailViewModel mViewModel, List<AnswerEntity> mAnswerList, String mEntrance) {
        super(context);
        this.mViewModel = mViewModel;
        this.mAnswerList = mAnswerList;
        this.mEntrance = mEntrance;
    }

    /**
     * Gives SyncPage a key and the entity for a row, letting it match updates to the row showing
     * the same id.
     */
    @Override
    public Pair<String, AnswerEntity> getSyncPair(int position) {
        // A position past the end returns null instead of throwing.
        if (position >= mAnswerList.size())
            return null;
        final AnswerEntity answerEntity = mAnswerList.get(position);
        // A null id is keyed as "", so all entries without an id share one key.
        return new Pair<>(answerEntity.getId() == null ? "" : answerEntity.getId(), answerEntity);
    }

    public final GameDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void onBindViewHolder(final AnswerViewHolder2 holder, int position) {
        // Background and padding are reset on every bind, overriding whatever AnswerViewHolder2's
        // layout sets by default.
        holder.getBinding().rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        holder.getContentView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        holder.getBottomView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        holder.getBinding().rootLayout.setPadding(DensityUtils.dp2px(12.0F), 0, DensityUtils.dp2px(12.0F), 0);
        View view = holder.getBinding().topLine;
        // Only the first row hides its top line, so for three rows the dividers show at positions
        // 1 and 2.
        CommonUtilsKt.setVisibleIf(view, position > 0);
        holder.getBinding().imageContainer.setOffset(72.0F);

        AnswerEntity answer = mAnswerList.get(position);
        // Articles have no question, so their title is carried in a placeholder one
        if (Intrinsics.areEqual("community_article", answer.getType())) {
            Questions questions = new Questions(null, null, null, 0, null, null, null, null, 0L, null, null, 2047, null);
            questions.setTitle(answer.getArticleTitle());
            // The entity itself is changed, so the placeholder question stays on the shared list
            // entry and is rebuilt on every later bind.
            answer.setQuestions(questions);
        }
        // The placeholder must be set before bind so the holder sees the article title as the
        // question title.
        holder.bind(answer, mEntrance, "游戏详情-动态");
        // The tag differs from the row click only for non-article entries: it opens the question
        // detail using the question id, while the row opens the single answer.
        holder.getBinding().tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The flag goes into the cache before the screen is started.
                HaloApp.putCache("game_detail_come_in", Boolean.TRUE);

                CommunityEntity community = getViewModel().getCommunity();
                GameEntity game = getViewModel().getGame();
                TrackUtils2.trackEvent(
                        "进入问答",
                        new String[]{"游戏详情", (community == null ? null : community.getName()) + "+" + (game == null ? null : game.getName())});

                if (Intrinsics.areEqual("community_article", answer.getType())) {
                    GameEntity detailGame = getViewModel().getGame();
                    TrackUtils2.trackEvent(
                            "游戏详情_新",
                            new String[]{"点击社区文章", (detailGame == null ? null : detailGame.getName()) + "+" + answer.getQuestions().getTitle()});
                    ArticleDetailActivity.Companion companion = ArticleDetailActivity.Companion;
                    // mask 32 leaves the sixth argument at its default
                    mContext.startActivity(ArticleDetailActivity.Companion.createIntent$default(companion, mContext, new CommunityEntity(answer.getArticleCommunityId(), ""), answer.getId(), mEntrance, "游戏详情-动态", null, 32, null));
                } else {
                    GameEntity detailGame = getViewModel().getGame();
                    TrackUtils2.trackEvent(
                            "游戏详情_新",
                            new String[]{"点击问题", (detailGame == null ? null : detailGame.getName()) + "+" + answer.getQuestions().getTitle()});
                    mContext.startActivity(
                            NewQuestionDetailActivity.Companion.createQuestionDetailIntent(mContext, answer.getQuestions().getId(), mEntrance, "游戏详情-动态")
                    );
                }
            }
        });

        // Articles open the same article screen whether the tag or the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HaloApp.putCache("game_detail_come_in", Boolean.TRUE);

                CommunityEntity community = getViewModel().getCommunity();
                GameEntity game = getViewModel().getGame();
                TrackUtils2.trackEvent(
                        "进入问答",
                        new String[]{"游戏详情", (community == null ? null : community.getName()) + "+" + (game == null ? null : game.getName())});

                if (Intrinsics.areEqual("community_article", answer.getType())) {
                    GameEntity detailGame = getViewModel().getGame();
                    TrackUtils2.trackEvent(
                            "游戏详情_新",
                            new String[]{"点击社区文章", (detailGame == null ? null : detailGame.getName()) + "+" + answer.getQuestions().getTitle()});
                    ArticleDetailActivity.Companion companion = ArticleDetailActivity.Companion;
                    // mask 32 leaves the sixth argument at its default
                    mContext.startActivity(ArticleDetailActivity.Companion.createIntent$default(companion, mContext, new CommunityEntity(answer.getArticleCommunityId(), ""), answer.getId(), mEntrance, "游戏详情-动态", null, 32, null));
                } else {
                    GameEntity detailGame = getViewModel().getGame();
                    TrackUtils2.trackEvent(
                            "游戏详情_新",
                            new String[]{"点击回答", (detailGame == null ? null : detailGame.getName()) + "+" + StringUtils.truncate(answer.getBrief(), 10)});

                    // A null answer id is passed as "" because the intent builder takes a string.
                    mContext.startActivity(SimpleAnswerDetailActivity.Companion.createIntent(mContext, answer.getId() == null ? "" : answer.getId(), mEntrance, "游戏详情-动态"));
                }
            }
        });
    }

    @Override
    public AnswerViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params without attaching, as RecyclerView
        // needs before it adds the view itself.
        CommunityAnswerItemBinding binding = CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, viewGroup, false));
        return new AnswerViewHolder2(binding);
    }

    @Override
    public int getItemCount() {
        return mAnswerList.size();
    }
}
