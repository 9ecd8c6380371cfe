/*
 * Binds the fragment_article_detail layout without data binding: inflate creates the view tree and
 * bind finds each required view by id, building child bindings for the three included layouts on
 * the way. bind walks the ids in one fixed order inside a labeled block, and the first missing id
 * breaks out to a single NullPointerException naming it. Only the kept views become public final
 * fields, set once in the private constructor, and the root is reached through getRoot.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.MaterializedRelativeLayout;
import com.ghyx.game.R;

/**
 * View holder for fragment_article_detail; several required views are checked for but not kept.
 */
public final class FragmentArticleDetailBinding {
  /**
   * The layout root, exposed only through getRoot; it is the same view passed to bind.
   */
  @NonNull
  private final MaterializedRelativeLayout rootView;

  @NonNull
  public final View bottomShadowView;

  @NonNull
  public final GameIconView forumGameIv;

  @NonNull
  public final TextView forumTitleTv;

  /**
   * Binding for the included bottom bar, built from the input_container view rather than the view
   * itself.
   */
  @NonNull
  public final BottomBarBinding inputContainer;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SimpleDraweeView userAvatar;

  /**
   * fixedTopFilter, listContainer, listView and skeleton must be present but are dropped after the
   * check.
   */
  private FragmentArticleDetailBinding(@NonNull MaterializedRelativeLayout rootView,
      @NonNull View bottomShadowView, @NonNull PieceArticleDetailCommentFilterBinding fixedTopFilter,
      @NonNull GameIconView forumGameIv, @NonNull TextView forumTitleTv,
      @NonNull BottomBarBinding inputContainer, @NonNull RelativeLayout listContainer,
      @NonNull RecyclerView listView, @NonNull ReuseNoneDataBinding reuseNoneData,
      @NonNull FrameLayout skeleton, @NonNull Toolbar toolbar,
      @NonNull SimpleDraweeView userAvatar) {
    this.rootView = rootView;
    this.bottomShadowView = bottomShadowView;
    this.forumGameIv = forumGameIv;
    this.forumTitleTv = forumTitleTv;
    this.inputContainer = inputContainer;
    // The reuse_none_data include is exposed under the name reuseNoneData.
    this.reuseNoneData = reuseNoneData;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
  }

  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the lookups run first; it is attached only when asked.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the first missing id in lookup order; included layouts are
   * bound only after their host view is found.
   */
  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the same error code below; reaching the
    // return inside it means all lookups succeeded.
    missingId: {
      id = R.id.bottomShadowView;
      View bottomShadowView = rootView.findViewById(id);
      if (bottomShadowView == null) {
        break missingId;
      }

      // The id is fixedTopFilterView while the parameter is fixedTopFilter, so a failure here
      // reports fixedTopFilterView.
      id = R.id.fixedTopFilterView;
      View fixedTopFilter = rootView.findViewById(id);
      if (fixedTopFilter == null) {
        break missingId;
      }
      // A nested bind can throw its own missing-view error, which then names an id inside the
      // included layout and not this one.
      PieceArticleDetailCommentFilterBinding fixedTopFilterBinding = PieceArticleDetailCommentFilterBinding.bind(fixedTopFilter);

      id = R.id.forumGameIv;
      GameIconView forumGameIv = rootView.findViewById(id);
      if (forumGameIv == null) {
        break missingId;
      }

      id = R.id.forumTitleTv;
      TextView forumTitleTv = rootView.findViewById(id);
      if (forumTitleTv == null) {
        break missingId;
      }

      // The layout id uses underscores (input_container) while the field is inputContainer.
      id = R.id.input_container;
      View inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }
      // An error from the included bottom bar names an id inside that layout.
      BottomBarBinding inputContainerBinding = BottomBarBinding.bind(inputContainer);

      id = R.id.listContainer;
      RelativeLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      // list_rv is the id behind the listView parameter.
      id = R.id.list_rv;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.reuse_none_data;
      View reuseNoneData = rootView.findViewById(id);
      if (reuseNoneData == null) {
        break missingId;
      }
      // Even with its lookup done, this included layout still fails inside its own bind if it
      // lacks a required child.
      ReuseNoneDataBinding reuseNoneDataBinding = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.skeleton;
      FrameLayout skeleton = rootView.findViewById(id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      SimpleDraweeView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root must be a MaterializedRelativeLayout or this cast throws.
      return new FragmentArticleDetailBinding((MaterializedRelativeLayout) rootView, bottomShadowView,
          fixedTopFilterBinding, forumGameIv, forumTitleTv, inputContainerBinding, listContainer,
          listView, reuseNoneDataBinding, skeleton, toolbar, userAvatar);
    }
    // The break sets id to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if list_rv is missing, id holds R.id.list_rv at the break, and the message ends
    // with that entry's full resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
