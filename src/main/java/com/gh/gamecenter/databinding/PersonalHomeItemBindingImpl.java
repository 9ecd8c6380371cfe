/*
 * Fills one item of a personal home feed from a PersonalHistoryEntity. setHistory stores the
 * entity and raises bit 0x1 in mDirtyFlags, and invalidateAll raises bit 0x2; each then requests a
 * rebind. executeBindings later takes and clears those flags under the object lock. When either
 * bit was set, it pushes derived values onto the views. The brief fills titleText and decides its
 * visibility, the images and pass videos drive contentImage, content and likeStatusImage, and the
 * type string chooses which title lands in time.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;

import java.util.List;

public class PersonalHomeItemBindingImpl extends PersonalHomeItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that take no bound values fill slots 6 to 16 of the bindings array, after the bound
     * slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_icon, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.user_command, 8);
        sViewsWithIds.put(R.id.comment_and_vote_container, 9);
        sViewsWithIds.put(R.id.comment_count_container, 10);
        sViewsWithIds.put(R.id.comment_count, 11);
        sViewsWithIds.put(R.id.vote_count_container, 12);
        sViewsWithIds.put(R.id.vote_icon, 13);
        sViewsWithIds.put(R.id.vote_animation, 14);
        sViewsWithIds.put(R.id.vote_count, 15);
        sViewsWithIds.put(R.id.forumNameTv, 16);
    }

    public PersonalHomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has 17 slots: 0 to 5 hold the views that receive bound values and 6
        // to 16 those listed in sViewsWithIds. The private constructor casts each slot to the view
        // type the superclass constructor expects, in that constructor's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PersonalHomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked and onFieldChange
        // has nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.gh.common.view.AvatarBorderView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.fenvifen.view.CheckableImageView) bindings[13]
            );
        // The bound views were located through their tags during mapping, so clearing the tags
        // here leaves each view's tag unset before any binding runs.
        this.titleText.setTag(null);
        this.contentImage.setTag(null);
        this.content.setTag(null);
        this.likeStatusImage.setTag(null);
        this.itemContainer.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings writes every bound view even if
        // setHistory is never called. With a null entity the texts become null and setVisible
        // receives false for titleText and likeStatusImage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so any pending 0x1 is folded into the full rebind,
                // which reads mHistory anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still due; executeBindings resets the field to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHistory(com.gh.gamecenter.entity.PersonalHistoryEntity History) {
        // The entity is stored before 0x1 is raised, so the rebind that requestRebind schedules
        // reads the new value.
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setHistory arriving mid-bind raises a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalHistoryEntity history = mHistory;
        List<CommunityVideoEntity> historyPassVideos;
        String historyType;
        boolean historyTypeContainsQuestion;
        boolean briefVisible;
        String historyBrief;
        boolean hasPassVideos;
        List<String> historyImages;

        // Bits 0x1 and 0x2 both mean the views must be refreshed. With neither set, every derived
        // value falls back to null or false and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity is treated like one with no data: all four values are null, so the
            // brief is empty, there are zero videos and the type matches nothing.
            if (history != null) {
                historyPassVideos = history.getPassVideos();
                historyType = history.getType();
                historyBrief = history.getBrief();
                historyImages = history.getImages();
            } else {
                historyType = null;
                historyPassVideos = null;
                historyBrief = null;
                historyImages = null;
            }
            int historyPassVideosSize = historyPassVideos != null ? historyPassVideos.size() : 0;
            if (historyType != null) {
                // This is a substring test, so any type that merely contains question takes the
                // own-title branch.
                historyTypeContainsQuestion = historyType.contains("question");
            } else {
                historyTypeContainsQuestion = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 marks the question branch and 0x4 the other one; only 0x4 lets the
                // article test below run.
                if (historyTypeContainsQuestion) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // TextUtils.isEmpty treats null and an empty string alike, so both give briefVisible
            // false.
            boolean briefEmpty = TextUtils.isEmpty(historyBrief);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= briefEmpty ? 0x80L : 0x40L;
            }
            briefVisible = !briefEmpty;
            hasPassVideos = historyPassVideosSize > 0;
        } else {
            briefVisible = false;
            historyImages = null;
            historyBrief = null;
            historyType = null;
            historyTypeContainsQuestion = false;
            historyPassVideos = null;
            hasPassVideos = false;
        }

        // questions and articles show their own title, everything else the title of its question
        boolean useHistoryTitle = (dirtyFlags & 0x4L) != 0 && historyType != null ? historyType.contains("article") : false;
        // Trace: a type of "answer" sets 0x4 but has no article, so useHistoryTitle is false and
        // 0x10 is raised. A type of "article" sets 0x4 and matches, giving 0x20. A question type
        // skips the article test through 0x8 but is forced true here, also giving 0x20.
        if ((dirtyFlags & 0x3L) != 0) {
            if (historyTypeContainsQuestion) {
                useHistoryTitle = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (useHistoryTitle) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            useHistoryTitle = false;
        }

        String historyQuestionTitle;
        // The question title is fetched only when bit 0x10 was raised above, so entities that use
        // their own title never call getQuestion. A missing question yields a null title.
        if ((dirtyFlags & 0x10L) != 0) {
            PersonalHistoryEntity.Question historyQuestion =
                ((history == null) ? null : history.getQuestion());
            historyQuestionTitle = ((historyQuestion != null) ? historyQuestion.getTitle() : null);
        } else {
            historyQuestionTitle = null;
        }
        // The entity's own title is likewise read only under bit 0x20, so exactly one of the two
        // titles is fetched per pass.
        String historyTitle = (dirtyFlags & 0x20L) != 0 && history != null ? history.getTitle() : null;

        String displayedTitle;
        if ((dirtyFlags & 0x3L) != 0) {
            displayedTitle = useHistoryTitle ? historyTitle : historyQuestionTitle;
        } else {
            displayedTitle = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All six views are written together, and only on a rebind pass. titleText shows the
            // brief, and time receives the chosen title.
            BindingAdapters.setVisible(this.titleText, briefVisible);
            TextViewBindingAdapter.setText(this.titleText, historyBrief);
            BindingAdapters.setContentImage(this.contentImage, historyImages, historyPassVideos);
            BindingAdapters.setVideoInfo(this.content, historyPassVideos);
            BindingAdapters.setVisible(this.likeStatusImage, hasPassVideos);
            TextViewBindingAdapter.setText(this.time, displayedTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // A matching id casts the value, which throws for an object of another type. Unknown ids
        // return false so the caller can tell the variable was not handled here.
        if (com.gh.gamecenter.BR.history == variableId) {
            setHistory((com.gh.gamecenter.entity.PersonalHistoryEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this reports no change.
        return false;
    }

    // 0x1: history set, 0x2: full rebind; higher bits mark the branches taken in executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
