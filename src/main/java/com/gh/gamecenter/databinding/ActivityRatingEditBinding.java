/*
 * Declares the view references for the rating-edit screen, including a rating bar, a device
 * selector, comment rules, a web view and an animation view. It also keeps the GameEntity that the
 * subclass binds to the game icon. The constructor stores the seventeen views it is given, in
 * parameter order. The bind overloads attach this binding type to an already inflated
 * activity_rating_edit view, using the default component or a supplied one.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.dsbridge.DWebView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public abstract class ActivityRatingEditBinding extends ViewDataBinding {
    public final LinearLayout commentRuleLayout;
    public final TextView commentRules;
    public final CheckBox deviceBox;
    public final LinearLayout deviceContainer;
    public final TextView deviceName;
    public final GameIconView gameIcon;
    public final ImageView hintIv;
    public final LottieAnimationView lottieAnimationView;
    public final DWebView webView;
    public final View noConnection;
    public final LinearLayout ratingAndCommentLayout;
    public final TextView ratingEditName;
    public final MaterialRatingBar ratingScore;
    public final TextView ratingTitle;
    public final RelativeLayout regulationHintContainer;
    public final View toolbar;
    public final View viewShadow;
    /**
     * Set through setGameEntity and read by the subclass's binding pass. It may be null.
     */
    protected GameEntity mGameEntity;

    /**
     * The seventeen view arguments map one to one, in order, onto the public final fields.
     */
    protected ActivityRatingEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout commentRuleLayout, TextView commentRules, CheckBox deviceBox,
                                        LinearLayout deviceContainer, TextView deviceName, GameIconView gameIcon, ImageView hintIv,
                                        LottieAnimationView lottieAnimationView, DWebView webView, View noConnection,
                                        LinearLayout ratingAndCommentLayout, TextView ratingEditName, MaterialRatingBar ratingScore,
                                        TextView ratingTitle, RelativeLayout regulationHintContainer, View toolbar, View viewShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentRuleLayout = commentRuleLayout;
        this.commentRules = commentRules;
        this.deviceBox = deviceBox;
        this.deviceContainer = deviceContainer;
        this.deviceName = deviceName;
        this.gameIcon = gameIcon;
        this.hintIv = hintIv;
        this.lottieAnimationView = lottieAnimationView;
        this.webView = webView;
        this.noConnection = noConnection;
        this.ratingAndCommentLayout = ratingAndCommentLayout;
        this.ratingEditName = ratingEditName;
        this.ratingScore = ratingScore;
        this.ratingTitle = ratingTitle;
        this.regulationHintContainer = regulationHintContainer;
        this.toolbar = toolbar;
        this.viewShadow = viewShadow;
    }

    /**
     * Implementations store the entity and flag the icon to be rebound on the next pass.
     */
    public abstract void setGameEntity(GameEntity gameEntity);

    public static ActivityRatingEditBinding bind(View view) {
        // Forwards with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRatingEditBinding bind(View view, Object component) {
        // Binds the existing view against the activity_rating_edit layout id and casts the result
        // to this type.
        return (ActivityRatingEditBinding)bind(component, view, R.layout.activity_rating_edit);
    }
}
