/*
 * Declares the views of a game column layout as public final fields: a header, content area,
 * cover, title, expandable description, tag area, icon, avatar, name label, a
 * WrapContentDraweeView, a footer, a RecyclerView, time and count labels and a banner. It also
 * declares five bindable inputs: the column, its index and count, and two Boolean flags. The
 * setters are abstract, so a concrete subclass decides how each input reaches the views. The
 * constructor only stores the views it is given.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.WrapContentDraweeView;
import com.gh.gamecenter.gamedetail.entity.CustomColumn;

public abstract class GameColumnBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SimpleDraweeView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ExpandTextView descText;

    @NonNull
    public final RelativeLayout tagLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final WrapContentDraweeView ratingView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final SimpleDraweeView banner;

    @NonNull
    public final TextView countText;

    /**
     * The inputs use boxed types, so each can be null. For example, a null mShowTitle is distinct
     * from false.
     */
    @Bindable
    protected CustomColumn mColumn;

    @Bindable
    protected Integer mColumnIndex;

    @Bindable
    protected Integer mColumnCount;

    @Bindable
    protected Boolean mShowTitle;

    @Bindable
    protected Boolean mShowMore;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * views arrive already located and are stored one-to-one into the final fields.
     */
    protected GameColumnBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout headerLayout, LinearLayout contentLayout, SimpleDraweeView coverImage, TextView titleText, ExpandTextView descText, RelativeLayout tagLayout, ImageView icon, SimpleDraweeView avatar, TextView nameText, WrapContentDraweeView ratingView, androidx.constraintlayout.widget.ConstraintLayout footerLayout, RecyclerView recyclerView, TextView timeText, SimpleDraweeView banner, TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.descText = descText;
        this.tagLayout = tagLayout;
        this.icon = icon;
        this.avatar = avatar;
        this.nameText = nameText;
        this.ratingView = ratingView;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.timeText = timeText;
        this.banner = banner;
        this.countText = countText;
    }

    public abstract void setColumn(@Nullable CustomColumn column);

    public abstract void setColumnIndex(@Nullable Integer columnIndex);

    public abstract void setColumnCount(@Nullable Integer columnCount);

    public abstract void setShowTitle(@Nullable Boolean showTitle);

    public abstract void setShowMore(@Nullable Boolean showMore);

}
