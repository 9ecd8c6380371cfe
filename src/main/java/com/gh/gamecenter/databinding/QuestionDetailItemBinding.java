/*
 * Checks that a question-detail item view holds each required child, including the three image
 * views, the description text and the video controls. bind looks each id up under the given root
 * in a fixed order. It throws a NullPointerException naming the first id that is not found. On
 * success it returns an instance that exposes no fields or getters, so the views must be looked up
 * again by whoever needs them.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.ghyx.game.R;

public final class QuestionDetailItemBinding {
  // The found views are only checked for presence, not kept.
  private QuestionDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questiondetailItemPic3Desc, @NonNull View questiondetailItemPic3Mask,
      @NonNull ExpandAndCloseTextView questionsdetailItemDes,
      @NonNull SimpleDraweeView questionsdetailItemPic1,
      @NonNull SimpleDraweeView questionsdetailItemPic2,
      @NonNull SimpleDraweeView questionsdetailItemPic3,
      @NonNull LinearLayout questionsdetailItemPicll, @NonNull TextView videoDuration,
      @NonNull ImageView videoPlay, @NonNull TextView videoStatus) {
  }

  /**
   * Works only on an already inflated root. Example: if every id before video_play is found but
   * video_play is absent, the checks stop there and the message names video_play's resource, even
   * if video_status is also absent.
   */
  @NonNull
  public static QuestionDetailItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block is the only route to the throw below; success returns
    // from inside it.
    missingId: {
      id = R.id.questiondetail_item_pic3_desc;
      TextView questiondetailItemPic3Desc = rootView.findViewById(id);
      if (questiondetailItemPic3Desc == null) {
        break missingId;
      }

      id = R.id.questiondetail_item_pic3_mask;
      // Looked up as a plain View, so any view type with this id passes the check.
      View questiondetailItemPic3Mask = rootView.findViewById(id);
      if (questiondetailItemPic3Mask == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_des;
      ExpandAndCloseTextView questionsdetailItemDes = rootView.findViewById(id);
      if (questionsdetailItemDes == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_pic1;
      SimpleDraweeView questionsdetailItemPic1 = rootView.findViewById(id);
      if (questionsdetailItemPic1 == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_pic2;
      SimpleDraweeView questionsdetailItemPic2 = rootView.findViewById(id);
      if (questionsdetailItemPic2 == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_pic3;
      SimpleDraweeView questionsdetailItemPic3 = rootView.findViewById(id);
      if (questionsdetailItemPic3 == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_picll;
      LinearLayout questionsdetailItemPicll = rootView.findViewById(id);
      if (questionsdetailItemPicll == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_status;
      TextView videoStatus = rootView.findViewById(id);
      if (videoStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new QuestionDetailItemBinding((LinearLayout) rootView, questiondetailItemPic3Desc,
          questiondetailItemPic3Mask, questionsdetailItemDes, questionsdetailItemPic1,
          questionsdetailItemPic2, questionsdetailItemPic3, questionsdetailItemPicll,
          videoDuration, videoPlay, videoStatus);
    }
    // getResourceName turns the integer id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
