/*
 * Shows a paged list of help questions followed by a footer row and opens a question when it is
 * tapped. BaseListAdapter supplies the data list, inflater, context and footer flags, and the view
 * model goes to the footer so it can drive further loading. A tap opens the entry's content either
 * as a direct URL or as a built help page. It then sends one tracking event, chosen from the
 * search text, collection id and search keyword the fragment supplied.
 */
package com.gh.gamecenter.help;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DimensUtils;
import com.gh.common.util.HtmlUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.QaActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.databinding.HelpItemBinding;
import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.gh.gamecenter.entity.HelpEntity;
import com.ghyx.game.R;

import java.util.List;

public final class HelpListAdapter extends BaseListAdapter<HelpEntity> {
    private final DelegatingListViewModel<HelpEntity> viewModel;
    public final HelpListFragment fragment;
    /**
     * Set by the fragment through setSearchText. Non-empty text makes clicks count as search
     * results, ahead of every other tracking case.
     */
    private String searchText;
    public final String qaCollectionId;
    public final String searchKeyword;
    public final String navigationTitle;

    public HelpListAdapter(final Context context,
                           final HelpListFragment fragment,
                           final DelegatingListViewModel<HelpEntity> viewModel,
                           final String qaCollectionId,
                           final String searchKeyword,
                           final String navigationTitle) {
        super(context);
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.qaCollectionId = qaCollectionId;
        this.searchKeyword = searchKeyword;
        this.navigationTitle = navigationTitle;
        this.searchText = "";
    }

    @Override
    public int getItemCount() {
        List<HelpEntity> list = dataList;
        // Adds one slot for the footer, but only when there is data. For example, 3 entries give 4
        // rows with the footer at position 3, while a null or empty list gives 0 rows and no
        // footer.
        return list == null || list.isEmpty() ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position gets footer type 101 and every other position gets item type 100;
        // onCreateViewHolder tests against 101 to pick the layout.
        return position == getItemCount() - 1 ? 100 + 1 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HelpItemViewHolder) {
            HelpEntity helpEntity = dataList.get(position);
            HelpItemViewHolder helpItemViewHolder = (HelpItemViewHolder) holder;
            View view = helpItemViewHolder.getBinding().divider;
            DimensUtils.setGoneIf(view, position != 0);
            TextView textView = helpItemViewHolder.getBinding().content;
            textView.setText(DimensUtils.fromHtml(helpEntity.getTitle()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String link;
                    // Content that begins with http is opened as a full URL. Otherwise the entry
                    // id is appended to a help page base URL and opened as a QA page, whose last
                    // flag is true only when no search keyword was given.
                    if (helpEntity.getContent().startsWith("http")) {
                        mContext.startActivity(WebActivity.createUrlIntent(mContext, helpEntity.getContent(), false));
                    } else {
                        link = "internal".equals("publish")
                                ? "https://static-web.example/help_dev/help.html?content="
                                : "https://static-web.example/help/help.html?content=";
                        mContext.startActivity(WebActivity.createQaIntent(mContext
                                , link + helpEntity.getId()
                                , navigationTitle
                                , true
                                , searchKeyword == null || searchKeyword.length() == 0));
                    }
                    // The current title is read from the hosting QaActivity's title view; under
                    // any other activity a fixed placeholder stays.
                    HelpCategoryEntity category = fragment.getCategory();
                    String currentTitle = "未知";
                    Activity activity = fragment.getActivity();
                    if (activity instanceof QaActivity) {
                        View findViewById = activity.findViewById(R.id.normal_title);
                        currentTitle = ((TextView) findViewById).getText().toString();
                    }
                    // Tracking precedence is typed search text first, then a collection id, then a
                    // search keyword, then the plain help screen. For example, when search text
                    // and a collection id are both set, only the search-result event fires.
                    if (getSearchText().length() > 0) {
                        if (searchKeyword == null || searchKeyword.length() == 0) {
                            TrackUtils2.trackEvent("意见反馈", "使用帮助搜索结果", getSearchText() + "+" + HtmlUtils.stripHtml(helpEntity.getTitle()));
                        } else {
                            TrackUtils2.trackEvent("QA", "QA合集搜索结果", getSearchText() + "+" + HtmlUtils.stripHtml(helpEntity.getTitle()));
                        }
                    } else if (qaCollectionId != null && qaCollectionId.length() != 0) {
                        TrackUtils2.trackEvent("QA", "QA内容", currentTitle + "+" + helpEntity.getTitle());
                    } else if (searchKeyword != null && searchKeyword.length() != 0) {
                        TrackUtils2.trackEvent("QA", "QA合集内容", currentTitle + "+" + (category != null ? category.getName() + "+" : "") + helpEntity.getTitle());
                    } else {
                        TrackUtils2.trackEvent("意见反馈", "使用帮助内容", (category != null ? category.getName() + "+": "") + helpEntity.getTitle());
                    }
                }
            });
        } else if(holder instanceof FooterViewHolder) {
            ((FooterViewHolder)holder).initFooterViewHolder(viewModel, loading, loadFailed, listOver);
            TextView textView = ((FooterViewHolder)holder).hint;
            textView.setText("没有更多了~");
            ((FooterViewHolder)holder).hint.setTextColor(DimensUtils.getAppColor(R.color.text_666666));
            ((FooterViewHolder)holder).hint.setTextSize(12.0f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType != 100 + 1) {
            View view = mLayoutInflater.inflate(R.layout.help_item, parent, false);
            HelpItemBinding binding = HelpItemBinding.bind(view);
            holder = new HelpItemViewHolder(binding);
        } else {
            View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            // The footer gets 20dp of padding above and below, converted to pixels when it is
            // inflated.
            view.setPadding(0, DimensUtils.dpToPxFromApp(20.0f), 0, DimensUtils.dpToPxFromApp(20.0f));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
