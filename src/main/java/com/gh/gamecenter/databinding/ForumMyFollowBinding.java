package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;

/**
 * Holds the views of the forum_my_follow layout; only the name is bound from the entity, while the
 * icon and the more-action image are left to the caller.
 */
public abstract class ForumMyFollowBinding extends ViewDataBinding {

    public final GameIconView forumIcon;

    public final TextView nameTv;

    public final ImageView moreActionIv;

    protected ForumEntity mEntity;

    protected ForumMyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, GameIconView forumIcon, TextView nameTv, ImageView moreActionIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forumIcon = forumIcon;
        this.nameTv = nameTv;
        this.moreActionIv = moreActionIv;
    }

    public abstract void setEntity(ForumEntity entity);

    public static ForumMyFollowBinding bind(View view) {
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForumMyFollowBinding bindTo(View view, Object obj) {
        // The cast holds only for views inflated from R.layout.forum_my_follow.
        return (ForumMyFollowBinding) bind(obj, view, R.layout.forum_my_follow);
    }
}
