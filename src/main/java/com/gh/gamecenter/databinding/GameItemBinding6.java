/*
 * Binds a GameEntity onto a game row: the icon, the name, the star rating text, and a highlight
 * style on the rating. setGameEntity stores the entity, marks bit 0x1 under the lock and requests
 * a rebind. executeBindings reads the name, star and comment count, works out whether the rating
 * is high, and applies all four results together. A null entity still runs the pass, with a null
 * name, a star of 0 and no highlight.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public class GameItemBinding6 extends GameIconItemBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by id; slots 1 to 3 come from view tags, which is why only those
        // three have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.game_icon_container, 4);
        sViewsWithIds.put(R.id.game_tags, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public GameItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GameIconView) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.gameIcon.setTag(null);
        this.titleTv.setTag(null);
        this.subtitleTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are replaced with 0x2, which still matches the 0x3 mask, so the
                // next pass rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Bit 0x1: gameEntity changed, 0x2: invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setGameEntity(@Nullable GameEntity gameEntity) {
        this.gameEntity = gameEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock; a setter called during this pass
            // raises 0x1 again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float gameEntityStar = 0f;
        java.lang.String gameStar = null;
        GameEntity gameEntity = this.gameEntity;
        java.lang.String gameEntityName = null;
        boolean manyComments = false;

        if ((dirtyFlags & 0x3L) != 0) {
            int gameEntityCommentCount = 0;
            if (gameEntity != null) {
                gameEntityName = gameEntity.getName();
                gameEntityStar = gameEntity.getStar();
                gameEntityCommentCount = gameEntity.getCommentCount();
            }

            // String concatenation uses Java's float formatting: for example, 8.5f gives "8.5",
            // and the default 0f for a null entity gives "0.0".
            gameStar = ("" + gameEntityStar);
            // Example: 5 comments give manyComments true and bit 0x8; 3 comments give false and
            // bit 0x4, because the test is strictly greater than 3.
            manyComments = gameEntityCommentCount > 3;
            if (manyComments) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }
        // The rating is highlighted only with more than three comments and a star of at least 7
        boolean highRating = (dirtyFlags & 0x3L) != 0 && manyComments
                ? ((dirtyFlags & 0x8L) != 0 ? (gameEntityStar >= 7f) : (false)) : false;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a star of 8.5 with 5 comments highlights the rating, while 8.5 with 2
            // comments, or 6.9 with 10, does not.
            BindingAdapters.setGameIcon(this.gameIcon, gameEntity);
            androidx.databinding.i.e_2.e(this.titleTv, gameEntityName);
            BindingAdapters.setHighRatingStyle(this.subtitleTv, highRating);
            // The style is applied before the star string is handed to i.e_2.e; both calls target
            // subtitleTv.
            androidx.databinding.i.e_2.e(this.subtitleTv, gameStar);
        }
    }

}
