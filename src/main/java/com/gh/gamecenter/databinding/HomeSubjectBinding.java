/*
 * Fills a block of up to five subject entries from a List of SubjectRecommendEntity and routes
 * clicks on its views to an ItemClickListener. The two setters store their value in the parent's
 * fields, set a bit in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits and adds more bits from the list size and the release channel. It then reads only the
 * list items that exist and writes icons, titles and visibility. Listeners are attached only on a
 * full invalidation, and onItemClick reads the current view model when a click arrives, turning
 * each callback id into a list position.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.ItemClickListener;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.settings.SettingsManager;
import com.gh.common.view.autoscrollviewpager.AutoScrollViewPager;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.generated.callback.BindingClickListener;
import com.ghyx.game.R;
import com.fenvifen.view.scale.ScaleFrameLayout;

import java.util.List;

public class HomeSubjectBinding extends GameViewpagerItemBinding implements BindingClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id rather than by binding tag fill slots 18 to 22 of the 23-slot array.
        sViewsWithIds.put(R.id.viewpager_container, 18);
        sViewsWithIds.put(R.id.view_pager, 19);
        sViewsWithIds.put(R.id.viewpager_ll_hint, 20);
        sViewsWithIds.put(R.id.entrance_container, 21);
        sViewsWithIds.put(R.id.home_subject_ll, 22);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final SimpleDraweeView firstIcon;
    @NonNull
    private final TextView firstName;
    @NonNull
    private final LinearLayout fifthLayout;
    @NonNull
    private final LinearLayout fourthLayout;
    @NonNull
    private final SimpleDraweeView fourthIcon;
    @NonNull
    private final TextView fourthName;
    @NonNull
    private final SimpleDraweeView thirdIcon;
    @NonNull
    private final TextView thirdName;
    @NonNull
    private final LinearLayout secondLayout;
    @NonNull
    private final SimpleDraweeView secondIcon;
    @NonNull
    private final TextView secondName;
    @NonNull
    private final LinearLayout thirdLayout;
    /**
     * Each listener is a BindingClickListener holding its own id, 1 to 7, and onItemClick switches
     * on that id, so ids here and cases there must stay in step.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Bit 0x1 is the view model, 0x2 the subject list and 0x4 a full invalidation. The value
     * starts with all bits set, and the constructor's invalidateAll replaces it with 0x4. Every
     * higher bit exists only in executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    public HomeSubjectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 23 slots. Indexes 0 to 17 are the views the layout marks for
        // binding, and 18 to 22 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private HomeSubjectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The casts follow the parent constructor's parameter order; a wrong slot index either
        // fails the cast or silently puts another view in a parent field.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[21]
                , (LinearLayout) bindings[15]
                , (SimpleDraweeView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[22]
                , (AutoScrollViewPager) bindings[19]
                , (ScaleFrameLayout) bindings[18]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[1]
        );
        // The tags that marked views for mapBindings are cleared once each view is held in a
        // field; the same is done for every bound view below.
        this.dotContainer.setTag(null);
        this.bannerImage.setTag(null);
        this.titleTv.setTag(null);
        this.subtitleTv.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.firstIcon = (SimpleDraweeView) bindings[10];
        this.firstIcon.setTag(null);
        this.firstName = (TextView) bindings[11];
        this.firstName.setTag(null);
        this.secondLayout = (LinearLayout) bindings[12];
        this.secondLayout.setTag(null);
        this.secondIcon = (SimpleDraweeView) bindings[13];
        this.secondIcon.setTag(null);
        this.secondName = (TextView) bindings[14];
        this.secondName.setTag(null);
        this.thirdLayout = (LinearLayout) bindings[3];
        this.thirdLayout.setTag(null);
        this.thirdIcon = (SimpleDraweeView) bindings[4];
        this.thirdIcon.setTag(null);
        this.thirdName = (TextView) bindings[5];
        this.thirdName.setTag(null);
        this.fourthLayout = (LinearLayout) bindings[6];
        this.fourthLayout.setTag(null);
        this.fourthIcon = (SimpleDraweeView) bindings[7];
        this.fourthIcon.setTag(null);
        this.fourthName = (TextView) bindings[8];
        this.fourthName.setTag(null);
        this.fifthLayout = (LinearLayout) bindings[9];
        this.fifthLayout.setTag(null);
        this.moreTv.setTag(null);
        setRootTag(root);
        // Listener ids by view: moreTv 1, subtitleTv 2, thirdLayout 3, fourthLayout 4, fifthLayout
        // 5, secondLayout 6, dotContainer 7. They are built once and reused on every rebind.
        mCallback4 = new BindingClickListener(this, 4);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback1 = new BindingClickListener(this, 1);
        // Only 0x4 is set, and it falls inside the 0x6 list mask, so the first pass attaches
        // listeners and renders every slot's fallback even before a list is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemClickListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSubjectList(@Nullable List<SubjectRecommendEntity> SubjectList) {
        // The list is kept by reference, and onFieldChange observes nothing. Changes made inside
        // the list reach the views only after another setSubjectList or invalidateAll sets a bit
        // in the 0x6 mask.
        this.mSubjectList = SubjectList;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are copied and cleared under the lock. A setter that runs during this pass sets
            // fresh bits and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<SubjectRecommendEntity> subjectList = mSubjectList;
        // Either bit means the list must be re-read: 0x2 because it changed, 0x4 because
        // everything was invalidated.
        long listFlags = dirtyFlags & 0x6L;
        boolean listIsNull;
        boolean hasThird;
        boolean hasFifth;
        boolean hasSecond;
        boolean hasFourth;
        boolean hasFirst;
        // Each size check marks a pair of dirty bits so that later blocks only read the values they need.
        if (listFlags != 0) {
            int size;
            // A null list counts as size 0, so all five slots take their fallback branch.
            // listIsNull is true only for a real null, not for an empty list.
            if (subjectList != null) {
                size = subjectList.size();
            } else {
                size = 0;
            }
            listIsNull = subjectList == null;
            if (listFlags != 0) {
                if (listIsNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Each flag is true when the list has more entries than its slot's index. For example,
            // size 3 makes first, second and third true and fourth and fifth false.
            hasThird = size > 2;
            hasFifth = size > 4;
            hasSecond = size > 1;
            hasFourth = size > 3;
            hasFirst = size > 0;
            if ((dirtyFlags & 0x6L) != 0) {
                // For each present slot, one bit later allows its icon to be read and the other
                // allows a name source to be chosen. Here 0x40000 is the icon and 0x400000 the
                // name for the third item.
                if (hasThird) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasFifth) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasSecond) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasFourth) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasFirst) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            // With neither 0x2 nor 0x4 set, these defaults are never shown, because every view
            // write below also requires one of those bits.
            hasThird = false;
            hasFifth = false;
            hasFirst = false;
            listIsNull = false;
            hasSecond = false;
            hasFourth = false;
        }
        // Only slots whose item exists choose a name source. The release channel selects getName()
        // and any other channel selects getNameNormal(). The channel is queried again further
        // down, when the chosen name is merged into a single variable.
        if ((dirtyFlags & 0x440401100L) != 0) {
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (SettingsManager.isReleaseChannel()) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                if (SettingsManager.isReleaseChannel()) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (SettingsManager.isReleaseChannel()) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (SettingsManager.isReleaseChannel()) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (SettingsManager.isReleaseChannel()) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        SubjectRecommendEntity fifthSubject;
        String fifthSubjectIcon;
        SubjectRecommendEntity fourthSubject;
        String fourthSubjectIcon;
        SubjectRecommendEntity secondSubject;
        String secondSubjectIcon;
        SubjectRecommendEntity thirdSubject;
        String thirdSubjectIcon;
        SubjectRecommendEntity firstSubject;
        String firstSubjectIcon;
        // Each icon is read only when its slot's present bit is set, so get(k) runs only when size
        // > k and never indexes past the end. A null entry in the list gives a null icon.
        if ((dirtyFlags & 0x4144010L) != 0) {
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (subjectList != null) {
                    fifthSubject = subjectList.get(4);
                } else {
                    fifthSubject = null;
                }
                fifthSubjectIcon = fifthSubject != null ? fifthSubject.getIcon() : null;
            } else {
                fifthSubject = null;
                fifthSubjectIcon = null;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (subjectList != null) {
                    fourthSubject = subjectList.get(3);
                } else {
                    fourthSubject = null;
                }
                fourthSubjectIcon = fourthSubject != null ? fourthSubject.getIcon() : null;
            } else {
                fourthSubject = null;
                fourthSubjectIcon = null;
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (subjectList != null) {
                    secondSubject = subjectList.get(1);
                } else {
                    secondSubject = null;
                }
                secondSubjectIcon = secondSubject != null ? secondSubject.getIcon() : null;
            } else {
                secondSubject = null;
                secondSubjectIcon = null;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (subjectList != null) {
                    thirdSubject = subjectList.get(2);
                } else {
                    thirdSubject = null;
                }
                thirdSubjectIcon = thirdSubject != null ? thirdSubject.getIcon() : null;
            } else {
                thirdSubject = null;
                thirdSubjectIcon = null;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (subjectList != null) {
                    firstSubject = subjectList.get(0);
                } else {
                    firstSubject = null;
                }
                firstSubjectIcon = firstSubject != null ? firstSubject.getIcon() : null;
            } else {
                firstSubject = null;
                firstSubjectIcon = null;
            }
        } else {
            fifthSubject = null;
            fifthSubjectIcon = null;
            fourthSubject = null;
            fourthSubjectIcon = null;
            secondSubject = null;
            secondSubjectIcon = null;
            thirdSubject = null;
            thirdSubjectIcon = null;
            firstSubject = null;
            firstSubjectIcon = null;
        }
        long bindFlags = 0x6L & dirtyFlags;
        String fifthIconUrl;
        String fourthIconUrl;
        String secondIconUrl;
        String thirdIconUrl;
        String firstIconUrl;
        if (bindFlags != 0) {
            // Missing slots get a fixed fallback rather than an item icon. The second slot gets a
            // fixed text and the others get an empty string, and that value is what
            // loadCircleImage receives.
            fifthIconUrl = !hasFifth ? "" : fifthSubjectIcon;
            fourthIconUrl = !hasFourth ? "" : fourthSubjectIcon;
            secondIconUrl = !hasSecond ? "插件" : secondSubjectIcon;
            thirdIconUrl = !hasThird ? "" : thirdSubjectIcon;
            firstIconUrl = !hasFirst ? "" : firstSubjectIcon;
        } else {
            fifthIconUrl = null;
            fourthIconUrl = null;
            secondIconUrl = null;
            thirdIconUrl = null;
            firstIconUrl = null;
        }
        String fifthSubjectNameNormal;
        String fifthSubjectName;
        String fourthSubjectNameNormal;
        String fourthSubjectName;
        String secondSubjectName;
        String secondSubjectNameNormal;
        String thirdSubjectNameNormal;
        String thirdSubjectName;
        String firstSubjectNameNormal;
        String firstSubjectName;
        // Each present slot reads just one of getName() or getNameNormal(), according to the bit
        // chosen above, and leaves the other null. Items are fetched under the same size guarantee
        // as the icons.
        if ((dirtyFlags & 0x199818600L) != 0) {
            if ((dirtyFlags & 0x18000L) != 0) {
                if (subjectList != null) {
                    fifthSubject = subjectList.get(4);
                }
                fifthSubjectNameNormal = (dirtyFlags & 0x8000L) != 0 && fifthSubject != null ? fifthSubject.getNameNormal() : null;
                fifthSubjectName = (dirtyFlags & 0x10000L) != 0 && fifthSubject != null ? fifthSubject.getName() : null;
            } else {
                fifthSubjectNameNormal = null;
                fifthSubjectName = null;
            }
            if ((dirtyFlags & 0x180000000L) != 0) {
                if (subjectList != null) {
                    fourthSubject = subjectList.get(3);
                }
                fourthSubjectNameNormal = (dirtyFlags & 0x80000000L) != 0 && fourthSubject != null ? fourthSubject.getNameNormal() : null;
                fourthSubjectName = (dirtyFlags & 0x100000000L) != 0 && fourthSubject != null ? fourthSubject.getName() : null;
            } else {
                fourthSubjectNameNormal = null;
                fourthSubjectName = null;
            }
            if ((dirtyFlags & 0x18000000L) != 0) {
                if (subjectList != null) {
                    secondSubject = subjectList.get(1);
                }
                secondSubjectName = (dirtyFlags & 0x10000000L) != 0 && secondSubject != null ? secondSubject.getName() : null;
                secondSubjectNameNormal = (dirtyFlags & 0x8000000L) != 0 && secondSubject != null ? secondSubject.getNameNormal() : null;
            } else {
                secondSubjectName = null;
                secondSubjectNameNormal = null;
            }
            if ((dirtyFlags & 0x1800000L) != 0) {
                if (subjectList != null) {
                    thirdSubject = subjectList.get(2);
                }
                thirdSubjectNameNormal = (dirtyFlags & 0x800000L) != 0 && thirdSubject != null ? thirdSubject.getNameNormal() : null;
                thirdSubjectName = (dirtyFlags & 0x1000000L) != 0 && thirdSubject != null ? thirdSubject.getName() : null;
            } else {
                thirdSubjectNameNormal = null;
                thirdSubjectName = null;
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (subjectList != null) {
                    firstSubject = subjectList.get(0);
                }
                firstSubjectNameNormal = (dirtyFlags & 0x200L) != 0 && firstSubject != null ? firstSubject.getNameNormal() : null;
                firstSubjectName = (dirtyFlags & 0x400L) != 0 && firstSubject != null ? firstSubject.getName() : null;
            } else {
                firstSubjectNameNormal = null;
                firstSubjectName = null;
            }
        } else {
            firstSubjectNameNormal = null;
            firstSubjectName = null;
            fifthSubjectNameNormal = null;
            secondSubjectName = null;
            fourthSubjectNameNormal = null;
            thirdSubjectNameNormal = null;
            fifthSubjectName = null;
            fourthSubjectName = null;
            secondSubjectNameNormal = null;
            thirdSubjectName = null;
        }
        // The merge step runs in the release channel: the getName() result overwrites the
        // getNameNormal() variable, so one variable per slot holds the chosen name. A slot whose
        // item is absent ends up null.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (SettingsManager.isReleaseChannel()) {
                firstSubjectNameNormal = firstSubjectName;
            }
        } else {
            firstSubjectNameNormal = null;
        }
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (SettingsManager.isReleaseChannel()) {
                fifthSubjectNameNormal = fifthSubjectName;
            }
        } else {
            fifthSubjectNameNormal = null;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            if (SettingsManager.isReleaseChannel()) {
                thirdSubjectNameNormal = thirdSubjectName;
            }
        } else {
            thirdSubjectNameNormal = null;
        }
        // The second slot merges the other way, into secondSubjectName, and the outcome is the
        // same: getName() on release and getNameNormal() otherwise.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (!SettingsManager.isReleaseChannel()) {
                secondSubjectName = secondSubjectNameNormal;
            }
        } else {
            secondSubjectName = null;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (SettingsManager.isReleaseChannel()) {
                fourthSubjectNameNormal = fourthSubjectName;
            }
        } else {
            fourthSubjectNameNormal = null;
        }
        String secondTitle;
        String fifthTitle;
        String firstTitle;
        String fourthTitle;
        if (bindFlags != 0) {
            // Absent slots show a fixed fallback title instead of null. With a list of size 3, the
            // first three titles are item names and the fourth and fifth are the fallback; with a
            // null list, all five are the fallback.
            fourthTitle = hasFourth ? fourthSubjectNameNormal : "推荐入口";
            secondTitle = hasSecond ? secondSubjectName : "推荐入口";
            if (!hasThird) {
                // The third title reuses thirdSubjectNameNormal instead of a separate variable.
                thirdSubjectNameNormal = "推荐入口";
            }
            fifthTitle = hasFifth ? fifthSubjectNameNormal : "推荐入口";
            firstTitle = !hasFirst ? "推荐入口" : firstSubjectNameNormal;
        } else {
            fourthTitle = null;
            fifthTitle = null;
            firstTitle = null;
            secondTitle = null;
            thirdSubjectNameNormal = null;
        }
        // Listeners depend on no data, so they are attached only on a full invalidation; a list or
        // model change alone leaves them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            dotContainer.setOnClickListener(mCallback7);
            subtitleTv.setOnClickListener(mCallback2);
            secondLayout.setOnClickListener(mCallback6);
            thirdLayout.setOnClickListener(mCallback3);
            fourthLayout.setOnClickListener(mCallback4);
            fifthLayout.setOnClickListener(mCallback5);
            moreTv.setOnClickListener(mCallback1);
        }
        if (bindFlags != 0) {
            // Views are not filled in ordinal order. bannerImage and titleTv show the fifth item,
            // firstIcon and firstName the third, secondIcon and secondName the fourth, thirdIcon
            // and thirdName the first, and fourthIcon and fourthName the second.
            BindingAdapters.loadCircleImage(this.bannerImage, fifthIconUrl);
            TextViewBindingAdapter.setText(this.titleTv, fifthTitle);
            // subtitleTv and moreTv depend only on whether the list is null; an empty list counts
            // as present.
            BindingAdapters.goneIf(this.subtitleTv, listIsNull);
            BindingAdapters.loadCircleImage(this.firstIcon, thirdIconUrl);
            TextViewBindingAdapter.setText(this.firstName, thirdSubjectNameNormal);
            BindingAdapters.loadCircleImage(this.secondIcon, fourthIconUrl);
            TextViewBindingAdapter.setText(this.secondName, fourthTitle);
            BindingAdapters.loadCircleImage(this.thirdIcon, firstIconUrl);
            TextViewBindingAdapter.setText(this.thirdName, firstTitle);
            BindingAdapters.loadCircleImage(this.fourthIcon, secondIconUrl);
            TextViewBindingAdapter.setText(this.fourthName, secondTitle);
            BindingAdapters.goneIf(this.moreTv, listIsNull);
        }
    }

    /**
     * The callback id picks the position passed on: 3 gives 0, 4 gives 1, 5 gives 2, 6 gives 3 and
     * 7 gives 4, while 1 and 2 pass null. The model is read when the click arrives, so a click
     * with no model set does nothing. Unknown ids are ignored.
     */
    @Override
    public final void onItemClick(int Line, android.view.View callbackArg_0) {
        ItemClickListener viewModel = mViewModel;


        switch(Line) {
            case 4: {
                if (viewModel != null) {
                    viewModel.onItemClick(callbackArg_0, 1);
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.onItemClick(callbackArg_0, 4);
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onItemClick(callbackArg_0, 0);
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.onItemClick(callbackArg_0, 3);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onItemClick(callbackArg_0, null);
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.onItemClick(callbackArg_0, 2);
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.onItemClick(callbackArg_0, null);
                }
                break;
            }
            default:
                break;
        }
    }
}
