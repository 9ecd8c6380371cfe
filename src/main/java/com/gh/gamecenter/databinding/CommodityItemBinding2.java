/*
 * Fills a commodity card from a CommodityEntity: cover image, name, energy price, an original
 * energy price shown only when the entity asks for it, and an exchanged count. setCommodity stores
 * the entity, sets a dirty bit and requests a rebind. executeBindings later reads and clears the
 * bits under the lock, derives every display string from the entity and writes the strings through
 * binding adapters. The views in slots 1–5 are the ones it writes to; the id-only views are only
 * handed to the parent.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.CommodityEntity;
import com.ghyx.game.R;

import io.github.florent37.shapeofview.ShapeOfView;

public class CommodityItemBinding2 extends CommodityItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.coverImage, 7);
        sViewsWithIds.put(R.id.energySuffix, 8);
        sViewsWithIds.put(R.id.tagTv, 9);
        sViewsWithIds.put(R.id.timerContainer, 10);
        sViewsWithIds.put(R.id.timerIv, 11);
        sViewsWithIds.put(R.id.timerTv, 12);
    }
    /**
     * Bit 0x1 means setCommodity was called and 0x2 means invalidateAll. The starting value of -1
     * is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final SimpleDraweeView coverImage2;

    public CommodityItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CommodityEntity commodity = this.mCommodity;
        // Either bit means the commodity-derived values must be recomputed. With neither bit set,
        // nothing is written to the views.
        long commodityDirtyFlags = dirtyFlags & 0x3L;
        boolean commodityShowOriginEnergy = false;
        String energy = null;
        String commodityName;
        String commodityCoverImage;
        String originEnergySuffix;
        String commodityExchangedNum;
        if (commodityDirtyFlags != 0L) {
            int commodityEnergy;
            int commodityTotalExchangeNum;
            int commodityOriginEnergy;
            // A null commodity yields a null cover and name, zero counts and a hidden original
            // price. A cleared card therefore shows "0" energy rather than keeping old text.
            if (commodity != null) {
                commodityCoverImage = commodity.getCoverImage();
                commodityShowOriginEnergy = commodity.getShowOriginEnergy();
                commodityEnergy = commodity.getEnergy();
                commodityTotalExchangeNum = commodity.getTotalExchangeNum();
                commodityName = commodity.getName();
                commodityOriginEnergy = commodity.getOriginEnergy();
            } else {
                commodityCoverImage = null;
                commodityName = null;
                commodityEnergy = 0;
                commodityOriginEnergy = 0;
                commodityShowOriginEnergy = false;
                commodityTotalExchangeNum = 0;
            }
            // String concatenation turns the ints into text. Energy 30 becomes "30", origin energy
            // 50 becomes "50" followed by the literal suffix, and 12 exchanges become "12" between
            // the literal prefix and suffix.
            energy = "" + commodityEnergy;
            originEnergySuffix = commodityOriginEnergy + "光能";
            commodityExchangedNum = "已兑" + commodityTotalExchangeNum + "件";
        } else {
            // These assignments only satisfy definite assignment; the values are not used when the
            // flags are clean.
            originEnergySuffix = null;
            commodityCoverImage = null;
            commodityExchangedNum = null;
            commodityName = null;
        }
        if (commodityDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.energyTv, energy);
            TextViewBindingAdapter.setText(this.exchangeCountTv, commodityExchangedNum);
            // The image goes into coverImage2, the drawee at slot 1, not the ShapeOfView the
            // parent receives from slot 7.
            BindingAdapters.loadImage(this.coverImage2, commodityCoverImage);
            TextViewBindingAdapter.setText(this.nameTv, commodityName);
            // Visibility is set before the text, and the original price text is written even when
            // the view is hidden.
            BindingAdapters.setVisible(this.oldEnergyTv, commodityShowOriginEnergy);
            TextViewBindingAdapter.setText(this.oldEnergyTv, originEnergySuffix);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 alone is enough because executeBindings treats
                // either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setCommodity(@Nullable CommodityEntity commodity) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // entity.
        this.mCommodity = commodity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then requestRebind schedules executeBindings rather than
        // running it here.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private CommodityItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ShapeOfView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            );
        // Clears the tags the layout used so mapBindings could locate each bound view.
        this.energyTv.setTag(null);
        this.exchangeCountTv.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.coverImage2 = (SimpleDraweeView) bindings[1];
        this.coverImage2.setTag(null);
        this.nameTv.setTag(null);
        this.oldEnergyTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the commodity variable id is accepted, and every other id returns false. Passing a
        // value that is not a CommodityEntity for that id throws ClassCastException.
        if (com.gh.gamecenter.BR.commodity == variableId) {
            setCommodity((CommodityEntity) variable);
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
}
