/*
 * A filter bar with three dropdowns: sort order, sub-catalog and size. The constructor inflates
 * the bar and wires each cell to open a popup. setTypeList and setCatalogList supply the options;
 * the size options fall back to a built-in list. Each tap builds a fresh PopupWindow from the
 * current option list and highlights the entry whose label equals the bar's text. Picking an entry
 * writes its label back to the bar and reports it through OnCatalogFilterSetupListener. The option
 * lists, the labels and the listener are the state the popups share.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.common.util.DimensUtils;
import com.gh.gamecenter.entity.CatalogEntity.CatalogSwitch;
import com.gh.gamecenter.entity.CatalogEntity.SubCatalogEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class CatalogFilterView extends LinearLayout {
    /**
     * Sort options in the order setTypeList added them; it starts empty, so the sort popup has no
     * entries until setTypeList runs.
     */
    private ArrayList<SortType> mTypeFilterArray = new ArrayList<>();
    /**
     * Sub-catalog options, replaced as a whole by setCatalogList; empty by default.
     */
    private ArrayList<SubCatalogEntity> mCatalogFilterArray = new ArrayList<>();
    /**
     * Null until the size popup first opens. From then on it holds the list that popup shows
     * (defaults, or a custom list with the all-sizes entry put first), and later opens reuse it.
     */
    private ArrayList<SubjectSettingEntity.Size> sizeFilterArray;

    /**
     * Public labels whose current text also serves as the selection state, since each popup
     * highlights the entry whose label equals the text passed in.
     */
    public TextView mTypeTv;
    public TextView mCatalogTv;
    public TextView mSizeTv;

    /**
     * Clickable areas wrapping each label; tapping one opens the matching popup.
     */
    private View mTypeContainer;
    private View mCatalogContainer;
    private View mSizeContainer;

    /**
     * Optional receiver of choices; each of the three callback sites checks it for null.
     */
    public OnCatalogFilterSetupListener mOnCatalogFilterSetupListener;

    /**
     * 推荐，最新，评分
     */
    public enum SortType {
        /**
         * Each constant's display string is both its popup label and what selection matching
         * compares against, so two constants with equal strings would both highlight.
         */
        RECOMMENDED("热门推荐"), NEWEST("最新上线"), RATING("最高评分");

        private final String value;

        SortType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    public CatalogFilterView(Context context) {
        this(context, null);
    }

    public CatalogFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view itself and then looks up the children; the ids must exist
     * in that layout or the click wiring below throws NullPointerException.
     */
    public CatalogFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_catalog_filter, this);
        mTypeTv = findViewById(R.id.type_tv);
        mCatalogTv = findViewById(R.id.catalog_tv);
        mSizeTv = findViewById(R.id.size_tv);

        mTypeContainer = findViewById(R.id.container_type);
        mCatalogContainer = findViewById(R.id.container_catalog);
        mSizeContainer = findViewById(R.id.container_size);
        mTypeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the label's current text as the selection and this whole view as the
                // anchor, so the popup drops below the full bar rather than below the tapped cell.
                showSelectTypePopupWindow(CatalogFilterView.this, mTypeTv, mTypeTv.getText().toString());
            }
        });
        mCatalogContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectCatalogPopupWindow(CatalogFilterView.this, mCatalogTv, mCatalogTv.getText().toString());
            }
        });

        mSizeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectSizePopupWindow(CatalogFilterView.this, mSizeTv, mSizeTv.getText().toString());
            }
        });
    }

    /**
     * Six entries, each pairing two ints with a label; the first is the all-sizes entry that the
     * size popup checks for. A new list is built on every call.
     */
    private ArrayList<SubjectSettingEntity.Size> getDefaultSizeFilterArray() {
        ArrayList<SubjectSettingEntity.Size> arrayList = new ArrayList<>();
        arrayList.add(new SubjectSettingEntity.Size(-1, -1, "全部大小"));
        arrayList.add(new SubjectSettingEntity.Size(-1, 100, "100M以下"));
        arrayList.add(new SubjectSettingEntity.Size(100, 300, "100-300M"));
        arrayList.add(new SubjectSettingEntity.Size(300, 500, "300-500M"));
        arrayList.add(new SubjectSettingEntity.Size(500, 1000, "500M-1G"));
        arrayList.add(new SubjectSettingEntity.Size(1000, -1, "1G以上"));
        return arrayList;
    }

    public void setCatalogList(@NotNull List<SubCatalogEntity> subCatalogList, @NotNull String initCatalogName) {
        // Copies into a new list so later changes to the caller's list don't alter the popup. The
        // label is set separately and need not match any entry; if it doesn't, nothing highlights.
        mCatalogFilterArray = new ArrayList<>(subCatalogList);
        mCatalogTv.setText(initCatalogName);
    }

    public void setOnConfigSetupListener(OnCatalogFilterSetupListener onCatalogFilterSetupListener) {
        mOnCatalogFilterSetupListener = onCatalogFilterSetupListener;
    }

    /**
     * Adds each sort whose switch reads exactly "on" (case-sensitive; null counts as off) in the
     * fixed order recommended, newest, rating. Entries are appended to the existing list rather
     * than replacing it.
     */
    public void setTypeList(@NotNull CatalogSwitch _switch) {
        if ("on".equals(_switch.getHotSort())) {
            mTypeFilterArray.add(SortType.RECOMMENDED);
        }

        if ("on".equals(_switch.getNewSort())) {
            mTypeFilterArray.add(SortType.NEWEST);
        }

        if ("on".equals(_switch.getStarSort())) {
            mTypeFilterArray.add(SortType.RATING);
        }

        // The first enabled sort becomes the shown label; for example, with only the new and star
        // switches on, the label becomes NEWEST's text. With none on, the label keeps its layout
        // text and the popup is empty.
        if (!mTypeFilterArray.isEmpty()) {
            mTypeTv.setText(mTypeFilterArray.get(0).getValue());
        }
    }

    /**
     * Builds a new popup on every call. While it is open the label shows the theme colour and an
     * up arrow, with one cell per sub-catalog; on dismissal the grey colour and down arrow return.
     * The catalogTv parameter, not the field, is what gets updated.
     */
    public void showSelectCatalogPopupWindow(View view, final TextView catalogTv, String selectedCatalog) {
        Drawable arrowUp = ContextCompat.getDrawable(catalogTv.getContext(), R.drawable.ic_filter_arrow_up);
        Drawable drawableDown = ContextCompat.getDrawable(catalogTv.getContext(), R.drawable.ic_filter_arrow_down);
        // getDrawable can return null. Bounds must be set because setCompoundDrawables draws with
        // the drawable's existing bounds rather than its intrinsic size.
        if (arrowUp != null) {
            arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        }
        if (drawableDown != null) {
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        }
        catalogTv.setTextColor(DimensUtils.getAppColor(R.color.theme_font));
        catalogTv.setCompoundDrawables(null, null, arrowUp, null);

        LayoutInflater inflater = LayoutInflater.from(catalogTv.getContext());
        // Inflated without a parent because the popup window owns it; its size comes from the
        // PopupWindow constructor (full width, content height).
        View layout = inflater.inflate(R.layout.layout_filter_size, null);

        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FlexboxLayout flexbox = layout.findViewById(R.id.flexbox);
        final View background = layout.findViewById(R.id.background);
        // Tapping the area around the cells closes the popup, which fires the dismiss listener
        // below.
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        for (final SubCatalogEntity entity : mCatalogFilterArray) {
            // Inflating against the flexbox with attachToRoot false gives the item layout params
            // from its XML, which is why getLayoutParams() below is non-null.
            View item = inflater.inflate(R.layout.item_filter_size, flexbox, false);

            Context context = catalogTv.getContext();
            // Each cell is a third of the screen width: a 1080 px screen gives 360 px cells. The
            // XML height is kept.
            final int width = context.getResources().getDisplayMetrics().widthPixels / 3;
            int height = item.getLayoutParams().height;
            item.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            flexbox.addView(item);
            // 取出控件
            final TextView tv = item.findViewById(R.id.size_tv);
            ImageView iv = item.findViewById(R.id.recommend_iv);

            tv.setText(entity.getName());
            DimensUtils.setVisibleIf(iv, entity.getRecommended());
            // 是否为当前所选标签
            boolean isSelected = Objects.equals(selectedCatalog, entity.getName());
            toggleHighlightedTextView(tv, isSelected);
            tv.setTag(entity.getName());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight shows only until dismissal and is not stored; the next open
                    // rebuilds every cell from the label text set just below.
                    toggleHighlightedTextView(tv, true);
                    popupWindow.dismiss();
                    // The label is updated before the callback, so a listener that reads the label
                    // sees the new choice.
                    catalogTv.setText(entity.getName());

                    if (mOnCatalogFilterSetupListener != null) {
                        mOnCatalogFilterSetupListener.onSetupSortCatalog(entity);
                    }
                }
            });
        }

        // Runs on any dismissal (cell tap, background tap or focus-driven close), so the label
        // returns to its closed look.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                catalogTv.setTextColor(DimensUtils.getAppColor(R.color.text_757575));
                catalogTv.setCompoundDrawables(null, null, drawableDown, null);
            }
        });

        popupWindow.setTouchable(true);
        // A focusable popup receives key events such as back, which dismisses it.
        popupWindow.setFocusable(true);
        // Zero turns off the window animation, so the popup appears at once.
        popupWindow.setAnimationStyle(0);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    public void showSelectSizePopupWindow(View view, final TextView sizeTv, String selectedSize) {
        Drawable arrowUp = ContextCompat.getDrawable(sizeTv.getContext(), R.drawable.ic_filter_arrow_up);
        Drawable drawableDown = ContextCompat.getDrawable(sizeTv.getContext(), R.drawable.ic_filter_arrow_down);
        if (arrowUp != null) {
            arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        }
        if (drawableDown != null) {
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        }
        sizeTv.setTextColor(DimensUtils.getAppColor(R.color.theme_font));
        sizeTv.setCompoundDrawables(null, null, arrowUp, null);

        LayoutInflater inflater = LayoutInflater.from(sizeTv.getContext());
        View layout = inflater.inflate(R.layout.layout_filter_size, null);

        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FlexboxLayout flexbox = layout.findViewById(R.id.flexbox);
        final View background = layout.findViewById(R.id.background);
        // On first open there is no stored list, so the defaults are used; later opens reuse the
        // stored list.
        ArrayList<SubjectSettingEntity.Size> arrayList = sizeFilterArray == null ? getDefaultSizeFilterArray() : sizeFilterArray;
        // When a stored list exists, arrayList is that same list, so the insert below changes
        // sizeFilterArray itself. After one insertion the first entry matches and nothing more is
        // added. An empty list also gets the entry, because firstOrNull returns null.
        if (sizeFilterArray != null) {
            // 自定义的大小列表缺少“全部大小”时补在最前面
            SubjectSettingEntity.Size first = CollectionsKt.firstOrNull(sizeFilterArray);
            if (!"全部大小".equals(first != null ? first.getText() : null)) {
                arrayList.add(0, new SubjectSettingEntity.Size(-1, -1, "全部大小"));
            }
        }
        // Stores the list so later opens skip building the defaults.
        sizeFilterArray = arrayList;

        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        for (final SubjectSettingEntity.Size size : sizeFilterArray) {
            View item = inflater.inflate(R.layout.item_filter_size, flexbox, false);

            Context context = sizeTv.getContext();
            final int width = context.getResources().getDisplayMetrics().widthPixels / 3;
            int height = item.getLayoutParams().height;
            item.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            flexbox.addView(item);
            // 取出控件
            final TextView tv = item.findViewById(R.id.size_tv);

            tv.setText(size.getText());
            // 是否为当前所选标签
            boolean isSelected = Objects.equals(selectedSize, size.getText());
            toggleHighlightedTextView(tv, isSelected);
            tv.setTag(size.getText());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleHighlightedTextView(tv, true);
                    popupWindow.dismiss();
                    sizeTv.setText(size.getText());
                    if (mOnCatalogFilterSetupListener != null) {
                        // Passes the Size object itself, so the listener gets both ints and not
                        // just the label.
                        mOnCatalogFilterSetupListener.onSetupSortSize(size);
                    }
                }
            });
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sizeTv.setTextColor(DimensUtils.getAppColor(R.color.text_757575));
                sizeTv.setCompoundDrawables(null, null, drawableDown, null);
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(0);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Same build, highlight and restore sequence as the other two popups; a pick reports the enum
     * constant.
     */
    public void showSelectTypePopupWindow(View view, final TextView typeTv, String selectedType) {
        Drawable arrowUp = ContextCompat.getDrawable(typeTv.getContext(), R.drawable.ic_filter_arrow_up);
        Drawable drawableDown = ContextCompat.getDrawable(typeTv.getContext(), R.drawable.ic_filter_arrow_down);
        if (arrowUp != null) {
            arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        }
        if (drawableDown != null) {
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        }
        typeTv.setTextColor(DimensUtils.getAppColor(R.color.theme_font));
        typeTv.setCompoundDrawables(null, null, arrowUp, null);

        LayoutInflater inflater = LayoutInflater.from(typeTv.getContext());
        View layout = inflater.inflate(R.layout.layout_filter_size, null);

        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FlexboxLayout flexbox = layout.findViewById(R.id.flexbox);
        final View background = layout.findViewById(R.id.background);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Iterates in setTypeList order; an empty list gives a popup containing only the
        // background.
        for (final SortType type : mTypeFilterArray) {
            View item = inflater.inflate(R.layout.item_filter_size, flexbox, false);

            Context context = typeTv.getContext();
            final int width = context.getResources().getDisplayMetrics().widthPixels / 3;
            int height = item.getLayoutParams().height;
            item.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            flexbox.addView(item);
            // 取出控件
            final TextView tv = item.findViewById(R.id.size_tv);

            tv.setText(type.getValue());
            // 是否为当前所选标签
            boolean isSelected = Objects.equals(selectedType, type.getValue());
            toggleHighlightedTextView(tv, isSelected);
            tv.setTag(type.getValue());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleHighlightedTextView(tv, true);
                    popupWindow.dismiss();
                    typeTv.setText(type.getValue());
                    if (mOnCatalogFilterSetupListener != null) {
                        mOnCatalogFilterSetupListener.onSetupSortType(type);
                    }
                }
            });
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeTv.setTextColor(DimensUtils.getAppColor(R.color.text_757575));
                typeTv.setCompoundDrawables(null, null, drawableDown, null);
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(0);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Selected cells get the tag background with white text, and unselected cells get no
     * background with grey text. Both branches set both properties, so either call fully resets
     * the cell's look.
     */
    public void toggleHighlightedTextView(TextView textView, boolean toHighlighted) {
        if (toHighlighted) {
            textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.bg_tag_text));
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackground(null);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_757575));
        }
    }

    /**
     * Each method fires once per cell tap, after the popup is dismissed and the label updated. A
     * background tap fires none of them.
     */
    public interface OnCatalogFilterSetupListener {
        void onSetupSortCatalog(SubCatalogEntity catalog);

        void onSetupSortSize(SubjectSettingEntity.Size size);

        void onSetupSortType(SortType sortType);
    }
}
