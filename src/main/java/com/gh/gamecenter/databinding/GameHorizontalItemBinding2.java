/*
 * Binds a game and a subject onto a horizontal game item. setGame and setSubject store their
 * values and set dirty bits, while invalidateAll sets its own bit and also invalidates the
 * included rating binding. executeBindings derives the remark texts, remark colour, price text,
 * drawable and size from the game, and the price view's visibility from the subject. Within one
 * pass, derived bits are ORed into a local copy of the flags so later steps can branch on earlier
 * results, and each pass ends by running the rating include's pending bindings.
 */
package com.gh.gamecenter.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.ghyx.game.R;

public class GameHorizontalItemBinding2 extends GameHorizontalItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes game_horizontal_simple_item at root level; its binding lands in slot
        // 4 and becomes ratingView.
        sIncludes.setIncludes(0, new String[]{"game_horizontal_simple_item"}, new int[]{4},
                new int[]{R.layout.game_horizontal_simple_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 5);
        sViewsWithIds.put(R.id.first_remark_badge, 6);
        sViewsWithIds.put(R.id.lineContainer, 7);
        sViewsWithIds.put(R.id.remark_line, 8);
        sViewsWithIds.put(R.id.remark_dot, 9);
    }
    // views
    private final ConstraintLayout container2;

    public GameHorizontalItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, three bound text views at 1 to 3, the include at 4, and the
        // five id-mapped views at 5 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameHorizontalItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, handled as id 0 in onFieldChange. Each cast
        // must match the view type found at its slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (View) bindings[9]
            , (View) bindings[8]
            , (TextView) bindings[3]
            , (GameItemBinding3) bindings[4]
            , (ConstraintLayout) bindings[5]
            );
        this.nameTv.setTag(null);
        this.priceTv.setTag(null);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.tagTv.setTag(null);
        // Registers ratingView as a child binding so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.ratingView);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 belongs to both the 0x12 subject mask and the 0x18 game mask, so a full
                // invalidation recomputes every bound view.
                mDirtyFlags = 0x10L;
        }
        this.ratingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so callers waiting for settled bindings wait
        // for the rating view too.
        if (ratingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(SubjectEntity Subject) {
        this.mSubject = Subject;
        synchronized(this) {
            // Bit 0x2 feeds only the subject mask 0x12, so a subject change refreshes the price
            // view's visibility without recomputing the game texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setGame(GameEntity Game) {
        this.mGame = Game;
        synchronized(this) {
            // Bit 0x8 feeds only the game mask 0x18, leaving the subject-driven visibility
            // untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubjectEntity subjectJava = mSubject;
        GameEntity gameJava = mGame;
        // Only a type style equal to "star" yields true; a null subject, a null style or any other
        // style yields false.
        boolean subjectIsStarStyle = (dirtyFlags & 0x12L) != 0
                ? "star".equals(subjectJava != null ? subjectJava.getTypeStyle() : null) : false;
        long gameDirtyFlags = dirtyFlags & 0x18L;
        boolean gameHasTenScore = true;
        boolean hasManyComments;
        int remarkTextColor;
        Drawable priceTvDrawable;
        int priceTvTextSize;
        String gameRemarkFirstLine;
        String gameRemarkSecondLine;
        if (gameDirtyFlags != 0) {
            GameEntity.AssignRemark gameRemarkJava;
            int gameCommentCount;
            // A null game behaves like a game with zero comments and no remark. The remark texts
            // become null and the few-comments branch is taken.
            if (gameJava != null) {
                gameRemarkJava = gameJava.getAssignRemark();
                gameCommentCount = gameJava.getCommentCount();
            }
            else {
                gameCommentCount = 0;
                gameRemarkJava = null;
            }
            boolean gameRemarkMarkedRed;
            if (gameRemarkJava != null) {
                gameRemarkFirstLine = gameRemarkJava.getFirstLine();
                gameRemarkSecondLine = gameRemarkJava.getSecondLine();
                gameRemarkMarkedRed = gameRemarkJava.getMarkedRed();
            }
            else {
                gameRemarkMarkedRed = false;
                gameRemarkFirstLine = null;
                gameRemarkSecondLine = null;
            }
            if (gameDirtyFlags != 0) {
                // Records which colour branch was taken in the local flag copy; the colour itself
                // is picked just below from the same boolean.
                dirtyFlags |= gameRemarkMarkedRed ? 0x4000L : 0x2000L;
            }
            // More than three comments switches the price view to the rating style: a drawable,
            // text size 12 and the star text. Otherwise the view gets no drawable, size 10 and
            // empty text. For example, 4 comments select the rating style and 3 do not.
            hasManyComments = gameCommentCount > 3;
            if ((dirtyFlags & 0x18L) != 0) {
                if (hasManyComments) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            // Picks one of two fixed colours by the marked-red flag and parses it on every game
            // pass.
            remarkTextColor = Color.parseColor(gameRemarkMarkedRed ? "#F10000" : "#333333");
            priceTvDrawable = hasManyComments ? f.a.a.a.a.d(priceTv.getContext(), R.drawable.game_horizontal_rating) : null;
            priceTvTextSize = hasManyComments ? 12 : 10;
        }
        else {
            hasManyComments = false;
            gameRemarkSecondLine = null;
            priceTvDrawable = null;
            gameRemarkFirstLine = null;
            remarkTextColor = 0;
            priceTvTextSize = 0;
        }

        // 0x400 is only set when the game has more than three comments
        long starDirtyFlags = dirtyFlags & 0x400L;
        float gameStar;
        // The star is read only in the rating branch. Exactly 10.0 sets 0x1000; any other value
        // sets 0x800.
        if (starDirtyFlags != 0) {
            if (gameJava != null) {
                gameStar = gameJava.getStar();
            }
            else {
                gameStar = 0.0F;
            }
            if (gameStar != 10.0) {
                gameHasTenScore = false;
            }
            if (starDirtyFlags != 0) {
                if (gameHasTenScore) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            gameStar = 0.0F;
            gameHasTenScore = false;
        }
        // Traces: a star of 8.5 has bit 0x800 and gives "8.5". A star of 10.0 has 0x1000 instead,
        // so this is null and the next step replaces it with "10", which drops the decimal.
        String gameStarText = (dirtyFlags & 0x800L) != 0 ? "" + gameStar : null;
        if ((dirtyFlags & 0x400L) != 0) {
            if (gameHasTenScore) {
                gameStarText = "10";
            }
        }
        else {
            gameStarText = null;
        }
        long bindDirtyFlags = 0x18L & dirtyFlags;
        // With few comments the price text is the empty string rather than null, so star text left
        // from an earlier game is cleared when an item is rebound.
        String priceTvText = bindDirtyFlags != 0 ? hasManyComments ? gameStarText : "" : null;

        // All game-derived views are written together, nulls included, so a reused item loses the
        // previous game's remark lines and colour.
        if (bindDirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, gameRemarkFirstLine);
            this.nameTv.setTextColor(remarkTextColor);
            com.gh.common.binding.BindingAdapters.setTextSize(this.priceTv, priceTvTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.c(this.priceTv, priceTvDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, priceTvText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagTv, gameRemarkSecondLine);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            com.gh.common.binding.BindingAdapters.visibleGone(this.priceTv, subjectIsStarStyle);
        }
        // Runs on every call, even when no local bit was set, so the include's own pending changes
        // are applied.
        androidx.databinding.ViewDataBinding.executeBindingsOn(ratingView);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRemark((GameItemBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemark(GameItemBinding3 Remark, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true to tell the base class the change was taken.
        // Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
