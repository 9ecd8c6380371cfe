/*
 * Binds the description notice layout. Its four named views are found by id, and the root
 * LinearLayout and a divider are held privately. The variables only shape the root and the
 * divider: showArrow and iconResId give the top padding, showIcon and arrowResId give the bottom
 * padding, and showArrow alone sets the divider's visibility. Setters set a bit and schedule a
 * rebind; executeBindings snapshots and clears the bits, adds a branch bit for each Boolean, and
 * writes only what changed.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;

public class GamedetailItemDescNoticeBindingImpl extends GamedetailItemDescNoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views go by id into slots 2 to 5; the root at 0 and the divider at 1 come from
        // tags, so the array has 6 slots.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.iconIv, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.arrowIv, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.gamedetail_item_notice, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View dividerView;

    public GamedetailItemDescNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GamedetailItemDescNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.gh.common.view.MarqueeView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the rebind-all bit 0x10, which every mask below includes.
                mDirtyFlags = 0x10L;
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
    public void setArrowResId(java.lang.Integer ArrowResId) {
        this.mArrowResId = ArrowResId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setShowArrow(java.lang.Boolean ShowArrow) {
        this.mShowArrow = ShowArrow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setShowIcon(java.lang.Boolean ShowIcon) {
        this.mShowIcon = ShowIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setIconResId(java.lang.Integer IconResId) {
        this.mIconResId = IconResId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer arrowResId = mArrowResId;
        java.lang.Boolean showArrow = mShowArrow;
        java.lang.Boolean showIcon = mShowIcon;
        java.lang.Integer iconResId = mIconResId;
        // 0x1a covers showArrow, iconResId and rebind-all, the inputs of the top padding. 0x40
        // marks showArrow true and 0x20 marks it false or null.
        long showArrowDirty = dirtyFlags & 0x1aL;
        int shownIconPadding = 0;
        boolean showArrowGetValue;
        boolean dividerGone;
        if (showArrowDirty != 0L) {
            showArrowGetValue = ViewDataBinding.safeUnbox(showArrow);
            if (showArrowDirty != 0L) {
                if (showArrowGetValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // The divider depends only on showArrow or rebind-all: it is gone when showArrow is
            // null or false.
            if ((dirtyFlags & 0x12L) != 0L) {
                dividerGone = !showArrowGetValue;
            } else {
                dividerGone = false;
            }
        } else {
            showArrowGetValue = false;
            dividerGone = false;
        }
        // 0x15 covers arrowResId, showIcon and rebind-all, the inputs of the bottom padding. 0x100
        // marks showIcon true and 0x80 marks it false or null.
        long showIconDirty = dirtyFlags & 0x15L;
        boolean showIconGetValue;
        if (showIconDirty != 0L) {
            showIconGetValue = ViewDataBinding.safeUnbox(showIcon);
            if (showIconDirty != 0L) {
                if (showIconGetValue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            showIconGetValue = false;
        }
        // Each Integer is unboxed only on the branch that uses it, and null becomes 0.
        int arrowResIdGetValueInt = (dirtyFlags & 0x80L) != 0L ? ViewDataBinding.safeUnbox(arrowResId) : 0;
        int iconResIdGetValueInt = (0x20L & dirtyFlags) != 0L ? ViewDataBinding.safeUnbox(iconResId) : 0;
        long iconPaddingDirty = 0x1aL & dirtyFlags;
        // The top padding is iconResId when showArrow is false and 0 when it is true. For example,
        // showArrow false with iconResId 8 gives top padding 8.
        if (iconPaddingDirty == 0L || showArrowGetValue) {
            iconResIdGetValueInt = 0;
        }
        long arrowPaddingDirty = dirtyFlags & 0x15L;
        // The bottom padding is arrowResId when showIcon is false, otherwise shownIconPadding,
        // which stays 0. For example, showIcon null with arrowResId 12 gives 12.
        int arrowPadding = arrowPaddingDirty != 0L ? !showIconGetValue ? arrowResIdGetValueInt : shownIconPadding : 0;
        if (iconPaddingDirty != 0L) {
            ViewBindingAdapter.setPaddingTop(this.rootLayout, iconResIdGetValueInt);
        }
        if (arrowPaddingDirty != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, arrowPadding);
        }
        // The marquee, icon, arrow and container views are never written here; only the root
        // padding and the divider change.
        if ((dirtyFlags & 0x12L) != 0L) {
            BindingAdapters.goneIf(this.dividerView, dividerGone);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (com.gh.gamecenter.BR.arrowResId == variableId) {
            setArrowResId((java.lang.Integer) variable);
        }
        else if (com.gh.gamecenter.BR.showArrow == variableId) {
            setShowArrow((java.lang.Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.showIcon == variableId) {
            setShowIcon((java.lang.Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.iconResId == variableId) {
            setIconResId((java.lang.Integer) variable);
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

    // bit 0: arrowResId, bit 1: showArrow, bit 2: showIcon, bit 3: iconResId,
    // bit 4: rebind everything; higher bits are derived branch flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
