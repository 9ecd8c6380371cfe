/*
 * Binds a horizontal game card. A GameEntity fills two remark lines, a badge and a label, and a
 * SubjectEntity decides whether the score line shows. The embedded simple item binding (icon and
 * name) is run as a child. Setters and the child-change callback only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, derives extra branch
 * bits from the data, and updates only the views whose inputs changed. Bit 0x1 marks the child,
 * 0x2 the subject, 0x8 the game and 0x10 a full invalidation, so the masks 0x12 and 0x18 select
 * subject-driven and game-driven work.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;

public class GameHorizontalItemBindingImpl extends GameHorizontalItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The included layout at index 5 is attached under the root (index 0) and becomes the
        // simpleGameContainer child binding.
        sIncludes.setIncludes(
                0,
                new String[]{"game_horizontal_simple_item"},
                new int[]{5},
                new int[]{com.ghyx.game.R.layout.game_horizontal_simple_item});
        // Views that have ids but no binding expressions go to slots 6–9. Slots 1–4 hold the bound
        // views, which are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.top_container, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.lineContainer, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.remark_line, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.remark_dot, 9);
    }

    /**
     * Root of the layout, taken from slot 0 of the mapped bindings.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so work is reported as pending before the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public GameHorizontalItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GameHorizontalItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Local field count 1 reserves local field id 0 for the included child, which
        // onFieldChange routes to onChangeItem. The casts must follow the order of the superclass
        // constructor's parameters.
        super(
                bindingComponent,
                root,
                1,
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[1],
                (ConstraintLayout) bindings[7],
                (View) bindings[9],
                (View) bindings[8],
                (TextView) bindings[4],
                (GameHorizontalSimpleItemBinding) bindings[5],
                (ConstraintLayout) bindings[6]);
        // Clears the tags of the bound views, which mapBindings used as markers to locate them.
        this.firstRemark.setTag(null);
        this.firstRemarkBadge.setTag(null);
        this.secondRemark.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        // Schedules the first full bind; without it no view would be filled until a variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 alone satisfies both masks 0x12 and 0x18, so the next
            // pass recomputes everything.
            mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, because its bindings run inside this binding's
        // executeBindings.
        simpleGameContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts, because executeBindingsOn(simpleGameContainer) flushes it as
        // part of this binding.
        if (simpleGameContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(SubjectEntity subject) {
        // Stores the subject and marks bit 0x2, so the next pass recomputes only the score line's
        // visibility, then notifies observers and schedules a rebind.
        this.mSubject = subject;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setGame(GameEntity game) {
        // Stores the game and marks bit 0x8, which drives every remark text, colour, size and
        // badge update in the next pass.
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
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored; a value of the wrong type fails the cast.
        if (com.gh.gamecenter.BR.subject == variableId) {
            setSubject((SubjectEntity) variable);
        }
        else if (com.gh.gamecenter.BR.game == variableId) {
            setGame((GameEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included child binding; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItem((GameHorizontalSimpleItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(GameHorizontalSimpleItemBinding ItemBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the child marks bit 0x1. Returning true tells the framework the
            // change matters, and the following pass flushes the child through executeBindingsOn.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter called while
        // the views update marks bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subjectTypeStyle = null;
        com.gh.gamecenter.entity.SubjectEntity subject = this.mSubject;
        boolean valueAlpha = false;
        int valueColor = 0;
        int valueSizeSp = 0;
        boolean subjectTypeStyleStar = false;
        boolean gameAssignRemarkRecommend = false;
        boolean hasRemarkExposed = false;
        int gameCommentCount = 0;
        com.gh.gamecenter.entity.GameEntity game = this.mGame;
        // 0x12 means the subject changed or everything was invalidated; 0x18 means the game
        // changed or everything was invalidated.
        long sdkFlags = dirtyFlags & 0x12L;
        long gameFlags = dirtyFlags & 0x18L;
        com.gh.gamecenter.entity.GameEntity.AssignRemark gameAssignRemark = null;
        java.lang.String gameAssignRemarkFirstLine = null;
        boolean gameAssignRemarkMarkedRed = false;
        java.lang.String gameAssignRemarkSecondLine = null;

        // A null subject leaves typeStyle null, and "star".equals(null) is false, so the score
        // line is then hidden.
        if (sdkFlags != 0) {
            if (subject != null) {
                // read subject.getTypeStyle()
                subjectTypeStyle = subject.getTypeStyle();
            }

            // read "star".equals(subject.getTypeStyle())
            subjectTypeStyleStar = "star".equals(subjectTypeStyle);
        }
        if (gameFlags != 0) {
            // A null game keeps the remark null and the comment count 0. That reads as not
            // recommended, not red and too few comments.
            if (game != null) {
                // read game.getAssignRemark()
                gameAssignRemark = game.getAssignRemark();
                // read game.getCommentCount()
                gameCommentCount = game.getCommentCount();
            }
            gameAssignRemarkRecommend = gameAssignRemark != null ? gameAssignRemark.getRecommend() : false;
            gameAssignRemarkFirstLine = gameAssignRemark != null ? gameAssignRemark.getFirstLine() : null;
            gameAssignRemarkSecondLine = gameAssignRemark != null ? gameAssignRemark.getSecondLine() : null;
            gameAssignRemarkMarkedRed = gameAssignRemark != null ? gameAssignRemark.getMarkedRed() : false;
            if ((gameFlags & 0x18L) != 0) {
                if (gameAssignRemarkMarkedRed) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            // More than three comments shows the star score: a count of 3 gives false, 4 gives
            // true.
            hasRemarkExposed = gameCommentCount > 3;
            if ((dirtyFlags & 0x18L) != 0) {
                // Bit 0x100 records that the star value will be shown, so the star is read only in
                // that case.
                if (hasRemarkExposed) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

            // valueAlpha is true when the remark is not a recommendation, and it is handed to
            // goneIf for the badge.
            valueAlpha = !gameAssignRemarkRecommend;
            // Red remarks use #F10000 and others #333333; parseColor turns either into an ARGB
            // int.
            valueColor = android.graphics.Color.parseColor(gameAssignRemarkMarkedRed ? "#F10000" : "#333333");
            // The star score uses 12 sp text and the fallback text 10 sp.
            valueSizeSp = hasRemarkExposed ? 12 : 10;
        }
        java.lang.String Star = null;
        float Star1 = 0;
        // Runs only under bit 0x100, that is when the game has more than three comments. For
        // example, a star of 8.5f becomes the text "8.5" and 8f becomes "8.0".
        if ((dirtyFlags & 0x100L) != 0) {
            if (game != null) {
                // read game.getStar()
                Star1 = game.getStar();
            }

            Star = "" + Star1;
        }
        // Reads the game bits again from dirtyFlags, which now also carries the branch bits set
        // above.
        gameFlags = dirtyFlags & 0x18L;

        String gameScore = null;
        // Shows the star text when comments exceed three, otherwise a fixed fallback literal.
        if (gameFlags != 0) {
            if (hasRemarkExposed) {
                gameScore = Star;
            } else {
                gameScore = "评分过少";
            }
        }
        // All game-driven views update together, so a game change never leaves one line out of
        // step with another.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.firstRemark, gameAssignRemarkFirstLine);
            this.firstRemark.setTextColor(valueColor);
            com.gh.common.databind.BindingAdapters.goneIf(this.firstRemarkBadge, valueAlpha);
            com.gh.common.databind.BindingAdapters.setTextSize(this.secondRemark, valueSizeSp);
            TextViewBindingAdapter.setText(this.secondRemark, gameScore);
            TextViewBindingAdapter.setText(this.labelView, gameAssignRemarkSecondLine);
        }
        // Visibility depends only on the subject, so it updates on mask 0x12 separately from the
        // game text.
        if ((dirtyFlags & 0x12L) != 0) {
            com.gh.common.databind.BindingAdapters.visibleIf(this.secondRemark, subjectTypeStyleStar);
        }
        // Runs last on every pass, so the child's pending icon and name updates are applied
        // together with this card's.
        executeBindingsOn(simpleGameContainer);
    }
}
