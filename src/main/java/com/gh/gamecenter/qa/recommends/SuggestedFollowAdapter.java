/*
 * Shows up to four suggested accounts to follow, each with a follow button, plus an icon and a
 * name that open that user's home page. A click on the button logs a tracking event and asks the
 * shared view model to follow the user. When the callback fires, the button switches to its
 * followed look, and one second later the view model is asked to drop that suggestion by id. New
 * data arrives only through replaceItems, which swaps in a copy of the list and rebinds every row.
 */
package com.gh.gamecenter.qa.recommends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.AskRecommendsConcernListItemBinding;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import java.util.ArrayList;
import java.util.List;

public final class SuggestedFollowAdapter extends BaseRecyclerAdapter<ConcernViewHolder2> {
    private final SuggestedFollowsViewModel viewModel;

    /**
     * This class replaces the whole list in replaceItems and never edits it in place; it starts
     * empty, so the item count is 0 until data arrives.
     */
    private List<SuggestedFollowEntity> suggestions;

    /**
     * This class only ever sets it to true, after a successful follow callback; outside code reads
     * it through getFollowed.
     */
    private boolean followed;

    public final SuggestedFollowsViewModel getViewModel() {
        return this.viewModel;
    }

    public final boolean getFollowed() {
        return this.followed;
    }

    public SuggestedFollowAdapter(Context context, SuggestedFollowsViewModel listViewModel) {
        super(context);
        this.viewModel = listViewModel;
        this.suggestions = new ArrayList<>();
    }

    // At most four suggestions are shown.
    @Override
    public int getItemCount() {
        // For example, six suggestions give a count of 4 and three give 3, so positions past index
        // 3 are never bound.
        return this.suggestions.size() <= 4 ? this.suggestions.size() : 4;
    }

    @Override
    public void onBindViewHolder(final ConcernViewHolder2 holder, int position) {
        TextView v;
        final SuggestedFollowEntity entity = suggestions.get(position);
        holder.getBinding().setSuggestion(entity);
        // Style, text and listener are reset on every bind because a recycled holder may still
        // show the followed look set in onFollowed.
        v = holder.getBinding().commandTv;
        v.setBackgroundResource(R.drawable.questions_detail_tag_bg);
        v.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
        v.setText("关注");
        // The listener captures this exact button and entity, so the success callback restyles the
        // view that was clicked and removes the matching suggestion.
        v.setOnClickListener(new FollowClickListener(v, this, entity));
        holder.getBinding().iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openSuggestedEntity(entity);
            }
        });
        holder.getBinding().nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openSuggestedEntity(entity);
            }
        });
    }

    @Override
    public ConcernViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        final AskRecommendsConcernListItemBinding binding = AskRecommendsConcernListItemBinding.bind(
                mLayoutInflater.inflate(R.layout.ask_recommends_concern_list_item, parent, false));
        return new ConcernViewHolder2(binding);
    }

    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Both the icon container and the name label route here, opening the home page for the
     * suggestion's id.
     */
    public final void openSuggestedEntity(SuggestedFollowEntity entity) {
        BrowserLauncher.openUserHomePage(mContext, entity.getId(), "",
                "问答-推荐-按精选-推荐关注");
    }

    final class FollowClickListener implements View.OnClickListener {
        final TextView view;
        final SuggestedFollowAdapter adapter;
        final SuggestedFollowEntity entity;

        @Override
        public final void onClick(View clickedView) {
            // The event is logged before the follow request is made, so it is recorded whether or
            // not the follow later succeeds.
            TrackUtils2.logEvent("问答页面", new String[]{UserManager.getInstance().getCommunity().getName(),
                    "推荐关注-关注"});
            adapter.viewModel.followUser(entity.getId(), new FollowCallback() {
                @Override
                public void onFollowed() {
                    adapter.setFollowed(true);
                    view.setBackgroundResource(R.drawable.questions_detail_tag_bg);
                    view.setTextColor(ContextCompat.getColor(adapter.mContext, R.color.text_999999));
                    final TextView v = view;
                    // Only the text and colours change here; the entry stays in the list until the
                    // delayed removal below, so the followed label shows for about one second.
                    v.setText("已关注");
                    // Drop the followed suggestion from the list after a short delay.
                    view.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            adapter.getViewModel()
                                   .removeSuggestedFollow(entity.getId());
                        }
                    }, 1000L);
                }
            });
        }

        FollowClickListener(TextView view,
                               SuggestedFollowAdapter adapter,
                               SuggestedFollowEntity entity) {
            this.view = view;
            this.adapter = adapter;
            this.entity = entity;
        }
    }

    /**
     * Implemented inline by FollowClickListener to restyle the button and schedule removal of the
     * suggestion.
     */
    public interface FollowCallback {
        void onFollowed();
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter;
     * notifyDataSetChanged rebinds every row, which also resets the button styles.
     */
    public final void replaceItems(List<SuggestedFollowEntity> list) {
        this.suggestions = new ArrayList<>(list);
        notifyDataSetChanged();
    }
}
