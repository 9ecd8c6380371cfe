/*
 * Fills an overseas-download hint dialog from a GameEntity. The dialog shows the game icon and a
 * hint string formatted with the game's name. setEntity stores the entity and schedules a rebind.
 * executeBindings then formats the hint and passes the icon and text to their views. The close
 * image, container, download button and URL text are only located here and passed to the
 * GameEntityBinding base class.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public class OverseaHintDialogBinding extends GameEntityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 6 are found by id. Slots 1 (icon) and 2 (hint text) are found by their layout
        // tags, so they need no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.urlTv, 4);
        sViewsWithIds.put(R.id.downloadBtn, 5);
        sViewsWithIds.put(R.id.closeIv, 6);
    }

    private final ConstraintLayout rootLayout;
    private final TextView hintTextView;

    private long mDirtyFlags = -1L;

    public OverseaHintDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, two tagged views and four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setEntity(GameEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            // Bit 0x1 marks an entity change, and invalidateAll uses 0x2. executeBindings tests
            // both through the mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 17, then schedules the rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private OverseaHintDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's order, so bindings[6] (closeIv) comes first and
        // bindings[1] (the icon) fourth.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[5]
                , (GameIconView) bindings[1]
                , (TextView) bindings[4]
        );
        this.gameIconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The hint text view is held only here, not in the base class, because only this binding
        // writes to it.
        this.hintTextView = (TextView) bindings[2];
        this.hintTextView.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags under the lock, so an entity set during this pass
            // triggers another pass.
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.GameEntity entity = mEntity;
        java.lang.String fromHtmlInvokAndroidContentResResourcesGetStringRStringDialogOversea = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Resources.getString formats with String.format, so a null entity or a null name is
            // written into the hint as the text "null".
            fromHtmlInvokAndroidContentResResourcesGetStringRStringDialogOversea = hintTextView.getResources().getString(R.string.dialog_oversea_hint, (entity != null) ? entity.getName() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The icon and the hint are refreshed together whenever the entity changes or a full
            // rebind is requested.
            BindingAdapters.setGameIcon(this.gameIconView, entity);
            TextViewBindingAdapter.setText(this.hintTextView, fromHtmlInvokAndroidContentResResourcesGetStringRStringDialogOversea);
        }
    }
}
