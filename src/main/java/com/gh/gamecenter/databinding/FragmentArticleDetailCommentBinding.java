/*
 * View binding for the article-detail comment layout. inflate creates the view tree, and bind
 * looks up each required child by id, wrapping included layouts in their own bindings. The lookups
 * run in a fixed order, and the first missing view ends the chain with a NullPointerException that
 * names its id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public final class FragmentArticleDetailCommentBinding
{
  public final View bottomShadowView;

  private final FrameLayout rootView;

  /**
   * Binding of the layout included at input_container, created inside bind.
   */
  public final BottomBarBinding inputContainer;

  public final CommentDialogBinding toolbarContainer;

  /**
   * Receives every looked-up view, but keeps only the root, the shadow view and the two included
   * bindings as fields.
   */
  private FragmentArticleDetailCommentBinding(FrameLayout rootView, View bottomShadowView, PieceArticleDetailCommentFilterBinding fixedTopFilterView, BottomBarBinding inputContainer, RelativeLayout listContainer, RecyclerView listRv, FrameLayout skeleton, CommentDialogBinding toolbarContainer)
  {
    this.rootView = rootView;
    this.bottomShadowView = bottomShadowView;
    this.inputContainer = inputContainer;
    this.toolbarContainer = toolbarContainer;
  }

  public static FragmentArticleDetailCommentBinding bind(View rootView)
  {
    // id always holds the id of the lookup in progress, so the exception below names the first
    // view not found. For example, if listContainer is missing, the message carries its resource
    // name.
    int id = R.id.bottomShadowView;
    View bottomShadowView = rootView.findViewById(R.id.bottomShadowView);
    if (bottomShadowView != null)
    {
      id = R.id.fixedTopFilterView;
      View fixedTopFilterView = rootView.findViewById(R.id.fixedTopFilterView);
      if (fixedTopFilterView != null)
      {
        // Each included layout is bound as soon as its root is found, before the later lookups
        // run.
        PieceArticleDetailCommentFilterBinding fixedTopFilterBinding = PieceArticleDetailCommentFilterBinding.bind(fixedTopFilterView);
        id = R.id.input_container;
        View inputContainer = rootView.findViewById(R.id.input_container);
        if (inputContainer != null)
        {
          BottomBarBinding inputContainerBinding = BottomBarBinding.bind(inputContainer);
          id = R.id.listContainer;
          RelativeLayout listContainer = (RelativeLayout)rootView.findViewById(R.id.listContainer);
          if (listContainer != null)
          {
            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView)rootView.findViewById(R.id.list_rv);
            if (listRv != null)
            {
              id = R.id.skeleton;
              FrameLayout skeleton = (FrameLayout)rootView.findViewById(R.id.skeleton);
              if (skeleton != null)
              {
                id = R.id.toolbarContainer;
                View toolbarContainer = rootView.findViewById(R.id.toolbarContainer);
                if (toolbarContainer != null)
                {
                  CommentDialogBinding toolbarContainerBinding = CommentDialogBinding.bind(toolbarContainer);
                  // The root is cast to FrameLayout, so the layout's root must be one.
                  return new FragmentArticleDetailCommentBinding((FrameLayout)rootView, bottomShadowView, fixedTopFilterBinding, inputContainerBinding, listContainer, listRv, skeleton, toolbarContainerBinding);
                }
              }
            }
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The view is inflated without attaching, so the parent only supplies layout params, and it is
   * added afterwards only when asked; attachToParent true needs a non-null parent.
   */
  public static FragmentArticleDetailCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.fragment_article_detail_comment, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public FrameLayout getRoot()
  {
    return this.rootView;
  }
}
