/*
 * Binds the custom column layout: it maps seventeen views into fixed slots, then turns five
 * variables into view state. The CustomColumn entity drives the visibility, text and images of the
 * title, description, link, name and tag rows. showName and bottomMargin set the root's bottom
 * padding, while topMargin and expanded set its top padding and the divider. Setters set a dirty
 * bit and schedule a rebind; executeBindings snapshots and clears the bits, derives branch bits
 * from the values, and updates only the views whose inputs changed.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.TagEntity;
import com.gh.gamecenter.gamedetail.entity.Title;
import com.ghyx.game.R;

import java.util.List;

public class GamedetailItemCustomColumnBindingImpl extends GamedetailItemCustomColumnBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two views without binding expressions are looked up by id, into slots 15 and
        // 16. Slots 0 to 14 come from the views' binding tags, with the root at 0.
        sViewsWithIds.put(R.id.container, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.expandTagsHint, 16);
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * The divider sits in slot 1, and its visibility follows the expanded variable.
     */
    private final View dividerView;

    public GamedetailItemCustomColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GamedetailItemCustomColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.gh.common.view.ExpandTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags now that the views are held in fields.
        this.titleContainer.setTag(null);
        this.iconIv.setTag(null);
        this.titleTv.setTag(null);
        this.descTv.setTag(null);
        this.linkArrowIv.setTag(null);
        this.linkIconIv.setTag(null);
        this.linkTv.setTag(null);
        this.nameLinkIv.setTag(null);
        this.nameContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.recyclerview.setTag(null);
        this.tvNameLink.setTag(null);
        this.nameIconIv.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the rebind-all bit 0x20, which every mask in executeBindings includes,
                // so the next pass treats every input as dirty.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCustomColumn(com.gh.gamecenter.gamedetail.entity.CustomColumn CustomColumn) {
        // A new entity causes every entity-driven view in the column to be rewritten on the next
        // pass.
        this.mCustomColumn = CustomColumn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setShowName(java.lang.Boolean ShowName) {
        this.mShowName = ShowName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setTopMargin(java.lang.Integer TopMargin) {
        this.mTopMargin = TopMargin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setBottomMargin(java.lang.Integer BottomMargin) {
        this.mBottomMargin = BottomMargin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setExpanded(java.lang.Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.gamedetail.entity.CustomColumn customColumn = mCustomColumn;
        java.lang.Boolean showName = mShowName;
        java.lang.Integer topMargin = mTopMargin;
        java.lang.Integer bottomMargin = mBottomMargin;
        java.lang.Boolean expanded = mExpanded;
        // Entity-derived values are recomputed only when the entity bit or the rebind-all bit is
        // set. Otherwise every derived value falls to null or false, and the views fed by them are
        // left untouched.
        long customColumnDirty = dirtyFlags & 0x21L;
        java.lang.String customColumnLinkIcon = null;
        int expandedTopPadding = 0;
        List<TagEntity> customColumnInfoTag;
        boolean customColumnNameIconEmpty;
        boolean customColumnDesEmpty;
        boolean customColumnTitleNull;
        boolean customColumnLinkNull;
        boolean customColumnInfoTagNull;
        boolean customColumnNameHidden;
        boolean customColumnNameLinkImageEmpty;
        boolean customColumnTitleIconEmpty;
        boolean customColumnLinkIconEmpty;
        String customColumnNameLinkValue;
        String customColumnNameLinkImage;
        String customColumnNameIcon;
        String customColumnTitleIcon;
        String customColumnName;
        String customColumnTitleColor;
        String customColumnLinkValue;
        String customColumnTitleValue;
        if (customColumnDirty != 0L) {
            Boolean customColumnShowName;
            String customColumnDes;
            LinkEntity customColumnNameLink;
            Title customColumnTitle;
            LinkEntity customColumnLink;
            // A null entity reads as all fields being null. The title, description, link arrow and
            // icon, name row and tag row are then all hidden, and their texts are set to null.
            if (customColumn != null) {
                customColumnNameIcon = customColumn.getNameIcon();
                customColumnShowName = customColumn.getShowName();
                customColumnDes = customColumn.getDes();
                customColumnNameLink = customColumn.getNameLink();
                customColumnName = customColumn.getName();
                customColumnTitle = customColumn.getTitle();
                customColumnLink = customColumn.getLink();
                customColumnInfoTag = customColumn.getInfoTag();
            } else {
                customColumnInfoTag = null;
                customColumnNameIcon = null;
                customColumnShowName = null;
                customColumnDes = null;
                customColumnNameLink = null;
                customColumnName = null;
                customColumnTitle = null;
                customColumnLink = null;
            }
            customColumnNameIconEmpty = TextUtils.isEmpty(customColumnNameIcon);
            // The name row is hidden by the entity's own showName, with null read as false. This
            // is separate from the showName variable, which only affects bottom padding.
            boolean customColumnShowNameValue = ViewDataBinding.safeUnbox(customColumnShowName);
            customColumnDesEmpty = TextUtils.isEmpty(customColumnDes);
            customColumnTitleNull = customColumnTitle == null;
            customColumnLinkNull = customColumnLink == null;
            customColumnInfoTagNull = customColumnInfoTag == null;
            // Branch bits: 0x80 is set when the title object is null and 0x40 otherwise; only the
            // 0x40 case reads the title text below.
            if (customColumnDirty != 0L) {
                if (customColumnTitleNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Sets 0x800 for a null tag list and 0x400 otherwise; only the 0x400 case checks the
            // list size.
            if ((dirtyFlags & 0x21L) != 0L) {
                if (customColumnInfoTagNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (customColumnNameLink != null) {
                customColumnNameLinkValue = customColumnNameLink.getValue();
                customColumnNameLinkImage = customColumnNameLink.getImage();
            } else {
                customColumnNameLinkValue = null;
                customColumnNameLinkImage = null;
            }
            if (customColumnTitle != null) {
                customColumnTitleIcon = customColumnTitle.getIcon();
                customColumnTitleValue = customColumnTitle.getValue();
                customColumnTitleColor = customColumnTitle.getColor();
            } else {
                customColumnTitleIcon = null;
                customColumnTitleColor = null;
                customColumnTitleValue = null;
            }
            // With no link, linkIcon keeps its initial null, so the link icon is hidden along with
            // the arrow.
            if (customColumnLink != null) {
                customColumnLinkValue = customColumnLink.getValue();
                customColumnLinkIcon = customColumnLink.getIcon();
            } else {
                customColumnLinkValue = null;
            }
            customColumnNameHidden = !customColumnShowNameValue;
            customColumnNameLinkImageEmpty = TextUtils.isEmpty(customColumnNameLinkImage);
            customColumnTitleIconEmpty = TextUtils.isEmpty(customColumnTitleIcon);
            customColumnLinkIconEmpty = TextUtils.isEmpty(customColumnLinkIcon);
        } else {
            customColumnInfoTag = null;
            customColumnTitleValue = null;
            customColumnNameIcon = null;
            customColumnTitleIcon = null;
            customColumnNameLinkValue = null;
            customColumnName = null;
            customColumnLinkValue = null;
            customColumnTitleColor = null;
            customColumnNameLinkImage = null;
            customColumnLinkIcon = null;
            customColumnNameHidden = false;
            customColumnDesEmpty = false;
            customColumnNameIconEmpty = false;
            customColumnTitleNull = false;
            customColumnLinkNull = false;
            customColumnInfoTagNull = false;
            customColumnNameLinkImageEmpty = false;
            customColumnTitleIconEmpty = false;
            customColumnLinkIconEmpty = false;
        }
        // 0x2a covers showName, bottomMargin and rebind-all, the three inputs of the bottom
        // padding. 0x200 marks showName true and 0x100 marks it false or null.
        long showNameDirty = dirtyFlags & 0x2aL;
        boolean showNameValue;
        if (showNameDirty != 0L) {
            showNameValue = ViewDataBinding.safeUnbox(showName);
            if (showNameDirty != 0L) {
                if (showNameValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            showNameValue = false;
        }
        // 0x34 covers topMargin, expanded and rebind-all, the inputs of the top padding. 0x2000
        // marks expanded true and 0x1000 marks it false or null.
        long expandedDirty = dirtyFlags & 0x34L;
        boolean expandedValue;
        boolean dividerGone;
        if (expandedDirty != 0L) {
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if (expandedDirty != 0L) {
                if (expandedValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // The divider depends only on expanded or rebind-all (mask 0x30), not on topMargin, so
            // it is shown exactly when expanded is true.
            if ((dirtyFlags & 0x30L) != 0L) {
                dividerGone = !expandedValue;
            } else {
                dividerGone = false;
            }
        } else {
            expandedValue = false;
            dividerGone = false;
        }
        // topMargin is unboxed only in the collapsed case. For example, expanded null or false
        // with topMargin 24 gives top padding 24, while expanded true gives 0.
        int topMarginValue = (dirtyFlags & 0x1000L) != 0L ? ViewDataBinding.safeUnbox(topMargin) : 0;
        // The tag row is gone when the list is empty; for example, a non-null list of size 0 sets
        // 0x400 and yields true.
        boolean infoTagGone = (dirtyFlags & 0x400L) != 0L
                && (customColumnInfoTag != null ? customColumnInfoTag.size() : 0) == 0;
        // bottomMargin is unboxed only when showName is false or null; a null margin unboxes to 0.
        int bottomMarginValue = (dirtyFlags & 0x100L) != 0L ? ViewDataBinding.safeUnbox(bottomMargin) : 0;
        // The title row is gone when the title text is empty; the null-title case is forced to
        // gone just below.
        boolean titleGone = (0x40L & dirtyFlags) != 0L ? TextUtils.isEmpty(customColumnTitleValue) : false;
        long columnBindDirty = 0x21L & dirtyFlags;
        if (columnBindDirty != 0L) {
            if (customColumnTitleNull) {
                titleGone = true;
            }
            if (customColumnInfoTagNull) {
                infoTagGone = true;
            }
        } else {
            // Without an entity change these flags are never applied, so their reset values do not
            // matter.
            infoTagGone = false;
            titleGone = false;
        }
        long bottomPaddingDirty = dirtyFlags & 0x2aL;
        // For example, showName false with bottomMargin 16 gives bottom padding 16, while showName
        // true gives 0 whatever the margin.
        int bottomPadding = bottomMarginValue;
        if (bottomPaddingDirty == 0L || showNameValue) {
            bottomPadding = 0;
        }
        long topPaddingDirty = dirtyFlags & 0x34L;
        // When collapsed the top padding uses topMargin; when expanded it uses expandedTopPadding,
        // which stays 0.
        int topPadding = topPaddingDirty != 0L ? !expandedValue ? topMarginValue : expandedTopPadding : 0;
        // All entity-driven views are updated together. loadImage still receives the icon strings
        // even when they are empty and the matching goneIf flag is true.
        if (columnBindDirty != 0L) {
            BindingAdapters.goneIf(this.titleContainer, titleGone);
            BindingAdapters.goneIf(this.iconIv, customColumnTitleIconEmpty);
            BindingAdapters.loadImage(this.iconIv, customColumnTitleIcon);
            BindingAdapters.setTextColor(this.titleTv, customColumnTitleColor);
            TextViewBindingAdapter.setText(this.titleTv, customColumnTitleValue);
            BindingAdapters.goneIf(this.descTv, customColumnDesEmpty);
            BindingAdapters.goneIf(this.linkArrowIv, customColumnLinkNull);
            BindingAdapters.loadImage(this.linkIconIv, customColumnLinkIcon);
            BindingAdapters.goneIf(this.linkIconIv, customColumnLinkIconEmpty);
            TextViewBindingAdapter.setText(this.linkTv, customColumnLinkValue);
            BindingAdapters.goneIf(this.nameLinkIv, customColumnNameLinkImageEmpty);
            BindingAdapters.loadImage(this.nameLinkIv, customColumnNameLinkImage);
            BindingAdapters.goneIf(this.nameContainer, customColumnNameHidden);
            BindingAdapters.goneIf(this.recyclerview, infoTagGone);
            TextViewBindingAdapter.setText(this.tvNameLink, customColumnNameLinkValue);
            BindingAdapters.goneIf(this.nameIconIv, customColumnNameIconEmpty);
            BindingAdapters.loadImage(this.nameIconIv, customColumnNameIcon);
            TextViewBindingAdapter.setText(this.tvName, customColumnName);
        }
        // The root paddings and the divider are each written only when their own input bits
        // changed.
        if (topPaddingDirty != 0L) {
            ViewBindingAdapter.setPaddingTop(this.rootLayout, topPadding);
        }
        if (bottomPaddingDirty != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, bottomPadding);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            BindingAdapters.goneIf(this.dividerView, dividerGone);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (com.gh.gamecenter.BR.customColumn == variableId) {
            setCustomColumn((com.gh.gamecenter.gamedetail.entity.CustomColumn) variable);
        }
        else if (com.gh.gamecenter.BR.showName == variableId) {
            setShowName((java.lang.Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.topMargin == variableId) {
            setTopMargin((java.lang.Integer) variable);
        }
        else if (com.gh.gamecenter.BR.bottomMargin == variableId) {
            setBottomMargin((java.lang.Integer) variable);
        }
        else if (com.gh.gamecenter.BR.expanded == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: customColumn, bit 1: showName, bit 2: topMargin, bit 3: bottomMargin,
    // bit 4: expanded, bit 5: rebind everything; higher bits are derived branch flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
