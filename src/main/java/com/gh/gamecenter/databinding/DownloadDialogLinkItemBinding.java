package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.OnViewClickListener;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import java.util.List;

/**
 * Binding for a row of up to two plugin links, each shown as a clickable title.
 */
public abstract class DownloadDialogLinkItemBinding extends ViewDataBinding {
  public final TextView firstLinkTitle;

  public final TextView secondLinkTitle;

  protected OnViewClickListener mListener;

  /**
   * Element 0 feeds the first title and element 1 the second; any further elements are ignored.
   */
  protected List<GameEntity.PluginLink> mPluginLinks;

  protected DownloadDialogLinkItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstLinkTitle, TextView secondLinkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLinkTitle = firstLinkTitle;
    this.secondLinkTitle = secondLinkTitle;
  }

  /**
   * With no listener set, clicks on the titles do nothing.
   */
  public abstract void setListener(OnViewClickListener listener);

  public abstract void setPluginLinks(List<GameEntity.PluginLink> pluginLinks);

  public static DownloadDialogLinkItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogLinkItemBinding bind(View view, Object component) {
    return (DownloadDialogLinkItemBinding)bind(component, view, R.layout.download_dialog_link_item);
  }
}
