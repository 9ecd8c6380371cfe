/*
 * Binds a MessageEntity onto a MessageItemBinding row. It shows the sender's avatar and name, an
 * auth badge when the sender has one, and a view that is visible while the message is unread.
 * setEntity records dirty bit 0x1 and requests a rebind. executeBindings reads the entity under
 * null guards and writes four views. The constructor maps the layout, hands the views to
 * MessageItemBinding, and calls invalidateAll for the first full pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.ghyx.game.R;

public class MessageItemBinding2 extends MessageItemBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps id-only views to slots 5 to 15. Slot 0 is the root and slots 1 to 4 are the views
        // written by executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_icon_container, 5);
        sViewsWithIds.put(R.id.message_user_more, 6);
        sViewsWithIds.put(R.id.message_command, 7);
        sViewsWithIds.put(R.id.message_time, 8);
        sViewsWithIds.put(R.id.message_content, 9);
        sViewsWithIds.put(R.id.message_original, 10);
        sViewsWithIds.put(R.id.message_data_icon_container, 11);
        sViewsWithIds.put(R.id.message_ask_icon, 12);
        sViewsWithIds.put(R.id.message_article_icon, 13);
        sViewsWithIds.put(R.id.ivVideoPlay, 14);
        sViewsWithIds.put(R.id.message_original_title, 15);
    }

    public MessageItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 16 is the slot array length: the highest slot used, message_original_title at 15, plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.gh.common.view.HighlightableTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag each bound view carried in the layout, so none of them keeps it after
        // mapping.
        this.containerLayout.setTag(null);
        this.dividerView.setTag(null);
        this.imageView.setTag(null);
        this.coverView.setTag(null);
        this.badgeView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
                // or the entity bit 0x1 triggers a full recompute.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(com.gh.gamecenter.entity.MessageEntity Entity) {
        // Stores the entity and sets bit 0x1. The views change only when the requested rebind runs
        // executeBindings.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count passed up is 0), so a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setEntity during the pass gets
            // a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.MessageEntity Entity = mEntity;
        java.lang.String UserEntityIconUrl = null;
        boolean hasAuth = false;
        com.gh.gamecenter.entity.Auth UserEntityAuth = null;
        java.lang.String AuthIconUrl = null;
        com.gh.gamecenter.entity.UserEntity UserEntity = null;
        boolean read = false;
        boolean unread = false;
        java.lang.String UserEntityName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity or null user leaves every value at its default. read stays false,
                // so unread becomes true.
                if (Entity != null) {
                    // read Entity.userEntity
                    UserEntity = Entity.getUserEntity();
                    // read Entity.read
                    read = Entity.getRead();
                }


                if (UserEntity != null) {
                    // read Entity.userEntity.icon
                    UserEntityIconUrl = UserEntity.getIcon();
                    // read Entity.userEntity.name
                    UserEntityName = UserEntity.getName();
                    // read Entity.userEntity.auth
                    UserEntityAuth = UserEntity.getAuth();
                }


                // read !Entity.read
                unread = !read;


                if (UserEntityAuth != null) {
                    // read Entity.userEntity.auth.icon
                    AuthIconUrl = UserEntityAuth.getIcon();
                }


                // read Entity.userEntity.auth != null
                hasAuth = UserEntityAuth != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // All four views are written together whenever bit 0x1 or 0x2 was set. There is no
                // per-field diffing.
                BindingAdapters.setVisible(this.dividerView, unread);
                BindingAdapters.setIcon(this.imageView, AuthIconUrl);
                BindingAdapters.setVisible(this.imageView, hasAuth);
                BindingAdapters.setImageUrl(this.coverView, UserEntityIconUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, UserEntityName);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
