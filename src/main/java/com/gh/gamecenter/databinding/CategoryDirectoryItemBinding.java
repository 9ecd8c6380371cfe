/*
 * Finds the two required child views of a category_directory_item row and keeps them together with
 * the root LinearLayout, whether the row was just inflated or already existed. Both inflate paths
 * end in bind, so an instance exists only when every required child was found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public final class CategoryDirectoryItemBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView subCategoryRv;

  public final TextView titleTv;

  private CategoryDirectoryItemBinding(LinearLayout rootLayout,
      RecyclerView subCategoryRv, TextView titleTv) {
    this.rootLayout = rootLayout;
    this.subCategoryRv = subCategoryRv;
    this.titleTv = titleTv;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static CategoryDirectoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CategoryDirectoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToParent false, so parent only supplies layout params. When attaching,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.category_directory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryDirectoryItemBinding bind(View rootView) {
    int id;
    // Each step stores the id before the lookup. A null result breaks out of the block with id
    // still naming the missing view, and the code after the block turns that id into the error
    // message.
    missingId: {
      id = R.id.subCategoryRv;
      RecyclerView subCategoryRv = rootView.findViewById(id);
      if (subCategoryRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new CategoryDirectoryItemBinding((LinearLayout) rootView, subCategoryRv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
