/*
 * Binds one PersonalHistoryEntity onto a followed-community item: brief text, image or video
 * preview, video badge, title, formatted time, author avatar and auth badge. setPersonalHistory
 * sets dirty bit 0x1 and invalidateAll sets 0x2, and each then asks for a rebind. executeBindings
 * later takes and clears mDirtyFlags under the lock, reads the entity once and writes all views if
 * either bit was set. Higher bits, from 0x4 up to 0x200, are set only on the local copy of the
 * flags and steer which title source is read. The constructor maps the views, clears their tags
 * and calls invalidateAll, so a first pass runs even before an entity is set.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NewsUtils;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;

import java.util.List;

public class CommunityFollowItemBindingImpl extends CommunityFollowItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Views with no binding expression are found by id and go into slots 9–14 of the bindings
     * array; slots 0–8 are filled by mapBindings from the views' tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 9);
        sViewsWithIds.put(R.id.user_icon_container, 10);
        sViewsWithIds.put(R.id.user_name, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 12);
        sViewsWithIds.put(R.id.user_desc, 13);
        sViewsWithIds.put(R.id.user_command, 14);
    }

    public CommunityFollowItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, slots 0 to 14, which must cover every index used
        // in the sparse array and in the cast list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludedLayouts, sViewsWithIds));
    }
    private CommunityFollowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must follow the superclass constructor's parameter order;
        // most are TextView or SimpleDraweeView, so a swapped slot would still compile. The 0 is
        // the local field count: no observable fields are watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (SimpleDraweeView) bindings[6]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[4]
            , (SimpleDraweeView) bindings[12]
            , (TextView) bindings[3]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (SimpleDraweeView) bindings[1]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[11]
            );
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // tag once mapped.
        this.content.setTag(null);
        this.image.setTag(null);
        this.videos.setTag(null);
        this.videoIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.time.setTag(null);
        this.authIcon.setTag(null);
        this.userIcon.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from the root
        // finds it.
        setRootTag(root);
        // Forces the first pass; with no entity set yet, the brief is empty, so content is hidden
        // and the title, avatars and images get null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR: it replaces the initial all-ones value, and 0x2 alone passes
        // every 0x3 mask test in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings has taken and
            // zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPersonalHistory(PersonalHistoryEntity PersonalHistory) {
        // The entity is stored before the bit is set, so a pass triggered by the bit always reads
        // the new value.
        this.personalHistory = PersonalHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Builds every view value from one read of personalHistory, then applies all of them together,
     * and only when bit 0x1 or 0x2 was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-clear under the lock: a setter that runs during this pass sets its bit in the
        // cleared field and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalHistoryEntity personalHistory = this.personalHistory;
        // 0x3 joins the entity bit and the invalidate bit; either one means rebind everything.
        long personalHistoryFlags = dirtyFlags & 0x3L;
        String type;
        boolean typeIsQuestion;
        boolean briefNotEmpty;
        boolean hasVideos;
        boolean hasAuth;
        String timeToStrTime;
        String brief;
        List<String> images;
        String userIconUrl;
        String authIconUrl;
        List<CommunityVideoEntity> passVideos;

        if (personalHistoryFlags != 0) {
            long historyTime;
            PersonalEntity user;
            if (personalHistory != null) {
                // read personalHistory.time
                historyTime = personalHistory.getTime();
                // read personalHistory.brief
                brief = personalHistory.getBrief();
                // read personalHistory.user
                user = personalHistory.getUser();
                // read personalHistory.passVideos
                passVideos = personalHistory.getPassVideos();
                // read personalHistory.type
                type = personalHistory.getType();
                // read personalHistory.images
                images = personalHistory.getImages();
            } else {
                // With no entity the time is 0, and that 0 is still passed to NewsUtils.toStrTime,
                // so the time view shows that result instead of staying empty.
                historyTime = 0;
                type = null;
                brief = null;
                user = null;
                passVideos = null;
                images = null;
            }

            // read NewsUtils.toStrTime(time)
            timeToStrTime = NewsUtils.toStrTime(historyTime);
            // read TextUtils.isEmpty(brief)
            boolean briefIsEmpty = TextUtils.isEmpty(brief);
            if (personalHistoryFlags != 0) {
                if (briefIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            Auth auth;
            // With no user, both the user avatar URL and the auth object are null, and the auth
            // badge is hidden.
            if (user != null) {
                // read personalHistory.user.auth
                auth = user.getAuth();
                // read personalHistory.user.icon
                userIconUrl = user.getIcon();
            } else {
                auth = null;
                userIconUrl = null;
            }
            // A null list counts as size 0, so hasVideos is false and the video icon is hidden.
            int passVideosSize = passVideos != null ? passVideos.size() : 0;
            if (type != null) {
                // contains, not equals: any type string that includes "question" anywhere takes
                // the question path; a null type never does.
                typeIsQuestion = type.contains("question");
            } else {
                typeIsQuestion = false;
            }
            // 0x80 marks a question type and 0x40 any other type; the title step below looks for
            // "article" only when 0x40 is set.
            if ((dirtyFlags & 0x3L) != 0) {
                if (typeIsQuestion) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            briefNotEmpty = !briefIsEmpty;
            boolean authNull = auth == null;
            hasVideos = passVideosSize > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (authNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // hasAuth decides the badge's visibility, while loadImage still receives the URL, null
            // when there is no auth.
            authIconUrl = auth != null ? auth.getIcon() : null;
            hasAuth = !authNull;
        } else {
            // Reached only when neither bit is set; these defaults keep the compiler satisfied,
            // and no view is written in that case.
            passVideos = null;
            authIconUrl = null;
            images = null;
            type = null;
            typeIsQuestion = false;
            userIconUrl = null;
            briefNotEmpty = false;
            hasVideos = false;
            hasAuth = false;
            timeToStrTime = null;
            brief = null;
        }

        // questions and articles show the history's own title, anything else the question's title
        boolean useHistoryTitle = (dirtyFlags & 0x40L) != 0 && type != null ? type.contains("article") : false;
        // Worked cases: "article" sets 0x40 and contains "article", so useHistoryTitle is true and
        // 0x200 is set; "question" sets 0x80, and the check below forces useHistoryTitle to true;
        // "answer" gives false and sets 0x100, so the question's title is used. The ternary groups
        // as (0x40 set && type != null) ? contains : false.
        long titleFlags = dirtyFlags & 0x3L;
        if (titleFlags != 0) {
            if (typeIsQuestion) {
                useHistoryTitle = true;
            }
            if (titleFlags != 0) {
                if (useHistoryTitle) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            useHistoryTitle = false;
        }

        String displayTitle;
        // Set only when the history's own title is not used; a missing entity or a missing nested
        // Question leaves displayTitle null.
        if ((dirtyFlags & 0x100L) != 0) {
            PersonalHistoryEntity.Question questionEntity;
            if (personalHistory != null) {
                // read personalHistory.question
                questionEntity = personalHistory.getQuestion();
            } else {
                questionEntity = null;
            }
            if (questionEntity != null) {
                // read personalHistory.question.title
                displayTitle = questionEntity.getTitle();
            } else {
                displayTitle = null;
            }
        } else {
            displayTitle = null;
        }
        // read personalHistory.title
        String historyTitle = (dirtyFlags & 0x200L) != 0 && personalHistory != null ? personalHistory.getTitle() : null;

        long bindFlags = dirtyFlags & 0x3L;
        if (bindFlags != 0) {
            // Overrides the question title picked above with the history's own title, e.g. for an
            // "article" entry.
            if (useHistoryTitle) {
                displayTitle = historyTitle;
            }
        } else {
            displayTitle = null;
        }

        // All views are written together; whether the image view shows a picture or a video cover
        // is left to BindingAdapters.setContentImage, which gets both lists.
        if (bindFlags != 0) {
            BindingAdapters.setVisibleOrGone(this.content, Boolean.valueOf(briefNotEmpty));
            TextViewBindingAdapter.setText(this.content, brief);
            BindingAdapters.setContentImage(this.image, images, passVideos);
            BindingAdapters.setVideoInfo(this.videos, passVideos);
            BindingAdapters.setVisibleOrGone(this.videoIcon, Boolean.valueOf(hasVideos));
            TextViewBindingAdapter.setText(this.title, displayTitle);
            TextViewBindingAdapter.setText(this.time, timeToStrTime);
            BindingAdapters.loadImage(this.authIcon, authIconUrl);
            BindingAdapters.setVisibleOrGone(this.authIcon, Boolean.valueOf(hasAuth));
            BindingAdapters.loadImage(this.userIcon, userIconUrl);
        }
    }
    // bit 0 (0x1L): personalHistory changed, bit 1 (0x2L): invalidate all;
    // the higher bits record which branch executeBindings took
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
