/*
 * Binds a SimpleGameEntity to an icon view and a name text inside a ConstraintLayout root, as the
 * concrete DialogReserveItemBinding. A caller sets the game with setGame or setVariable; this sets
 * a dirty bit and requests a rebind. executeBindings later reads the entity's name and icon and
 * passes them to the two views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.SimpleGameEntity;

public class SimpleGameItemBinding extends DialogReserveItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static  {
        // Neither table is needed because every view sits in a tagged slot: 0 is the root, 1 the
        // icon and 2 the name, which gives the 3 slots passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty bits of the bindings that still have to be executed
    private long pendingFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final TextView nameText;

    public SimpleGameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (pendingFlags != 0) {
                    return true;
                }
            }
            return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and 0x1 means the game changed; executeBindings acts
                // when either bit is set, since it tests the mask 0x3.
                pendingFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.game == variableId) {
            setGame((SimpleGameEntity) variable);
        }
        else {
            // Any id other than BR.game returns false; a non-null value of another type under
            // BR.game throws ClassCastException at the cast.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId)  {
        return false;
    }

    @Override
    public void setGame(SimpleGameEntity Game) {
        this.mGame = Game;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        SimpleGameEntity game = mGame;
        String iconGame = null;
        String name = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null game, both values stay null and are still passed on, so loadIcon and
            // setText receive null instead of the old values being kept.
            if (game != null) {
                // read game.name
                name = game.getName();
                // read game.icon
                iconGame = game.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.gh.common.binding.BindingAdapters.loadIcon(this.iconView, iconGame);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
    }
}
