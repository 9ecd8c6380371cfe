/*
 * Shows one entry of a hot-search ranking. It sets a rank number and its colour from position, and
 * two texts from a CommunityHotSearch. Each setter stores its value, sets a dirty bit, notifies
 * listeners and schedules a rebind. executeBindings then reads the flags once and refreshes only
 * the views whose inputs changed. The views are found through layout tags, not ids, and
 * setVariable lets generic code set either variable by id.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.qa.entity.CommunityHotSearch;
import com.ghyx.game.R;

public class CommunityHotSearchItemBinding extends CommunitySearchHotItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its layout tag, so no id-to-slot table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    // 0x1: position changed, 0x2: hot search changed, 0x4: rebind everything
    private long mDirtyFlags = -1L;

    public CommunityHotSearchItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three tagged text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPosition(Integer Position) {
        // Stores the value before setting the flag, so a rebind already scheduled sees the new
        // position.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 40, then asks for a rebind on the next frame.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setHotSearch(CommunityHotSearch HotSearch) {
        this.mHotSearch = HotSearch;
        synchronized (this) {
            // Bit 0x2 makes executeBindings refresh only the two text views fed by the hot search.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    private CommunityHotSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the three text views in the order bindings[3], [1], [2]. Each index
        // must keep matching the field it fills.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the layout tags that mapBindings used to find these views. setRootTag then tags
        // only the root with this binding.
        this.tvHotWord.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRank.setTag(null);
        this.tvHeat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both masks that executeBindings tests (0x5 and 0x6), so every
            // view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for an unknown variable id, so the caller can tell the value was not
        // taken.
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (com.gh.gamecenter.BR.hotSearch == variableId) {
            setHotSearch((CommunityHotSearch) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter running during this pass
            // sets fresh bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.String concatPositionDotValueTvRankAndroidStringEmptyValue = null;
        boolean positionIntValue3 = false;
        com.gh.gamecenter.qa.entity.CommunityHotSearch hotSearch = mHotSearch;
        java.lang.String hotSearchTitle = null;
        java.lang.String _tvHeatsetTextEzUtilsIsEmptyFromHtmlHotSearchGetIntroductionHotSearchGetIntroductionInvisi = null;
        int positionIntValue3tvRankAndroidColorWhiteTvRankAndroidColorTagRed = 0;
        int positionIntValue3tvHeatAndroidColorWhiteTvHeatAndroidColorTagOrange = 0;

        // 0x5 covers a position change (0x1) and a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // String concatenation turns a null position into the text "null" and 5 into "5".
            concatPositionDotValueTvRankAndroidStringEmptyValue = ("") + position;

            // the top three ranks use the highlight colour
            positionIntValue3 = safeUnbox(position) > 3;
            if((dirtyFlags & 0x5L) != 0) {
                if(positionIntValue3) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }

            positionIntValue3tvRankAndroidColorWhiteTvRankAndroidColorTagRed = positionIntValue3?getColorFromResource(tvRank, R.color.text_3a3a3a):getColorFromResource(tvRank, R.color.tag_orange);
            positionIntValue3tvHeatAndroidColorWhiteTvHeatAndroidColorTagOrange = positionIntValue3?getColorFromResource(tvHeat, R.color.text_3a3a3a):getColorFromResource(tvHeat, R.color.tag_orange);
        }
        // 0x6 covers a new hot search (0x2) and a full rebind (0x4). If hotSearch is null, both
        // strings stay null and the two text views get null text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (hotSearch != null) {
                // read hotSearch.getTitle()
                hotSearchTitle = hotSearch.getTitle();
                // read hotSearch.getIntroduction()
                _tvHeatsetTextEzUtilsIsEmptyFromHtmlHotSearchGetIntroductionHotSearchGetIntroductionInvisi = hotSearch.getIntroduction();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvHotWord, _tvHeatsetTextEzUtilsIsEmptyFromHtmlHotSearchGetIntroductionHotSearchGetIntroductionInvisi);
            TextViewBindingAdapter.setText(this.tvHeat, hotSearchTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvRank, concatPositionDotValueTvRankAndroidStringEmptyValue);
            // The same comparison colours tvRank and tvHeat, so both switch colour together.
            this.tvRank.setTextColor(positionIntValue3tvRankAndroidColorWhiteTvRankAndroidColorTagRed);
            this.tvHeat.setTextColor(positionIntValue3tvHeatAndroidColorWhiteTvHeatAndroidColorTagOrange);
        }
    }
}
