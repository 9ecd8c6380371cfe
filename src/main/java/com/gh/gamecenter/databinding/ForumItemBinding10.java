/*
 * Abstract data-binding base for a forum row. It keeps references to a name text, game icon, count
 * text, badge icon and divider. A subclass implements setForum to store the ForumEntity and bind
 * it.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;

public abstract class ForumItemBinding10 extends ViewDataBinding {

    public final TextView nameText;
    public final GameIconView icon;
    public final TextView countText;
    public final ImageView badgeIcon;
    public final View divider;

    /**
     * The bound forum. It is written by the subclass's setForum.
     */
    protected ForumEntity forum;

    protected ForumItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
         TextView name,
         GameIconView icon,
         TextView count,
         ImageView badgeIcon,
         View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = name;
        this.icon = icon;
        this.countText = count;
        this.badgeIcon = badgeIcon;
        this.divider = divider;
    }

    public abstract void setForum(ForumEntity forum);

}
