/*
 * Abstract data binding for the gamedetail_item_server layout. It holds nineteen view fields for
 * the server calendar views and three variables: the server calendar list, the edit mode flag and
 * a click listener. The static inflate and bind methods go through ViewDataBinding, which builds
 * the concrete binding for this layout and returns it as this type. Callers set values through the
 * abstract setters, which the subclass implements, and the getters only read back the protected
 * fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gh.base.OnViewClickListener;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import java.util.List;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
/**
 * Data binding base for gamedetail_item_server; its generated subclass maps the views.
 */
public abstract class GamedetailItemServerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout calenderHint;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final RelativeLayout serverCalendarContainer;

  @NonNull
  public final RelativeLayout serverCalendarDetail;

  @NonNull
  public final LinearLayout serverCalendarDetailBottom;

  @NonNull
  public final LinearLayout serverListLayout;

  @NonNull
  public final ScrollView serverCalendarDetailSv;

  @NonNull
  public final RecyclerView serverCalendarList;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView serverCurMonth;

  @NonNull
  public final TextView serverDes;

  /**
   * Typed as plain View, so it offers no text or image accessors of its own.
   */
  @NonNull
  public final View serverDetailBtn;

  @NonNull
  public final RelativeLayout serverDetailHint;

  @NonNull
  public final ImageView serverDetailHintImg;

  @NonNull
  public final TextView serverDetailTime;

  @NonNull
  public final TextView serverFeedback;

  @NonNull
  public final RelativeLayout serverMonthContainer;

  @NonNull
  public final LinearLayout serverMonthContent;

  @NonNull
  public final TextView serverNextMonth;

    /**
     * Nullable, and stays null until a subclass setter stores a list.
     */
    @Nullable
    protected List<ServerCalendarEntity> mServerCalendars;

    /**
     * A boxed Boolean, so null is a third state apart from true and false; code reading
     * getEditMode must handle it.
     */
    @Nullable
    protected Boolean mEditMode;

    /**
     * Nullable listener; getClickListener returns null when none has been set.
     */
    @Nullable
    protected OnViewClickListener mClickListener;

  /**
   * The local field count goes to ViewDataBinding; each view argument is stored in the field of
   * the same name.
   */
  protected GamedetailItemServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout calenderHint, TextView closeButton, RelativeLayout serverCalendarContainer,
      RelativeLayout serverCalendarDetail, LinearLayout serverCalendarDetailBottom,
      LinearLayout serverListLayout, ScrollView serverCalendarDetailSv,
      RecyclerView serverCalendarList, TextView actionButton, TextView serverCurMonth,
      TextView serverDes, View serverDetailBtn, RelativeLayout serverDetailHint,
      ImageView serverDetailHintImg, TextView serverDetailTime, TextView serverFeedback,
      RelativeLayout serverMonthContainer, LinearLayout serverMonthContent, TextView serverNextMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderHint = calenderHint;
    this.closeButton = closeButton;
    this.serverCalendarContainer = serverCalendarContainer;
    this.serverCalendarDetail = serverCalendarDetail;
    this.serverCalendarDetailBottom = serverCalendarDetailBottom;
    this.serverListLayout = serverListLayout;
    this.serverCalendarDetailSv = serverCalendarDetailSv;
    this.serverCalendarList = serverCalendarList;
    this.actionButton = actionButton;
    this.serverCurMonth = serverCurMonth;
    this.serverDes = serverDes;
    this.serverDetailBtn = serverDetailBtn;
    this.serverDetailHint = serverDetailHint;
    this.serverDetailHintImg = serverDetailHintImg;
    this.serverDetailTime = serverDetailTime;
    this.serverFeedback = serverFeedback;
    this.serverMonthContainer = serverMonthContainer;
    this.serverMonthContent = serverMonthContent;
    this.serverNextMonth = serverNextMonth;
  }

    @Nullable
    public List<ServerCalendarEntity> getServerCalendars() {
        return mServerCalendars;
    }

    /**
     * Abstract so that the subclass can store the list and request a rebind; the binding rules are
     * defined there.
     */
    public abstract void setServerCalendars(@Nullable List<ServerCalendarEntity> serverCalendars);

    @Nullable
    public Boolean getEditMode() {
        return mEditMode;
    }

    /**
     * Takes a boxed Boolean, so null can be passed as well as true or false.
     */
    public abstract void setEditMode(@Nullable Boolean editMode);

    @Nullable
    public OnViewClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener(@Nullable OnViewClickListener clickListener);

    /**
     * Uses the default component from DataBindingUtil; the deprecated overload below takes an
     * explicit one.
     */
    @NonNull
    public static GamedetailItemServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GamedetailItemServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Builds the binding for gamedetail_item_server with the given parent and attach flag.
        return ViewDataBinding.<GamedetailItemServerBinding>inflateInternal(inflater, R.layout.gamedetail_item_server, root, attachToRoot, component);
    }

    @NonNull
    public static GamedetailItemServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GamedetailItemServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the view returned is detached.
        return ViewDataBinding.<GamedetailItemServerBinding>inflateInternal(inflater, R.layout.gamedetail_item_server, null, false, component);
    }

    /**
     * For a view already inflated from this layout, using the default component.
     */
    public static GamedetailItemServerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GamedetailItemServerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding to build, and the cast gives it back as this abstract
        // type.
        return (GamedetailItemServerBinding) bind(component, view, R.layout.gamedetail_item_server);
    }
}
