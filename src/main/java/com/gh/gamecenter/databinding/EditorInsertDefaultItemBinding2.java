/*
 * Shows an EditorInsertDefaultEntity's game icon and game name in a ConstraintLayout row.
 * setVariable with id 15 and setEntity both route into setItem, which stores mEntity, sets dirty
 * bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock and, on
 * bit 0x1 or 0x2, loads the icon URL and sets the name. Construction ends with invalidateAll, so
 * the first pass runs.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity;
import com.ghyx.game.R;

public class EditorInsertDefaultItemBinding2 extends EditorInsertDefaultItemBinding  {

    private static final
    ViewDataBinding.IncludedLayouts includes
    = null;

    private static final
    SparseIntArray idsMap;
    static {
        idsMap = new SparseIntArray();
        // The type view has no bound expression, so it is found by its id and put in slot 3.
        idsMap.put(R.id.type, 3);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * -1 marks every bit as dirty until invalidateAll sets exactly 0x2.
     */
    private long dirtyFlags = -1L;

    public EditorInsertDefaultItemBinding2(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, idsMap));
    }

    private EditorInsertDefaultItemBinding2(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0


, (SimpleDraweeView) bindings[1]


, (TextView) bindings[2]


, (TextView) bindings[3]

        );
        this.gameIcon.setTag(null);
        this.gameName.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a concurrent setItem keeps its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String gameNameItem = null;
        EditorInsertDefaultEntity item = this.mEntity;
        String gameIconItem = null;

        // Example: setItem on a clean binding leaves 0x1, and 0x1 & 0x3 = 1, so both fields are
        // read. A null item leaves both strings null, which clears the name and passes a null URL.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.gameName
                    gameNameItem = item.getGameName();
                    // read item.gameIcon
                    gameIconItem = item.getGameIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.gameIcon, gameIconItem);
            TextViewBindingAdapter.setText(this.gameName, gameNameItem);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        if (15 == variableId) {
            setEntity((EditorInsertDefaultEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable EditorInsertDefaultEntity Entity) {
        // Delegating here means both entry points share one dirty-marking path.
        setItem(Entity);
    }

    public void setItem(@Nullable EditorInsertDefaultEntity Item) {
        this.mEntity = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
