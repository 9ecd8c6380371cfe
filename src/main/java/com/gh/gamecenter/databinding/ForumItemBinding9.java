/*
 * Concrete data binding for a forum list row. It maps the row's views out of the inflated layout
 * and holds one variable, a forum entity. On each rebind it writes the forum name into the title
 * and gives the follow button either a followed or a not-followed look. Setting the entity or
 * invalidating marks bits in dirtyFlags and asks the base class to rebind. executeBindings later
 * takes and clears those bits under a lock and updates the views only when bit 0x1 or 0x2 was set.
 * hasPendingBindings reports whether any bit is still waiting.
 */
package com.gh.gamecenter.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;

public class ForumItemBinding9 extends ForumItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views that mapBindings finds by ID to their slot in the bindings array. forumIcon
     * lands in slot 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forumIcon, 3);
    }

    private final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings fills an array of 4 slots: slot 0 is the root layout, slot 3 the ID-mapped icon,
     * and slots 1 and 2 the other views handed to the base constructor.
     */
    public ForumItemBinding9(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ForumItemBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.gh.common.view.GameIconView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the mapped views once mapping is done, since mapBindings used them
        // only to locate views.
        this.followTv.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Field initializers have already run by this point, so this overwrites the all-ones
        // initial value with 0x2. The first executeBindings therefore does a full bind even before
        // any entity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Assigning it drops a pending 0x1, which changes
                // nothing because executeBindings tests both bits with the same 0x3 mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable ID 15 is accepted, and its value is cast to ForumEntity, so a value of another
     * type throws ClassCastException. Any other ID returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 15 :
                setEntity((ForumEntity) variable);
                break;
            default:
              variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * The entity is written before the flag is set, so a rebind triggered by the flag reads the
     * new value. Property listeners are then told about ID 15, the same ID setVariable accepts.
     */
    @Override
    public void setEntity(@Nullable ForumEntity forumEntity) {
        this.mEntity = forumEntity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the current entity once and derives every view value from that single snapshot.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and reset together under the lock. A setEntity arriving during
        // binding then sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForumEntity forumEntity = this.mEntity;
        String forumEntityName = null;
        Drawable followBackground = null;
        String followText = null;
        Spanned forumEntityNameFromHtml = null;
        int followTextColor = 0;
        boolean forumEntityIsFollow = false;

        // Trace: after the constructor dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so the views are
        // bound. With a null entity the name stays null and isFollow stays false, so the button
        // gets the not-followed text, colour and background.
        if ((dirtyFlags & 0x3L) != 0) {
                if (forumEntity != null) {
                    // read forumEntity.name
                    forumEntityName = forumEntity.getName();
                    // read forumEntity.isFollow
                    forumEntityIsFollow = forumEntity.isFollow();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(forumEntityIsFollow) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            forumEntityNameFromHtml = CommonUtilsKt.fromHtml(forumEntityName);
            // Colour and background follow the same isFollow choice as the text. A followed forum
            // uses text_999999 and bg_shape_f5_radius_999; otherwise theme_font and
            // bg_forum_follow are used.
            followTextColor = getColorFromResource(this.followTv,
                    forumEntityIsFollow ? R.color.text_999999 : R.color.theme_font);
            // "已关注" when followed, otherwise "关注"
            followText = forumEntityIsFollow ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8";
            followBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.followTv.getContext(),
                    forumEntityIsFollow ? R.drawable.bg_shape_f5_radius_999 : R.drawable.bg_forum_follow);
        }
        // Views are written only under the same condition as the values were computed, so they
        // never receive the unset defaults when neither bit was dirty.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.followTv, followBackground);
            TextViewBindingAdapter.setText(this.followTv, followText);
            this.followTv.setTextColor(followTextColor);
            TextViewBindingAdapter.setText(this.titleView, forumEntityNameFromHtml);
        }
    }

    // dirty flag: 0x1 forumEntity changed, 0x2 full rebind requested
    private  long dirtyFlags = 0xffffffffffffffffL;
}
