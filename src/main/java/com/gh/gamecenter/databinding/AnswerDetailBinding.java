package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated base class; subclasses do the actual binding of answerDetail to these views.
 */
public abstract class AnswerDetailBinding extends ViewDataBinding {
    public final RelativeLayout contentContainer;
    public final TextView titleTv;
    public final RelativeLayout headerContainer;
    /**
     * The bottom bar is an included layout with its own binding, so it is updated through that
     * binding, not as a plain view.
     */
    public final BottomBarBinding bottomBar;
    public final View topDivider;
    public final View middleDivider;
    public final TextView labelTv;
    public final TextView hintTv;
    public final LinearLayout infoContainer;
    public final SmartRefreshLayout refreshLayout;
    public final RichEditor richEditor;
    public final ScrollView scrollView;
    public final SimpleDraweeView iconIv;
    public final View placeholderView;
    public final TextView nameTv;
    public final TextView subNameTv;
    public final RelativeLayout userContainer;
    public final TextView statusTv;
    public final View bottomLine;
    public final TextView countTv;
    public final AvatarBorderView avatarView;
    public final TextView descTv;
    protected AnswerDetailEntity answerDetail;

    /**
     * contentLayout and spaceView are taken to match the layout's views but are not stored.
     */
    protected AnswerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout contentContainer, LinearLayout contentLayout, TextView titleTv,
        RelativeLayout headerContainer, BottomBarBinding bottomBar, View topDivider,
        View middleDivider, TextView labelTv, TextView hintTv, LinearLayout infoContainer,
        View spaceView, SmartRefreshLayout refreshLayout, RichEditor richEditor,
        ScrollView scrollView, SimpleDraweeView iconIv, View placeholderView, TextView nameTv,
        TextView subNameTv, RelativeLayout userContainer, TextView statusTv, View bottomLine,
        TextView countTv, AvatarBorderView avatarView, TextView descTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.titleTv = titleTv;
        this.headerContainer = headerContainer;
        this.bottomBar = bottomBar;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.labelTv = labelTv;
        this.hintTv = hintTv;
        this.infoContainer = infoContainer;
        this.refreshLayout = refreshLayout;
        this.richEditor = richEditor;
        this.scrollView = scrollView;
        this.iconIv = iconIv;
        this.placeholderView = placeholderView;
        this.nameTv = nameTv;
        this.subNameTv = subNameTv;
        this.userContainer = userContainer;
        this.statusTv = statusTv;
        this.bottomLine = bottomLine;
        this.countTv = countTv;
        this.avatarView = avatarView;
        this.descTv = descTv;
    }

    /**
     * Implementations store the entity in answerDetail and schedule a rebind.
     */
    public abstract void setEntity(AnswerDetailEntity entity);
}
