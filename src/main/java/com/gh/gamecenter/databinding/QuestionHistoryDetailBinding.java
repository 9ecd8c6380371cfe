/*
 * Renders a QuestionHistoryDetailEntity into a detail layout: a title, a description, a version
 * label, up to three images and an included toolbar. setDetailEntity raises dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2 and also invalidates the toolbar binding.
 * executeBindings, run later by the data binding runtime, snapshots and clears the bits, derives
 * every displayed value from the entity, writes the views and then runs the toolbar's bindings. In
 * every method, mDirtyFlags is read and written inside synchronized(this).
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.ghyx.game.R;

public class QuestionHistoryDetailBinding extends QuestionsHistoryDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 19 slots, matching the count passed to mapBindings. The reuse_toolbar include
        // belongs to the view at index 0, and its binding fills slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[] {"reuse_toolbar"}, new int[] {8}, new int[] {R.layout.reuse_toolbar});
        // Each id listed here lands in the given slot of the bindings array. The private
        // constructor then casts those slots to the superclass's view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_history_tag_sv, 9);
        sViewsWithIds.put(R.id.question_history_tag, 10);
        sViewsWithIds.put(R.id.question_history_concern_rl, 11);
        sViewsWithIds.put(R.id.question_history_time, 12);
        sViewsWithIds.put(R.id.question_history_executive, 13);
        sViewsWithIds.put(R.id.question_history_line_top, 14);
        sViewsWithIds.put(R.id.question_history_next, 15);
        sViewsWithIds.put(R.id.question_history_line_center, 16);
        sViewsWithIds.put(R.id.question_history_prev, 17);
        sViewsWithIds.put(R.id.question_history_prev_tv, 18);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * The included toolbar's binding. This class's invalidateAll, hasPendingBindings and
     * executeBindings each forward to it as well.
     */
    private final com.gh.gamecenter.databinding.ToolbarBinding mboundView1;

    public QuestionHistoryDetailBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private QuestionHistoryDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, matching onFieldChange, which always returns false.
        // Each cast must use the slot number assigned in the static block or by mapBindings.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (com.gh.common.view.ExpandTextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView1 = (com.gh.gamecenter.databinding.ToolbarBinding) bindings[8];
        this.setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views have their tags cleared, and setRootTag then records this binding on root
        // before the first full rebind is requested.
        this.mboundView0.setTag(null);
        this.questionHistoryDetailContent.setTag(null);
        this.questionHistoryDetailDate.setTag(null);
        this.questionHistoryDetailHead.setTag(null);
        this.questionHistoryDetailPictureOne.setTag(null);
        this.questionHistoryDetailPictureTwo.setTag(null);
        this.questionHistoryDetailPictures.setTag(null);
        this.questionHistoryDetailTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Both bits
                // fall inside the 0x3 mask, so executeBindings still refreshes every view.
                mDirtyFlags = 0x2L;
        }
        // The toolbar has its own dirty state, so it is invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here. It is checked outside
        // this lock because that state belongs to the other binding.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setDetailEntity(@Nullable com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity detailEntity) {
        // The field is written before the dirty bit is raised, so the rebind triggered by the bit
        // reads the new entity.
        this.mDetailEntity = detailEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 11 before scheduling the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock. A setter running during the bind
            // therefore raises fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> detailEntityImages = null;
        int detailEntityImagesSize = 0;
        java.lang.String detailEntityDesc = null;
        java.lang.String detailEntityNextVersionId = null;
        java.lang.String detailEntityTitle = null;
        com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity detailEntity = mDetailEntity;
        boolean detailEntityNextVersionIdEmpty = false;
        boolean detailEntityDescEmpty = false;
        boolean imagesSizeGt0 = false;
        boolean imagesSizeGt1 = false;
        boolean imagesSizeGt2 = false;
        boolean detailEntityDescNotEmpty = false;
        java.lang.String detailEntityVersionText = null;
        int imagesSizeGt0Visibility = 0;
        int imagesSizeGt1Visibility = 0;
        int imagesSizeGt2Visibility = 0;
        java.lang.String detailEntityImagesInt0 = null;
        java.lang.String detailEntityImagesInt1 = null;
        java.lang.String detailEntityImagesInt2 = null;
        java.lang.String headImage = null;
        java.lang.String pictureOneImage = null;
        java.lang.String pictureTwoImage = null;

        // Either bit 0x1 or 0x2 means all entity-derived values are recomputed. When neither is
        // set, they keep their defaults and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves images, title, nextVersionId and desc null. The steps below
                // turn that into zero images, both isEmpty checks true, a hidden description and
                // invisible pictures.
                if (detailEntity != null) {
                    // read detailEntity.images
                    detailEntityImages = detailEntity.getImages();
                    // read detailEntity.title
                    detailEntityTitle = detailEntity.getTitle();
                    // read detailEntity.nextVersionId
                    detailEntityNextVersionId = detailEntity.getNextVersionId();
                    // read detailEntity.desc
                    detailEntityDesc = detailEntity.getDesc();
                }


                if (detailEntityImages != null) {
                    // read detailEntity.images.size()
                    detailEntityImagesSize = detailEntityImages.size();
                }
                // read TextUtils.isEmpty(detailEntity.nextVersionId)
                detailEntityNextVersionIdEmpty = TextUtils.isEmpty(detailEntityNextVersionId);
                // read TextUtils.isEmpty(detailEntity.desc)
                detailEntityDescEmpty = TextUtils.isEmpty(detailEntityDesc);
            // The bits ORed into the local copy record which branch each condition took. Later
            // blocks test some of these bits to decide whether an image may be read.
            if((dirtyFlags & 0x3L) != 0) {
                if(detailEntityNextVersionIdEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailEntityDescEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                imagesSizeGt0 = (detailEntityImagesSize) > (0);
                imagesSizeGt1 = (detailEntityImagesSize) > (1);
                imagesSizeGt2 = (detailEntityImagesSize) > (2);
                // Chooses between two fixed label strings, depending on whether nextVersionId is
                // empty.
                detailEntityVersionText = ((detailEntityNextVersionIdEmpty) ? ("\u5df2\u662f\u6700\u65b0\u7248\u672c") : ("\u2190\u66f4\u65b0\u7248\u672c"));
                // read !TextUtils.isEmpty(detailEntity.desc)
                detailEntityDescNotEmpty = !detailEntityDescEmpty;
            // 0x80 is set when at least one image exists, 0x20000 (next block) when there are at
            // least two, and 0x8 (the block after) when there are at least three. Each of these
            // bits gates one get call further down.
            if((dirtyFlags & 0x3L) != 0) {
                if(imagesSizeGt0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(imagesSizeGt1) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(imagesSizeGt2) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }


                // Missing pictures become INVISIBLE rather than GONE, so they still take up their
                // space in the layout.
                imagesSizeGt2Visibility = ((imagesSizeGt2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                imagesSizeGt0Visibility = ((imagesSizeGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                imagesSizeGt1Visibility = ((imagesSizeGt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Index 2 is read only when 0x8 is set, which means the size is above 2, so get stays in
        // range. For a list of two images, 0x8 is clear and this read is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
                // read (detailEntity.images == null) ? null : (detailEntity.images.get(2))
                detailEntityImagesInt2 = ((detailEntityImages == null) ? (null) : (detailEntityImages.get(2)));
        }
        if ((dirtyFlags & 0x20000L) != 0) {
                // read (detailEntity.images == null) ? null : (detailEntity.images.get(1))
                detailEntityImagesInt1 = ((detailEntityImages == null) ? (null) : (detailEntityImages.get(1)));
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // read (detailEntity.images == null) ? null : (detailEntity.images.get(0))
                detailEntityImagesInt0 = ((detailEntityImages == null) ? (null) : (detailEntityImages.get(0)));
        }

        // Worked case with two images: headImage and pictureOneImage take images 0 and 1, and
        // pictureTwoImage gets the empty string while its view is set INVISIBLE below.
        if ((dirtyFlags & 0x3L) != 0) {
                pictureTwoImage = ((imagesSizeGt2) ? (detailEntityImagesInt2) : (""));
                headImage = ((imagesSizeGt0) ? (detailEntityImagesInt0) : (""));
                pictureOneImage = ((imagesSizeGt1) ? (detailEntityImagesInt1) : (""));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The description view is shown only when desc is non-empty, but its text is set in
            // either case.
            BindingAdapters.setVisible(this.questionHistoryDetailContent, detailEntityDescNotEmpty);
            TextViewBindingAdapter.setText(this.questionHistoryDetailContent, detailEntityDesc);
            TextViewBindingAdapter.setText(this.questionHistoryDetailDate, detailEntityVersionText);
            BindingAdapters.loadImage(this.questionHistoryDetailHead, headImage);
            this.questionHistoryDetailHead.setVisibility(imagesSizeGt0Visibility);
            BindingAdapters.loadImage(this.questionHistoryDetailPictureOne, pictureOneImage);
            this.questionHistoryDetailPictureOne.setVisibility(imagesSizeGt1Visibility);
            BindingAdapters.loadImage(this.questionHistoryDetailPictureTwo, pictureTwoImage);
            this.questionHistoryDetailPictureTwo.setVisibility(imagesSizeGt2Visibility);
            // The pictures container follows imagesSizeGt0 alone. With one image it is shown,
            // while the second and third picture views stay invisible.
            BindingAdapters.setVisible(this.questionHistoryDetailPictures, imagesSizeGt0);
            TextViewBindingAdapter.setText(this.questionHistoryDetailTitle, detailEntityTitle);
        }
        // The toolbar binding runs its pending bindings on every pass, even when neither entity
        // bit was set.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
