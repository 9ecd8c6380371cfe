/*
 * Binds a moderator list row to a PersonalEntity: the avatar, the name, and a follow button whose
 * text, background and text color depend on whether the nested MeEntity reports isFollower. The
 * layout has no id-only views, so sViewsWithIds is null and all four views are found by their
 * binding tags in slots 0 to 3. setPersonal sets bit 0x1 and requests a rebind. executeBindings
 * works out every value first and then applies them together.
 */
package com.gh.gamecenter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.ghyx.game.R;

public class ModeratorListItemBindingImpl extends ModeratorListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view is mapped by id alone; every bound view is located by its tag.
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ModeratorListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModeratorListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once the views have been mapped. The root is also kept in mboundView0,
        // because the superclass does not expose it.
        this.followButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() 
    {
        synchronized(this) 
        {
            // 0x2 is the invalidate-all bit, and 0x1 is reserved for the personal variable.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() 
    {
        synchronized(this) 
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPersonal(PersonalEntity Personal) {
        // The field is assigned before the flag is set, so the scheduled pass reads the new
        // entity.
        this.mPersonal = Personal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() 
    {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean personalMeIsFollower = false;
        String personalIcon = null;
        Drawable followButtonBackground = null;
        int followButtonTextColor = 0;
        MeEntity personalMe = null;
        String personalName = null;
        String followButtonText = null;
        PersonalEntity personal = mPersonal;

        if ((dirtyFlags & 0x3L) != 0) {

                if (personal != null) {
                    personalIcon = personal.getIcon();
                    personalName = personal.getName();
                    personalMe = personal.getMe();
                }

                // A null personal or a null me leaves personalMeIsFollower false, so the row shows
                // the not-following style.
                if (personalMe != null) {
                    personalMeIsFollower = personalMe.isFollower();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(personalMeIsFollower) {
                        dirtyFlags |= 0x8L | 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // When following, the button gets the first literal, the bg_shape_f5_radius_999
                // background and the text_999999 color. Otherwise it gets the second literal,
                // bg_forum_follow and theme_font. Both resources are resolved through
                // followButton's context.
                if (personalMeIsFollower) {
                    followButtonText = "已关注";
                }
                else {
                    followButtonText = "关注";
                }

                if (personalMeIsFollower) {
                    followButtonBackground = getDrawableFromResource(followButton, R.drawable.bg_shape_f5_radius_999);
                }
                else {
                    followButtonBackground = getDrawableFromResource(followButton, R.drawable.bg_forum_follow);
                }

                if (personalMeIsFollower) {
                    followButtonTextColor = getColorFromResource(followButton, R.color.text_999999);
                }
                else {
                    followButtonTextColor = getColorFromResource(followButton, R.color.theme_font);
                }
        }
        // Background, text and color are applied together in one pass, so the button does not mix
        // the two styles.
        if ((dirtyFlags & 0x3L) != 0) {
                ViewBindingAdapter.setBackground(this.followButton, followButtonBackground);
                TextViewBindingAdapter.a(this.followButton, followButtonText);
                this.followButton.setTextColor(followButtonTextColor);
                // The avatar loads through BindingAdapters.loadImage, and the name goes through
                // TextViewBindingAdapter.a.
                BindingAdapters.loadImage(this.avatar, personalIcon);
                TextViewBindingAdapter.a(this.nameText, personalName);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
