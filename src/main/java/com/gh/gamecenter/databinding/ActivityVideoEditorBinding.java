package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.CropImageCustom;

/**
 * Holds the three views of the video editor layout; the fields are final and are set only once, by
 * the generated subclass.
 */
public abstract class ActivityVideoEditorBinding extends ViewDataBinding {
    public final CropImageCustom cropImage;

    public final RecyclerView recyclerView;

    public final VideoView videoView;

  /**
   * The argument order must stay in step with the casts in the subclass constructor, because every
   * parameter type is different.
   */
  protected ActivityVideoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageCustom cropImage, RecyclerView recyclerView, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImage = cropImage;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
  }
}
