/*
 * Fills a header item with five icon-and-title entries taken from a list of
 * SubjectRecommendEntity, and routes taps on seven of its views to one OnViewClickListener.
 * setEntities and setClickListener store their value, set a dirty bit and request a rebind.
 * executeBindings later reads the list size, decides which of entities 0 to 4 exist, reads only
 * those, and writes an image URL and a title into each slot, using fixed fallbacks for missing
 * entries. Each tappable view gets its own OnClickListener carrying a numeric id, and
 * onViewClicked turns that id into a position for the shared listener, which it reads at tap time.
 */
package com.gh.gamecenter.databinding;

import com.gh.base.ItemClickListener;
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
import com.gh.base.OnViewClickListener;
import com.gh.common.constant.Config;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.autoscrollviewpager.AutoScrollViewPager;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.fenvifen.view.scale.ScaleFrameLayout;

import java.util.List;

/**
 * Implements the callback listener interface so each of the seven wrapped OnClickListener objects
 * reports back to onViewClicked with its own id.
 */
public class GameViewpagerItemBindingImpl extends GameViewpagerItemBinding implements com.gh.gamecenter.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views are found by id rather than by binding tag and take slots 18 to 22,
        // after the tagged slots 0 to 17, which is why mapBindings is asked for 23 slots.
        sViewsWithIds.put(R.id.viewpager_container, 18);
        sViewsWithIds.put(R.id.view_pager, 19);
        sViewsWithIds.put(R.id.viewpager_ll_hint, 20);
        sViewsWithIds.put(R.id.entrance_container, 21);
        sViewsWithIds.put(R.id.home_subject_ll, 22);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4 alone,
     * the bit that makes the first pass attach the listeners and fill every slot.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The four icon, title and container triples live only in this class, while firstIcon,
     * firstTitle, linearContainer, firstCount and hintText come from the base class;
     * executeBindings writes to both sets.
     */
    @NonNull
    private final SimpleDraweeView icon1;
    @NonNull
    private final TextView title1;
    @NonNull
    private final LinearLayout container1;
    @NonNull
    private final SimpleDraweeView icon2;
    @NonNull
    private final TextView title2;
    @NonNull
    private final LinearLayout container2;
    @NonNull
    private final SimpleDraweeView icon3;
    @NonNull
    private final TextView title3;
    @NonNull
    private final LinearLayout container3;
    @NonNull
    private final SimpleDraweeView icon4;
    @NonNull
    private final TextView title4;
    @NonNull
    private final LinearLayout container4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Each callback wraps this binding with a source id from 1 to 7; that id, not the field name,
     * decides which position onViewClicked passes on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public GameViewpagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array from mapBindings: slot 0 is the root LinearLayout, slots 1 to 17 are the
     * tagged child views, and slots 18 to 22 are the id-mapped views. Each slot is cast to a fixed
     * type, so a layout change that moves a view must keep these indexes in step.
     */
    private GameViewpagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands ten views to the base class, among them the AutoScrollViewPager from slot 19 and
        // the ScaleFrameLayout from slot 18.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[21]
            , (LinearLayout) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[22]
            , (AutoScrollViewPager) bindings[19]
            , (ScaleFrameLayout) bindings[18]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find each of these views.
        this.linearContainer.setTag(null);
        this.firstIcon.setTag(null);
        this.firstTitle.setTag(null);
        this.firstCount.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.icon1.setTag(null);
        this.title1 = (TextView) bindings[11];
        this.title1.setTag(null);
        this.container1 = (LinearLayout) bindings[12];
        this.container1.setTag(null);
        this.icon2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[13];
        this.icon2.setTag(null);
        this.title2 = (TextView) bindings[14];
        this.title2.setTag(null);
        this.container2 = (LinearLayout) bindings[3];
        this.container2.setTag(null);
        this.icon3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.icon3.setTag(null);
        this.title3 = (TextView) bindings[5];
        this.title3.setTag(null);
        this.container3 = (LinearLayout) bindings[6];
        this.container3.setTag(null);
        this.icon4 = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.icon4.setTag(null);
        this.title4 = (TextView) bindings[8];
        this.title4.setTag(null);
        this.container4 = (LinearLayout) bindings[9];
        this.container4.setTag(null);
        this.hintText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.gh.gamecenter.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.gh.gamecenter.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.gh.gamecenter.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.gh.gamecenter.generated.callback.OnClickListener(this, 7);
        mCallback2 = new com.gh.gamecenter.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.gh.gamecenter.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.gh.gamecenter.generated.callback.OnClickListener(this, 1);
        // Runs after all seven callbacks exist, because the pass it schedules is the one that
        // hands them to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, dropping any pending 0x1 or 0x2; 0x4 alone passes
                // every 0x6 test in executeBindings, so the whole item is recomputed.
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setClickListener alone, although a
            // pass with only that bit writes nothing to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable OnViewClickListener ClickListener) {
        // onViewClicked reads this field at tap time, so no branch of executeBindings tests the
        // 0x1 bit set below; a new listener takes effect on the next tap without any view update.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setEntities(@Nullable List<SubjectRecommendEntity> Entities) {
        // Keeps the reference, so executeBindings reads the list as it is when the pass runs, not
        // as it was when this setter was called.
        this.mEntities = Entities;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A setter that runs
        // during this pass therefore sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals so the whole pass uses one list and one listener
        // even if a setter runs meanwhile.
        OnViewClickListener clickListener = mClickListener;
        List<SubjectRecommendEntity> entities = mEntities;
        // These defaults stand when the 0x6 block is skipped, which happens only if the click
        // listener alone changed; nothing below then writes to the views.
        int size = 0;
        boolean entitiesNull = false;
        boolean entitiesIndex0 = false;
        boolean entitiesIndex1 = false;
        boolean entitiesIndex2 = false;
        boolean entitiesIndex3 = false;
        boolean entitiesIndex4 = false;
        SubjectRecommendEntity entitiesIndex0GetIndex0 = null;
        SubjectRecommendEntity entitiesIndex1GetIndex1 = null;
        SubjectRecommendEntity entitiesIndex2GetIndex2 = null;
        SubjectRecommendEntity entitiesIndex3GetIndex3 = null;
        SubjectRecommendEntity entitiesIndex4GetIndex4 = null;
        String entitiesIndex0Icon = null;
        String entitiesIndex1Icon = null;
        String entitiesIndex2Icon = null;
        String entitiesIndex3Icon = null;
        String entitiesIndex4Icon = null;

        // 0x1: click listener changed, 0x2: entities changed, 0x4: full rebind;
        // the higher bits record which branches below have to be evaluated
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null list, size stays 0, so every size test below is false and all five
                // slots get their fallbacks. An empty list fills the same slots but leaves
                // entitiesNull false.
                if (entities != null) {
                    // read entities.size()
                    size = entities.size();
                }


                // read entities == null
                entitiesNull = (entities) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(entitiesNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read size > 2
                entitiesIndex2 = (size) > (2);
                // read size > 4
                entitiesIndex4 = (size) > (4);
                // read size > 1
                entitiesIndex1 = (size) > (1);
                // read size > 3
                entitiesIndex3 = (size) > (3);
                // read size > 0
                entitiesIndex0 = (size) > (0);
            // For each index i, size > i sets one bit that allows reading entity i's icon and one
            // that allows choosing its title; otherwise two absent bits are set. With three
            // entries, indexes 0, 1 and 2 set 0x4000 and 0x400000000, 0x10 and 0x1000, and 0x40000
            // and 0x400000, while 3 and 4 take the absent bits, so get is only ever called with an
            // index below size.
            if((dirtyFlags & 0x6L) != 0) {
                if(entitiesIndex2) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(entitiesIndex4) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(entitiesIndex1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(entitiesIndex3) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(entitiesIndex0) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
        }
        // choose between name and name_normal for every shown entry
        if ((dirtyFlags & 0x440401100L) != 0) {

                // For each present entry, Config.isPluginFixed() picks either a name bit or a
                // name_normal bit; for entity 0 those are 0x400 and 0x200, and the reads further
                // down fetch only the chosen field. With a null or empty list none of these bits
                // is set, so Config is never consulted.
                if ((dirtyFlags & 0x400000000L) != 0) {
                        if(Config.isPluginFixed()) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }
                // Entity 4's choice uses bit 0x10000 for name and 0x8000 for name_normal, both
                // tested again in the 0x18000 block below.
                if ((dirtyFlags & 0x40000000L) != 0) {
                        if(Config.isPluginFixed()) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                }
                if ((dirtyFlags & 0x400000L) != 0) {
                        if(Config.isPluginFixed()) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                        if(Config.isPluginFixed()) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                }
                if ((dirtyFlags & 0x100L) != 0) {
                        if(Config.isPluginFixed()) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                }
        }
        // Icons are read only for entries flagged present above; a present but null element leaves
        // its icon null, which then reaches setImage instead of the empty fallback.
        if ((dirtyFlags & 0x4144010L) != 0) {

                if ((dirtyFlags & 0x4000000L) != 0) {
                        if (entities != null) {
                            // read entities.get(4)
                            entitiesIndex4GetIndex4 = entities.get(4);
                        }
                        if (entitiesIndex4GetIndex4 != null) {
                            // read entities.get(4).icon
                            entitiesIndex4Icon = entitiesIndex4GetIndex4.getIcon();
                        }
                }
                if ((dirtyFlags & 0x100000L) != 0) {
                        if (entities != null) {
                            // read entities.get(3)
                            entitiesIndex3GetIndex3 = entities.get(3);
                        }
                        if (entitiesIndex3GetIndex3 != null) {
                            // read entities.get(3).icon
                            entitiesIndex3Icon = entitiesIndex3GetIndex3.getIcon();
                        }
                }
                // Entity 1's icon bit 0x10 comes from size > 1; with a single entry this block is
                // skipped and icon4 gets its fallback literal.
                if ((dirtyFlags & 0x10L) != 0) {
                        if (entities != null) {
                            // read entities.get(1)
                            entitiesIndex1GetIndex1 = entities.get(1);
                        }
                        if (entitiesIndex1GetIndex1 != null) {
                            // read entities.get(1).icon
                            entitiesIndex1Icon = entitiesIndex1GetIndex1.getIcon();
                        }
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                        if (entities != null) {
                            // read entities.get(2)
                            entitiesIndex2GetIndex2 = entities.get(2);
                        }
                        if (entitiesIndex2GetIndex2 != null) {
                            // read entities.get(2).icon
                            entitiesIndex2Icon = entitiesIndex2GetIndex2.getIcon();
                        }
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                        if (entities != null) {
                            // read entities.get(0)
                            entitiesIndex0GetIndex0 = entities.get(0);
                        }
                        if (entitiesIndex0GetIndex0 != null) {
                            // read entities.get(0).icon
                            entitiesIndex0Icon = entitiesIndex0GetIndex0.getIcon();
                        }
                }
        }

        String firstIconUrl = null;
        String icon1Url = null;
        String icon2Url = null;
        String icon3Url = null;
        String icon4Url = null;
        // Slot mapping shared by images and titles: entity 0 fills icon3 and title3, 1 fills icon4
        // and title4, 2 fills icon1 and title1, 3 fills icon2 and title2, and 4 fills firstIcon
        // and firstTitle. A missing entry gets an empty URL, except in icon4, whose fallback is a
        // fixed non-empty literal.
        if ((dirtyFlags & 0x6L) != 0) {
                icon2Url = entitiesIndex3 ? entitiesIndex3Icon : "";
                firstIconUrl = entitiesIndex4 ? entitiesIndex4Icon : "";
                icon4Url = entitiesIndex1 ? entitiesIndex1Icon : "插件";
                icon1Url = entitiesIndex2 ? entitiesIndex2Icon : "";
                icon3Url = entitiesIndex0 ? entitiesIndex0Icon : "";
        }

        String entitiesIndex0Name = null;
        String entitiesIndex0NameNormal = null;
        String entitiesIndex1Name = null;
        String entitiesIndex1NameNormal = null;
        String entitiesIndex2Name = null;
        String entitiesIndex2NameNormal = null;
        String entitiesIndex3Name = null;
        String entitiesIndex3NameNormal = null;
        String entitiesIndex4Name = null;
        String entitiesIndex4NameNormal = null;
        // Only the field chosen by the Config bits is read for each entry, so with isPluginFixed()
        // true entity 0 calls getName() and never getNameNormal().
        if ((dirtyFlags & 0x199818600L) != 0) {

                if ((dirtyFlags & 0x18000L) != 0) {
                        if (entities != null) {
                            // read entities.get(4)
                            entitiesIndex4GetIndex4 = entities.get(4);
                        }
                        // Both name tests sit inside the 0x18000 check, so entity 4 is fetched
                        // once for whichever of its two fields was chosen.
                        if ((dirtyFlags & 0x8000L) != 0 && entitiesIndex4GetIndex4 != null) {
                            // read entities.get(4).name_normal
                            entitiesIndex4NameNormal = entitiesIndex4GetIndex4.getNameNormal();
                        }
                        if ((dirtyFlags & 0x10000L) != 0 && entitiesIndex4GetIndex4 != null) {
                            // read entities.get(4).name
                            entitiesIndex4Name = entitiesIndex4GetIndex4.getName();
                        }
                }
                if ((dirtyFlags & 0x180000000L) != 0) {
                        if (entities != null) {
                            // read entities.get(3)
                            entitiesIndex3GetIndex3 = entities.get(3);
                        }
                        if ((dirtyFlags & 0x80000000L) != 0 && entitiesIndex3GetIndex3 != null) {
                            // read entities.get(3).name_normal
                            entitiesIndex3NameNormal = entitiesIndex3GetIndex3.getNameNormal();
                        }
                        if ((dirtyFlags & 0x100000000L) != 0 && entitiesIndex3GetIndex3 != null) {
                            // read entities.get(3).name
                            entitiesIndex3Name = entitiesIndex3GetIndex3.getName();
                        }
                }
                if ((dirtyFlags & 0x18000000L) != 0) {
                        if (entities != null) {
                            // read entities.get(1)
                            entitiesIndex1GetIndex1 = entities.get(1);
                        }
                        if ((dirtyFlags & 0x10000000L) != 0 && entitiesIndex1GetIndex1 != null) {
                            // read entities.get(1).name
                            entitiesIndex1Name = entitiesIndex1GetIndex1.getName();
                        }
                        if ((dirtyFlags & 0x8000000L) != 0 && entitiesIndex1GetIndex1 != null) {
                            // read entities.get(1).name_normal
                            entitiesIndex1NameNormal = entitiesIndex1GetIndex1.getNameNormal();
                        }
                }
                if ((dirtyFlags & 0x1800000L) != 0) {
                        if (entities != null) {
                            // read entities.get(2)
                            entitiesIndex2GetIndex2 = entities.get(2);
                        }
                        if ((dirtyFlags & 0x800000L) != 0 && entitiesIndex2GetIndex2 != null) {
                            // read entities.get(2).name_normal
                            entitiesIndex2NameNormal = entitiesIndex2GetIndex2.getNameNormal();
                        }
                        if ((dirtyFlags & 0x1000000L) != 0 && entitiesIndex2GetIndex2 != null) {
                            // read entities.get(2).name
                            entitiesIndex2Name = entitiesIndex2GetIndex2.getName();
                        }
                }
                if ((dirtyFlags & 0x600L) != 0) {
                        if (entities != null) {
                            // read entities.get(0)
                            entitiesIndex0GetIndex0 = entities.get(0);
                        }
                        if ((dirtyFlags & 0x200L) != 0 && entitiesIndex0GetIndex0 != null) {
                            // read entities.get(0).name_normal
                            entitiesIndex0NameNormal = entitiesIndex0GetIndex0.getNameNormal();
                        }
                        if ((dirtyFlags & 0x400L) != 0 && entitiesIndex0GetIndex0 != null) {
                            // read entities.get(0).name
                            entitiesIndex0Name = entitiesIndex0GetIndex0.getName();
                        }
                }
        }

        String entitiesIndex0Title = null;
        String entitiesIndex1Title = null;
        String entitiesIndex2Title = null;
        String entitiesIndex3Title = null;
        String entitiesIndex4Title = null;
        // isPluginFixed() is asked again to pick between the two values; a null element gives a
        // null title here, since neither name field was read for it.
        if ((dirtyFlags & 0x400000000L) != 0) {
                entitiesIndex0Title = Config.isPluginFixed() ? entitiesIndex0Name : entitiesIndex0NameNormal;
        }
        if ((dirtyFlags & 0x40000000L) != 0) {
                entitiesIndex4Title = Config.isPluginFixed() ? entitiesIndex4Name : entitiesIndex4NameNormal;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
                entitiesIndex2Title = Config.isPluginFixed() ? entitiesIndex2Name : entitiesIndex2NameNormal;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                entitiesIndex1Title = Config.isPluginFixed() ? entitiesIndex1Name : entitiesIndex1NameNormal;
        }
        if ((dirtyFlags & 0x100L) != 0) {
                entitiesIndex3Title = Config.isPluginFixed() ? entitiesIndex3Name : entitiesIndex3NameNormal;
        }

        String firstTitleText = null;
        String title1Text = null;
        String title2Text = null;
        String title3Text = null;
        String title4Text = null;
        // Every missing entry gets the same fixed title literal, so with two entries the slots for
        // entities 2, 3 and 4 (title1, title2 and firstTitle) all show it.
        if ((dirtyFlags & 0x6L) != 0) {
                title2Text = entitiesIndex3 ? entitiesIndex3Title : "推荐入口";
                title4Text = entitiesIndex1 ? entitiesIndex1Title : "推荐入口";
                title1Text = entitiesIndex2 ? entitiesIndex2Title : "推荐入口";
                title3Text = entitiesIndex0 ? entitiesIndex0Title : "推荐入口";
                firstTitleText = entitiesIndex4 ? entitiesIndex4Title : "推荐入口";
        }
        // Listeners are attached only on a full rebind; setEntities alone (0x2) leaves them as
        // they are.
        if ((dirtyFlags & 0x4L) != 0) {

            // Each view gets the callback whose id maps, in onViewClicked, to that view's
            // position.
            this.linearContainer.setOnClickListener(mCallback7);
            this.firstCount.setOnClickListener(mCallback2);
            this.container1.setOnClickListener(mCallback6);
            this.container2.setOnClickListener(mCallback3);
            this.container3.setOnClickListener(mCallback4);
            this.container4.setOnClickListener(mCallback5);
            this.hintText.setOnClickListener(mCallback1);
        }
        // firstCount and hintText both receive entitiesNull, so their state depends only on
        // whether the list is null, not on how many entries it holds.
        if ((dirtyFlags & 0x6L) != 0) {

            // All twelve setImage, setText and visibility calls run on every pass with 0x2 or 0x4,
            // even for slots whose value did not change.
            BindingAdapters.setImage(this.firstIcon, firstIconUrl);
            TextViewBindingAdapter.setText(this.firstTitle, firstTitleText);
            BindingAdapters.setVisibleElseGone(this.firstCount, entitiesNull);
            BindingAdapters.setImage(this.icon1, icon1Url);
            TextViewBindingAdapter.setText(this.title1, title1Text);
            BindingAdapters.setImage(this.icon2, icon2Url);
            TextViewBindingAdapter.setText(this.title2, title2Text);
            BindingAdapters.setImage(this.icon3, icon3Url);
            TextViewBindingAdapter.setText(this.title3, title3Text);
            BindingAdapters.setImage(this.icon4, icon4Url);
            TextViewBindingAdapter.setText(this.title4, title4Text);
            BindingAdapters.setVisibleElseGone(this.hintText, entitiesNull);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        OnViewClickListener clickListener = mClickListener;
        boolean clickListenerNotNull = false;



        // Id 3 gives position 0, 4 gives 1, 5 gives 2, 6 gives 3 and 7 gives 4, while ids 1 and 2
        // pass null. Through the wiring in executeBindings, that means container2 reports 0,
        // container3 1, container4 2, container1 3 and linearContainer 4. With no listener set, a
        // tap does nothing.
        switch(sourceId) {
            case 5: {
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onClick(callbackArg_0, 2);
                }
                break;
            }
            case 6: {
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onClick(callbackArg_0, 3);
                }
                break;
            }
            case 3: {
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onClick(callbackArg_0, 0);
                }
                break;
            }
            case 7: {
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onClick(callbackArg_0, 4);
                }
                break;
            }
            case 2: {
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    // firstCount and hintText both report a null position, so the listener has to
                    // tell them apart by the view it receives.
                    clickListener.onClick(callbackArg_0, null);
                }
                break;
            }
            case 4: {
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onClick(callbackArg_0, 1);
                }
                break;
            }
            case 1: {
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onClick(callbackArg_0, null);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id to the typed setters and returns false for any other id; a value of
        // the wrong type fails its cast with ClassCastException.
        if (com.gh.gamecenter.BR.clickListener == variableId) {
            setClickListener((OnViewClickListener) variable);
        }
        else if (com.gh.gamecenter.BR.entities == variableId) {
            setEntities((List<SubjectRecommendEntity>) variable);
        }
        else if (com.gh.gamecenter.BR.viewModel == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so there is no observed field whose change
        // could be reported here.
        switch (localFieldId) {
            default: 
                return false;
        }
    }
    @Override
    public void setViewModel(@Nullable ItemClickListener viewModel) {
        // Sets no dirty bit, and executeBindings never reads mViewModel, so this only stores the
        // value, notifies observers and schedules a pass.
        this.mViewModel = viewModel;
        notifyPropertyChanged(com.gh.gamecenter.BR.viewModel);
        super.requestRebind();
    }

}
