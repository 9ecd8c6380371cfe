/*
 * Shows up to five recommendation entries from the mRecommends list, each a container with an icon
 * and a name, and entries 1 to 4 with a divider before them. setRecommends and setListener store
 * their value, set a dirty bit and request a rebind. executeBindings then derives from the list
 * size which entries are visible, fetches icon and name only for entries that exist, and writes
 * them to the views. Clicks go through five BindingClickListener callbacks whose ids 1 to 5
 * onCallbackClick turns into positions 0 to 4 for the current ItemClickListener.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.ItemClickListener;
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.HomeRecommend;
import com.gh.gamecenter.generated.callback.BindingClickListener;

import java.util.List;

public class HomeRecommendBinding extends HomeRecommendItemBinding implements BindingClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Click callbacks are numbered 1 to 5, and the number is handed back to onCallbackClick;
     * mCallback1 belongs to container 0, mCallback2 to container 1, and so on.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final LinearLayout mboundView0;
    private final LinearLayout recommendContainer0;
    private final SimpleDraweeView recommendIcon0;
    private final TextView recommendName0;
    private final View recommendContainer1Divider;
    private final LinearLayout recommendContainer1;
    private final SimpleDraweeView recommendIcon1;
    private final TextView recommendName1;
    private final View recommendContainer2Divider;
    private final LinearLayout recommendContainer2;
    private final SimpleDraweeView recommendIcon2;
    private final TextView recommendName2;
    private final View recommendContainer3Divider;
    private final LinearLayout recommendContainer3;
    private final SimpleDraweeView recommendIcon3;
    private final TextView recommendName3;
    private final View recommendContainer4Divider;
    private final LinearLayout recommendContainer4;
    private final SimpleDraweeView recommendIcon4;
    private final TextView recommendName4;
    /**
     * Starts fully dirty; the constructor's invalidateAll narrows it to bit 2, the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1L;


    public HomeRecommendBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the root at 0, then for each entry its divider (entry 0 has none),
        // container, icon and name in that order; for example, entry 1 takes slots 4 to 7 and
        // entry 4 slots 16 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private HomeRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recommendContainer0 = (LinearLayout) bindings[1];
        this.recommendContainer0.setTag(null);
        this.recommendIcon2 = (SimpleDraweeView) bindings[10];
        this.recommendIcon2.setTag(null);
        this.recommendName2 = (TextView) bindings[11];
        this.recommendName2.setTag(null);
        this.recommendContainer3Divider = (View) bindings[12];
        this.recommendContainer3Divider.setTag(null);
        this.recommendContainer3 = (LinearLayout) bindings[13];
        this.recommendContainer3.setTag(null);
        this.recommendIcon3 = (SimpleDraweeView) bindings[14];
        this.recommendIcon3.setTag(null);
        this.recommendName3 = (TextView) bindings[15];
        this.recommendName3.setTag(null);
        this.recommendContainer4Divider = (View) bindings[16];
        this.recommendContainer4Divider.setTag(null);
        this.recommendContainer4 = (LinearLayout) bindings[17];
        this.recommendContainer4.setTag(null);
        this.recommendIcon4 = (SimpleDraweeView) bindings[18];
        this.recommendIcon4.setTag(null);
        this.recommendName4 = (TextView) bindings[19];
        this.recommendName4.setTag(null);
        this.recommendIcon0 = (SimpleDraweeView) bindings[2];
        this.recommendIcon0.setTag(null);
        this.recommendName0 = (TextView) bindings[3];
        this.recommendName0.setTag(null);
        this.recommendContainer1Divider = (View) bindings[4];
        this.recommendContainer1Divider.setTag(null);
        this.recommendContainer1 = (LinearLayout) bindings[5];
        this.recommendContainer1.setTag(null);
        this.recommendIcon1 = (SimpleDraweeView) bindings[6];
        this.recommendIcon1.setTag(null);
        this.recommendName1 = (TextView) bindings[7];
        this.recommendName1.setTag(null);
        this.recommendContainer2Divider = (View) bindings[8];
        this.recommendContainer2Divider.setTag(null);
        this.recommendContainer2 = (LinearLayout) bindings[9];
        this.recommendContainer2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that reattaches the click listeners, and through mask 0x5 it
            // also rebinds every entry.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRecommends(List<HomeRecommend> Recommends) {
        this.mRecommends = Recommends;
        synchronized (this) {
            // Bit 0 makes the next executeBindings recompute visibility, icons and names for all
            // five entries; the notified property id lets observers of this binding see the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 1 lies outside both masks executeBindings tests, 0x5 and 0x4, so a new listener
            // rebinds no views. The click callbacks read mListener at the moment of the click
            // instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called during binding schedules
        // another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<HomeRecommend> recommends = mRecommends;

        // Bit 0: recommends changed, bit 1: listener changed, bit 2: full rebind.
        // The higher bits mark which item icons and names have to be read below.
        long recommendsDirty = dirtyFlags & 0x5L;
        boolean greaterThan0;
        boolean greaterThan1;
        boolean greaterThan2;
        boolean greaterThan3;
        boolean greaterThan4;
        // Only the list size decides visibility: entry N is shown when the size exceeds N, and a
        // null list counts as size 0. For a list of 3, greaterThan0 to greaterThan2 are true and
        // greaterThan3 and greaterThan4 false, so entries 3 and 4 and their dividers are hidden.
        if (recommendsDirty != 0) {
            int recommendsSize = 0;
            if (recommends != null) {
                recommendsSize = recommends.size();
            }
            greaterThan2 = (recommendsSize) > (2);
            greaterThan4 = (recommendsSize) > (4);
            greaterThan1 = (recommendsSize) > (1);
            greaterThan3 = (recommendsSize) > (3);
            greaterThan0 = (recommendsSize) > (0);
            if (recommendsDirty != 0) {
                // Each entry gets one pair of high bits when it exists and another pair when it
                // does not, and the read blocks below test only the existing pair. Entry 2 uses
                // 0x100 for its icon and 0x400000 for its name.
                if (greaterThan2) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Entry 4 uses 0x1000 for its icon and 0x10000 for its name when the list holds at
                // least 5 items.
                if (greaterThan4) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Entry 1 uses 0x40 for its icon and 0x4000 for its name.
                if (greaterThan1) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Entry 3 uses 0x400 for its icon and 0x10 for its name.
                if (greaterThan3) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Entry 0 uses 0x40000 for its icon and 0x100000 for its name.
                if (greaterThan0) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            // Without bit 0 or bit 2 nothing below writes the entry views, so these values only
            // keep the locals assigned.
            greaterThan0 = false;
            greaterThan2 = false;
            greaterThan4 = false;
            greaterThan1 = false;
            greaterThan3 = false;
        }

        String recommendsIcon3 = null;
        String recommendsName3 = null;
        // Entry 3 is fetched only when its present bits were set, that is when the list has more
        // than 3 items, so get(3) is reached only inside the list's bounds. With 4 items both bits
        // are set and recommends.get(3) supplies icon and name; a null element leaves both null.
        if ((dirtyFlags & 0x410L) != 0) {
            HomeRecommend recommendsAt3 = null;
            if (recommends != null) {
                recommendsAt3 = recommends.get(3);
            }
            if ((dirtyFlags & 0x400L) != 0 && recommendsAt3 != null) {
                recommendsIcon3 = recommendsAt3.getIcon();
            }
            if ((dirtyFlags & 0x10L) != 0 && recommendsAt3 != null) {
                recommendsName3 = recommendsAt3.getName();
            }
        }
        String recommendsIcon1 = null;
        String recommendsName1 = null;
        // Entry 1 follows the same pattern, so get(1) runs only for lists of 2 or more items.
        if ((dirtyFlags & 0x4040L) != 0) {
            HomeRecommend recommendsAt1 = null;
            if (recommends != null) {
                recommendsAt1 = recommends.get(1);
            }
            if ((dirtyFlags & 0x40L) != 0 && recommendsAt1 != null) {
                recommendsIcon1 = recommendsAt1.getIcon();
            }
            if ((dirtyFlags & 0x4000L) != 0 && recommendsAt1 != null) {
                recommendsName1 = recommendsAt1.getName();
            }
        }
        String recommendsIcon2 = null;
        String recommendsName2 = null;
        // Entry 2 follows the same pattern, so get(2) runs only for lists of 3 or more items.
        if ((dirtyFlags & 0x400100L) != 0) {
            HomeRecommend recommendsAt2 = null;
            if (recommends != null) {
                recommendsAt2 = recommends.get(2);
            }
            if ((dirtyFlags & 0x100L) != 0 && recommendsAt2 != null) {
                recommendsIcon2 = recommendsAt2.getIcon();
            }
            if ((dirtyFlags & 0x400000L) != 0 && recommendsAt2 != null) {
                recommendsName2 = recommendsAt2.getName();
            }
        }
        String recommendsIcon0 = null;
        String recommendsName0 = null;
        // Entry 0 follows the same pattern, so get(0) runs only for a non-empty list.
        if ((dirtyFlags & 0x140000L) != 0) {
            HomeRecommend recommendsAt0 = null;
            if (recommends != null) {
                recommendsAt0 = recommends.get(0);
            }
            if ((dirtyFlags & 0x40000L) != 0 && recommendsAt0 != null) {
                recommendsIcon0 = recommendsAt0.getIcon();
            }
            if ((dirtyFlags & 0x100000L) != 0 && recommendsAt0 != null) {
                recommendsName0 = recommendsAt0.getName();
            }
        }
        String recommendsIcon4 = null;
        String recommendsName4 = null;
        // Entry 4 follows the same pattern, so get(4) runs only for lists of 5 or more items.
        if ((dirtyFlags & 0x11000L) != 0) {
            HomeRecommend recommendsAt4 = null;
            if (recommends != null) {
                recommendsAt4 = recommends.get(4);
            }
            if ((dirtyFlags & 0x1000L) != 0 && recommendsAt4 != null) {
                recommendsIcon4 = recommendsAt4.getIcon();
            }
            if ((dirtyFlags & 0x10000L) != 0 && recommendsAt4 != null) {
                recommendsName4 = recommendsAt4.getName();
            }
        }

        // Mask 0x5 is non-zero when the list changed or on a full rebind, and only then are the
        // entry views written.
        long bindFlags = dirtyFlags & 0x5L;
        String recommendsName3Text;
        String recommendsIcon1Url;
        String recommendsName0Text;
        if (bindFlags != 0) {
            // Missing entries get a fixed placeholder name and an empty icon URL, so a hidden
            // container does not keep an earlier entry's text or image. With 2 items, entries 2 to
            // 4 take these values while entries 0 and 1 keep their fetched ones.
            recommendsName3Text = !greaterThan3 ? "\u63a8\u8350\u5165\u53e3" : recommendsName3;
            recommendsIcon1Url = greaterThan1 ? recommendsIcon1 : "";
            if (!greaterThan2) {
                recommendsIcon2 = "";
            }
            if (!greaterThan3) {
                recommendsIcon3 = "";
            }
            if (!greaterThan4) {
                recommendsIcon4 = "";
            }
            if (!greaterThan1) {
                recommendsName1 = "\u63a8\u8350\u5165\u53e3";
            }
            if (!greaterThan4) {
                recommendsName4 = "\u63a8\u8350\u5165\u53e3";
            }
            if (!greaterThan0) {
                recommendsIcon0 = "";
            }
            recommendsName0Text = greaterThan0 ? recommendsName0 : "\u63a8\u8350\u5165\u53e3";
            if (!greaterThan2) {
                recommendsName2 = "\u63a8\u8350\u5165\u53e3";
            }
        } else {
            recommendsIcon2 = null;
            recommendsIcon1Url = null;
            recommendsName1 = null;
            recommendsName3Text = null;
            recommendsIcon3 = null;
            recommendsName2 = null;
            recommendsName4 = null;
            recommendsIcon4 = null;
            recommendsIcon0 = null;
            recommendsName0Text = null;
        }
        if (bindFlags != 0) {
            // Visibility, icon and name are written for all five entries, and each divider follows
            // its own container's visibility. A list of 1 therefore shows entry 0 alone with no
            // divider.
            BindingAdapters.setVisibleOrGone(this.recommendContainer0, greaterThan0);
            BindingAdapters.loadIcon(this.recommendIcon2, recommendsIcon2);
            TextViewBindingAdapter.setText(this.recommendName2, recommendsName2);
            BindingAdapters.setVisibleOrGone(this.recommendContainer3Divider, greaterThan3);
            BindingAdapters.setVisibleOrGone(this.recommendContainer3, greaterThan3);
            BindingAdapters.loadIcon(this.recommendIcon3, recommendsIcon3);
            TextViewBindingAdapter.setText(this.recommendName3, recommendsName3Text);
            BindingAdapters.setVisibleOrGone(this.recommendContainer4Divider, greaterThan4);
            BindingAdapters.setVisibleOrGone(this.recommendContainer4, greaterThan4);
            BindingAdapters.loadIcon(this.recommendIcon4, recommendsIcon4);
            TextViewBindingAdapter.setText(this.recommendName4, recommendsName4);
            BindingAdapters.loadIcon(this.recommendIcon0, recommendsIcon0);
            TextViewBindingAdapter.setText(this.recommendName0, recommendsName0Text);
            BindingAdapters.setVisibleOrGone(this.recommendContainer1Divider, greaterThan1);
            BindingAdapters.setVisibleOrGone(this.recommendContainer1, greaterThan1);
            BindingAdapters.loadIcon(this.recommendIcon1, recommendsIcon1Url);
            TextViewBindingAdapter.setText(this.recommendName1, recommendsName1);
            BindingAdapters.setVisibleOrGone(this.recommendContainer2Divider, greaterThan2);
            BindingAdapters.setVisibleOrGone(this.recommendContainer2, greaterThan2);
        }
        // Listeners are attached only on a full rebind, which the constructor requests, because
        // the callback objects themselves never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.recommendContainer0.setOnClickListener(mCallback1);
            this.recommendContainer3.setOnClickListener(mCallback4);
            this.recommendContainer4.setOnClickListener(mCallback5);
            this.recommendContainer1.setOnClickListener(mCallback2);
            this.recommendContainer2.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onCallbackClick(int position, View v) {
        // Callback id n reports position n minus 1; for example, mCallback3 on container 2 calls
        // onItemClick(v, 2). With no listener set the click is dropped, and ids outside 1 to 5 do
        // nothing.
        switch (position) {
            case 1: {
                ItemClickListener listener = mListener;
                if (listener != null) {
                    listener.onItemClick(v, 0);
                }
                break;
            }
            case 2: {
                ItemClickListener listener = mListener;
                if (listener != null) {
                    listener.onItemClick(v, 1);
                }
                break;
            }
            case 3: {
                ItemClickListener listener = mListener;
                if (listener != null) {
                    listener.onItemClick(v, 2);
                }
                break;
            }
            case 4: {
                ItemClickListener listener = mListener;
                if (listener != null) {
                    listener.onItemClick(v, 3);
                }
                break;
            }
            case 5: {
                ItemClickListener listener = mListener;
                if (listener != null) {
                    listener.onItemClick(v, 4);
                }
                break;
            }
        }
    }

}
