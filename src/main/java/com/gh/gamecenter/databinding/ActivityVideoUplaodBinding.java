package com.gh.gamecenter.databinding;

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

/**
 * Holds the 41 views of the upload form. The misspelled class name is kept because it matches the
 * layout file name that bind() looks up.
 */
public abstract class ActivityVideoUplaodBinding extends ViewDataBinding {
    public final LinearLayout activityContainer;

    public final ConstraintLayout activityFlexbox;

    public final TextView activityText;

    public final ImageView chooseActivityIcon;

    public final ImageView deleteActivityIcon;

    public final FlexboxLayout gameCategoryFlexbox;

    public final TextView gameCategoryHint;

    public final View gameCategoryLine;

    public final TextView gameName;

    public final TextView gameNameHint;

    public final View gameNameLine;

    public final FlexboxLayout gameTagFlexbox;

    public final TextView gameTagHint;

    public final View gameTagLine;

    public final EditText gameTitle;

    public final TextView gameTitleHint;

    public final View gameTitleLine;

    public final View gameVideoSourceLine;

    public final CheckedTextView originalCheck;

    public final TextView postButton;

    public final CheckedTextView reprintCheck;

    public final TextView titleCounter;

    public final TextView updateProtocol;

    public final ImageView uploadButton;

    public final AppCompatCheckBox uploadConfirm;

    public final TextView uploadExposureHint;

    public final CircleProgressBar uploadProgress;

    public final TextView uploadSpeed;

    public final TextView uploadStatus;

    public final LinearLayout uploadStatusContainer;

    public final SimpleDraweeView videoPoster;

    public final View videoPosterMask;

    public final TextView videoPosterPatchHint;

    public final TextView videoSource;

    public final ConstraintLayout videoSourceContainer;

    public final EditText videoSourceEdit;

    public final LinearLayout videoSourceGroup;

    public final View watermarkClick;

    public final Group watermarkGroup;

    public final TextView watermarkHint;

    public final View watermarkLine;

    public final SwitchButton watermarkSwitch;

  /**
   * Takes the views in alphabetical field order. Many of them are TextViews or plain Views, so a
   * change in order in the subclass would silently bind the wrong widget.
   */
  protected ActivityVideoUplaodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityContainer, ConstraintLayout activityFlexbox, TextView activityText,
      ImageView chooseActivityIcon, ImageView deleteActivityIcon,
      FlexboxLayout gameCategoryFlexbox, TextView gameCategoryHint, View gameCategoryLine,
      TextView gameName, TextView gameNameHint, View gameNameLine, FlexboxLayout gameTagFlexbox,
      TextView gameTagHint, View gameTagLine, EditText gameTitle, TextView gameTitleHint,
      View gameTitleLine, View gameVideoSourceLine, CheckedTextView originalCheck,
      TextView postButton, CheckedTextView reprintCheck, TextView titleCounter,
      TextView updateProtocol, ImageView uploadButton, AppCompatCheckBox uploadConfirm,
      TextView uploadExposureHint, CircleProgressBar uploadProgress, TextView uploadSpeed,
      TextView uploadStatus, LinearLayout uploadStatusContainer, SimpleDraweeView videoPoster,
      View videoPosterMask, TextView videoPosterPatchHint, TextView videoSource,
      ConstraintLayout videoSourceContainer, EditText videoSourceEdit, LinearLayout videoSourceGroup,
      View watermarkClick, Group watermarkGroup, TextView watermarkHint, View watermarkLine,
      SwitchButton watermarkSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContainer = activityContainer;
    this.activityFlexbox = activityFlexbox;
    this.activityText = activityText;
    this.chooseActivityIcon = chooseActivityIcon;
    this.deleteActivityIcon = deleteActivityIcon;
    this.gameCategoryFlexbox = gameCategoryFlexbox;
    this.gameCategoryHint = gameCategoryHint;
    this.gameCategoryLine = gameCategoryLine;
    this.gameName = gameName;
    this.gameNameHint = gameNameHint;
    this.gameNameLine = gameNameLine;
    this.gameTagFlexbox = gameTagFlexbox;
    this.gameTagHint = gameTagHint;
    this.gameTagLine = gameTagLine;
    this.gameTitle = gameTitle;
    this.gameTitleHint = gameTitleHint;
    this.gameTitleLine = gameTitleLine;
    this.gameVideoSourceLine = gameVideoSourceLine;
    this.originalCheck = originalCheck;
    this.postButton = postButton;
    this.reprintCheck = reprintCheck;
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
    this.videoPosterPatchHint = videoPosterPatchHint;
    this.videoSource = videoSource;
    this.videoSourceContainer = videoSourceContainer;
    this.videoSourceEdit = videoSourceEdit;
    this.videoSourceGroup = videoSourceGroup;
    this.watermarkClick = watermarkClick;
    this.watermarkGroup = watermarkGroup;
    this.watermarkHint = watermarkHint;
    this.watermarkLine = watermarkLine;
    this.watermarkSwitch = watermarkSwitch;
  }

  /**
   * Binds through the default component returned by DataBindingUtil.a().
   */
  public static ActivityVideoUplaodBinding bind(View view) {
    return bind(view, DataBindingUtil.a());
  }

  /**
   * This is the variant that takes an explicit component. The cast assumes the view was inflated
   * from the activity_video_uplaod layout.
   */
  @Deprecated
  public static ActivityVideoUplaodBinding bind(View view,
      Object bindingComponent) {
    // The layout id comes from the second R class, so that class has to define
    // activity_video_uplaod.
    return (ActivityVideoUplaodBinding)bind(bindingComponent, view, com.ghyx.game.R.layout.activity_video_uplaod);
  }
}
