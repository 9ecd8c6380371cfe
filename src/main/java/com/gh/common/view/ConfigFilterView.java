/*
 * A filter bar with a size picker and three sort options of which only one is highlighted at a
 * time. Tapping a sort view reports its SortType to the optional OnConfigFilterSetupListener and
 * moves the highlight to that view. Tapping the size view reports onShowSortSize, and
 * showSelectionPopupWindow then opens a drop-down grid of size ranges, taken from sizeFilterArray
 * or from a default list. Picking an option writes its label onto the size view and reports the
 * chosen entry. The size view's text is the shared state: each opening highlights the option whose
 * label equals that text.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.gh.common.util.DimensUtils;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigFilterView extends ConstraintLayout {

    /**
     * This is null until it is set or until the popup first opens, when showSelectionPopupWindow
     * fills it with the defaults. Each entry holds a lower bound, an upper bound and a label, with
     * -1 meaning an open bound.
     */
    private ArrayList<SubjectSettingEntity.Size> sizeFilterArray;

    public TextView mSizeTv;

    private TextView newestTv;

    private TextView ratingTv;

    private TextView recommendedTv;

    public ConfigFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout inflates into this view as parent, so the four text views below are found by
        // direct lookups on this view.
        inflate(context, R.layout.layout_config_filter, this);

        View sizeView = findViewById(R.id.size_tv);

        // Throws at once if the id is missing from the inflated layout, instead of failing later
        // on first use.
        Intrinsics.checkNotNullExpressionValue(sizeView, "findViewById(R.id.size_tv)");

        this.mSizeTv = (TextView) sizeView;

        View newestView = findViewById(R.id.newest_tv);

        Intrinsics.checkNotNullExpressionValue(newestView, "findViewById(R.id.newest_tv)");

        this.newestTv = (TextView) newestView;

        View ratingView = findViewById(R.id.rating_tv);

        Intrinsics.checkNotNullExpressionValue(ratingView, "findViewById(R.id.rating_tv)");

        this.ratingTv = (TextView) ratingView;

        View recommendedView = findViewById(R.id.recommended_tv);

        Intrinsics.checkNotNullExpressionValue(recommendedView, "findViewById(R.id.recommended_tv)");

        this.recommendedTv = (TextView) recommendedView;


        // Notifies the listener before the popup opens. The popup is anchored to the whole filter
        // bar so it drops below it, and the current label is passed so the matching option starts
        // highlighted.
        this.mSizeTv.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OnConfigFilterSetupListener mOnConfigFilterSetupListener = ConfigFilterView.this.mOnConfigFilterSetupListener;
                if (mOnConfigFilterSetupListener != null) {
                    mOnConfigFilterSetupListener.onShowSortSize();
                }
                ConfigFilterView configFilterView = ConfigFilterView.this;
                configFilterView.showSelectionPopupWindow(configFilterView, configFilterView.mSizeTv, configFilterView.mSizeTv.getText().toString());
            }
        });

        // The three sort views form a single-choice group: each click reports its SortType,
        // highlights the clicked view and clears the other two.
        this.ratingTv.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OnConfigFilterSetupListener mOnConfigFilterSetupListener = ConfigFilterView.this.mOnConfigFilterSetupListener;
                if (mOnConfigFilterSetupListener != null) {
                    mOnConfigFilterSetupListener.onSetupSortType(ConfigFilterView.SortType.RATING);
                }
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getRatingTv(), true);
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getNewestTv(), false);
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getRecommendedTv(), false);
            }
        });

        this.newestTv.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OnConfigFilterSetupListener mOnConfigFilterSetupListener = ConfigFilterView.this.mOnConfigFilterSetupListener;
                if (mOnConfigFilterSetupListener != null) {
                    mOnConfigFilterSetupListener.onSetupSortType(ConfigFilterView.SortType.NEWEST);
                }
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getRatingTv(), false);
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getNewestTv(), true);
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getRecommendedTv(), false);
            }
        });

        this.recommendedTv.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OnConfigFilterSetupListener mOnConfigFilterSetupListener = ConfigFilterView.this.mOnConfigFilterSetupListener;
                if (mOnConfigFilterSetupListener != null) {
                    mOnConfigFilterSetupListener.onSetupSortType(ConfigFilterView.SortType.RECOMMENDED);
                }
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getRatingTv(), false);
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getNewestTv(), false);
                ConfigFilterView.this.toggleHighlightedTextView(ConfigFilterView.this.getRecommendedTv(), true);
            }
        });
    }

    /**
     * When highlighted, applies the tag background with white text; otherwise it removes the
     * background and uses the grey text color. The sort views and the popup options both use this.
     */
    public final void toggleHighlightedTextView(TextView textView, boolean highlighted) {
        if (highlighted) {
            textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.bg_tag_text));
            // Opaque white (0xFFFFFFFF).
            textView.setTextColor(Color.WHITE);
            return;
        }
        textView.setBackground(null);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_757575));
    }

    private ArrayList<SubjectSettingEntity.Size> getDefaultSizeFilterArray() {
        ArrayList<SubjectSettingEntity.Size> arrayList = new ArrayList<>();

        // -1 marks an open bound, so this first entry, with both bounds open, covers every size.
        Integer openBound = -1;

        arrayList.add(new SubjectSettingEntity.Size(openBound, openBound, "全部大小"));

        Integer mb100 = 100;

        arrayList.add(new SubjectSettingEntity.Size(openBound, mb100, "100M以下"));

        Integer mb300 = 300;

        // Neighbouring entries share bounds; e.g. 100-300 starts where the below-100 entry ends.
        // The last entry, from 1000 with no upper bound, is the over-1G bucket.
        arrayList.add(new SubjectSettingEntity.Size(mb100, mb300, "100-300M"));

        Integer mb500 = 500;

        arrayList.add(new SubjectSettingEntity.Size(mb300, mb500, "300-500M"));

        Integer mb1000 = 1000;

        arrayList.add(new SubjectSettingEntity.Size(mb500, mb1000, "500M-1G"));

        arrayList.add(new SubjectSettingEntity.Size(mb1000, openBound, "1G以上"));

        return arrayList;
    }

    public final ArrayList<SubjectSettingEntity.Size> getSizeFilterArray() {
        return this.sizeFilterArray;
    }

    public final void setSizeFilterArray(ArrayList<SubjectSettingEntity.Size> arrayList) {
        this.sizeFilterArray = arrayList;
    }

    public final TextView getNewestTv() {
        return this.newestTv;
    }

    public final void setNewestTv(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.newestTv = textView;
    }

    public final TextView getRatingTv() {
        return this.ratingTv;
    }

    public final void setRatingTv(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.ratingTv = textView;
    }

    public final TextView getRecommendedTv() {
        return this.recommendedTv;
    }

    public final void setRecommendedTv(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.recommendedTv = textView;
    }

    public OnConfigFilterSetupListener mOnConfigFilterSetupListener;

    /**
     * Each call builds a fresh popup and fresh option views. Nothing is reused between openings,
     * so the highlight is always rebuilt from currentText.
     */
    public final void showSelectionPopupWindow(View anchor, final TextView sizeTv, String currentText) {
        ArrayList<SubjectSettingEntity.Size> filterArray = null;
        Drawable arrowUp = ContextCompat.getDrawable(sizeTv.getContext(), R.drawable.ic_filter_arrow_up);
        final Drawable arrowDown = ContextCompat.getDrawable(sizeTv.getContext(), R.drawable.ic_filter_arrow_down);
        // setCompoundDrawables draws with each drawable's existing bounds, so the bounds are set
        // to the minimum size first. A null drawable is skipped here and passed through as null.
        if (arrowUp != null) {
            arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        }
        if (arrowDown != null) {
            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
        }
        // While the popup is open, the size label uses the theme color and an up arrow; the
        // dismiss listener restores the grey color and the down arrow.
        sizeTv.setTextColor(DimensUtils.getAppColor(R.color.theme_font));
        sizeTv.setCompoundDrawables(null, null, arrowUp, null);
        LayoutInflater inflater = LayoutInflater.from(sizeTv.getContext());
        View contentView = inflater.inflate(R.layout.layout_filter_size, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FlexboxLayout flexboxLayout = (FlexboxLayout) contentView.findViewById(R.id.flexbox);
        View background = contentView.findViewById(R.id.background);
        // With no preset list, the defaults are used. A preset list gets an open-bounded '全部大小'
        // entry inserted at the front unless its first entry already has that label. The list is
        // changed in place and stored back, so a later opening finds the entry and does not add it
        // twice. A caller who passed in its own list sees the extra item too.
        if (this.sizeFilterArray == null) {
            filterArray = getDefaultSizeFilterArray();
        } else {
            ArrayList<SubjectSettingEntity.Size> presetSizes = this.sizeFilterArray;
            if (presetSizes != null) {
                SubjectSettingEntity.Size size = CollectionsKt.firstOrNull(presetSizes);
                if (!Intrinsics.areEqual((size != null) ? size.getText() : null, "全部大小")) {
                    presetSizes.add(0, new SubjectSettingEntity.Size(-1, -1, "全部大小"));
                }
                Unit unit = Unit.INSTANCE;
                filterArray = presetSizes;
            }
        }
        this.sizeFilterArray = filterArray;
        // Tapping the popup's background view closes the popup.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ArrayList<SubjectSettingEntity.Size> sizes = this.sizeFilterArray;
        Intrinsics.checkNotNull(sizes);
        for (final SubjectSettingEntity.Size sizeItem : sizes) {
            View item = inflater.inflate(R.layout.item_filter_size, flexboxLayout, false);
            Context context = sizeTv.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "sizeTv.context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "sizeTv.context.resources");
            // Each option is a quarter of the screen width, e.g. 270 px on a 1080 px screen, and
            // keeps the height from its item layout.
            int itemWidth = resources.getDisplayMetrics().widthPixels / 4;
            Intrinsics.checkNotNullExpressionValue(item, "item");
            int itemHeight = item.getLayoutParams().height;
            item.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
            flexboxLayout.addView(item);
            final TextView tv = (TextView) item.findViewById(R.id.size_tv);
            Intrinsics.checkNotNullExpressionValue(tv, "tv");
            tv.setText(sizeItem.getText());
            // The highlight is chosen by label equality with the size view's current text, so
            // exactly one option lights up only if labels are unique.
            if (Intrinsics.areEqual(currentText, sizeItem.getText())) {
                toggleHighlightedTextView(tv, true);
            } else {
                toggleHighlightedTextView(tv, false);
            }
            tv.setTag(sizeItem.getText());
            // Only the chosen option is highlighted; the others need no clearing, because the
            // popup closes at once and is rebuilt on the next opening.
            item.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    ConfigFilterView configFilterView = ConfigFilterView.this;
                    TextView itemTv = tv;
                    Intrinsics.checkNotNullExpressionValue(itemTv, "tv");
                    configFilterView.toggleHighlightedTextView(itemTv, true);
                    popupWindow.dismiss();
                    // The bar's label becomes the chosen text, which the next opening uses to pick
                    // the highlight. The listener receives the whole entry, including its bounds.
                    sizeTv.setText(sizeItem.getText());
                    OnConfigFilterSetupListener mOnConfigFilterSetupListener = ConfigFilterView.this.mOnConfigFilterSetupListener;
                    if (mOnConfigFilterSetupListener != null) {
                        SubjectSettingEntity.Size size = sizeItem;
                        Intrinsics.checkNotNullExpressionValue(size, "size");
                        mOnConfigFilterSetupListener.onSetupSortSize(size);
                    }
                }
            });
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public final void onDismiss() {
                sizeTv.setTextColor(DimensUtils.getAppColor(R.color.text_757575));
                sizeTv.setCompoundDrawables(null, null, arrowDown, null);
            }
        });
        popupWindow.setTouchable(true);
        // Focusable lets the popup take key input such as back, so it can be dismissed that way,
        // which runs the dismiss listener above.
        popupWindow.setFocusable(true);
        // A style of 0 turns off the popup's enter and exit animation.
        popupWindow.setAnimationStyle(0);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. Every callback site
     * checks for null, so the view works before any listener is set.
     */
    public final void setOnConfigSetupListener(OnConfigFilterSetupListener onConfigFilterSetupListener) {
        Intrinsics.checkNotNullParameter(onConfigFilterSetupListener, "onConfigFilterSetupListener");
        this.mOnConfigFilterSetupListener = onConfigFilterSetupListener;
    }

    /**
     * onShowSortSize fires just before the size picker opens, onSetupSortSize when an option is
     * picked, and onSetupSortType when a sort view is tapped.
     */
    public interface OnConfigFilterSetupListener {

        void onSetupSortSize(SubjectSettingEntity.Size size);

        void onSetupSortType(SortType sortType);

        void onShowSortSize();
    }

    public enum SortType {
        RECOMMENDED,
        NEWEST,
        RATING
    }

    /**
     * Both shorter constructors delegate to the three-argument one, which inflates the layout and
     * wires the click handling.
     */
    public ConfigFilterView(Context context) {
        this(context, null, 0);
    }

    public ConfigFilterView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
