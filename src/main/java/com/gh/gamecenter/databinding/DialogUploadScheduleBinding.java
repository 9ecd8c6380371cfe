/*
 * Abstract binding for an upload progress dialog. It exposes the progress bar, the upload icon,
 * three action texts and the upload label, plus the mUploadFailed variable that the subclass's
 * setUploadFailed stores and marks dirty. Static inflate and bind helpers create the binding from
 * R.layout.dialog_upload_schedule; the short forms fill in DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.gh.common.view.CircleProgressBar;
public abstract class DialogUploadScheduleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView giveUpBtn;

  @NonNull
  public final TextView retryTv;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView tvUpload;

    /**
     * The type is boxed Boolean, so it can be null. The Impl treats null as false for closeBtn.
     */
    protected Boolean mUploadFailed;

  /**
   * The subclass passes the views in this exact parameter order, so reordering the parameters
   * means reordering the subclass's casts.
   */
  protected DialogUploadScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressBar progressBar, ImageView ivUpload, TextView giveUpBtn, TextView retryTv,
      TextView closeBtn, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.ivUpload = ivUpload;
    this.giveUpBtn = giveUpBtn;
    this.retryTv = retryTv;
    this.closeBtn = closeBtn;
    this.tvUpload = tvUpload;
  }

    /**
     * Implemented by the subclass, which stores the value and requests a rebind that updates the
     * visibility of giveUpBtn, retryTv and closeBtn.
     */
    public abstract void setUploadFailed(Boolean Uploading);
  @Nullable
  public Boolean getUploadFailed() {
    return mUploadFailed;
  }

  @NonNull
  public static DialogUploadScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.<DialogUploadScheduleBinding>inflateInternal(inflater, R.layout.dialog_upload_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUploadScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<DialogUploadScheduleBinding>inflateInternal(inflater, R.layout.dialog_upload_schedule, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static DialogUploadScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUploadScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUploadScheduleBinding) bind(component, view, R.layout.dialog_upload_schedule);
  }
}
