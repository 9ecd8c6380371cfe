/*
 * Keeps references to the name text, avatar and badge images, action layout and action text of the
 * ask_recommends_concern_list_item layout, plus the SuggestedFollowEntity they show. There is no
 * inflate method here: bind wraps a view that is already inflated, and setFollow is left to the
 * concrete subclass.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;
import com.ghyx.game.R;

public abstract class AskRecommendsConcernItemBinding extends ViewDataBinding  {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final SimpleDraweeView avatarIcon;
    @NonNull
    public final SimpleDraweeView badgeIcon;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final TextView actionText;
    /**
     * The follow entry behind setFollow. It starts as null, and no getter reads it in this class.
     */
    protected SuggestedFollowEntity mFollow;

    protected AskRecommendsConcernItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , SimpleDraweeView avatarIcon
        , SimpleDraweeView badgeIcon
        , RelativeLayout actionLayout
        , TextView actionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatarIcon = avatarIcon;
        this.badgeIcon = badgeIcon;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
    }
    public static AskRecommendsConcernItemBinding bind(@NonNull android.view.View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AskRecommendsConcernItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes view comes from ask_recommends_concern_list_item, the layout id handed
        // to ViewDataBinding.bind.
        return (AskRecommendsConcernItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.ask_recommends_concern_list_item);
    }
    public abstract void setFollow(@Nullable com.gh.gamecenter.qa.entity.SuggestedFollowEntity follow);

}
