/*
 * Fills a question-history detail screen from one entity: a title, an optional description, up to
 * three preview images and a label chosen by whether a newer version id exists. setDetailEntity
 * stores the entity, sets dirty flag 0x1 and schedules a rebind, while invalidateAll sets flag
 * 0x2. executeBindings takes and clears the flags under lock and reads the entity fields with null
 * checks. It then derives visibility from the image count and writes every bound view in one
 * batch. Views found only by id, such as the tag row and the navigation controls, are handed to
 * the parent class but not written here.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity;

public class QuestionsHistoryDetailBindingImpl extends QuestionsHistoryDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These ten views have ids but no binding tags. mapBindings finds them by id and stores
        // them at slots 8 to 17, after the root and the seven tagged views.
        sViewsWithIds.put(R.id.question_history_tag_sv, 8);
        sViewsWithIds.put(R.id.question_history_tag, 9);
        sViewsWithIds.put(R.id.question_history_concern_rl, 10);
        sViewsWithIds.put(R.id.question_history_time, 11);
        sViewsWithIds.put(R.id.question_history_executive, 12);
        sViewsWithIds.put(R.id.question_history_line_top, 13);
        sViewsWithIds.put(R.id.question_history_next, 14);
        sViewsWithIds.put(R.id.question_history_line_center, 15);
        sViewsWithIds.put(R.id.question_history_prev, 16);
        sViewsWithIds.put(R.id.question_history_prev_tv, 17);
    }
    // views
    private final LinearLayout mboundView0;

    public QuestionsHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root at 0, the seven tagged views at 1 to 7 and the ten id-only
        // views at 8 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private QuestionsHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, not the array order, so each slot
        // index must match its field's type and role.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (com.gh.common.view.ExpandTextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descView.setTag(null);
        this.timeText.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.imagesLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The first bind runs with a null entity unless setDetailEntity is called first. In that
        // case all three image slots are INVISIBLE, the texts are null and the label is the one
        // for a missing next version id.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetailEntity(QuestionHistoryDetailEntity Entity) {
        this.mDetailEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock. The local copy then also receives
            // derived bits, so those bits never reach the field.
            mDirtyFlags = 0;
        }
        java.lang.String entityImagesGetImage3Item = null;
        int entityImagesSize0 = 0;
        java.util.List<java.lang.String> entityImages = null;
        boolean entityNextVersionIdNullOrEmptyInt4Boolean4 = false;
        java.lang.String entityNextVersionId = null;
        boolean entityDescNullOrEmpty = false;
        java.lang.String entityTitle = null;
        com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity entity = mDetailEntity;
        java.lang.String entityDesc = null;
        boolean entityDescIsNotNullOrEmpty = false;
        java.lang.String string0xNextArrowSStringIsTheLatestVersion0xCurrent = null;
        boolean entityImagesSize0Int2Boolean2 = false;
        java.lang.String entityImagesGetImage2Item = null;
        java.lang.String entityImagesGetImage1Item = null;
        boolean entityImagesSize0Int3Boolean3 = false;
        boolean entityImagesSize0Int1Boolean1 = false;
        int image1Visibility = 0;
        int image2Visibility = 0;
        int image3Visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                // read entity.images
                entityImages = entity.getImages();
                // read entity.title
                entityTitle = entity.getTitle();
                // read entity.nextVersionId
                entityNextVersionId = entity.getNextVersionId();
                // read entity.desc
                entityDesc = entity.getDesc();
            }
            // A null list leaves the size at 0, which makes every later image test false.
            if (entityImages != null) {
                // read entity.images.size()
                entityImagesSize0 = entityImages.size();
            }

            // read TextUtils.isEmpty(entity.nextVersionId)
            entityNextVersionIdNullOrEmptyInt4Boolean4 = android.text.TextUtils.isEmpty(entityNextVersionId);
            // read TextUtils.isEmpty(entity.desc)
            entityDescNullOrEmpty = android.text.TextUtils.isEmpty(entityDesc);
            if((dirtyFlags & 0x3L) != 0) {
                if(entityNextVersionIdNullOrEmptyInt4Boolean4) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityDescNullOrEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // The label depends only on whether a next version id exists; both choices are string
            // literals, not string resources.
            if (!entityNextVersionIdNullOrEmptyInt4Boolean4) {
                // read "\u2190\u66f4\u65b0\u7248\u672c"
                string0xNextArrowSStringIsTheLatestVersion0xCurrent = "\u2190\u66f4\u65b0\u7248\u672c";
        }
        else {
                        // read "\u5df2\u662f\u6700\u65b0\u7248\u672c"
                string0xNextArrowSStringIsTheLatestVersion0xCurrent = "\u5df2\u662f\u6700\u65b0\u7248\u672c";
            }
            // read TextUtils.isEmpty(entity.desc) == false
            entityDescIsNotNullOrEmpty = !entityDescNullOrEmpty;
            // read entity.images.size() > 0
            entityImagesSize0Int1Boolean1 = entityImagesSize0 > 0;
            // Bits 0x80 and 0x800, or 0x40 and 0x400, record the size > 0 result in the local
            // flags; 0x80 later gates reading the first image.
            if((dirtyFlags & 0x3L) != 0) {
                if(entityImagesSize0Int1Boolean1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            // read entity.images.size() > 1
            entityImagesSize0Int2Boolean2 = entityImagesSize0 > 1;
            // Likewise for size > 1: bit 0x20000 gates reading the second image.
            if((dirtyFlags & 0x3L) != 0) {
                if(entityImagesSize0Int2Boolean2) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // read entity.images.size() > 2
            entityImagesSize0Int3Boolean3 = entityImagesSize0 > 2;
            // Likewise for size > 2: bit 0x8 gates reading the third image.
            if((dirtyFlags & 0x3L) != 0) {
                if(entityImagesSize0Int3Boolean3) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }

            // read entity.images.size() > 2 ? View.VISIBLE : View.INVISIBLE
            image3Visibility = ((entityImagesSize0Int3Boolean3) ? (View.VISIBLE) : (View.INVISIBLE));
            // read entity.images.size() > 0 ? View.VISIBLE : View.INVISIBLE
            image1Visibility = ((entityImagesSize0Int1Boolean1) ? (View.VISIBLE) : (View.INVISIBLE));
            // read entity.images.size() > 1 ? View.VISIBLE : View.INVISIBLE
            image2Visibility = ((entityImagesSize0Int2Boolean2) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // read entity.images.get(2)
        entityImagesGetImage3Item = ((dirtyFlags & 0x8L) != 0) ? (entityImages != null ? entityImages.get(2) : null) : null;
        // read entity.images.get(1)
        entityImagesGetImage2Item = ((dirtyFlags & 0x20000L) != 0) ? (entityImages != null ? entityImages.get(1) : null) : null;
        // read entity.images.get(0)
        entityImagesGetImage1Item = ((dirtyFlags & 0x80L) != 0) ? (entityImages != null ? entityImages.get(0) : null) : null;
        // Each get(i) above ran only when its size bit was set, so it stays in range; slots
        // without an item get "" here instead of null. For a list of two, bits 0x80 and 0x20000
        // are set and 0x8 is not, so slots 1 and 2 hold the first two items and slot 3 holds "".
        if((dirtyFlags & 0x3L) != 0) {

                // read entityImagesSize0Int3Boolean3 ? entityImagesGetImage3Item : ""
                entityImagesGetImage3Item = ((entityImagesSize0Int3Boolean3) ? (entityImagesGetImage3Item) : (""));

            // read entityImagesSize0Int1Boolean1 ? entityImagesGetImage1Item : ""
            entityImagesGetImage1Item =  ((entityImagesSize0Int1Boolean1) ? (entityImagesGetImage1Item) : (""));
        }
        if((dirtyFlags & 0x3L) != 0) {

            // read entityImagesSize0Int2Boolean2 ? entityImagesGetImage2Item : ""
            entityImagesGetImage2Item = ((entityImagesSize0Int2Boolean2) ? (entityImagesGetImage2Item) : (""));
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setVisible receives true for the description only when it is non-empty. It receives
            // true for the image row only when there is at least one image.
            com.gh.common.databind.BindingAdapters.setVisible(this.descView, entityDescIsNotNullOrEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, entityDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, string0xNextArrowSStringIsTheLatestVersion0xCurrent);
            com.gh.common.databind.BindingAdapters.loadImage(this.image1, entityImagesGetImage1Item);
            // All three slots are loaded and given a visibility on every pass, so a shorter list
            // than the previous one still updates each slot.
            this.image1.setVisibility(image1Visibility);
            com.gh.common.databind.BindingAdapters.loadImage(this.image2, entityImagesGetImage2Item);
            this.image2.setVisibility(image2Visibility);
            com.gh.common.databind.BindingAdapters.loadImage(this.image3, entityImagesGetImage3Item);
            this.image3.setVisibility(image3Visibility);
            com.gh.common.databind.BindingAdapters.setVisible(this.imagesLayout, entityImagesSize0Int1Boolean1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, entityTitle);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value not of the entity type fails the cast.
        if (com.gh.gamecenter.BR.detailEntity == variableId) {
            setDetailEntity((QuestionHistoryDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the entity show up only after
        // setDetailEntity is called again.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
