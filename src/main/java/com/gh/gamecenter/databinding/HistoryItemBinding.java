/*
 * Binds a PersonalHistoryEntity onto a CommunityFollowItemBinding row. The row also contains the
 * piece_community_vote_and_comment layout, which has a binding of its own. setPersonalHistory
 * records a dirty bit and requests a rebind. executeBindings derives visibility flags, formatted
 * time, icons and a title choice from the entity, writes them to the row's views, and then runs
 * the included binding. invalidateAll, hasPendingBindings and executeBindings each pass the call
 * on to that included binding, so both always refresh together. mDirtyFlags is the shared state,
 * and it is read and cleared under the object's lock.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.TimeUtils2;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.ghyx.game.R;

import java.util.List;

public class HistoryItemBinding extends CommunityFollowItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 matches the slot count given to mapBindings. The include at slot 9 sits inside the
        // root (index 0) and uses the vote-and-comment layout.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(0, 
            new String[] {"piece_community_vote_and_comment"},
            new int[] {9},
            new int[] {R.layout.piece_community_vote_and_comment});
        // Slots 10 to 15 hold views with ids but no binding expressions. Slots 1 to 8 are the
        // tagged views that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 10);
        sViewsWithIds.put(R.id.user_icon_container, 11);
        sViewsWithIds.put(R.id.user_name, 12);
        sViewsWithIds.put(R.id.sdv_user_badge, 13);
        sViewsWithIds.put(R.id.user_desc, 14);
        sViewsWithIds.put(R.id.user_command, 15);
    }
    /**
     * The binding of the included vote-and-comment layout, taken from slot 9.
     */
    private final PieceCommunityVoteAndCommentBinding voteAndCommentBinding;

    public HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }
    private HistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.nameTv.setTag(null);
        this.avatarIv.setTag(null);
        this.timeTv.setTag(null);
        this.arrowIv.setTag(null);
        this.container.setTag(null);
        this.voteAndCommentBinding = (PieceCommunityVoteAndCommentBinding) bindings[9];
        // Registers the included binding as a child of this one, so it is tied to this binding's
        // lifecycle.
        setContainedBinding(this.voteAndCommentBinding);
        this.tagTv.setTag(null);
        this.contentTv.setTag(null);
        this.coverIv.setTag(null);
        this.bannerIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. The child is invalidated too, so the next pass
                // rebinds both layouts.
                mDirtyFlags = 0x2L;
        }
        voteAndCommentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding has nothing dirty, it still reports pending work if the included
        // binding does.
        if (voteAndCommentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPersonalHistory(com.gh.gamecenter.entity.PersonalHistoryEntity PersonalHistory) {
        // Stores the entity and sets bit 0x1. The views change only when the requested rebind runs
        // executeBindings.
        this.mPersonalHistory = PersonalHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, meaning this layout has no such variable.
        if (com.gh.gamecenter.BR.personalHistory == variableId) {
            setPersonalHistory((com.gh.gamecenter.entity.PersonalHistoryEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change made during the pass
            // gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalHistoryEntity PersonalHistory = mPersonalHistory;
        String PersonalHistoryBrief = null;
        List<String> PersonalHistoryImages = null;
        List<CommunityVideoEntity> PersonalHistoryPassVideos = null;
        String PersonalHistoryType = null;
        String PersonalHistoryTitle = null;
        String PersonalHistoryQuestionTitle = null;
        String FormattedTime = null;
        String UserEntityIconUrl = null;
        String AuthIcon = null;
        long PersonalHistoryTime = 0;
        int VideoCount = 0;
        boolean BriefEmpty = false;
        boolean HasBrief = false;
        boolean HasVideos = false;
        boolean HasAuth = false;
        boolean IsQuestion = false;
        boolean UseOwnTitle = false;
        PersonalEntity PersonalHistoryUser = null;
        Auth UserAuth = null;
        PersonalHistoryEntity.Question PersonalHistoryQuestion = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null entity leaves time at 0, and leaves brief, user, videos, type and images
                // null. Every later step handles those defaults.
                if (PersonalHistory != null) {
                    // read PersonalHistory.time
                    PersonalHistoryTime = PersonalHistory.getTime();
                    // read PersonalHistory.brief
                    PersonalHistoryBrief = PersonalHistory.getBrief();
                    // read PersonalHistory.user
                    PersonalHistoryUser = PersonalHistory.getUser();
                    // read PersonalHistory.passVideos
                    PersonalHistoryPassVideos = PersonalHistory.getPassVideos();
                    // read PersonalHistory.type
                    PersonalHistoryType = PersonalHistory.getType();
                    // read PersonalHistory.images
                    PersonalHistoryImages = PersonalHistory.getImages();
                }


                // read TimeUtils2.formatTime(PersonalHistory.time)
                FormattedTime = TimeUtils2.formatTime(PersonalHistoryTime);


                // read TextUtils.isEmpty(PersonalHistory.brief)
                BriefEmpty = TextUtils.isEmpty(PersonalHistoryBrief);
            // Bits 0x4 and 0x8 record whether the brief is empty. TextUtils.isEmpty treats null as
            // empty, so a null brief sets 0x8 and hides the brief view.
            if((dirtyFlags & 0x3L) != 0) {
                if(BriefEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                if (PersonalHistoryUser != null) {
                    // read PersonalHistory.user.auth
                    UserAuth = PersonalHistoryUser.getAuth();
                    // read PersonalHistory.user.icon
                    UserEntityIconUrl = PersonalHistoryUser.getIcon();
                }


                // read PersonalHistory.passVideos.size()
                VideoCount = (PersonalHistoryPassVideos != null) ? PersonalHistoryPassVideos.size() : 0;


                if (PersonalHistoryType != null) {
                    // read PersonalHistory.type.contains("question")
                    IsQuestion = PersonalHistoryType.contains("question");
                }
            // 0x80 marks a type containing "question", and 0x40 marks every other type, including
            // a null type.
            if((dirtyFlags & 0x3L) != 0) {
                if(IsQuestion) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !TextUtils.isEmpty(PersonalHistory.brief)
                HasBrief = !BriefEmpty;
                // read PersonalHistory.passVideos.size() > 0
                HasVideos = VideoCount > 0;
                // read PersonalHistory.user.auth != null
                HasAuth = UserAuth != null;
            // 0x10 or 0x20 records whether the user has an auth object. That same HasAuth value
            // controls whether coverIv is visible.
            if((dirtyFlags & 0x3L) != 0) {
                if(!HasAuth) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                if (UserAuth != null) {
                    // read PersonalHistory.user.auth.icon
                    AuthIcon = UserAuth.getIcon();
                }
        }
        // The "article" check runs only on the non-question branch. A question has already decided
        // the title source at that point.
        if ((dirtyFlags & 0x40L) != 0) {

                if (PersonalHistoryType != null) {
                    // read PersonalHistory.type.contains("article")
                    UseOwnTitle = PersonalHistoryType.contains("article");
                }
        }
        // Order matters: this block runs after the article check, so a question always forces
        // UseOwnTitle to true. For example, type "question" leads to 0x80, then 0x200, and the
        // entity's own title is shown.
        if ((dirtyFlags & 0x3L) != 0) {

                // questions and articles show their own title
                if (IsQuestion) {
                    UseOwnTitle = true;
                }
            // 0x200 selects the entity's own title, and 0x100 selects the question's title. Only
            // the selected title is read below.
            if((dirtyFlags & 0x3L) != 0) {
                if(UseOwnTitle) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: a null type gives IsQuestion false and UseOwnTitle false, so 0x100 is set and
        // the question title is read. A null question leaves that title null.
        if ((dirtyFlags & 0x100L) != 0) {

                if (PersonalHistory != null) {
                    // read PersonalHistory.question
                    PersonalHistoryQuestion = PersonalHistory.getQuestion();
                }
                if (PersonalHistoryQuestion != null) {
                    // read PersonalHistory.question.title
                    PersonalHistoryQuestionTitle = PersonalHistoryQuestion.getTitle();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (PersonalHistory != null) {
                    // read PersonalHistory.title
                    PersonalHistoryTitle = PersonalHistory.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Visibility is set before the text, so an empty or null brief leaves nameTv
                // hidden even though setText still receives it.
                BindingAdapters.setVisible(this.nameTv, HasBrief);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, PersonalHistoryBrief);
                // The pass-video list is given to the image adapter as well as the image list.
                BindingAdapters.setImages(this.avatarIv, PersonalHistoryImages, PersonalHistoryPassVideos);
                BindingAdapters.setVideos(this.timeTv, PersonalHistoryPassVideos);
                BindingAdapters.setVisible(this.arrowIv, HasVideos);
                // Shows whichever title was chosen through the 0x100 and 0x200 bits. The other
                // title variable stays null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagTv, UseOwnTitle?PersonalHistoryTitle:PersonalHistoryQuestionTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, FormattedTime);
                BindingAdapters.setIcon(this.coverIv, AuthIcon);
                BindingAdapters.setVisible(this.coverIv, HasAuth);
                BindingAdapters.setIcon(this.bannerIv, UserEntityIconUrl);
        }
        // Runs the included layout's pending bindings at the end of this pass. This happens even
        // when nothing in this row was dirty.
        executeBindingsOn(voteAndCommentBinding);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
