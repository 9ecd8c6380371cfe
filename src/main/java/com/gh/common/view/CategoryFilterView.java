/*
 * Builds a filter bar with three sections (sort type, category, size) from an inflated layout.
 * Tapping the type or size section first notifies OnFilterClickListener, then opens a dropdown of
 * label chips built fresh on each open; the category section only fires callbacks. A chip tap
 * writes its label into the section's header TextView and reports the value through
 * OnCategoryFilterSetupListener. The header text then serves as the preselected label the next
 * time that popup opens. While a popup is open its header uses the theme color and an up arrow,
 * and both are restored on dismiss.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class CategoryFilterView extends LinearLayout {
    /**
     * Size options for the size popup. On the first open, a null list is filled with the defaults;
     * a list that doesn't start with the "all sizes" label gets that entry prepended, so later
     * opens reuse one list.
     */
    private ArrayList<SubjectSettingEntity.Size> sizeFilterArray;
    /**
     * Fixed order of sort chips in the popup; index 0 supplies the header's initial label.
     */
    private SortType[] mTypeFilterArray = new SortType[]{SortType.RECOMMENDED, SortType.NEWEST, SortType.RATING};

    public TextView mTypeTv;
    private TextView mCatalogTv;
    public TextView mSizeTv;
    private View mTypeContainer;
    private View mCatalogContainer;
    private View mSizeContainer;

    public OnFilterClickListener mOnFilterClickListener;
    public OnCategoryFilterSetupListener mOnCategoryFilterSetupListener;

    /**
     * Fired on a section tap, before the type or size popup is created.
     */
    public interface OnFilterClickListener {
        void onTypeClick();

        void onCategoryClick();

        void onSizeClick();
    }

    /**
     * Receives the chosen option. onSetupSortCategory carries no value because this class shows no
     * category choices.
     */
    public interface OnCategoryFilterSetupListener {
        void onSetupSortType(SortType sortType);

        void onSetupSortCategory();

        void onSetupSortSize(SubjectSettingEntity.Size size);
    }

    /**
     * Each option's label is matched against the header text to find the current selection, so
     * labels must stay distinct.
     */
    public enum SortType {
        RECOMMENDED("热门推荐"),
        NEWEST("最新上线"),
        RATING("最高评分");

        private final String value;

        SortType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Built only when no size list was set. A -1 bound pairs with the open-ended labels, e.g. (-1,
     * 100) for the under-100M bucket and (1000, -1) for the over-1G one.
     */
    private ArrayList<SubjectSettingEntity.Size> getDefaultSizeFilterArray() {
        ArrayList<SubjectSettingEntity.Size> array = new ArrayList<>();
        array.add(new SubjectSettingEntity.Size(-1, -1, "全部大小"));
        array.add(new SubjectSettingEntity.Size(-1, 100, "100M以下"));
        array.add(new SubjectSettingEntity.Size(100, 300, "100-300M"));
        array.add(new SubjectSettingEntity.Size(300, 500, "300-500M"));
        array.add(new SubjectSettingEntity.Size(500, 1000, "500M-1G"));
        array.add(new SubjectSettingEntity.Size(1000, -1, "1G以上"));
        return array;
    }

    /**
     * Only the header label changes and no listener is called. Because selection is matched on
     * header text, the next size popup will highlight the "all sizes" chip.
     */
    public void resetSortSize() {
        mSizeTv.setText("全部大小");
    }

    public void setOnConfigSetupListener(OnCategoryFilterSetupListener onCategoryFilterSetupListener) {
        mOnCategoryFilterSetupListener = onCategoryFilterSetupListener;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        mOnFilterClickListener = onFilterClickListener;
    }

    public CategoryFilterView(Context context) {
        this(context, null);
    }

    public CategoryFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view, so the id lookups below resolve against it.
        inflate(context, R.layout.layout_category_filter, this);
        mTypeTv = findViewById(R.id.type_tv);
        mCatalogTv = findViewById(R.id.catalog_tv);
        mSizeTv = findViewById(R.id.size_tv);
        mTypeContainer = findViewById(R.id.container_type);
        mCatalogContainer = findViewById(R.id.container_category);
        mSizeContainer = findViewById(R.id.container_size);
        // The header starts on RECOMMENDED, and the popup preselects whichever chip's label equals
        // this text.
        mTypeTv.setText(mTypeFilterArray[0].getValue());

        mTypeContainer.setOnClickListener(v -> {
            if (mOnFilterClickListener != null) {
                mOnFilterClickListener.onTypeClick();
            }
            // The header text is passed as the preselected label, so the last pick stays
            // highlighted when the popup reopens.
            showSelectTypePopupWindow(this, mTypeTv, mTypeTv.getText().toString());
        });

        mCatalogContainer.setOnClickListener(v -> {
            if (mOnFilterClickListener != null) {
                mOnFilterClickListener.onCategoryClick();
            }

            // No popup opens here; any category picker is left to the setup listener.
            if (mOnCategoryFilterSetupListener != null) {
                mOnCategoryFilterSetupListener.onSetupSortCategory();
            }
        });
        mSizeContainer.setOnClickListener(v -> {
            if (mOnFilterClickListener != null) {
                mOnFilterClickListener.onSizeClick();
            }
            showSelectSizePopupWindow(this, mSizeTv, mSizeTv.getText().toString());
        });
    }

    /**
     * Creates a new PopupWindow and chip views on every call. The width is the screen width minus
     * 80dp, and each chip gets a third of it, so chips wrap three per row. For example, at 1080px
     * and 3x density: 1080 - 240 = 840, giving 280px chips.
     */
    public void showSelectSizePopupWindow(View anchor, TextView sizeTv, String defaultSelected) {
        Drawable upArrow = ContextCompat.getDrawable(sizeTv.getContext(), R.drawable.ic_filter_arrow_up);
        Drawable downArrow = ContextCompat.getDrawable(sizeTv.getContext(), R.drawable.ic_filter_arrow_down);
        // setCompoundDrawables draws nothing without bounds, so each arrow is sized to its
        // intrinsic minimum; a missing drawable stays null and simply shows no arrow.
        if (upArrow != null)
            upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
        if (downArrow != null)
            downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());

        // The header shows the open state until the dismiss listener below resets it.
        sizeTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
        sizeTv.setCompoundDrawables(null, null, upArrow, null);

        LayoutInflater inflater = LayoutInflater.from(sizeTv.getContext());
        View popupView = inflater.inflate(R.layout.layout_filter_size, null);
        int popupWidth = sizeTv.getContext().getResources().getDisplayMetrics().widthPixels - CommonUtilsKt.dpToPxFromApp(80f);
        PopupWindow window = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        FlexboxLayout flexboxLayout = popupView.findViewById(R.id.flexbox);
        View background = popupView.findViewById(R.id.background);
        if (sizeFilterArray == null) {
            sizeFilterArray = getDefaultSizeFilterArray();
        } else {
            // Make sure the "all sizes" entry leads the list
            SubjectSettingEntity.Size first = CollectionsKt.firstOrNull(sizeFilterArray);
            // The first label is compared with null-safety, so an empty list also gets the entry
            // inserted at index 0.
            if (!"全部大小".equals(first != null ? first.getText() : null)) {
                sizeFilterArray.add(0, new SubjectSettingEntity.Size(-1, -1, "全部大小"));
            }
        }
        // The full-area background view in the popup layout closes the popup on tap, which also
        // runs the dismiss listener.
        background.setOnClickListener(v -> window.dismiss());
        for (SubjectSettingEntity.Size size : sizeFilterArray) {
            View item = inflater.inflate(R.layout.item_filter_size, flexboxLayout, false);
            // The width is a third of the popup width; the height comes from the item layout's own
            // params.
            item.setLayoutParams(new ViewGroup.LayoutParams(popupWidth / 3, item.getLayoutParams().height));
            flexboxLayout.addView(item);
            TextView tv = item.findViewById(R.id.size_tv);
            tv.setText(size.getText());
            // Matching is by label text only, so a header text that matches no option leaves every
            // chip unhighlighted.
            toggleHighlightedTextView(tv, defaultSelected.equals(size.getText()));
            tv.setTag(size.getText());
            item.setOnClickListener(v -> {
                // Only the tapped chip is highlighted and others aren't cleared; this is harmless
                // because the popup closes at once and is rebuilt on the next open.
                toggleHighlightedTextView(tv, true);
                window.dismiss();
                // The header is updated before the listener runs, so the listener sees the new
                // label in mSizeTv.
                sizeTv.setText(size.getText());
                if (mOnCategoryFilterSetupListener != null)
                    mOnCategoryFilterSetupListener.onSetupSortSize(size);
            });
        }

        // Runs for every way the popup closes (chip, background or back key), returning the header
        // to gray with a down arrow.
        window.setOnDismissListener(() -> {
            sizeTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_757575));
            sizeTv.setCompoundDrawables(null, null, downArrow, null);
        });

        window.setTouchable(true);
        // A focusable popup takes key focus, so the back key dismisses it.
        window.setFocusable(true);
        // A style of 0 turns off the show and hide animation.
        window.setAnimationStyle(0);
        // The popup drops below the anchor, which the click handlers pass as this whole bar, not
        // the tapped section.
        window.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 分类排序弹窗
     *
     * @param anchor         锚点，用于推导 window 的位置
     */
    public void showSelectTypePopupWindow(View anchor, TextView typeTv, String defaultSelected) {
        // Mirrors showSelectSizePopupWindow, reusing the size popup and chip layouts, but its
        // options come from mTypeFilterArray and it adds no leading entry.
        Drawable upArrow = ContextCompat.getDrawable(typeTv.getContext(), R.drawable.ic_filter_arrow_up);
        Drawable downArrow = ContextCompat.getDrawable(typeTv.getContext(), R.drawable.ic_filter_arrow_down);
        if (upArrow != null)
            upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
        if (downArrow != null)
            downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());

        typeTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
        typeTv.setCompoundDrawables(null, null, upArrow, null);

        LayoutInflater inflater = LayoutInflater.from(typeTv.getContext());
        View popupView = inflater.inflate(R.layout.layout_filter_size, null);
        int popupWidth = typeTv.getContext().getResources().getDisplayMetrics().widthPixels - CommonUtilsKt.dpToPxFromApp(80f);
        PopupWindow window = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        FlexboxLayout flexboxLayout = popupView.findViewById(R.id.flexbox);
        View background = popupView.findViewById(R.id.background);
        background.setOnClickListener(v -> window.dismiss());
        for (SortType type : mTypeFilterArray) {
            View item = inflater.inflate(R.layout.item_filter_size, flexboxLayout, false);
            item.setLayoutParams(new ViewGroup.LayoutParams(popupWidth / 3, item.getLayoutParams().height));
            flexboxLayout.addView(item);
            TextView tv = item.findViewById(R.id.size_tv);
            tv.setText(type.getValue());
            toggleHighlightedTextView(tv, defaultSelected.equals(type.getValue()));
            tv.setTag(type.getValue());
            item.setOnClickListener(v -> {
                toggleHighlightedTextView(tv, true);
                window.dismiss();
                typeTv.setText(type.getValue());
                // Reports the enum value itself, while the header keeps only its label.
                if (mOnCategoryFilterSetupListener != null)
                    mOnCategoryFilterSetupListener.onSetupSortType(type);
            });
        }

        window.setOnDismissListener(() -> {
            typeTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_757575));
            typeTv.setCompoundDrawables(null, null, downArrow, null);
        });

        window.setTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(0);
        window.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Highlighted chips get the tag background with white text. Otherwise the background is
     * cleared and the text turns gray, matching the header's closed-state color.
     */
    public void toggleHighlightedTextView(TextView view, boolean isHighlighted) {
        if (isHighlighted) {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_tag_text));
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackground(null);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_757575));
        }
    }
}
