/*
 * Fills one row of platform, version and release time from an ApkEntity and a platform name. When
 * the entity is null, all three cells instead show fixed header strings. The setters raise dirty
 * bits and request a rebind. executeBindings takes and clears those bits and derives branch bits
 * from whether the entity is null. It then updates the platform cell on any change, and the
 * version and time cells only when the entity changed or on a full rebind.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.util.NewsUtils;
import com.gh.gamecenter.entity.ApkEntity;

public class ImprintContentItemBindingImpl extends ImprintContentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 means the platform name changed, 0x2 means the ApkEntity changed and 0x4 means a
     * full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final LinearLayout mboundView0;

    public ImprintContentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImprintContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the platform text, slot 3 the release time and slot 2 the version. The order
        // here must match the superclass constructor.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.platformText.setTag(null);
        this.releaseTimeText.setTag(null);
        this.versionText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setPlatformName(String PlatformName) {
        // Only the platform cell depends on this value, and only while an ApkEntity is set.
        this.mPlatformName = PlatformName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setApkEntity(ApkEntity ApkEntity) {
        // The entity decides whether the row shows data or headers, so all three cells are
        // redrawn.
        this.mApkEntity = ApkEntity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.platformName == variableId) {
            setPlatformName((String) variable);
        }
        else if (com.gh.gamecenter.BR.apkEntity == variableId) {
            setApkEntity((ApkEntity) variable);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String platformName = mPlatformName;
        ApkEntity apkEntity = mApkEntity;
        boolean apkEntityNotNull = false;
        String readPlatform = null;

        // This runs for any pending bit; the only input it checks is whether an entity exists.
        if ((dirtyFlags & 0x7L) != 0) {
                if (apkEntity != null) {
                    apkEntityNotNull = true;
                }
                // 0x10 and 0x100 ask for the version and time to be read from the entity; they are
                // set only on an entity or full-rebind change.
                if((dirtyFlags & 0x6L) != 0) {
                    if(apkEntityNotNull) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // 0x40 and 0x20 record which platform value applies; readPlatform below uses
                // apkEntityNotNull directly.
                if((dirtyFlags & 0x7L) != 0) {
                    if(apkEntityNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

        // getTime() may be null; safeUnbox turns null into 0 before formatting. This is evaluated
        // only when 0x100 says a non-null entity must be read.
        String apkEntityTime = ((dirtyFlags & 0x100L) != 0) ? NewsUtils.formatTime(ViewDataBinding.safeUnbox(apkEntity != null ? apkEntity.getTime() : null)) : null;
        // The version is read as is; a null version leaves the cell empty.
        String apkEntityVersion = ((dirtyFlags & 0x10L) != 0 && apkEntity != null) ? apkEntity.getVersion() : null;

        // Without an apk entity the cells show their column headers
        if ((dirtyFlags & 0x6L) != 0) {
                // The header strings replace whatever was read, because with no entity nothing was
                // read.
                if (!apkEntityNotNull) {
                    apkEntityVersion = "\u7248\u672c";
                }
                if (!apkEntityNotNull) {
                    apkEntityTime = "\u4e0a\u67b6\u65f6\u95f4";
                }
        } else {
                apkEntityVersion = null;
                apkEntityTime = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // For example, with an entity present and the platform name set to "Android", the
                // cell shows "Android"; with a null entity it shows its fixed header, whatever the
                // name is.
                readPlatform = ((!apkEntityNotNull) ? ("\u5e73\u53f0") : (platformName));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.platformText, readPlatform);
        }
        // Only an entity change or a full rebind rewrites these two cells; a platform name change
        // alone leaves them untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.releaseTimeText, apkEntityTime);
            TextViewBindingAdapter.setText(this.versionText, apkEntityVersion);
        }
    }
}
