/*
 * Plain view holder for a LinearLayout item with a header image and a time text, built only by
 * bind. bind looks up each required child by id. On the first lookup that returns null it jumps
 * out of the labelled block and throws a NullPointerException naming that id's resource.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ghyx.game.R;

public final class KaifuItemBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView timeTv;

  private KaifuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerImage,
      @NonNull LinearLayout rootLayout, @NonNull TextView timeTv) {
    this.headerImage = headerImage;
    this.rootLayout = rootLayout;
    this.timeTv = timeTv;
  }

  @NonNull
  public static KaifuItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.kaifu_item_header;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so rootView is cast to LinearLayout, and a root of
      // any other type throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.kaifu_item_time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new KaifuItemBinding((LinearLayout) rootView, headerImage, rootLayout, timeTv);
    }
    // Reached only via break, when id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
