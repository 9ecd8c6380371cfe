/*
 * Binds a link's title and image, plus two integer values, onto a row of three views: a root
 * LinearLayout, a TextView and a WrapContentDraweeView. Each setter stores its value, sets its own
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and writes only the views whose bits are set. invalidateAll sets bit 0x8, which every
 * mask in executeBindings includes, so it forces all three views to refresh.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.WrapContentDraweeView;
import com.gh.gamecenter.entity.LinkEntity;

public class GamedetailItemImageBindingImpl extends GamedetailItemImageBinding  {

    /**
     * Both tables are null: this layout has no included layouts and no views picked out by id
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final WrapContentDraweeView mboundView2;

    public GamedetailItemImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of binding slots, indices 0 to 2, that the private constructor reads
        // back as the root, the TextView and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GamedetailItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each captured view's binding tag is cleared so the tag is free once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (WrapContentDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Starts with the full-refresh bit, so the first pass writes every view even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits; that is harmless
                // because 0x8 alone satisfies the 0x9, 0xa and 0xc masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setter or invalidateAll call until the next executeBindings pass
        // resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value is stored before the bit is set, so a pass triggered by the bit always sees the
     * new link.
     */
    @Override
    public void setLink(LinkEntity Link) {
        this.mLink = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setIconResId(Integer IconResId) {
        this.mIconResId = IconResId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setImageResId(Integer ImageResId) {
        this.mImageResId = ImageResId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Dispatches on the variable id. An unknown id returns false so the caller learns the variable
     * is not part of this layout. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.link == variableId) {
            setLink((LinkEntity) variable);
        }
        else if (com.gh.gamecenter.BR.iconResId == variableId) {
            setIconResId((Integer) variable);
        }
        else if (com.gh.gamecenter.BR.imageResId == variableId) {
            setImageResId((Integer) variable);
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
        // Copying and zeroing under the same lock the setters use means a setter that runs during
        // this pass sets a fresh bit, and that change gets a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinkEntity Link = this.mLink;
        Integer IconResId = this.mIconResId;
        Integer ImageResId = this.mImageResId;

        String LinkGetImage = null;
        String LinkGetTitle = null;
        int IconResIdValue = 0;
        int ImageResIdValue = 0;
        // 0x9 is the link bit plus the refresh bit. For example, after only setIconResId the flags
        // are 0x2, and 0x2 & 0x9 = 0, so the title and image are left untouched. A null link skips
        // the reads and leaves both strings null.
        if ((dirtyFlags & 0x9L) != 0 && Link != null) {
            // read Link.getImage()
            LinkGetImage = Link.getImage();
            // read Link.getTitle()
            LinkGetTitle = Link.getTitle();
        }
        // 0xa is the icon bit 0x2 plus refresh 0x8. safeUnbox turns a null Integer into 0.
        if ((dirtyFlags & 0xaL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(IconResId)
            IconResIdValue = ViewDataBinding.safeUnbox(IconResId);
        }
        // 0xc is the image bit 0x4 plus refresh 0x8; a null value again becomes 0.
        if ((dirtyFlags & 0xcL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(ImageResId)
            ImageResIdValue = ViewDataBinding.safeUnbox(ImageResId);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, ImageResIdValue);
        }
        // With a null link this still runs and passes null for both the title text and the image.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, LinkGetTitle);
            BindingAdapters.loadImage(this.mboundView2, LinkGetImage);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView1, IconResIdValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Link
        flag 1 (0x2L): IconResId
        flag 2 (0x4L): ImageResId
        flag 3 (0x8L): null
    flag mapping end*/
}
