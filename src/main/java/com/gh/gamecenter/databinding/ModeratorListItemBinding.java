package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.PersonalEntity;
import com.ghyx.game.R;

/**
 * Abstract base binding for moderator_list_item; exposes the four views and two variables.
 */
public abstract class ModeratorListItemBinding extends ViewDataBinding {

    protected PersonalEntity mPersonalEntity;

    protected Boolean mModerator;

    public final SimpleDraweeView avatarView;

    public final TextView descView;

    public final TextView nameView;

    public final TextView titleView;

    /**
     * Views are passed in by the concrete binding in a fixed order: title, name, avatar, desc.
     */
    protected ModeratorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView name, SimpleDraweeView avatar, TextView des) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = title;
        this.nameView = name;
        this.avatarView = avatar;
        this.descView = des;
    }

    public abstract void setPersonalEntity(@Nullable PersonalEntity personalEntity);


    public abstract void setModerator(@Nullable Boolean moderator);

    @NonNull
    public static ModeratorListItemBinding bind(@NonNull View view) {
        // Uses the application-wide default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ModeratorListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from moderator_list_item, as the layout id is
        // checked by the base bind.
        return (ModeratorListItemBinding)bind(component, view, R.layout.moderator_list_item);
    }
}
