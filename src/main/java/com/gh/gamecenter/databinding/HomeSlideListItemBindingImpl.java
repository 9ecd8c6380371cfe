/*
 * Binds one HomeSlide to a title, a description, an ImageView shown only for "video" links, and an
 * included game_attach_item binding that receives the linked game. The included binding is tracked
 * as local field 0. When it reports a change, dirty bit 0x1 is set; invalidateAll and
 * hasPendingBindings also pass through to it. Each executeBindings pass first takes and clears the
 * dirty bits. It then derives visibility from the slide and finally runs the include's own pending
 * bindings.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.HomeSlide;
import com.ghyx.game.R;

public class HomeSlideListItemBindingImpl extends HomeSlideListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes game_attach_item, whose binding lands in slot 4; the id-only
        // views take slots 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"game_attach_item"}, new int[] {4}, new int[] {R.layout.game_attach_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.slide_background, 5);
        sViewsWithIds.put(com.ghyx.game.R.id.bottom_gradient, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.unknown_background, 7);
    }
    /**
     * Bits: 0x1 means the included binding changed, 0x2 means the slide changed and 0x4 means a
     * full rebind. Higher bits are set only on the local copy during a pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;

    public HomeSlideListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeSlideListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for listening to the included binding. The
        // arguments are, in order, the bottom gradient, the description, the include, the
        // background image, the title and the unknown background.
        super(bindingComponent, root, 1
            , (View) bindings[6]
            , (TextView) bindings[3]
            , (GameAttachItemBinding) bindings[4]
            , (SimpleDraweeView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        this.descriptionText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so a full rebind of this item also redraws the attached
        // game row.
        gameAttachItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still waiting in the included binding counts as pending here as well.
        if (gameAttachItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSlide(HomeSlide Slide) {
        // The value is stored before bit 0x2 is raised, so the next pass reads it; a null slide
        // clears every text and hides the optional views.
        this.mSlide = Slide;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.slide == variableId) {
            setSlide((HomeSlide) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included binding; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeGameAttachItem((GameAttachItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameAttachItem(GameAttachItemBinding GameAttachItem, int fieldId) {
        // fieldId 0 is the whole-object change, and only that one marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeSlide slide = mSlide;
        String slideTitle = null;
        boolean descriptionVisible = false;
        GameEntity slideLinkGame;
        String slideText;
        boolean slideLinkGameNull;
        boolean slideLinkTypeEqualsVideo;
        boolean slideTitleNotEmpty;
        int gameAttachItemVisibility;
        boolean slideTextNotEmpty;

        // This runs when the slide changed or on a full rebind. With a null slide, every read
        // value stays null, so both texts count as empty and the link is treated as missing.
        if ((dirtyFlags & 0x6L) != 0) {
                String slideLinkType;
                if (slide != null) {
                    slideTitle = slide.getTitle();
                    slideLinkType = slide.getLinkType();
                    slideLinkGame = slide.getLinkGame();
                    slideText = slide.getText();
                } else {
                    slideText = null;
                    slideLinkType = null;
                    slideLinkGame = null;
                }
                boolean slideTitleEmpty = TextUtils.isEmpty(slideTitle);
                slideLinkGameNull = (slideLinkGame) == (null);
                boolean slideTextEmpty = TextUtils.isEmpty(slideText);
                if((dirtyFlags & 0x6L) != 0) {
                    if(slideLinkGameNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // The comparison is exact and case-sensitive, and a null link type counts as not a
                // video.
                slideLinkTypeEqualsVideo = slideLinkType != null ? slideLinkType.equals("video") : false;
                slideTitleNotEmpty = !slideTitleEmpty;
                // The attached game row is removed from layout when there is no linked game. For
                // example, a slide with a linked game shows the row and hides the description even
                // if it has text.
                gameAttachItemVisibility = slideLinkGameNull ? View.GONE : View.VISIBLE;
                slideTextNotEmpty = !slideTextEmpty;
                if((dirtyFlags & 0x6L) != 0) {
                    if(slideTextNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        } else {
                slideText = null;
                slideLinkGame = null;
                slideLinkTypeEqualsVideo = false;
                slideTitleNotEmpty = false;
                gameAttachItemVisibility = 0;
                slideTextNotEmpty = false;
                slideLinkGameNull = false;
        }

        // The description only shows when there is text and no linked game
        if ((dirtyFlags & 0x6L) != 0 && slideTextNotEmpty) {
                // When the text is empty this assignment is skipped, and descriptionVisible keeps
                // its initial false.
                descriptionVisible = slideLinkGameNull;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisibleOrGone(this.descriptionText, Boolean.valueOf(descriptionVisible));
            TextViewBindingAdapter.setText(this.descriptionText, slideText);
            // The linked game is handed to the include even when it is null, so a stale game is
            // not left behind.
            this.gameAttachItem.setGameEntity(slideLinkGame);
            this.gameAttachItem.getRoot().setVisibility(gameAttachItemVisibility);
            BindingAdapters.setVisibleOrGone(this.mboundView1, Boolean.valueOf(slideLinkTypeEqualsVideo));
            BindingAdapters.setVisibleOrGone(this.titleText, Boolean.valueOf(slideTitleNotEmpty));
            TextViewBindingAdapter.setText(this.titleText, slideTitle);
        }
        // This runs on every pass, even when this item's own bits were clear, so changes inside
        // the include are still applied.
        executeBindingsOn(gameAttachItem);
    }
}
