/*
 * Concrete data binding for a game list item. It keeps five bound values (game entity, game name,
 * showTag, showDivider, showFollow), each with its own dirty bit, and on rebind derives the icon,
 * subscript, rating badge, tag row, name row and description text from them. Setters store a
 * value, set its bit and request a rebind. executeBindings snapshots and clears the bits under the
 * lock, then widens the snapshot with extra bits for each branch it picks (more than three
 * comments, APK present, perfect score, size shown), so later steps read only what that branch
 * needs. Only views whose input bits are set get updated.
 */
package com.gh.gamecenter.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.DensityUtils;
import com.gh.common.view.GameTagContainerView;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

import java.util.ArrayList;

public class GameItemBinding8 extends GameItemBinding7 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no binding expression to fixed slots 7 to 21 of the 22-slot bindings
     * array; slots 0 to 6 are the root and the six views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_order, 7);
        sViewsWithIds.put(R.id.selectIv, 8);
        sViewsWithIds.put(R.id.gameIconContainer, 9);
        sViewsWithIds.put(R.id.game_name_container, 10);
        sViewsWithIds.put(R.id.recent_played_tag, 11);
        sViewsWithIds.put(R.id.game_kaifu_type, 12);
        sViewsWithIds.put(R.id.gameDescContainer, 13);
        sViewsWithIds.put(R.id.game_info, 14);
        sViewsWithIds.put(R.id.download_speed, 15);
        sViewsWithIds.put(R.id.download_percentage, 16);
        sViewsWithIds.put(R.id.game_progressbar, 17);
        sViewsWithIds.put(R.id.recommendContainer, 18);
        sViewsWithIds.put(R.id.recommendIv, 19);
        sViewsWithIds.put(R.id.recommendTv, 20);
        sViewsWithIds.put(R.id.download_btn, 21);
    }

    /**
     * Input bits are 0x1 showFollow, 0x2 showDivider, 0x4 gameEntity, 0x8 gameName, 0x10 showTag
     * and 0x20 full invalidation; higher bits appear only inside executeBindings as branch
     * markers. The initial -1 is replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public GameItemBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock keeps setter calls made during this pass
        // for the next rebind instead of losing them.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.Boolean showFollow = this.showFollow;
        java.lang.Boolean showDivider = this.showDivider;
        com.gh.gamecenter.entity.GameEntity gameEntity = this.gameEntity;
        java.lang.String gameName = this.gameName;
        java.lang.Boolean showTag = this.showTag;
        // Mask 0x27 covers the name row's inputs (showFollow, showDivider, entity) plus full
        // invalidation; a null showDivider unboxes to false.
        boolean showDividerValue = (dirtyFlags & 0x27L) != 0L ? ViewDataBinding.safeUnbox(showDivider) : false;
        boolean showSizeInBrief = true;
        String gameEntityGetIconSubscript;
        boolean isComment;
        boolean iconSubscriptEmpty;
        Drawable downloadRatingImageDrawable;
        float downloadRatingTextSize;
        boolean hasApk;
        String gameEntityGetRawIconInAdvanced;
        int downloadRatingTextViewTextColor;
        int downloadRatingImageDrawableViewGetPadding;
        // 0x3f covers every input bit; when none is set, all derived values keep the neutral
        // defaults of the final else branch.
        if ((dirtyFlags & 0x3fL) != 0L) {
            long entityFlags = dirtyFlags & 0x24L;
            if (entityFlags != 0L) {
                int gameEntityGetCommentCount;
                if (gameEntity != null) {
                    gameEntityGetRawIconInAdvanced = gameEntity.getRawIconInAdvanced();
                    gameEntityGetCommentCount = gameEntity.getCommentCount();
                    gameEntityGetIconSubscript = gameEntity.getIconSubscript();
                } else {
                    gameEntityGetIconSubscript = null;
                    gameEntityGetRawIconInAdvanced = null;
                    gameEntityGetCommentCount = 0;
                }
                // Example: a comment count of 4 makes isComment true, giving text size 12, colour
                // #1383EB, 8 dp converted to pixels as padding, and the rating drawable. A count
                // of 3 or less, or a null entity counted as 0, gives size 10, colour #2496FF, no
                // padding and no drawable.
                isComment = gameEntityGetCommentCount > 3;
                iconSubscriptEmpty = TextUtils.isEmpty(gameEntityGetIconSubscript);
                if (entityFlags != 0L) {
                    if (isComment) {
                        // Records the chosen branch in high bits; 0x8000000, set only in the
                        // comment branch, is what later allows the star score to be read.
                        dirtyFlags = dirtyFlags | 0x800L | 0x20000L | 0x80000L | 0x2000000L | 0x8000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x10000L | 0x40000L | 0x1000000L | 0x4000000L;
                    }
                }
                downloadRatingImageDrawable = isComment ? f.a.a.a.a.d(this.gameRating.getContext(), R.drawable.game_horizontal_rating) : null;
                downloadRatingTextSize = isComment ? 12.0F : 10.0F;
                String ratingColor = isComment ? "#1383EB" : "#2496FF";
                downloadRatingImageDrawableViewGetPadding = isComment ? DensityUtils.dpToPx(8.0F) : 0;
                downloadRatingTextViewTextColor = Color.parseColor(ratingColor);
            } else {
                gameEntityGetIconSubscript = null;
                downloadRatingImageDrawable = null;
                gameEntityGetRawIconInAdvanced = null;
                isComment = false;
                downloadRatingTextSize = 0.0F;
                iconSubscriptEmpty = false;
                downloadRatingTextViewTextColor = 0;
                downloadRatingImageDrawableViewGetPadding = 0;
            }
            // 0x3c means the entity, name, showTag or full invalidation changed; all of these
            // affect the description, which depends on whether the game has any APK.
            long apkFlags = dirtyFlags & 0x3cL;
            if (apkFlags != 0L) {
                ArrayList<ApkEntity> gameEntityGetApk;
                if (gameEntity != null) {
                    gameEntityGetApk = gameEntity.getApk();
                } else {
                    gameEntityGetApk = null;
                }
                // A null entity or null list counts as zero APKs. Bit 0x200 then marks at least
                // one APK and 0x100 marks none.
                hasApk = (gameEntityGetApk != null ? gameEntityGetApk.size() : 0) > 0;
                if (apkFlags != 0L) {
                    if (hasApk) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                hasApk = false;
            }
        } else {
            gameEntityGetIconSubscript = null;
            downloadRatingImageDrawable = null;
            gameEntityGetRawIconInAdvanced = null;
            isComment = false;
            downloadRatingTextSize = 0.0F;
            iconSubscriptEmpty = false;
            hasApk = false;
            downloadRatingTextViewTextColor = 0;
            downloadRatingImageDrawableViewGetPadding = 0;
        }
        // The star is read only when the comment branch set 0x8000000.
        long starFlags = dirtyFlags & 0x8000000L;
        float star;
        boolean isPerfect;
        if (starFlags != 0L) {
            if (gameEntity != null) {
                star = gameEntity.getStar();
            } else {
                star = 0.0F;
            }
            // A value of exactly 10.0 marks a perfect score (bit 0x2000); any other value sets
            // 0x1000 and is later shown as its float text.
            isPerfect = star == 10.0;
            if (starFlags != 0L) {
                if (isPerfect) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            isPerfect = false;
            star = 0.0F;
        }
        boolean showSize;
        // With at least one APK, the size is shown unless showTag is true; a null showTag unboxes
        // to false, so the size is shown.
        if ((dirtyFlags & 0x200L) != 0L) {
            showSize = !ViewDataBinding.safeUnbox(showTag);
        } else {
            showSize = false;
        }
        // Forces showSize off when there is no APK, then records the outcome: 0x200000 means shown
        // and 0x100000 means not shown.
        long sizeFlags = dirtyFlags & 0x3cL;
        if (sizeFlags != 0L) {
            if (!hasApk) {
                showSize = false;
            }
            if (sizeFlags != 0L) {
                if (showSize) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            showSize = false;
        }
        // Example: a non-perfect star of 8.5 becomes "8.5" through string concatenation of the
        // float.
        String ratingText = (dirtyFlags & 0x1000L) != 0L ? "" + star : null;
        long gameNameFlags = dirtyFlags & 0x200000L;
        boolean gameNameEmpty;
        if (gameNameFlags != 0L) {
            gameNameEmpty = TextUtils.isEmpty(gameName);
            if (gameNameFlags != 0L) {
                if (gameNameEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            gameNameEmpty = false;
        }
        // A perfect score is written as "10" rather than the float text "10.0"; without the
        // comment bit the rating text becomes null.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (isPerfect) {
                ratingText = "10";
            }
        } else {
            ratingText = null;
        }
        // the rating text is only shown once a game has more than three comments
        if ((dirtyFlags & 0x24L) != 0L) {
            // Games with three or fewer comments get an empty string rather than null, so setText
            // clears the rating view.
            if (!isComment) {
                ratingText = "";
            }
        } else {
            ratingText = null;
        }
        boolean gameNameStringContainsSize;
        // The name is searched only when the size is shown and the name is non-empty (bit
        // 0x400000).
        if ((dirtyFlags & 0x400000L) != 0L && gameName != null) {
            gameNameStringContainsSize = gameName.contains("size");
        } else {
            gameNameStringContainsSize = false;
        }
        long containsFlags = dirtyFlags & 0x200000L;
        // An empty name counts as containing "size". Bit 0x80 then means the size-in-brief result
        // is settled, and 0x40 means the "recommend" check below is still needed.
        if (containsFlags != 0L) {
            if (gameNameEmpty) {
                gameNameStringContainsSize = true;
            }
            if (containsFlags != 0L) {
                if (gameNameStringContainsSize) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            gameNameStringContainsSize = false;
        }
        boolean gameNameStringContainsRecommend = (dirtyFlags & 0x40L) != 0L && gameName != null ? gameName.contains("recommend") : false;
        // Net rule: the size goes into the description when the name is empty or contains "size"
        // or "recommend". Example: name "recommend", one APK and a null showTag give
        // showSizeInBrief true.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (!gameNameStringContainsSize) {
                showSizeInBrief = gameNameStringContainsRecommend;
            }
        } else {
            showSizeInBrief = false;
        }
        long briefFlags = dirtyFlags & 0x3cL;
        if (briefFlags != 0L) {
            // Size in the description also needs showSize, so no APK or showTag true turns it off.
            // Bit 0x8000 then selects the size-prefixed text and 0x4000 the plain brief.
            if (!showSize) {
                showSizeInBrief = false;
            }
            if (briefFlags != 0L) {
                if (showSizeInBrief) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            showSizeInBrief = false;
        }
        long apkSizeFlags = dirtyFlags & 0x8000L;
        String gameEntityApkGet_apkSize;
        if (apkSizeFlags != 0L) {
            ArrayList<ApkEntity> gameEntityGetApk;
            if (gameEntity != null) {
                gameEntityGetApk = gameEntity.getApk();
            } else {
                gameEntityGetApk = null;
            }
            ApkEntity gameEntityApkGet;
            if (gameEntityGetApk != null) {
                gameEntityApkGet = gameEntityGetApk.get(0);
            } else {
                gameEntityApkGet = null;
            }
            // Uses the size of the first APK only and appends two spaces as a separator; this is
            // reached only when showSizeInBrief held, which required a non-empty APK list.
            gameEntityApkGet_apkSize = (gameEntityApkGet != null ? gameEntityApkGet.getSize() : null) + "  ";
        } else {
            gameEntityApkGet_apkSize = null;
        }
        String gameEntityGetBrief;
        String briefWithSize;
        // The brief is read for either outcome bit. Example: size "50MB" and brief "RPG" give
        // "50MB  RPG".
        if ((0xc000L & dirtyFlags) != 0L) {
            if (gameEntity != null) {
                gameEntityGetBrief = gameEntity.getBrief();
            } else {
                gameEntityGetBrief = null;
            }
            briefWithSize = apkSizeFlags != 0L ? gameEntityApkGet_apkSize + gameEntityGetBrief : null;
        } else {
            briefWithSize = null;
            gameEntityGetBrief = null;
        }
        long descFlags = dirtyFlags & 0x3cL;
        // Chooses the size-prefixed or the plain brief; setText runs only when an input of the
        // description changed.
        String descText = descFlags != 0L ? showSizeInBrief ? briefWithSize : gameEntityGetBrief : null;
        if (descFlags != 0L) {
            TextViewBindingAdapter.setText(this.gameDes, descText);
        }
        // Entity-driven views: the subscript is hidden when its URL is empty, the subscript and
        // icon images are loaded, the rating view receives every value derived in the chosen
        // comment branch, and the tag row is filled from the entity.
        if ((dirtyFlags & 0x24L) != 0L) {
            BindingAdapters.goneIf(this.gameIconSubscript, iconSubscriptEmpty);
            BindingAdapters.loadImage(this.gameIconSubscript, gameEntityGetIconSubscript);
            BindingAdapters.loadImage(this.gameIcon, gameEntityGetRawIconInAdvanced);
            this.gameRating.setTextSize(downloadRatingTextSize);
            TextViewBindingAdapter.c(this.gameRating, downloadRatingImageDrawable);
            androidx.databinding.i.f_2.e(this.gameRating, downloadRatingImageDrawableViewGetPadding);
            TextViewBindingAdapter.setText(this.gameRating, ratingText);
            this.gameRating.setTextColor(downloadRatingTextViewTextColor);
            BindingAdapters.setGameTags(this.gameTagContainer, gameEntity);
        }
        // The name row is redrawn whenever the entity, showDivider, showFollow or full
        // invalidation changes.
        if ((dirtyFlags & 0x27L) != 0L) {
            BindingAdapters.setGameName(this.gameNameView, gameEntity, showDividerValue, showFollow);
        }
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
                // Assigns rather than ORs, so pending bits are replaced by the full-invalidation
                // bit, which is part of every input mask (0x24, 0x27, 0x3c, 0x3f).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setGameName(java.lang.String GameName) {
        this.gameName = GameName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setGameEntity(com.gh.gamecenter.entity.GameEntity GameEntity) {
        this.gameEntity = GameEntity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setShowTag(java.lang.Boolean ShowTag) {
        this.showTag = ShowTag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(java.lang.Boolean ShowDivider) {
        this.showDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setShowFollow(java.lang.Boolean ShowFollow) {
        this.showFollow = ShowFollow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * The casts follow the slot layout from mapBindings, so the indices must match sViewsWithIds
     * and the layout's tagged views.
     */
    private GameItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[21]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[9]
            , (SimpleDraweeView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[17]
            , (TextView) bindings[4]
            , (GameTagContainerView) bindings[6]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[18]
            , (ImageView) bindings[19]
            , (TextView) bindings[20]
            , (CheckableImageView) bindings[8]
            );
        // Clears the tags that only served to locate these views during mapping.
        this.gameDes.setTag(null);
        this.gameIconSubscript.setTag(null);
        this.gameIcon.setTag(null);
        this.gameNameView.setTag(null);
        this.gameRating.setTag(null);
        this.gameTagContainer.setTag(null);
        // The root layout is taken from slot 0.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
