/*
 * Binds one game row to its views. Five setters store the follow flag, divider flag, game entity,
 * name label and tag flag, and each sets its own bit in a dirty mask. executeBindings later takes
 * the mask once and updates only the views whose inputs changed. From the game it derives the
 * avatar and badge image URLs, a star-score text whose size and colour depend on the comment
 * count, the tag chips, the name line, and an info line: the brief, optionally prefixed with the
 * first APK's size. Setters may run in any order; their bits add up until executeBindings clears
 * the mask under the same lock.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.GameTagContainerView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.fenvifen.view.CheckableImageView;

import java.util.ArrayList;

public class GameItemBindingImpl extends GameItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the 17-slot array that mapBindings fills. The ten ids here take
     * slots 7 to 16, and slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_order, 7);
        sViewsWithIds.put(R.id.selectIv, 8);
        sViewsWithIds.put(R.id.game_name_container, 9);
        sViewsWithIds.put(R.id.recent_played_tag, 10);
        sViewsWithIds.put(R.id.game_kaifu_type, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.game_info, 12);
        sViewsWithIds.put(R.id.download_speed, 13);
        sViewsWithIds.put(R.id.download_percentage, 14);
        sViewsWithIds.put(R.id.game_progressbar, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.download_btn, 16);
    }
    private final LinearLayout layoutRoot;
    /**
     * Bits: 0x1 showFollow, 0x2 showDivider, 0x4 game, 0x8 gameName, 0x10 showTag, 0x20 rebind
     * everything. The higher bits only ever appear in the local copy inside executeBindings.
     * Starting at -1 sets every bit, so hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and collects the views into a 17-slot array, which
     * the private constructor casts and hands to the base class.
     */
    public GameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (SimpleDraweeView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[15]
            , (TextView) bindings[4]
            , (GameTagContainerView) bindings[6]
            , (TextView) bindings[10]
            , (CheckableImageView) bindings[8]
            );
        // Clearing these tags removes the markers the layout used to find the bound views, leaving
        // the views' tags free.
        this.tagView.setTag(null);
        this.iconView.setTag(null);
        this.avatarView.setTag(null);
        this.gameNameView.setTag(null);
        this.percentView.setTag(null);
        this.tagContainerView.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views show nothing bound until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public void setShowFollow(Boolean ShowIcon) {
        this.mShowFollow = ShowIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(Boolean ShowRemark) {
        this.mShowDivider = ShowRemark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setGame(GameEntity Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setGameName(String Label) {
        this.mGameName = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setShowTag(Boolean ShowTag) {
        this.mShowTag = ShowTag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every step below works from the same values
        // even if a setter runs meanwhile.
        Boolean showIcon = this.mShowFollow;
        Boolean showRemark = this.mShowDivider;
        GameEntity game = this.mGame;
        String label = this.mGameName;
        Boolean showTag = this.mShowTag;
        boolean showRemarkRatingView = false;
        String gameIcon = null;
        String gameIconSubscript = null;
        boolean gameIconSubscriptIsEmpty = false;
        int gameCommentCount = 0;
        boolean enoughComments = false;
        float gameStarTextSize = 0f;
        int gameStarTextColor = 0;
        ArrayList<ApkEntity> gameApk = null;
        boolean hasApk = false;
        String gameStarText = null;
        boolean showApkSize = false;
        boolean labelIsEmpty = false;
        boolean labelAllowsSize = false;
        ApkEntity gameApkGet0 = null;
        String gameApkSizePrefix = null;
        String gameBrief = null;
        String gameApkSizeBrief = null;
        String gameInfoText = null;

        // 0x27 covers showIcon, showRemark, game and "all", which are the inputs of setGameName (name, platform, suffix).
        if ((dirtyFlags & 0x27L) != 0) {
                // read safeUnbox(showRemark)
                showRemarkRatingView = ViewDataBinding.safeUnbox(showRemark);
        }
        // 0x3f is every input bit, so nothing inside runs when the mask is empty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x24 is game or all. A null game leaves both URLs null and the count 0, so
            // enoughComments is false and the placeholder path is taken.
            if ((dirtyFlags & 0x24L) != 0) {
                    if (game != null) {
                        gameIcon = game.getRawIconInAdvanced();
                        gameCommentCount = game.getCommentCount();
                        gameIconSubscript = game.getIconSubscript();
                    }
                    // games with more than three comments show their star score, the rest a placeholder text
                    enoughComments = gameCommentCount > 3;
                    gameIconSubscriptIsEmpty = TextUtils.isEmpty(gameIconSubscript);
                // The bits 0x400 to 0x8000 record which enoughComments branch was taken; 0x800 is
                // the one tested below to build the score text.
                if((dirtyFlags & 0x24L) != 0) {
                    if(enoughComments) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // TextView.setTextSize(float) takes scaled pixels. For example, 5 comments
                    // give 12sp in the darker blue, and 2 comments give 10sp in the lighter blue.
                    gameStarTextSize = enoughComments ? 12.0f : 10.0f;
                    gameStarTextColor = Color.parseColor(enoughComments ? "#1383EB" : "#2496FF");
            }
            // 0x3c is game, gameName, showTag or all, the inputs of the info line. A null APK list
            // counts as size 0, so hasApk is false.
            if ((dirtyFlags & 0x3cL) != 0) {
                    if (game != null) {
                        // read game.getApk()
                        gameApk = game.getApk();
                    }
                    // read game.getApk().size() > 0
                    hasApk = (gameApk != null ? gameApk.size() : 0) > 0;
                // 0x80 marks that an APK exists and is what allows showApkSize to be computed
                // next.
                if((dirtyFlags & 0x3cL) != 0) {
                    if(hasApk) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // Only reached when there are more than three comments. For example, getStar() of 4.5f
        // becomes "4.5".
        if ((dirtyFlags & 0x800L) != 0) {
                // read "" + game.getStar()
                gameStarText = "" + (game != null ? game.getStar() : 0.0f);
        }
        // safeUnbox turns a null showTag into false, so a null tag flag allows the size to be
        // shown.
        if ((dirtyFlags & 0x80L) != 0) {
                // read !safeUnbox(showTag)
                showApkSize = !ViewDataBinding.safeUnbox(showTag);
        }
        // Without any APK the size is never shown. 0x200 then marks the "show size" case that
        // gates the label checks below.
        if ((dirtyFlags & 0x3cL) != 0) {
                if (!hasApk) {
                    showApkSize = false;
                }
            if((dirtyFlags & 0x3cL) != 0) {
                if(showApkSize) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        else {
            showApkSize = false;
        }
        // Three or fewer comments replace the score with the fixed placeholder text. The null in
        // the else branch is never applied, because percentView is only written under the same
        // 0x24 test.
        if ((dirtyFlags & 0x24L) != 0) {
                if (!enoughComments) {
                    gameStarText = "评分过少";
                }
        }
        else {
            gameStarText = null;
        }
        // A null or empty label takes 0x80000; any other label takes 0x40000 and is checked for
        // the "size" substring.
        if ((dirtyFlags & 0x200L) != 0) {
                // read TextUtils.isEmpty(label)
                labelIsEmpty = TextUtils.isEmpty(label);
            if((dirtyFlags & 0x200L) != 0) {
                if(labelIsEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // A non-empty label allows the size only when it contains "size". For example, "size_list"
        // allows it and "brief" does not.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (label != null) {
                    // read label.contains("size")
                    labelAllowsSize = label.contains("size");
                }
        }
        // An empty label always allows the size; outside the size case the flag is forced to
        // false.
        if ((dirtyFlags & 0x200L) != 0) {
                if (labelIsEmpty) {
                    labelAllowsSize = true;
                }
        }
        else {
            labelAllowsSize = false;
        }
        // The final choice: 0x20000 builds the size prefix, 0x10000 uses the plain brief.
        if ((dirtyFlags & 0x3cL) != 0) {
                if (!showApkSize) {
                    labelAllowsSize = false;
                }
            if((dirtyFlags & 0x3cL) != 0) {
                if(labelAllowsSize) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        else {
            labelAllowsSize = false;
        }
        // get(0) runs only on the 0x20000 path, which requires showApkSize and therefore a
        // non-empty APK list.
        if ((dirtyFlags & 0x20000L) != 0) {
                if (game != null) {
                    // read game.getApk()
                    gameApk = game.getApk();
                }
                if (gameApk != null) {
                    // read game.getApk().get(0)
                    gameApkGet0 = gameApk.get(0);
                }
                // read game.apk.get(0).size + "  "
                gameApkSizePrefix = (gameApkGet0 != null ? gameApkGet0.getSize() : null) + "  ";
        }
        // 0x30000 means either info branch was chosen, so the brief is read in both cases. It is
        // joined to the prefix only on the size branch.
        if ((dirtyFlags & 0x30000L) != 0) {
                if (game != null) {
                    // read game.getBrief()
                    gameBrief = game.getBrief();
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    gameApkSizeBrief = gameApkSizePrefix + gameBrief;
                }
        }
        // Example: first APK size "12MB", brief "RPG", empty label and showTag false give "12MB
        // RPG". With showTag true, or with no APK, the text is just "RPG".
        if ((dirtyFlags & 0x3cL) != 0) {
                gameInfoText = labelAllowsSize ? gameApkSizeBrief : gameBrief;
        }

        if ((dirtyFlags & 0x3cL) != 0) {
            TextViewBindingAdapter.setText(this.tagView, gameInfoText);
        }
        // These views depend only on the game. The badge view gets both the empty-subscript flag
        // and the subscript URL, and the star text gets its size, text and colour from the values
        // chosen above.
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setGone(this.iconView, gameIconSubscriptIsEmpty);
            BindingAdapters.setImageUrl(this.iconView, gameIconSubscript);
            BindingAdapters.setImageUrl(this.avatarView, gameIcon);
            this.percentView.setTextSize(gameStarTextSize);
            TextViewBindingAdapter.setText(this.percentView, gameStarText);
            this.percentView.setTextColor(gameStarTextColor);
            BindingAdapters.setTags(this.tagContainerView, game);
        }
        // The name line also depends on the divider and follow flags, hence the wider 0x27 test.
        if ((dirtyFlags & 0x27L) != 0) {
            BindingAdapters.setGameName(this.gameNameView, game, showRemarkRatingView, showIcon);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.showFollow == variableId) {
            setShowFollow((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.game == variableId) {
            setGame((GameEntity) variable);
        }
        else if (com.gh.gamecenter.BR.gameName == variableId) {
            setGameName((String) variable);
        }
        else if (com.gh.gamecenter.BR.showTag == variableId) {
            setShowTag((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.pluggableStyle == variableId) {
            setPluggableStyle((Boolean) variable);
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
    public void setPluggableStyle(@Nullable Boolean pluggableStyle) {
        this.mPluggableStyle = pluggableStyle;
        notifyPropertyChanged(com.gh.gamecenter.BR.pluggableStyle);
        super.requestRebind();
    }

}
