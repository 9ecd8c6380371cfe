package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.ghyx.game.R;

/**
 * Base binding for the rating row of a personal home page; the concrete subclass writes the entity
 * into these views.
 */
public abstract class PersonalHomeRatingBinding extends ViewDataBinding {
    public final AvatarBorderView avatarView;
    public final CheckedTextView commentCheck;
    public final ExpandTextView contentView;
    public final MaterialRatingBar ratingBar;
    public final TextView scoreView;
    public final TextView titleView;
    protected PersonalHistoryEntity entity;
    
    protected PersonalHomeRatingBinding(final Object o, final View view, final int n, final TextView titleView, final ExpandTextView contentView, final MaterialRatingBar ratingBar, final TextView scoreView, final AvatarBorderView avatarView, final CheckedTextView commentCheck) {
        super(o, view, n);
        this.titleView = titleView;
        this.contentView = contentView;
        this.ratingBar = ratingBar;
        this.scoreView = scoreView;
        this.avatarView = avatarView;
        this.commentCheck = commentCheck;
    }
    
    /**
     * Uses the app-wide default component; the cast fails if the view was not inflated from this
     * rating layout.
     */
    public static PersonalHomeRatingBinding bind(final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static PersonalHomeRatingBinding bindWithComponent(final View view, final Object o) {
        return (PersonalHomeRatingBinding)ViewDataBinding.bind(o, view, R.layout.personal_home_rating);
    }
    
    public abstract void setEntity(final PersonalHistoryEntity p0);
}
