/*
 * Binds a GameEntity to a download row: the game icon, the name in contentTv, and a "V<version> |
 * <size>" line in nicknameTv built from the first apk in the game's list. setEntity stores the
 * entity in gameEntity and schedules executeBindings. That method rereads everything when the
 * new-entity or full-rebind bit is set. It uses bit 0x8 to record that the apk list is non-empty
 * before touching its first element, and writes an empty string when the list is null or empty.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import java.util.ArrayList;

public class GameDownloadItemBinding extends RatingReplyHeadItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by id; slots 0 to 3 are the container, icon and two text views
        // whose tags are cleared below.
        sViewsWithIds.put(R.id.server_type, 4);
        sViewsWithIds.put(R.id.game_download, 5);
    }

    // 0x1 marks a new entity, 0x2 a full rebind; 0x4/0x8 record whether the game has any apk
    private long mDirtyFlags = -1L;

    public GameDownloadItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 covers indices 0 through 5, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GameDownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at slot 0 is passed as the container field.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (TextView) bindings[5],
                (GameIconView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4]
        );
        this.container.setTag(null);
        this.gameIcon.setTag(null);
        this.nicknameTv.setTag(null);
        this.contentTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String versionV;
        ArrayList<ApkEntity> entityGetApk = null;
        String subName = null;
        String subApkName = null;
        boolean entityApkSizeGreaterThanConstEntityGetApkIndexAdd = false;
        int apkListSize = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A null entity leaves the apk list null, so the size stays 0, the version line is empty
        // and the name is null.
        GameEntity entity = this.gameEntity;

        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (entity != null) {
                subName = entity.getName();
                entityGetApk = entity.getApk();
            }
            if (entityGetApk != null) {
                apkListSize = entityGetApk.size();
            }
            // True only for a list with at least one apk, which guards get(0) below from an empty
            // list.
            entityApkSizeGreaterThanConstEntityGetApkIndexAdd = apkListSize > 0;
            if (!((dirtyFlags & 0x3L) == 0x0L)) {
                dirtyFlags = entityApkSizeGreaterThanConstEntityGetApkIndexAdd ? dirtyFlags | 0x8L : dirtyFlags | 0x4L;
            }
        }

        String apkVersion = null;
        String apkSize = null;
        // Runs only when 0x8 was set just above, that is when the list has at least one element.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            ApkEntity apk = null;
            if (entityGetApk != null) {
                // Only the first apk is shown; later entries are ignored.
                apk = entityGetApk.get(0);
            }
            if (apk != null) {
                apkVersion = apk.getVersion();
                apkSize = apk.getSize();
            }
            versionV = "V" + apkVersion;
            versionV += " | ";
            // For example, version "1.2.0" and size "35MB" give "V1.2.0 | 35MB"; a null first apk
            // gives "Vnull | null" through string concatenation.
            subApkName = versionV + apkSize;
        }

        String subApkNameTemp = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // With no apks the row shows an empty string rather than null.
            subApkNameTemp = entityApkSizeGreaterThanConstEntityGetApkIndexAdd ? subApkName : "";
        }

        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapters.setGame(this.gameIcon, entity);
            TextViewBindingAdapter.setText(this.nicknameTv, subApkNameTemp);
            TextViewBindingAdapter.setText(this.contentTv, subName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending entity or branch bits; bit 2 alone still triggers the
            // full pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEntity(GameEntity entity) {
        this.gameEntity = entity;
        synchronized (this) {
            // OR keeps a pending full-rebind bit from invalidateAll.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
