/*
 * Binds a list of HomeRecommend items to five fixed card slots, each a clickable container with an
 * image and a title, and reports card clicks with their position. The setters store a value, raise
 * a dirty bit and request a rebind. executeBindings later takes and clears those bits, turns the
 * list size into five show-or-hide decisions, reads only the items that exist, and writes icons,
 * names and visibility into the views. Click listeners are attached only on the full rebind that
 * the constructor requests. Each listener calls back into onViewClicked with its own id, which
 * reads the current OnViewClickListener at click time.
 */
package com.gh.gamecenter.databinding;

import com.gh.base.ItemClickListener;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnViewClickListener;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.HomeRecommend;
import com.gh.gamecenter.generated.callback.OnClickListener;

import java.util.List;

public class HomeRecommendItemBindingImpl extends HomeRecommendItemBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts and no views looked up by id, so every bound view is reached
     * by its index in the bindings array, from 0 to 19.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 means the recommends list changed, 0x2 means the click listener
     * changed and 0x4 means a full rebind. The field starts with every bit set until the
     * constructor's invalidateAll narrows it to 0x4. Higher bits are only ever set on the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Index 0 is the root. For card N (0 to 4), index 4N+1 is its clickable container, 4N+2 its
     * image and 4N+3 its title. Indices 4, 8, 12 and 16 are plain Views whose visibility follows
     * the card container right after them.
     */
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final SimpleDraweeView mboundView10;
    private final TextView mboundView11;
    private final View mboundView12;
    private final LinearLayout mboundView13;
    private final SimpleDraweeView mboundView14;
    private final TextView mboundView15;
    private final View mboundView16;
    private final LinearLayout mboundView17;
    private final SimpleDraweeView mboundView18;
    private final TextView mboundView19;
    private final SimpleDraweeView mboundView2;
    private final TextView mboundView3;
    private final View mboundView4;
    private final LinearLayout mboundView5;
    private final SimpleDraweeView mboundView6;
    private final TextView mboundView7;
    private final View mboundView8;
    private final LinearLayout mboundView9;
    /**
     * There is one listener per card container. The second constructor argument is the source id
     * that is later passed to onViewClicked, so mCallback38 to mCallback42 carry ids 1 to 5.
     */
    private final View.OnClickListener mCallback41;
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;

    public HomeRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills an array of 20 slots, one per bound
        // view index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HomeRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, so onFieldChange has
        // nothing to watch.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each captured view's tag is cleared here; setRootTag below then tags the root with this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (SimpleDraweeView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (SimpleDraweeView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (SimpleDraweeView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SimpleDraweeView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll so they are already in place when the
        // first pass attaches them under bit 0x4.
        mCallback41 = new OnClickListener(this, 4);
        mCallback39 = new OnClickListener(this, 2);
        mCallback42 = new OnClickListener(this, 5);
        mCallback40 = new OnClickListener(this, 3);
        mCallback38 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than ORing them in. The value 0x4 alone makes
                // executeBindings recompute every card and reattach the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still left in mDirtyFlags means executeBindings has not yet consumed a
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRecommends(List<HomeRecommend> RecommendList) {
        // The list is stored before the dirty bit is raised, so the next executeBindings reads it.
        // A null list counts as size 0, which shows no cards.
        this.mRecommends = RecommendList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setClickListener(OnViewClickListener ClickListener) {
        // This raises only 0x2, and no view update in executeBindings tests that bit. The
        // containers' listeners read mClickListener at click time, so a new listener takes effect
        // without any view being redrawn.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the three variable ids handled here. The cast throws
        // ClassCastException if a known id receives a value of the wrong type.
        if (com.gh.gamecenter.BR.recommends == variableId) {
            setRecommends((List<HomeRecommend>) variable);
        }
        else if (com.gh.gamecenter.BR.clickListener == variableId) {
            setClickListener((OnViewClickListener) variable);
        }
        else if (com.gh.gamecenter.BR.listener == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during this pass
        // therefore raises bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<HomeRecommend> recommendList = mRecommends;
        int recommendListSize = 0;
        boolean recommendListSizeGt0 = false;
        boolean recommendListSizeGt1 = false;
        boolean recommendListSizeGt2 = false;
        boolean recommendListSizeGt3 = false;
        boolean recommendListSizeGt4 = false;
        HomeRecommend firstCardRecommendListGet0 = null;
        HomeRecommend secondCardRecommendListGet1 = null;
        HomeRecommend thirdCardRecommendListGet2 = null;
        HomeRecommend fourthCardRecommendListGet3 = null;
        HomeRecommend fifthCardRecommendListGet4 = null;
        String firstCardRecommendListGet0Icon = null;
        String firstCardRecommendListGet0Name = null;
        String secondCardRecommendListGet1Icon = null;
        String secondCardRecommendListGet1Name = null;
        String thirdCardRecommendListGet2Icon = null;
        String thirdCardRecommendListGet2Name = null;
        String fourthCardRecommendListGet3Icon = null;
        String fourthCardRecommendListGet3Name = null;
        String fifthCardRecommendListGet4Icon = null;
        String fifthCardRecommendListGet4Name = null;

        // This runs when the list changed or on a full rebind. Each size comparison sets one of
        // two bit pairs in the local dirtyFlags, and the set bits decide below which items are
        // read. For example, size 3 makes Gt0, Gt1 and Gt2 true and Gt3 and Gt4 false, so items 0
        // to 2 are read and cards 4 and 5 take fallbacks.
        if ((dirtyFlags & 0x5L) != 0) {
            if (recommendList != null) {
                recommendListSize = recommendList.size();
            }
            recommendListSizeGt2 = (recommendListSize) > (2);
            recommendListSizeGt4 = (recommendListSize) > (4);
            recommendListSizeGt1 = (recommendListSize) > (1);
            recommendListSizeGt3 = (recommendListSize) > (3);
            recommendListSizeGt0 = (recommendListSize) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                // 0x100 requests item 2's icon and 0x400000 its name; with at most two items, the
                // other pair is set instead.
                if(recommendListSizeGt2) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // 0x1000 and 0x10000 request item 4's icon and name, and are set only when the
                // list has at least five items.
                if(recommendListSizeGt4) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // 0x40 and 0x4000 request item 1's icon and name.
                if(recommendListSizeGt1) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Here the bits are ordered the other way from the other cards: 0x400 requests
                // item 3's icon and 0x10 its name.
                if(recommendListSizeGt3) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // 0x40000 and 0x100000 request item 0's icon and name, and are set only for a
                // non-empty list.
                if(recommendListSizeGt0) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
        }

        // get(3) runs only when 0x10 or 0x400 is set, which happens only when the size exceeds 3,
        // so the index is always in range. A null item leaves both its icon and its name null.
        if ((dirtyFlags & 0x410L) != 0) {
                if (recommendList != null) {
                    fourthCardRecommendListGet3 = recommendList.get(3);
                }
                fourthCardRecommendListGet3Icon = ((dirtyFlags & 0x400L) != 0 && (fourthCardRecommendListGet3) != null) ? fourthCardRecommendListGet3.getIcon() : null;
                fourthCardRecommendListGet3Name = ((dirtyFlags & 0x10L) != 0 && (fourthCardRecommendListGet3) != null) ? fourthCardRecommendListGet3.getName() : null;
        }
        // Item 1 is read only when the size exceeds 1, through bits 0x40 and 0x4000.
        if ((dirtyFlags & 0x4040L) != 0) {
                if (recommendList != null) {
                    secondCardRecommendListGet1 = recommendList.get(1);
                }
                secondCardRecommendListGet1Icon = ((dirtyFlags & 0x40L) != 0 && (secondCardRecommendListGet1) != null) ? secondCardRecommendListGet1.getIcon() : null;
                secondCardRecommendListGet1Name = ((dirtyFlags & 0x4000L) != 0 && (secondCardRecommendListGet1) != null) ? secondCardRecommendListGet1.getName() : null;
        }
        // Item 2 is read only when the size exceeds 2, through bits 0x100 and 0x400000.
        if ((dirtyFlags & 0x400100L) != 0) {
                if (recommendList != null) {
                    thirdCardRecommendListGet2 = recommendList.get(2);
                }
                thirdCardRecommendListGet2Icon = ((dirtyFlags & 0x100L) != 0 && (thirdCardRecommendListGet2) != null) ? thirdCardRecommendListGet2.getIcon() : null;
                thirdCardRecommendListGet2Name = ((dirtyFlags & 0x400000L) != 0 && (thirdCardRecommendListGet2) != null) ? thirdCardRecommendListGet2.getName() : null;
        }
        // Item 0 is read only for a non-empty list, through bits 0x40000 and 0x100000.
        if ((dirtyFlags & 0x140000L) != 0) {
                if (recommendList != null) {
                    firstCardRecommendListGet0 = recommendList.get(0);
                }
                firstCardRecommendListGet0Icon = ((dirtyFlags & 0x40000L) != 0 && (firstCardRecommendListGet0) != null) ? firstCardRecommendListGet0.getIcon() : null;
                firstCardRecommendListGet0Name = ((dirtyFlags & 0x100000L) != 0 && (firstCardRecommendListGet0) != null) ? firstCardRecommendListGet0.getName() : null;
        }
        // Item 4 is read only when the size exceeds 4, through bits 0x1000 and 0x10000.
        if ((dirtyFlags & 0x11000L) != 0) {
                if (recommendList != null) {
                    fifthCardRecommendListGet4 = recommendList.get(4);
                }
                fifthCardRecommendListGet4Icon = ((dirtyFlags & 0x1000L) != 0 && (fifthCardRecommendListGet4) != null) ? fifthCardRecommendListGet4.getIcon() : null;
                fifthCardRecommendListGet4Name = ((dirtyFlags & 0x10000L) != 0 && (fifthCardRecommendListGet4) != null) ? fifthCardRecommendListGet4.getName() : null;
        }

        // Cards beyond the list size show an empty icon and a placeholder title
        if ((dirtyFlags & 0x5L) != 0) {
                // When a card's item exists, the value read above is kept as is, even if it is
                // null. Only missing cards get the fixed strings.
                fourthCardRecommendListGet3Name = ((recommendListSizeGt3) ? (fourthCardRecommendListGet3Name) : ("\u63a8\u8350\u5165\u53e3"));
                secondCardRecommendListGet1Name = ((recommendListSizeGt1) ? (secondCardRecommendListGet1Name) : ("\u63a8\u8350\u5165\u53e3"));
                thirdCardRecommendListGet2Name = ((recommendListSizeGt2) ? (thirdCardRecommendListGet2Name) : ("\u63a8\u8350\u5165\u53e3"));
                fourthCardRecommendListGet3Icon = ((recommendListSizeGt3) ? (fourthCardRecommendListGet3Icon) : (""));
                fifthCardRecommendListGet4Name = ((recommendListSizeGt4) ? (fifthCardRecommendListGet4Name) : ("\u63a8\u8350\u5165\u53e3"));
                fifthCardRecommendListGet4Icon = ((recommendListSizeGt4) ? (fifthCardRecommendListGet4Icon) : (""));
                secondCardRecommendListGet1Icon = ((recommendListSizeGt1) ? (secondCardRecommendListGet1Icon) : (""));
                firstCardRecommendListGet0Icon = ((recommendListSizeGt0) ? (firstCardRecommendListGet0Icon) : (""));
                firstCardRecommendListGet0Name = ((recommendListSizeGt0) ? (firstCardRecommendListGet0Name) : ("\u63a8\u8350\u5165\u53e3"));
                thirdCardRecommendListGet2Icon = ((recommendListSizeGt2) ? (thirdCardRecommendListGet2Icon) : (""));
        }
        // All visibility, images and titles are rewritten together whenever the list changes. From
        // the second card on, a card's container and the plain View before it share the same size
        // test.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView1, Boolean.valueOf(recommendListSizeGt0));
            BindingAdapters.loadImage(this.mboundView10, thirdCardRecommendListGet2Icon);
            TextViewBindingAdapter.setText(this.mboundView11, thirdCardRecommendListGet2Name);
            BindingAdapters.setVisibleOrGone(this.mboundView12, Boolean.valueOf(recommendListSizeGt3));
            BindingAdapters.setVisibleOrGone(this.mboundView13, Boolean.valueOf(recommendListSizeGt3));
            BindingAdapters.loadImage(this.mboundView14, fourthCardRecommendListGet3Icon);
            TextViewBindingAdapter.setText(this.mboundView15, fourthCardRecommendListGet3Name);
            BindingAdapters.setVisibleOrGone(this.mboundView16, Boolean.valueOf(recommendListSizeGt4));
            BindingAdapters.setVisibleOrGone(this.mboundView17, Boolean.valueOf(recommendListSizeGt4));
            BindingAdapters.loadImage(this.mboundView18, fifthCardRecommendListGet4Icon);
            TextViewBindingAdapter.setText(this.mboundView19, fifthCardRecommendListGet4Name);
            BindingAdapters.loadImage(this.mboundView2, firstCardRecommendListGet0Icon);
            TextViewBindingAdapter.setText(this.mboundView3, firstCardRecommendListGet0Name);
            BindingAdapters.setVisibleOrGone(this.mboundView4, Boolean.valueOf(recommendListSizeGt1));
            BindingAdapters.setVisibleOrGone(this.mboundView5, Boolean.valueOf(recommendListSizeGt1));
            BindingAdapters.loadImage(this.mboundView6, secondCardRecommendListGet1Icon);
            TextViewBindingAdapter.setText(this.mboundView7, secondCardRecommendListGet1Name);
            BindingAdapters.setVisibleOrGone(this.mboundView8, Boolean.valueOf(recommendListSizeGt2));
            BindingAdapters.setVisibleOrGone(this.mboundView9, Boolean.valueOf(recommendListSizeGt2));
        }
        // Only a full rebind attaches the listeners. They hold this binding rather than the
        // OnViewClickListener, so changing that listener never needs this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback38);
            this.mboundView13.setOnClickListener(mCallback41);
            this.mboundView17.setOnClickListener(mCallback42);
            this.mboundView5.setOnClickListener(mCallback39);
            this.mboundView9.setOnClickListener(mCallback40);
        }
    }

    // Callback ids 1 to 5 map to card positions 0 to 4
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // The listener is read when the click happens, not when the binding ran. With none set,
        // the click is ignored.
        switch (sourceId) {
            case 1: {
                OnViewClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0, 0);
                }
                break;
            }
            case 2: {
                OnViewClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0, 1);
                }
                break;
            }
            case 3: {
                OnViewClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0, 2);
                }
                break;
            }
            case 4: {
                OnViewClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0, 3);
                }
                break;
            }
            case 5: {
                OnViewClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0, 4);
                }
                break;
            }
        }
    }
    @Override
    public void setListener(@Nullable ItemClickListener listener) {
        // No dirty bit is raised here, so the requested rebind updates no view unless another
        // change is pending. Observers are still told that the listener property changed.
        this.mListener = listener;
        notifyPropertyChanged(com.gh.gamecenter.BR.listener);
        super.requestRebind();
    }

}
