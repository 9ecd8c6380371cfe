package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Base class for the upload progress dialog. Its only variable, uploading, switches which texts
 * are shown.
 */
public abstract class DialogUploadScheduleBinding extends androidx.databinding.ViewDataBinding {
    public final com.gh.common.view.CircleProgressBar circleProgressBar;
    public final android.widget.ImageView ivUpload;
    public final android.widget.TextView percentTv;
    public final android.widget.TextView retryTv;
    public final android.widget.TextView tipTv;
    public final android.widget.TextView tvUpload;
    /**
     * The type is boxed Boolean, so it can be null. The Impl treats null as false for tipTv.
     */
    protected Boolean mUploading;

    protected DialogUploadScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          com.gh.common.view.CircleProgressBar circleProgressBar, android.widget.ImageView ivUpload,
                                          android.widget.TextView percentTv, android.widget.TextView retryTv, android.widget.TextView tipTv,
                                          android.widget.TextView tvUpload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgressBar = circleProgressBar;
        this.ivUpload = ivUpload;
        this.percentTv = percentTv;
        this.retryTv = retryTv;
        this.tipTv = tipTv;
        this.tvUpload = tvUpload;
    }

    /**
     * The caller calls this to flip the dialog between the uploading state and the other state.
     */
    public abstract void setUploading(Boolean Uploading);
}
