/*
 * Generated data binding for a video item layout with player controls, game and user info, and
 * like, comment, share and watched counters. It maps 44 view slots, 42 of them by id, and passes
 * them to the superclass constructor. It also binds one nested view with VideoPlayerLayoutBinding
 * when that view is present. It observes no fields and evaluates no binding expressions, so its
 * dirty flag only records whether a rebind was requested, and executeBindings just clears it.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class VideoItemBinding4 extends GameItemBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included, so mapBindings fills slots from the id map below and from the
        // layout itself; slots 0 and 1 have no id entry.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot that the constructor later reads. Example: actionLayout goes to
        // slot 19, which is cast to LinearLayout and passed as the first view argument to the
        // superclass.
        sViewsWithIds.put(R.id.errorContainer, 2);
        sViewsWithIds.put(R.id.errorBtn, 3);
        sViewsWithIds.put(R.id.containerRl, 4);
        sViewsWithIds.put(R.id.videoInfoLl, 5);
        sViewsWithIds.put(R.id.gameNameLl, 6);
        sViewsWithIds.put(R.id.gameName, 7);
        sViewsWithIds.put(R.id.gameNameTv, 8);
        sViewsWithIds.put(R.id.userNameLl, 9);
        sViewsWithIds.put(R.id.usernameTv, 10);
        sViewsWithIds.put(R.id.sdv_user_badge, 11);
        sViewsWithIds.put(R.id.tv_badge_name, 12);
        sViewsWithIds.put(R.id.videoTitleTv, 13);
        sViewsWithIds.put(R.id.censoringContainer, 14);
        sViewsWithIds.put(R.id.censorIv, 15);
        sViewsWithIds.put(R.id.gameContainer, 16);
        sViewsWithIds.put(R.id.gameIconView, 17);
        sViewsWithIds.put(R.id.download_btn, 18);
        sViewsWithIds.put(R.id.actionLayout, 19);
        sViewsWithIds.put(R.id.userContainer, 20);
        sViewsWithIds.put(R.id.userIconIv, 21);
        sViewsWithIds.put(R.id.userIconBorderIv, 22);
        sViewsWithIds.put(R.id.attentionIv, 23);
        sViewsWithIds.put(R.id.attentionLottie, 24);
        sViewsWithIds.put(R.id.likeContainer, 25);
        sViewsWithIds.put(R.id.likeIv, 26);
        sViewsWithIds.put(R.id.likeCountTv, 27);
        sViewsWithIds.put(R.id.commentContainer, 28);
        sViewsWithIds.put(R.id.commentCountTv, 29);
        sViewsWithIds.put(R.id.shareContainer, 30);
        sViewsWithIds.put(R.id.shareIv, 31);
        sViewsWithIds.put(R.id.shareCountTv, 32);
        sViewsWithIds.put(R.id.watchedContainer, 33);
        sViewsWithIds.put(R.id.watchedTv, 34);
        sViewsWithIds.put(R.id.closeIv, 35);
        sViewsWithIds.put(R.id.layout_bottom, 36);
        sViewsWithIds.put(R.id.volume, 37);
        sViewsWithIds.put(R.id.current, 38);
        sViewsWithIds.put(R.id.progress, 39);
        sViewsWithIds.put(R.id.total, 40);
        sViewsWithIds.put(R.id.fullscreen, 41);
        sViewsWithIds.put(R.id.bottom_progressbar, 42);
        sViewsWithIds.put(R.id.placeholderView, 43);
    }

    public VideoItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the array size, covering slots 0 through 43; placeholderView at 43 is the highest
        // index in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private VideoItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable field is tracked. Each cast must match the view
        // type in the layout; a mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.gh.common.view.GameIconView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (com.gh.common.view.LikeView) bindings[0]
            , (android.view.View) bindings[43]
            , (android.widget.SeekBar) bindings[39]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[22]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.likeView.setTag(null);
        // Slot 1 can be null when the layout has no such view, so the nested player binding is
        // created only if the view exists.
        if (bindings[1] != null) {
            com.gh.gamecenter.databinding.VideoPlayerLayoutBinding.bind((android.view.View) bindings[1]);
        }
        // Associates this binding with the root so it can be found from the view; invalidateAll
        // then marks the first bind as pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial mask in the constructor
                // call and leaving 0x1 until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask counts; the nested VideoPlayerLayoutBinding created in the
        // constructor is not consulted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, no registered observer exists, and false means no rebind is ever
        // scheduled from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the mask is the whole rebind;
            // hasPendingBindings stays false afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
