/*
 * Renders the header of a home subject block from a SubjectEntity through a data-binding layout.
 * If the subject shows its name, bindSubject shows the header, binds the entity, hides the
 * spinner, and chooses the text and visibility of the headMore label. Otherwise it collapses the
 * header to an 8dp invisible strip. Both branches set the header's height and visibility
 * explicitly, because a recycled holder carries the previous subject's state.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.GameHeadItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;

import java.util.List;

public final class SubjectHeadViewHolder extends BaseViewHolder<Object> {
    private GameHeadItemBinding binding;

    public SubjectHeadViewHolder(GameHeadItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final GameHeadItemBinding getBinding() {
        return this.binding;
    }

    public final void bindSubject(SubjectEntity subject) {
        LinearLayout headContainer = this.binding.headContainer;
        android.view.ViewGroup.LayoutParams params = headContainer.getLayoutParams();
        if (subject.getShowName()) {

            // Undoes the fixed 8dp height a recycled holder may carry from a
            // hidden subject.
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            headContainer = this.binding.headContainer;
            headContainer.setLayoutParams(params);

            headContainer = this.binding.headContainer;
            // Needed because a recycled holder may have been set INVISIBLE.
            headContainer.setVisibility(View.VISIBLE);
            this.binding.setEntity(subject);

            ProgressBar headPb = this.binding.headPb;
            // The spinner is hidden once subject data is bound.
            headPb.setVisibility(View.GONE);

            String path;
            // The label starts from subject.getHome(): "change" gives "换一批", "more" gives "更多 >",
            // "hide" gives an empty string, and null or any other value gives "全部 >".
            if ("change".equals(subject.getHome())) {
                path = "换一批";
            } else {
                path = subject.getHome();
                if (path != null) {
                    // The hash comparison only narrows the branch; the equals check decides, so a
                    // string with a matching hash but different text still falls to "全部 >".
                    int hashCode = path.hashCode();
                    if (hashCode != 3202370) {
                        if (hashCode == 3357525) {
                            if (path.equals("more")) {
                                path = "更多 >";
                            } else {
                                path = "全部 >";
                            }
                        } else {
                            path = "全部 >";
                        }
                    } else if (path.equals("hide")) {
                        path = "";
                    } else {
                        path = "全部 >";
                    }
                } else {
                    path = "全部 >";
                }
            }

            TextView headMore = this.binding.headMore;
            headMore.setText(path);
            // A non-null indexRightTop other than "none" overrides the home-based label. The view
            // is shown with "全部 >" for "all" and "更多 >" for any other value, and the hiding rules
            // below are skipped.
            if (subject.getIndexRightTop() != null && !"none".equals(subject.getIndexRightTop())) {
                headMore = this.binding.headMore;
                headMore.setVisibility(View.VISIBLE);
                if ("all".equals(subject.getIndexRightTop())) {
                    headMore = this.binding.headMore;
                    headMore.setText("全部 >");
                } else {
                    headMore = this.binding.headMore;
                    headMore.setText("更多 >");
                }

            } else {
                // Only the "全部 >" label can be hidden for having too few items.
                if ("全部 >".equals(path) && subject.getData() != null) {
                    List<GameEntity> data = subject.getData();
                    int size = data.size();
                    // A null more counts as 0, so any non-null data list meets size >= moreCount.
                    // With 4 items and more set to 6, the check fails and the label stays.
                    Integer more = subject.getMore();
                    int moreCount;
                    if (more != null) {
                        moreCount = more.intValue();
                    } else {
                        moreCount = 0;
                    }

                    // column_collection and gallery_slide subjects keep the label even when all
                    // their items fit.
                    if (size >= moreCount && !"column_collection".equals(subject.getType()) && !"gallery_slide".equals(subject.getType())) {
                        headMore = this.binding.headMore;
                        headMore.setVisibility(View.GONE);
                        return;
                    }
                }

                // Reached when the size check did not return; home "hide" hides the label, and any
                // other value shows it.
                if ("hide".equals(subject.getHome())) {
                    headMore = this.binding.headMore;
                    headMore.setVisibility(View.GONE);
                } else {
                    headMore = this.binding.headMore;
                    headMore.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With the name hidden, the header keeps an 8dp strip and turns INVISIBLE rather than
            // GONE, so the space stays in the layout; the entity is not bound in this branch.
            params.height = CommonUtilsKt.dpToPxFromApp(8f);
            headContainer = this.binding.headContainer;
            headContainer.setLayoutParams(params);
            headContainer = this.binding.headContainer;
            headContainer.setVisibility(View.INVISIBLE);
        }
    }
}
