/*
 * View binding for the fragment_kaifu_content layout. Its RelativeLayout root holds a
 * RecyclerView, a remove-filter text, an empty-state LinearLayout and three included layouts. bind
 * checks every required id in a fixed order. Each of the three included views is wrapped by that
 * layout's own binding class through its bind method. All inflate overloads end in bind, and any
 * missing id ends in a NullPointerException naming it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public final class FragmentKaifuContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KaifuItemBinding kaifuTimeContainer;

  @NonNull
  public final LoadingBinding loadingContainer;

  @NonNull
  public final NoConnectionBinding noConnectionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView removeFilter;

  @NonNull
  public final LinearLayout reuseNoneData;

  private FragmentKaifuContentBinding(@NonNull RelativeLayout rootView,
      @NonNull KaifuItemBinding kaifuTimeContainer, @NonNull LoadingBinding loadingContainer,
      @NonNull NoConnectionBinding noConnectionContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView removeFilter, @NonNull LinearLayout reuseNoneData,
      @NonNull TextView reuseNoneDataTv) {
    this.rootView = rootView;
    this.kaifuTimeContainer = kaifuTimeContainer;
    this.loadingContainer = loadingContainer;
    this.noConnectionContainer = noConnectionContainer;
    this.recyclerView = recyclerView;
    this.removeFilter = removeFilter;
    this.reuseNoneData = reuseNoneData;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKaifuContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKaifuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching; attachment happens below with addView,
    // so the returned root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_kaifu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKaifuContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in the order written, so when several views are missing the exception names the
    // first one in this sequence.
    missingId: {
      id = R.id.kaifuTimeContainer;
      View kaifuTimeContainer = rootView.findViewById(id);
      if (kaifuTimeContainer == null) {
        break missingId;
      }
      // The included container is exposed as a KaifuItemBinding instead of a bare View, so its
      // children are reached through that typed binding.
      KaifuItemBinding binding_kaifuTimeContainer = KaifuItemBinding.bind(kaifuTimeContainer);

      id = R.id.loadingContainer;
      View loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }
      // The same wrapping is done for the loading include, and below for the no-connection
      // include, each with its own binding class.
      LoadingBinding binding_loadingContainer = LoadingBinding.bind(loadingContainer);

      id = R.id.noConnectionContainer;
      View noConnectionContainer = rootView.findViewById(id);
      if (noConnectionContainer == null) {
        break missingId;
      }
      NoConnectionBinding binding_noConnectionContainer = NoConnectionBinding.bind(noConnectionContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // From here on the ids use underscore resource names (remove_filter, reuse_none_data,
      // reuse_tv_none_data), while the fields use camel case.
      id = R.id.remove_filter;
      TextView removeFilter = (TextView) rootView.findViewById(id);
      if (removeFilter == null) {
        break missingId;
      }

      id = R.id.reuse_none_data;
      LinearLayout reuseNoneData = (LinearLayout) rootView.findViewById(id);
      if (reuseNoneData == null) {
        break missingId;
      }

      id = R.id.reuse_tv_none_data;
      TextView reuseTvNoneData = (TextView) rootView.findViewById(id);
      if (reuseTvNoneData == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new FragmentKaifuContentBinding((RelativeLayout) rootView, binding_kaifuTimeContainer,
          binding_loadingContainer, binding_noConnectionContainer, recyclerView, removeFilter,
          reuseNoneData, reuseTvNoneData);
    }
    // Example: if only recyclerView is absent, id still holds R.id.recyclerView when the break
    // fires, so the message ends with that view's package:id/recyclerView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
