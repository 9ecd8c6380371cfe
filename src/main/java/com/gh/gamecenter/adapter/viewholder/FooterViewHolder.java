/*
 * Drives the load-more footer at the end of a list. A progress bar and a hint text show one of
 * four states, chosen in the fixed priority fail, over, loading, idle. The overloads without a
 * listener change only the visuals. The listener overloads also switch whether the footer takes
 * clicks, and the ListViewModel overload supplies a listener that asks the view model to retry.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.LoadType;
import com.ghyx.game.R;

public class FooterViewHolder extends BaseViewHolder {
    @BindView(R.id.footerview_loading)
    public ProgressBar loading;
    @BindView(R.id.footerview_hint)
    public TextView hint;
    /**
     * May be null along with lineRight: the binding looks both up as optional, so footer layouts
     * without side lines still bind.
     */
    @BindView(R.id.footerview_line_left)
    public View lineLeft;
    @BindView(R.id.footerview_line_right)
    public View lineRight;

    /**
     * Nothing in this constructor sets a click handler. Only a listener overload of
     * initFooterViewHolder attaches one later.
     */
    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Routes clicks on the whole footer to this holder; initFooterViewHolder with a listener later replaces that
     * listener in the failed and over states.
     */
    public FooterViewHolder(View itemView, ListClickListener mListClickListener) {
        super(itemView, mListClickListener);
        itemView.setOnClickListener(this);
    }

    /**
     * Uses the default over hint and leaves clickability and any listener as they were.
     */
    public void initFooterViewHolder(boolean isLoading, boolean isFail, boolean isOver) {
        initFooterViewHolder(isLoading, isFail, isOver, R.string.load_over_hint);
    }

    public void initFooterViewHolder(boolean isLoading, boolean isFail, boolean isOver, View.OnClickListener listener) {
        initFooterViewHolder(isLoading, isFail, isOver, R.string.load_over_hint, listener);
    }

    /**
     * isFail is captured when this call runs, so a click retries only if the footer was bound as
     * failed. In the over state the listener is still attached but does nothing, and it replaces
     * any earlier one.
     */
    public void initFooterViewHolder(final ListViewModel viewModel, boolean isLoading, boolean isFail, boolean isOver) {
        initFooterViewHolder(isLoading, isFail, isOver, R.string.load_over_hint, view -> {
            if (isFail) {
                viewModel.load(LoadType.RETRY);
            }
        });
    }

    /**
     * The flags are checked in the order fail, over, loading, so a failure wins. With isFail true
     * and isOver true the retry text shows, and isLoading matters only when both are false. id is
     * a string resource used only in the over state.
     */
    public void initFooterViewHolder(boolean isLoading, boolean isFail, boolean isOver, int id) {
        if (isFail) {
            loading.setVisibility(View.GONE);
            hint.setText(R.string.loading_failed_retry);
        } else if (isOver) {
            loading.setVisibility(View.GONE);
            hint.setText(id);
        } else if (isLoading) {
            loading.setVisibility(View.VISIBLE);
            hint.setText(R.string.loading);
        } else {
            loading.setVisibility(View.GONE);
            hint.setText(R.string.loading_more_hint);
        }
    }

    /**
     * Chooses the state exactly as the overload above does. Fail and over attach the listener and
     * make the footer clickable. Loading and idle only turn clickability off, so the last listener
     * stays attached but is not fired until a later fail or over call.
     */
    public void initFooterViewHolder(boolean isLoading, boolean isFail, boolean isOver, int id, View.OnClickListener listener) {
        if (isFail) {
            loading.setVisibility(View.GONE);
            hint.setText(R.string.loading_failed_retry);
            itemView.setClickable(true);
            itemView.setOnClickListener(listener);
        } else if (isOver) {
            loading.setVisibility(View.GONE);
            hint.setText(id);
            itemView.setClickable(true);
            itemView.setOnClickListener(listener);
        } else if (isLoading) {
            loading.setVisibility(View.VISIBLE);
            hint.setText(R.string.loading);
            itemView.setClickable(false);
        } else {
            loading.setVisibility(View.GONE);
            hint.setText(R.string.loading_more_hint);
            itemView.setClickable(false);
        }
    }

    /**
     * Sets all four paddings to zero, overriding whatever padding the footer layout defines.
     */
    public void initItemPadding() {
        itemView.setPadding(0, 0, 0, 0);
    }
}
