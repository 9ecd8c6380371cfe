/*
 * Shows a user's game ratings as a list with one trailing footer row. Each rating row binds the
 * MyRating converted to a history entity, a formatted line with relative time and game name, and
 * expandable content text; tapping a row opens the game's detail page. The footer reflects the
 * adapter's loading, failure and end-of-list flags and offers retry through the list view model.
 */
package com.gh.gamecenter.personalhome.rating;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TimeFormatUtils;
import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.ListBindingViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.databinding.PersonalHomeRatingBinding;
import com.ghyx.game.R;

import java.util.List;

public final class RatingAdapter extends BaseListAdapter<MyRating> {
    /**
     * Passed to the game detail screen when a rating row is tapped.
     */
    public final String entrance;
    private final DelegatingListViewModel<MyRating> listViewModel;

    public RatingAdapter(Context context, String mEntrance, DelegatingListViewModel<MyRating> mListViewModel) {
        super(context);
        this.entrance = mEntrance;
        this.listViewModel = mListViewModel;
    }

    /**
     * A null or empty list shows nothing, not even the footer. Otherwise one extra slot is added:
     * 3 ratings give 4 items.
     */
    @Override
    public int getItemCount() {
        List<MyRating> list = this.dataList;
        return (list == null || list.isEmpty()) ? 0 : this.dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer (101). With 3 ratings, positions 0 to 2 are rows
        // (100) and position 3 is the footer.
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListBindingViewHolder) {
            List<MyRating> list = this.dataList;
            ListBindingViewHolder listBindingViewHolder = (ListBindingViewHolder) holder;
            // The data index comes from getAdapterPosition rather than the position argument.
            // Footer holders never reach this branch, so the index stays within the list.
            final MyRating myRating = list.get(listBindingViewHolder.getAdapterPosition());
            listBindingViewHolder.getBinding().setEntity(myRating.transformHistoryEntity());
            TextView textView = listBindingViewHolder.getBinding().userCommand;
            // The resource is filled with the relative time and the game name, then rendered as
            // HTML into the command line.
            String string = this.mContext.getString(R.string.personal_home_rating_command, TimeFormatUtils.formatRelativeTime(myRating.getTime()), myRating.getGame().getName());
            textView.setText(CommonUtilsKt.fromHtml(string));
            ExpandTextView expandTextView = listBindingViewHolder.getBinding().content;
            CommonUtilsKt.setExpandContent$default(expandTextView, myRating.getContent(), null, 0, true, null, 22, null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GameDetailActivity.startWithGameId(RatingAdapter.this.mContext, myRating.getGame().getId(), RatingAdapter.this.entrance);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.resetPadding();
            // The loading, failure and end-of-list flags come from the base adapter, and the view
            // model is handed over for the retry action.
            footerViewHolder.setStateWithRetry(this.listViewModel, this.loading, this.loadFailed, this.listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 101 is inflated as a rating row and wrapped in its data-binding
        // holder.
        if (viewType == 101) {
            View inflate = this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(inflate);
        }
        View inflate2 = this.mLayoutInflater.inflate(R.layout.personal_home_rating, parent, false);
        PersonalHomeRatingBinding bind = PersonalHomeRatingBinding.bind(inflate2);
        return new ListBindingViewHolder(bind);
    }
}
