/*
 * View binding for the video settings layout: bind finds fifteen required views by id in a fixed
 * order, and inflate creates the ScrollView-rooted layout and passes it to bind. The lookups are
 * nested, so each runs only after the previous one found its view. The first null result skips
 * every remaining branch with id still set to that view, and a NullPointerException reports its
 * resource name. Only the six option icons, the mute switch and the root are kept as fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public final class FragmentVideoSettingBinding
{
  /**
   * Icons of the content video options All, Close and Wifi, found by their Iv ids.
   */
  public final ImageView contentVideoOptionAllIv;
  public final ImageView contentVideoOptionCloseIv;
  public final ImageView contentVideoOptionWifiIv;

  /**
   * The layout root; bind casts the given view to ScrollView, so a root of another type fails with
   * ClassCastException.
   */
  private final ScrollView rootView;
  /**
   * Icons of the home-or-detail video options All, Close and Wifi.
   */
  public final ImageView homeOrDetailVideoOptionAllIv;
  public final ImageView homeOrDetailVideoOptionCloseIv;
  public final ImageView homeOrDetailVideoOptionWifiIv;
  /**
   * Mute toggle, typed as CheckableImageView.
   */
  public final CheckableImageView muteSwitch;

  /**
   * Takes every looked-up view in lookup order, including the containers and muteTitle, which are
   * not stored.
   */
  private FragmentVideoSettingBinding(ScrollView rootView, RelativeLayout contentVideoOptionAll, ImageView contentVideoOptionAllIv, RelativeLayout contentVideoOptionClose, ImageView contentVideoOptionCloseIv, RelativeLayout contentVideoOptionWifi, ImageView contentVideoOptionWifiIv, RelativeLayout homeOrDetailVideoOptionAll, ImageView homeOrDetailVideoOptionAllIv, RelativeLayout homeOrDetailVideoOptionClose, ImageView homeOrDetailVideoOptionCloseIv, RelativeLayout homeOrDetailVideoOptionWifi, ImageView homeOrDetailVideoOptionWifiIv, RelativeLayout muteContainer, CheckableImageView muteSwitch, TextView muteTitle)
  {
    this.rootView = rootView;
    this.contentVideoOptionAllIv = contentVideoOptionAllIv;
    this.contentVideoOptionCloseIv = contentVideoOptionCloseIv;
    this.contentVideoOptionWifiIv = contentVideoOptionWifiIv;
    this.homeOrDetailVideoOptionAllIv = homeOrDetailVideoOptionAllIv;
    this.homeOrDetailVideoOptionCloseIv = homeOrDetailVideoOptionCloseIv;
    this.homeOrDetailVideoOptionWifiIv = homeOrDetailVideoOptionWifiIv;
    this.muteSwitch = muteSwitch;
  }

  public static FragmentVideoSettingBinding bind(View rootView)
  {
    // id is updated before each findViewById, so it always names the current lookup. When the
    // chain breaks, control falls through all the nested ifs to the throw. Example: if
    // homeOrDetailVideoOptionClose is absent, the first eight lookups succeed, id equals
    // R.id.homeOrDetailVideoOptionClose, and the message ends with that resource name.
    int id = R.id.contentVideoOptionAll;
    RelativeLayout contentVideoOptionAll = (RelativeLayout)rootView.findViewById(R.id.contentVideoOptionAll);
    if (contentVideoOptionAll != null)
    {
      id = R.id.contentVideoOptionAllIv;
      // The casts assume the layout declares these types; a view of another type with the same id
      // raises ClassCastException instead of the missing-view error.
      ImageView contentVideoOptionAllIv = (ImageView)rootView.findViewById(R.id.contentVideoOptionAllIv);
      if (contentVideoOptionAllIv != null)
      {
        id = R.id.contentVideoOptionClose;
        RelativeLayout contentVideoOptionClose = (RelativeLayout)rootView.findViewById(R.id.contentVideoOptionClose);
        if (contentVideoOptionClose != null)
        {
          id = R.id.contentVideoOptionCloseIv;
          ImageView contentVideoOptionCloseIv = (ImageView)rootView.findViewById(R.id.contentVideoOptionCloseIv);
          if (contentVideoOptionCloseIv != null)
          {
            id = R.id.contentVideoOptionWifi;
            RelativeLayout contentVideoOptionWifi = (RelativeLayout)rootView.findViewById(R.id.contentVideoOptionWifi);
            if (contentVideoOptionWifi != null)
            {
              id = R.id.contentVideoOptionWifiIv;
              ImageView contentVideoOptionWifiIv = (ImageView)rootView.findViewById(R.id.contentVideoOptionWifiIv);
              if (contentVideoOptionWifiIv != null)
              {
                id = R.id.homeOrDetailVideoOptionAll;
                RelativeLayout homeOrDetailVideoOptionAll = (RelativeLayout)rootView.findViewById(R.id.homeOrDetailVideoOptionAll);
                if (homeOrDetailVideoOptionAll != null)
                {
                  id = R.id.homeOrDetailVideoOptionAllIv;
                  ImageView homeOrDetailVideoOptionAllIv = (ImageView)rootView.findViewById(R.id.homeOrDetailVideoOptionAllIv);
                  if (homeOrDetailVideoOptionAllIv != null)
                  {
                    id = R.id.homeOrDetailVideoOptionClose;
                    RelativeLayout homeOrDetailVideoOptionClose = (RelativeLayout)rootView.findViewById(R.id.homeOrDetailVideoOptionClose);
                    if (homeOrDetailVideoOptionClose != null)
                    {
                      id = R.id.homeOrDetailVideoOptionCloseIv;
                      ImageView homeOrDetailVideoOptionCloseIv = (ImageView)rootView.findViewById(R.id.homeOrDetailVideoOptionCloseIv);
                      if (homeOrDetailVideoOptionCloseIv != null)
                      {
                        id = R.id.homeOrDetailVideoOptionWifi;
                        RelativeLayout homeOrDetailVideoOptionWifi = (RelativeLayout)rootView.findViewById(R.id.homeOrDetailVideoOptionWifi);
                        if (homeOrDetailVideoOptionWifi != null)
                        {
                          id = R.id.homeOrDetailVideoOptionWifiIv;
                          ImageView homeOrDetailVideoOptionWifiIv = (ImageView)rootView.findViewById(R.id.homeOrDetailVideoOptionWifiIv);
                          if (homeOrDetailVideoOptionWifiIv != null)
                          {
                            id = R.id.muteContainer;
                            RelativeLayout muteContainer = (RelativeLayout)rootView.findViewById(R.id.muteContainer);
                            if (muteContainer != null)
                            {
                              id = R.id.muteSwitch;
                              // The view at muteSwitch must be a CheckableImageView for this cast
                              // to succeed.
                              CheckableImageView muteSwitch = (CheckableImageView)rootView.findViewById(R.id.muteSwitch);
                              if (muteSwitch != null)
                              {
                                id = R.id.muteTitle;
                                TextView muteTitle = (TextView)rootView.findViewById(R.id.muteTitle);
                                // Reached only when all fifteen lookups returned non-null.
                                if (muteTitle != null)
                                  return new FragmentVideoSettingBinding((ScrollView)rootView, contentVideoOptionAll, contentVideoOptionAllIv, contentVideoOptionClose, contentVideoOptionCloseIv, contentVideoOptionWifi, contentVideoOptionWifiIv, homeOrDetailVideoOptionAll, homeOrDetailVideoOptionAllIv, homeOrDetailVideoOptionClose, homeOrDetailVideoOptionCloseIv, homeOrDetailVideoOptionWifi, homeOrDetailVideoOptionWifiIv, muteContainer, muteSwitch, muteTitle);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName expands id into its full resource name, so the message identifies the first
    // missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Standalone inflation: attachToParent is false, so the null parent is never used.
   */
  public static FragmentVideoSettingBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  public static FragmentVideoSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Inflates without attaching, then adds the view manually when asked; attachToParent true
    // requires a non-null parent.
    View view = inflater.inflate(R.layout.fragment_video_setting, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  /**
   * Returns the root that bind cast to ScrollView.
   */
  public ScrollView getRoot()
  {
    return this.rootView;
  }
}
