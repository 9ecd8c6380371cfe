package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;

/**
 * Binding that shows a forum's icon and name.
 */
public abstract class ForumItemBinding3 extends ViewDataBinding  {

    @NonNull
    public final GameIconView gameIcon;
    @NonNull
    public final TextView nameText;
    protected ForumEntity mForum;

    protected ForumItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , GameIconView gameIcon
        , TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
        this.nameText = nameText;
    }
    public abstract void setForum(@Nullable com.gh.gamecenter.entity.ForumEntity forum);

}
