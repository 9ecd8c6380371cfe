/*
 * Checks and wraps the fragment_user_publish layout. In it, a row of type TextViews sits in a
 * horizontal scroll view above a swipe-refresh list. inflate hands the new tree to bind, which
 * requires nine views to be present and throws naming the first one that is missing. Only the type
 * container and the video type view are kept as fields, and the root RelativeLayout is reachable
 * through getRoot.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;

public final class FragmentUserPublishBinding {
  private final RelativeLayout rootLayout;

  public final LinearLayout typeContainer;

  public final TextView videoType;

  /**
   * Receives every view that bind found, in lookup order, but stores only three references. Other
   * views must be found again through getRoot.
   */
  private FragmentUserPublishBinding(RelativeLayout rootLayout, TextView allType,
      TextView answerType, TextView articleType,
      SwipeRefreshLayout listRefresh, RecyclerView listRv,
      TextView questionType, LinearLayout typeContainer,
      HorizontalScrollView typeScrollView, TextView videoType) {
    this.rootLayout = rootLayout;
    this.typeContainer = typeContainer;
    this.videoType = videoType;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static FragmentUserPublishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUserPublishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterwards, so a true flag with a
    // null parent throws from addView. inflate(inflater) avoids that by passing null and false.
    View root = inflater.inflate(R.layout.fragment_user_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserPublishBinding bind(View rootView) {
    int id;
    // Checks run in this order: allType, answerType, articleType, list_refresh, list_rv,
    // questionType, typeContainer, typeScrollView, videoType. id holds the last id tried, so a
    // missing list_rv gives a message naming list_rv even if later views are also absent.
    missingId: {
      id = R.id.allType;
      TextView allType = rootView.findViewById(id);
      if (allType == null) {
        break missingId;
      }

      id = R.id.answerType;
      TextView answerType = rootView.findViewById(id);
      if (answerType == null) {
        break missingId;
      }

      id = R.id.articleType;
      TextView articleType = rootView.findViewById(id);
      if (articleType == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = rootView.findViewById(id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.questionType;
      TextView questionType = rootView.findViewById(id);
      if (questionType == null) {
        break missingId;
      }

      id = R.id.typeContainer;
      LinearLayout typeContainer = rootView.findViewById(id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.typeScrollView;
      HorizontalScrollView typeScrollView = rootView.findViewById(id);
      if (typeScrollView == null) {
        break missingId;
      }

      id = R.id.videoType;
      TextView videoType = rootView.findViewById(id);
      if (videoType == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A different top-level view type fails here with
      // ClassCastException, after all nine lookups have succeeded.
      return new FragmentUserPublishBinding((RelativeLayout) rootView, allType, answerType,
          articleType, listRefresh, listRv, questionType, typeContainer, typeScrollView, videoType);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if the id
    // has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
