/*
 * Binds a PersonalEntity and a moderator flag to a row with an avatar, a name, a label and a
 * follow button. Each setter stores its value, ORs its bit into dirtyFlags under the lock and
 * requests a rebind. executeBindings takes and clears the bits and recomputes only the values
 * behind the bits that were set. The entity drives the avatar, name, label text and the follow
 * button's text, background and colour; whether the entity's me part reports a follower selects
 * among these. The moderator flag alone decides whether the label is visible.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.PersonalEntity;
import com.ghyx.game.R;

public class PersonalInfoBinding extends ModeratorListItemBinding {private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Guarded by synchronized(this). The constructor starts it at -1, then invalidateAll resets it
     * to 0x4.
     */
    private long dirtyFlags;
    static  {
        // Neither an id table nor included layouts are used. All five slots are the root and the
        // four views bound below.
        viewsWithIds = null;
}

    /**
     * Kept here rather than in the superclass. Its tag is cleared, but it is never bound.
     */
    private final ConstraintLayout rootLayout;

    public PersonalInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5 , includes, viewsWithIds));
    }

    private PersonalInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is follow, label, icon, name, which maps to slots 4, 3, 1 and 2.
        // Slot 0 is the root, kept locally.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            );
        this.dirtyFlags = -1L;
        this.followTv.setTag(null);
        this.labelTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        // The first bind runs with both variables null. The follow button gets its not-following
        // text, background and colour. The label is GONE because safeUnbox turns a null Boolean
        // into false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is pending, including the 0x4 left by invalidateAll until the
        // next bind.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x4. That bit falls under both the 0x5 and 0x6 masks,
            // so every value is recomputed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are recognised; any other returns false. A moderator value that is not
        // a Boolean makes the cast throw ClassCastException.
        if (com.gh.gamecenter.BR.personalEntity == variableId) {
            setPersonalEntity((PersonalEntity) variable);
        }
        else if (com.gh.gamecenter.BR.moderator == variableId) {
            setModerator((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void setPersonalEntity(PersonalEntity personalEntity) {
        // The entity is stored before bit 0x1 is set, so the next bind reads it. That bit
        // recomputes everything derived from the entity but leaves the label's visibility alone.
        this.mPersonalEntity = personalEntity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setModerator(Boolean moderator) {
        // Bit 0x2 affects only the label's visibility. Null is accepted and binds as false, which
        // hides the label.
        this.mModerator = moderator;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared in one locked step. A setter that runs during the
        // bind leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int moderatorIsVisibleInt0 = 0;
        android.graphics.drawable.Drawable followTvDrawable = null;
        java.lang.String followTvFollowerBooleanFollowed = null;
        java.lang.String personalEntityNameLabel = null;
        java.lang.String personalEntityIcon = null;
        java.lang.String personalEntityName = null;
        com.gh.gamecenter.entity.PersonalEntity personalEntity = this.mPersonalEntity;
        int followTvFollowerFollowedTextColor = 0;
        boolean personalEntityMeIsFollower = false;
        com.gh.gamecenter.entity.MeEntity personalEntityMe = null;
        java.lang.Boolean moderator = this.mModerator;

        // Mask 0x5 means the entity bit or invalidateAll was set. A null entity or a null me part
        // leaves the follower flag false, so the not-following style is chosen.
        if ((dirtyFlags & 0x5L) != 0) {
                if (personalEntity != null) {
                    // read personalEntity.icon
                    personalEntityIcon = personalEntity.getIcon();
                    // read personalEntity.name
                    personalEntityName = personalEntity.getName();
                    // read personalEntity.me
                    personalEntityMe = personalEntity.getMe();
                    // read personalEntity.nameLabel
                    personalEntityNameLabel = personalEntity.getNameLabel();
                }


                if (personalEntityMe != null) {
                    // read personalEntity.me.isFollower()
                    personalEntityMeIsFollower = personalEntityMe.isFollower();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(personalEntityMeIsFollower) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
                // read personalEntity.me.isFollower() ? "已关注" : "关注"
                followTvFollowerBooleanFollowed = personalEntityMeIsFollower ? "已关注" : "关注";
                // read personalEntity.me.isFollower() ? R.drawable.bg_shape_f5_radius_999 : R.drawable.bg_forum_follow
                if(personalEntityMeIsFollower) {
                    // The drawable is resolved through AppCompatResources against followTv's
                    // context, so it is looked up with that view's theme.
                    followTvDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.followTv.getContext(),R.drawable.bg_shape_f5_radius_999);
                } else {
                    followTvDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.followTv.getContext(),R.drawable.bg_forum_follow);
                }
                // read personalEntity.me.isFollower() ? R.color.text_999999 : R.color.theme_font
                if(personalEntityMeIsFollower) {
                    followTvFollowerFollowedTextColor = getColorFromResource(this.followTv,R.color.text_999999);
                } else {
                    followTvFollowerFollowedTextColor = getColorFromResource(this.followTv,R.color.theme_font);
                }
        }

        // Mask 0x6 means the moderator bit or invalidateAll was set. safeUnbox maps null to false,
        // so a missing flag hides the label.
        if ((dirtyFlags & 0x6L) != 0) {


                // read Boolean.TRUE.equals(moderator)
                boolean moderatorBoolean = androidx.databinding.ViewDataBinding.safeUnbox(moderator);
            if((dirtyFlags & 0x6L) != 0) {
                if(moderatorBoolean) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read Boolean.TRUE.equals(moderator) ? View.VISIBLE : View.GONE
                moderatorIsVisibleInt0 = moderatorBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
                // These writes happen only when the entity bit or invalidateAll was set.
                // setTextColor receives the colour int already resolved above, not a resource id.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.followTv, followTvDrawable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followTv, followTvFollowerBooleanFollowed);
                this.followTv.setTextColor(followTvFollowerFollowedTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTv, personalEntityNameLabel);
                com.gh.common.binding.BindingAdapters.loadUserIconDecorate(this.iconImage, personalEntityIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, personalEntityName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Visibility is applied on its own, so changing the moderator flag alone leaves
                // the label's text as it was.
                this.labelTv.setVisibility(moderatorIsVisibleInt0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): personalEntity
        flag 1 (0x2L): moderator
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
