/*
 * Fills a reply page header with a game's icon, name and first APK's version and size.
 * setGameEntity stores the game, sets bit 0x1 and requests a rebind. executeBindings then builds
 * the text and updates three views at once. invalidateAll forces the same path with bit 0x2.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;

import java.util.ArrayList;

public class RatingReplyHeadItemBindingImpl extends RatingReplyHeadItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The server type and download views have no bound expressions and are mapped to slots 4 and 5
     * for mapBindings.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // 0x1: game entity changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.server_type, 4);
        viewIdMap.put(R.id.game_download, 5);
    }

    public RatingReplyHeadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 covers slots 0 to 3 for tagged views plus the two mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private RatingReplyHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (GameIconView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.container.setTag(null);
        this.gameIcon.setTag(null);
        this.versionSizeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, since 0x2 alone passes the 0x3 mask used in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setGameEntity(GameEntity GameEntity) {
        this.mGameEntity = GameEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setGameEntity call during binding queues
            // another pass.
            mDirtyFlags = 0;
        }
        GameEntity gameEntity = mGameEntity;
        long entityDirty = dirtyFlags & 0x3L;
        String versionSize = null;
        String gameEntityName;
        ArrayList<ApkEntity> gameEntityApk;
        boolean hasApk;
        if (entityDirty != 0) {
            if (gameEntity != null) {
                gameEntityName = gameEntity.getName();
                gameEntityApk = gameEntity.getApk();
            } else {
                gameEntityName = null;
                gameEntityApk = null;
            }
            // A null or empty APK list makes hasApk false, which skips the version text and leaves
            // the label empty.
            hasApk = (gameEntityApk != null ? gameEntityApk.size() : 0) > 0;
            if (entityDirty != 0) {
                if (hasApk) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            gameEntityName = null;
            gameEntityApk = null;
            hasApk = false;
        }
        String apkInfo;
        if ((dirtyFlags & 0x8L) != 0) {
            ApkEntity firstApk;
            if (gameEntityApk != null) {
                // Only the first APK in the list is described, and reaching here requires the list
                // to be non-empty.
                firstApk = gameEntityApk.get(0);
            } else {
                firstApk = null;
            }
            String apkVersion;
            String apkSize;
            if (firstApk != null) {
                apkVersion = firstApk.getVersion();
                apkSize = firstApk.getSize();
            } else {
                apkSize = null;
                apkVersion = null;
            }
            String versionLabel = "V" + apkVersion;
            String versionPrefix = versionLabel + " | ";
            // For example, version "1.2" and size "30MB" give "V1.2 | 30MB".
            apkInfo = versionPrefix + apkSize;
        } else {
            apkInfo = null;
        }
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0) {
            // With no APKs the label is set to "" rather than null, so any previous text is
            // cleared.
            versionSize = hasApk ? apkInfo : "";
        }
        if (bindDirty != 0) {
            // The icon adapter receives the whole entity, including null, and decides what to
            // draw.
            BindingAdapters.bindGameIcon(this.gameIcon, gameEntity);
            TextViewBindingAdapter.setText(this.versionSizeText, versionSize);
            TextViewBindingAdapter.setText(this.nameText, gameEntityName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the gameEntity variable is accepted; other ids return false.
        if (com.gh.gamecenter.BR.gameEntity == variableId) {
            setGameEntity((GameEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this binding never rebinds from field changes.
        return false;
    }
}
