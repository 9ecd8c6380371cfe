/*
 * Binds a game image card. A GameEntity drives the icon, two text lines and an APK container,
 * while the game, path, exposure event and mClickListener together drive the download button.
 * Setters mark one bit each (0x2 exposure event, 0x4 path, 0x8 game), invalidateAll marks 0x10,
 * and 0x1f covers every input bit. executeBindings derives branch bits 0x20–0x100 from the game's
 * type and APK list. It reads the first APK's size only when the list is non-empty, then updates
 * the views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.DownloadProgressBar;
import com.gh.common.view.GameIconView;

public class GameImageItemBindingImpl extends GameImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The image and description views are located by id at slots 6 and 7; slots 1–5 are found
        // through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.game_image_icon, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.game_des, 7);
    }

    /**
     * Root layout from slot 0; the progress bar from slot 5 is kept in a private field because
     * only this class binds it.
     */
    private final ConstraintLayout rootLayout3;
    private final DownloadProgressBar progressView;
    private long mDirtyFlags = -1L;

    public GameImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root, the container, the icon, two text views, the progress bar and the
        // two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GameImageItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Local field count 0: none of the variables is observed for field changes.
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) bindings[1],
                (TextView) bindings[7],
                (GameIconView) bindings[2],
                (SimpleDraweeView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.sizeView.setTag(null);
        this.descView.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.progressView = (DownloadProgressBar) bindings[5];
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone satisfies every mask below (0x18 and 0x1f), so all views are rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public void setExposureEvent(com.gh.common.exposure.ExposureEvent exposureEvent) {
        // The exposure event affects only the download button, through the 0x1f mask.
        this.mExposureEvent = exposureEvent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setPath(java.lang.String path) {
        // The path, like the exposure event, only reaches the download button.
        this.mPath = path;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setGame(com.gh.gamecenter.entity.GameEntity game) {
        // The game bit 0x8 is the one that also refreshes the icon, the texts and the container,
        // through mask 0x18.
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; the click listener is not set through this method.
        if (com.gh.gamecenter.BR.exposureEvent == variableId) {
            setExposureEvent((com.gh.common.exposure.ExposureEvent) variable);
        }
        else if (com.gh.gamecenter.BR.path == variableId) {
            setPath((java.lang.String) variable);
        }
        else if (com.gh.gamecenter.BR.game == variableId) {
            setGame((com.gh.gamecenter.entity.GameEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        com.gh.common.exposure.ExposureEvent exposureEvent = this.mExposureEvent;
        java.lang.String path = this.mPath;
        com.gh.gamecenter.entity.GameEntity entity = this.mGame;
        boolean hasApkShow = false;
        boolean entityTypeGame = false;
        boolean hasApk = false;
        java.lang.String entityType = null;
        java.lang.String entityName = null;
        java.util.ArrayList<com.gh.gamecenter.entity.ApkEntity> entityApk = null;

        if (((dirtyFlags & 0x1fL) != 0)) {


            // A null game leaves the type, name and APK list null.
            if ((dirtyFlags & 0x18L) != 0) {
                if (entity != null) {
                    // read entity.getType()
                    entityType = entity.getType();
                    // read entity.getName()
                    entityName = entity.getName();
                    // read entity.getApk()
                    entityApk = entity.getApk();
                }


                // read entity.getType().equals("game")
                entityTypeGame = entityType != null ? entityType.equals("game") : false;
                // Bit 0x100 marks a game-typed entity and 0x80 any other type. A null type also
                // counts as not "game".
                if ((dirtyFlags & 0x18L) != 0) {
                    if (entityTypeGame) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read entity.getApk().size() > 0
                hasApk = (entityApk != null ? entityApk.size() : 0) > 0;
                // A null list counts as size 0. For example, an empty list gives hasApk false and
                // bit 0x20, while a list of two gives true and bit 0x40.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hasApk) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        java.lang.String entityApkAtSize = null;
        // The container shows only for game-typed entities that have an APK. Another type with
        // APKs stays hidden, because hasApkShow keeps its false value.
        if ((dirtyFlags & 0x18L) != 0) {
            if (entityTypeGame) {
                hasApkShow = hasApk;
            }
        }
        // Reads the size of the first APK only under bit 0x40, so get(0) is never reached on an
        // empty list.
        if ((dirtyFlags & 0x40L) != 0) {
            com.gh.gamecenter.entity.ApkEntity entityApkAt = null;
            if (entityApk != null) {
                entityApkAt = entityApk.get(0);
            }
            // A null first element leaves the size text null.
            if (entityApkAt != null) {
                // read entity.getApk().get(0).getSize()
                entityApkAtSize = entityApkAt.getSize();
            }
        }
        // Without APKs the size text becomes an empty string rather than null. Outside a game
        // update it is reset to null, though no view reads it then.
        if ((dirtyFlags & 0x18L) != 0) {
            if (!hasApk) {
                entityApkAtSize = "";
            }
        } else {
            entityApkAtSize = null;
        }
        // sizeView receives the game name and descView receives the first APK's size.
        if ((dirtyFlags & 0x18L) != 0) {
            com.gh.common.databind.BindingAdapters.visibleIf(this.container, hasApkShow);
            com.gh.common.databind.BindingAdapters.setGameIcon(this.iconView, entity);
            TextViewBindingAdapter.setText(this.sizeView, entityName);
            TextViewBindingAdapter.setText(this.descView, entityApkAtSize);
        }
        // The download button is refreshed on any input change, since it depends on the entity,
        // exposure event, click listener and path together; the last argument is an empty string.
        if ((dirtyFlags & 0x1fL) != 0) {
            com.gh.common.databind.BindingAdapters.setDownloadButton(this.progressView, entity, exposureEvent, clickListener, path, "");
        }
    }
}
