/*
 * Declares the view fields of the video upload form layout, activity_video_uplaod, and the static
 * methods that produce a binding for it. bind attaches to a view already inflated from that
 * layout, while inflate builds a new view tree. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to its deprecated twin, which takes a
 * component. The fields are set once by the protected constructor, which a subclass calls with
 * views it has already located; besides plain views, reuseToolbar holds a nested ToolbarBinding.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.CircleProgressBar;
import com.google.android.flexbox.FlexboxLayout;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.annotation.NonNull;
public abstract class ActivityVideoUplaodBinding extends ViewDataBinding {
  /**
   * Holds a binding object rather than a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding reuseToolbar;

  @NonNull
  public final LinearLayout activityContainer;

  @NonNull
  public final ConstraintLayout activityFlexbox;

  @NonNull
  public final TextView activityTv;

  @NonNull
  public final ImageView chooseActivityIv;

  @NonNull
  public final ImageView clearActivityIv;

  /**
   * FlexboxLayout, from the flexbox library, wraps its children onto new lines when a row fills
   * up.
   */
  @NonNull
  public final FlexboxLayout gameCategory;

  @NonNull
  public final TextView gameCategoryHint;

  @NonNull
  public final View gameCategoryLine;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameNameHint;

  @NonNull
  public final View gameNameLine;

  @NonNull
  public final FlexboxLayout gameTag;

  @NonNull
  public final TextView gameTagHint;

  @NonNull
  public final View gameTagLine;

  @NonNull
  public final EditText gameTitle;

  @NonNull
  public final TextView gameTitleHint;

  @NonNull
  public final View gameTitleLine;

  @NonNull
  public final View gameVideoSourceLine;

  /**
   * originalTv and reprintTv are CheckedTextViews, so each keeps its own checked state.
   */
  @NonNull
  public final CheckedTextView originalTv;

  @NonNull
  public final TextView postButton;

  @NonNull
  public final CheckedTextView reprintTv;

  @NonNull
  public final TextView titleCounter;

  @NonNull
  public final TextView updateProtocol;

  @NonNull
  public final ImageView uploadButton;

  /**
   * A compat checkbox whose checked state is read directly from this field.
   */
  @NonNull
  public final AppCompatCheckBox uploadConfirm;

  @NonNull
  public final TextView uploadExposureHint;

  @NonNull
  public final CircleProgressBar uploadProgress;

  @NonNull
  public final TextView uploadSpeed;

  @NonNull
  public final TextView uploadStatus;

  @NonNull
  public final LinearLayout uploadStatusContainer;

  /**
   * SimpleDraweeView is Fresco's image view, which loads its image from a URI.
   */
  @NonNull
  public final SimpleDraweeView videoPoster;

  @NonNull
  public final View videoPosterMask;

  @NonNull
  public final TextView changePoster;

  @NonNull
  public final TextView videoSource;

  @NonNull
  public final ConstraintLayout videoSourceCl;

  /**
   * Editable, unlike the TextView fields; its text is read from this field.
   */
  @NonNull
  public final EditText videoSourceEt;

  @NonNull
  public final LinearLayout videoSourceGroup;

  @NonNull
  public final View watermarkClick;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so the
   * watermark controls can be shown or hidden together.
   */
  @NonNull
  public final Group watermarkGroup;

  @NonNull
  public final TextView watermarkHint;

  @NonNull
  public final View watermarkLine;

  @NonNull
  public final SwitchButton watermarkSb;

  /**
   * Each argument is stored into the field of the same name, in declaration order;
   * _localFieldCount is forwarded to the parent as the number of observable fields to track.
   */
  protected ActivityVideoUplaodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding reuseToolbar, LinearLayout activityContainer, ConstraintLayout activityFlexbox,
      TextView activityTv, ImageView chooseActivityIv, ImageView clearActivityIv,
      FlexboxLayout gameCategory, TextView gameCategoryHint, View gameCategoryLine,
      TextView gameName, TextView gameNameHint, View gameNameLine, FlexboxLayout gameTag,
      TextView gameTagHint, View gameTagLine, EditText gameTitle, TextView gameTitleHint,
      View gameTitleLine, View gameVideoSourceLine, CheckedTextView originalTv, TextView postButton,
      CheckedTextView reprintTv, TextView titleCounter, TextView updateProtocol,
      ImageView uploadButton, AppCompatCheckBox uploadConfirm, TextView uploadExposureHint,
      CircleProgressBar uploadProgress, TextView uploadSpeed, TextView uploadStatus,
      LinearLayout uploadStatusContainer, SimpleDraweeView videoPoster, View videoPosterMask,
      TextView changePoster, TextView videoSource, ConstraintLayout videoSourceCl,
      EditText videoSourceEt, LinearLayout videoSourceGroup, View watermarkClick,
      Group watermarkGroup, TextView watermarkHint, View watermarkLine, SwitchButton watermarkSb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reuseToolbar = reuseToolbar;
    this.activityContainer = activityContainer;
    this.activityFlexbox = activityFlexbox;
    this.activityTv = activityTv;
    this.chooseActivityIv = chooseActivityIv;
    this.clearActivityIv = clearActivityIv;
    this.gameCategory = gameCategory;
    this.gameCategoryHint = gameCategoryHint;
    this.gameCategoryLine = gameCategoryLine;
    this.gameName = gameName;
    this.gameNameHint = gameNameHint;
    this.gameNameLine = gameNameLine;
    this.gameTag = gameTag;
    this.gameTagHint = gameTagHint;
    this.gameTagLine = gameTagLine;
    this.gameTitle = gameTitle;
    this.gameTitleHint = gameTitleHint;
    this.gameTitleLine = gameTitleLine;
    this.gameVideoSourceLine = gameVideoSourceLine;
    this.originalTv = originalTv;
    this.postButton = postButton;
    this.reprintTv = reprintTv;
    this.titleCounter = titleCounter;
    this.updateProtocol = updateProtocol;
    this.uploadButton = uploadButton;
    this.uploadConfirm = uploadConfirm;
    this.uploadExposureHint = uploadExposureHint;
    this.uploadProgress = uploadProgress;
    this.uploadSpeed = uploadSpeed;
    this.uploadStatus = uploadStatus;
    this.uploadStatusContainer = uploadStatusContainer;
    this.videoPoster = videoPoster;
    this.videoPosterMask = videoPosterMask;
    this.changePoster = changePoster;
    this.videoSource = videoSource;
    this.videoSourceCl = videoSourceCl;
    this.videoSourceEt = videoSourceEt;
    this.videoSourceGroup = videoSourceGroup;
    this.watermarkClick = watermarkClick;
    this.watermarkGroup = watermarkGroup;
    this.watermarkHint = watermarkHint;
    this.watermarkLine = watermarkLine;
    this.watermarkSb = watermarkSb;
  }

  /**
   * Binds through the default component returned by DataBindingUtil.getDefaultComponent().
   */
  public static ActivityVideoUplaodBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoUplaodBinding bind(View view,
      Object bindingComponent) {
    // Looks up the binding by the layout id activity_video_uplaod and casts it to this type.
    return (ActivityVideoUplaodBinding)bind(bindingComponent, view, com.ghyx.game.R.layout.activity_video_uplaod);
  }

  @NonNull
  public static ActivityVideoUplaodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoUplaodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout through the given component and returns its binding,
    // typed by the generic argument.
    return ViewDataBinding.<ActivityVideoUplaodBinding>inflateInternal(inflater, R.layout.activity_video_uplaod, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoUplaodBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so this path ends in the detached form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoUplaodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the tree detached, so layout params on its root
    // element are not resolved against any parent.
    return ViewDataBinding.<ActivityVideoUplaodBinding>inflateInternal(inflater, R.layout.activity_video_uplaod, null, false, component);
  }
}
