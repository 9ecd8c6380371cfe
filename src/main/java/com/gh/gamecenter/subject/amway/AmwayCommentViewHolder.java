/*
 * Fills one amway card from an AmwayCommentEntity: the entity goes to the data binding, all of the
 * game's tags are recoloured, and the comment text is shown either as is or with tag highlighting.
 * The adapter calls bindAmway first and then uses getBinding for the views it manages itself.
 */
package com.gh.gamecenter.subject.amway;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.HighlightTextUtils;
import com.gh.gamecenter.databinding.HomeAmwayItemBinding;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.ghyx.game.R;

import java.util.List;
import java.util.regex.Pattern;

public final class AmwayCommentViewHolder extends BaseViewHolder<Object> {
   private final HomeAmwayItemBinding binding;

   public AmwayCommentViewHolder(HomeAmwayItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   public final void bindAmway(AmwayCommentEntity amway) {
      this.binding.setAmwayComment(amway);
      List<TagStyleEntity> tags = amway.getGame().getTag();
      boolean isTagEmpty;
      if (tags != null && !tags.isEmpty()) {
         isTagEmpty = false;
      } else {
         isTagEmpty = true;
      }

      // The tag entities themselves are changed, so they keep the 999999 colour after this bind.
      if (!isTagEmpty) {
         for (TagStyleEntity tag : tags) {
            tag.setColor("999999");
         }
      }

      // Content wrapped in <tag>…</tag> gets highlighted
      boolean hasTag = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(amway.getComment().getContent()).find();
      // Highlighting runs only when the content contains <tag>…</tag> with a non-space inner part
      // followed by at least one more character; otherwise the raw content is shown.
      if (hasTag) {
         SpannableStringBuilder builder = HighlightTextUtils.INSTANCE.highlightTags(amway.getComment().getContent(), R.color.theme_font);
         TextView contentTv = this.binding.content;
         contentTv.setText(builder);
      } else {
         TextView contentTv = this.binding.content;
         contentTv.setText(amway.getComment().getContent());
      }
   }

   public final HomeAmwayItemBinding getBinding() {
      return this.binding;
   }
}
