/*
 * Concrete binding that draws a home carousel slide from a HomeSlide and embeds an included footer
 * binding for the slide's linked game. setSlide stores the slide and marks dirty bit 2,
 * invalidateAll marks bit 4 and also invalidates the footer, and a footer change reported through
 * onFieldChange marks bit 1. executeBindings copies the title, text, link type and linked game
 * into the views only when bit 2 or 4 is set. It always runs the footer's pending bindings at the
 * end, so a footer-only change still reaches the screen.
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
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.HomeSlide;
import com.ghyx.game.R;

public class HomeSlideBinding extends HomeSlideListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;

    public HomeSlideBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 and 1 are the root and an image, 2 and 3 are two text views, 4 is the
        // included footer binding, and 5 to 7 are views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the framework watch the included footer as local field 0,
        // which onFieldChange routes to onChangeIncludedLayout.
        super(bindingComponent, root, 1, (View)bindings[6], (TextView)bindings[3], (GameIconItemBinding5)bindings[4], (SimpleDraweeView)bindings[5], (TextView)bindings[2], (TextView)bindings[7]);
        this.subtitle.setTag(null);
        // Registers the footer as a child binding, so its lifecycle follows this one.
        setContainedBinding(this.slideFooter);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView)bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludedLayout((GameIconItemBinding5)obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludedLayout(GameIconItemBinding5 IncludedLayout, int fieldId) {
        // Only field id 0 of the footer dirties this binding, with bit 1; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.slideFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the footer counts as pending here too, since executeBindings runs the
        // footer last.
        if (this.slideFooter.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HomeSlide slide = this.slide;
        long dirtyFlags_57 = dirtyFlags & 6L;
        String slideTitle = null;
        boolean textVisible = false;
        GameEntity slideLinkGame;
        String slideText;
        boolean linkGameMissing;
        boolean isVideo;
        boolean titleVisible;
        int footerVisibility;
        boolean hasText;
        if (dirtyFlags_57 != 0L) {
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

            boolean titleEmpty = TextUtils.isEmpty(slideTitle);
            if (slideLinkGame == null) {
                linkGameMissing = true;
            } else {
                linkGameMissing = false;
            }

            boolean textEmpty = TextUtils.isEmpty(slideText);
            if (dirtyFlags_57 != 0L) {
                if (linkGameMissing) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Only the exact link type "video" shows the overlay image; a null type counts as not
            // video.
            isVideo = slideLinkType != null ? slideLinkType.equals("video") : false;
            titleVisible = !titleEmpty;
            // 8 is View.GONE and 0 is View.VISIBLE, so a slide without a linked game removes the
            // footer from the layout.
            footerVisibility = (linkGameMissing) ? 8 : 0;
            hasText = !textEmpty;
            if ((dirtyFlags & 6L) != 0L) {
                if (hasText) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            slideText = null;
            slideLinkGame = null;
            isVideo = false;
            titleVisible = false;
            footerVisibility = 0;
            hasText = false;
            linkGameMissing = false;
        }

        // Example: text "abc" with no linked game gives textVisible true and a hidden footer; the
        // same text with a linked game hides the text and shows the footer.
        long dirtyFlags_58 = dirtyFlags & 6L;
        // The text is only shown when there is text and no linked game.
        if (dirtyFlags_58 != 0L && hasText) {
            textVisible = linkGameMissing;
        }

        if (dirtyFlags_58 != 0L) {
            BindingAdapters.setVisible(this.subtitle, textVisible);
            TextViewBindingAdapter.setText(this.subtitle, slideText);
            // The footer receives the linked game even when it is null, and its root visibility is
            // set right after to match.
            this.slideFooter.setGameEntity(slideLinkGame);
            this.slideFooter.getRoot().setVisibility(footerVisibility);
            BindingAdapters.setVisible(this.mboundView1, isVideo);
            BindingAdapters.setVisible(this.titleView, titleVisible);
            TextViewBindingAdapter.setText(this.titleView, slideTitle);
        }

        // Runs outside the dirty check, so the footer's own pending changes are applied on every
        // pass.
        executeBindingsOn(this.slideFooter);
    }

    @Override
    public void setSlide(HomeSlide Slide) {
        this.slide = Slide;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        // Notifies observers with property id 11, then schedules a pass that will see bit 2.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    static {
        sIncludes = new IncludedLayouts(8);
        // Slot 4 is filled with a binding for the included game_attach_item layout inside the root
        // at index 0.
        sIncludes.setIncludes(0, new String[]{"game_attach_item"}, new int[]{4}, new int[]{R.layout.game_attach_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slide_background, 5);
        sViewsWithIds.put(R.id.bottom_gradient, 6);
        sViewsWithIds.put(R.id.unknown_background, 7);
    }
}
