/*
 * Binds a rating item and opens a dropdown of filter labels anchored to a TextView.
 * showFilterPopup puts the game_comment_filter_top drawable on the view. It then inflates one row
 * per label into the popup container and gives each row a PopupOptionClickListener, which closes
 * the popup and reports the label. A PopupDismissListener restores the drawable however the popup
 * closes.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.BugFixedPopupWindow;
import com.gh.gamecenter.databinding.RatingItemBinding;
import com.ghyx.game.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FilterViewHolder extends BaseViewHolder<Object> {
    private final RatingItemBinding binding;

    public FilterViewHolder(RatingItemBinding ratingItemBinding) {
        super(ratingItemBinding.getRoot());
        this.binding = ratingItemBinding;
    }

    public final RatingItemBinding getBinding() {
        return this.binding;
    }

    /**
     * filterType 101 yields three labels and 102 yields seven. Any other value throws
     * IllegalArgumentException, after the view's drawable has already been swapped. A null
     * selectedValue, or one matching no label, leaves every row in text_666666.
     */
    public final void showFilterPopup(TextView textView, int filterType, String selectedValue, Function1<? super String, Unit> clickListener) {
        ArrayList<String> arrayList;
        Context context = textView.getContext();
        Drawable drawable = context.getResources().getDrawable(R.drawable.game_comment_filter_top);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; with empty bounds the drawable would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        if (filterType == 101) {
            arrayList = CollectionsKt.arrayListOf("默认", "热门", "最新");
        } else if (filterType == 102) {
            arrayList = CollectionsKt.arrayListOf("全部评论", "同设备", "1星", "2星", "3星", "4星", "5星");
        } else {
            throw new IllegalArgumentException();
        }
        LayoutInflater from = LayoutInflater.from(textView.getContext());
        View inflate = from.inflate(R.layout.layout_popup_container, null);
        BugFixedPopupWindow bugFixedPopupWindow = new BugFixedPopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View findViewById = inflate.findViewById(R.id.container);
        LinearLayout linearLayout = (LinearLayout) findViewById;
        for (String option : arrayList) {
            // Inflated against the container but not attached, so the row takes the container's
            // layout params; it is added right after, keeping rows in label order.
            View optionView = from.inflate(R.layout.layout_popup_option_item, linearLayout, false);
            linearLayout.addView(optionView);
            TextView hintText = (TextView) optionView.findViewById(R.id.hint_text);
            hintText.setText(option);
            // Matching uses equals, so only a label identical to selectedValue gets theme_font.
            hintText.setTextColor(ContextCompat.getColor(textView.getContext(), option.equals(selectedValue) ? R.color.theme_font : R.color.text_666666));
            optionView.setOnClickListener(new PopupOptionClickListener(bugFixedPopupWindow, clickListener, option));
        }
        bugFixedPopupWindow.setOnDismissListener(new PopupDismissListener(textView));
        bugFixedPopupWindow.setTouchable(true);
        // A focusable popup receives key events, so the back key closes it and fires the dismiss
        // listener.
        bugFixedPopupWindow.setFocusable(true);
        CommonUtilsKt.showPopup(bugFixedPopupWindow, textView, 0, 0, 6, null);
    }
}
