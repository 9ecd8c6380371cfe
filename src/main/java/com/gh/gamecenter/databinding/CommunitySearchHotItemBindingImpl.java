/*
 * Binds one hot-search row: a rank number whose color depends on the rank, plus two texts read
 * from a CommunityHotSearch. Each setter stores its value, sets its bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits in one
 * locked step and updates only the views whose inputs changed. The constructor ends with
 * invalidateAll, so the first pass writes every view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class CommunitySearchHotItemBindingImpl extends CommunitySearchHotItemBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views looked up by id, so
     * mapBindings finds all bound views through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // bit 0x1: position, bit 0x2: hotSearch, bit 0x4: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Asks mapBindings for 4 slots. Slot 0 is the root ConstraintLayout and slots 1 to 3 are the
     * text views handed to the superclass.
     */
    public CommunitySearchHotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommunitySearchHotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags only served to locate views in mapBindings, so they are cleared here.
        // setRootTag then stores this binding on the root view.
        this.tvHotWord.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRank.setTag(null);
        this.tvHeat.setTag(null);
        setRootTag(root);
        // Starting with a full rebind makes the first pass fill every view, even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L, which has every bit set, with just the full-rebind
                // bit. The 0x5 and 0x6 masks in executeBindings both include that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a setter or from invalidateAll, means
            // executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPosition(java.lang.Integer Position) {
        // Marks only the position bit, so the next pass rewrites the rank text and both colors but
        // leaves the hot-search texts alone.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setHotSearch(com.gh.gamecenter.qa.entity.CommunityHotSearch HotSearch) {
        this.mHotSearch = HotSearch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.gh.gamecenter.qa.entity.CommunityHotSearch hotSearch = mHotSearch;
        java.lang.String positionText = null;
        java.lang.String hotSearchTitle = null;
        int countColor = 0;
        java.lang.String hotSearchIntroduction = null;
        int titleColor = 0;
        boolean positionAboveThree = false;

        // Runs when the position bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x5L) != 0) {
                // read position + ""
                positionText = position + "";
                // position + "" gives "null" for a null position, and safeUnbox turns null into 0.
                // Example: position 2 gives the text "2", and 2 > 3 is false, so both colors use
                // tag_orange. Position 5 gives "5" and text_3a3a3a.
                positionAboveThree = safeUnbox(position) > 3;
            if((dirtyFlags & 0x5L) != 0) {
                if(positionAboveThree) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // positions up to 3 are shown in orange, the rest in the regular text color
                countColor = positionAboveThree ? getColorFromResource(tvHeat, R.color.text_3a3a3a) : getColorFromResource(tvHeat, R.color.tag_orange);
                titleColor = positionAboveThree ? getColorFromResource(tvRank, R.color.text_3a3a3a) : getColorFromResource(tvRank, R.color.tag_orange);
        }
        // With a null hotSearch both strings stay null and are still written, so the texts from an
        // earlier item do not remain.
        if ((dirtyFlags & 0x6L) != 0) {
                if (hotSearch != null) {
                    // read hotSearch.title
                    hotSearchTitle = hotSearch.getTitle();
                    // read hotSearch.introduction
                    hotSearchIntroduction = hotSearch.getIntroduction();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The introduction goes to tvHotWord and the title goes to tvHeat.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotWord, hotSearchIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeat, hotSearchTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRank, positionText);
            // Colors are applied on every position pass together with the rank text, so a reused
            // row does not keep the color from its earlier position.
            this.tvRank.setTextColor(titleColor);
            this.tvHeat.setTextColor(countColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the superclass, so no observable field change can
        // arrive here.
        return false;
    }
}
