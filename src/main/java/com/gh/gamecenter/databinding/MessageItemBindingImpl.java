/*
 * Binds a message list row to a MessageEntity. setEntity stores the entity, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads the sender's name, icon, auth badge and the read
 * flag, and pushes them into five views through the BindingAdapters helpers. Eleven id-only views
 * fill slots 5 to 15 of a 16-entry array. Slots 0 to 4 hold the root and the four expression-bound
 * views, which are found by their tags. invalidateAll sets 0x2, so a full pass runs even before
 * any entity arrives.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.UserEntity;

public class MessageItemBindingImpl extends MessageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 5 and up. Slots 0 to 4 belong to the tagged views that
        // expressions drive, and the two ranges must not overlap.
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the entity variable is accepted. A value of the wrong type fails the MessageEntity
        // cast with ClassCastException, and any other id returns false so the caller knows the
        // variable was not used.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the highest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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

        // The five expression-bound views have their binding tags cleared once mapBindings has
        // located them.
        this.rootLayout.setTag(null);
        this.unreadDot.setTag(null);
        this.authIcon.setTag(null);
        this.userIcon.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() 
    {
        synchronized(this) 
        {
            // 0x2 is the invalidate-all bit and 0x1 belongs to the entity, so executeBindings' 0x3
            // mask matches either one.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() 
    {
        synchronized(this) 
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(MessageEntity Message) {
        // The field is assigned before the flag is set, so the pass that requestRebind schedules
        // reads the new entity. Null is accepted and leads to empty values.
        this.mEntity = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() 
    {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mEntity is read once, outside the lock, so every value in one pass comes from the same
        // entity reference.
        MessageEntity message = mEntity;
        boolean messageReadNot = false;
        boolean messageUserEntityAuthNotNull = false;
        String messageUserEntityIcon = null;
        String messageUserEntityName = null;
        String messageUserEntityAuthIcon = null;
        Auth messageUserEntityAuth = null;
        boolean messageRead = false;
        UserEntity messageUserEntity = null;

        // Each lookup is guarded by a null check, so missing data falls back to null or false. For
        // example, a user with no auth leaves the auth icon hidden and loads a null image, and an
        // entity with read false shows the unread dot.
        if ((dirtyFlags & 0x3L) != 0) {

                if (message != null) {
                    messageUserEntity = message.getUserEntity();
                    messageRead = message.getRead();
                }

                if (messageUserEntity != null) {
                    messageUserEntityIcon = messageUserEntity.getIcon();
                    messageUserEntityName = messageUserEntity.getName();
                    messageUserEntityAuth = messageUserEntity.getAuth();
                }

                messageReadNot = !messageRead;

                if (messageUserEntityAuth != null) {
                    messageUserEntityAuthNotNull = true;
                    messageUserEntityAuthIcon = messageUserEntityAuth.getIcon();
                }
        }
        // The views are written only when the entity bit or the invalidate bit was set in this
        // pass's snapshot.
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setVisible(this.unreadDot, messageReadNot);
                BindingAdapters.loadImage(this.authIcon, messageUserEntityAuthIcon);
                BindingAdapters.setVisible(this.authIcon, messageUserEntityAuthNotNull);
                BindingAdapters.loadIcon(this.userIcon, messageUserEntityIcon);
                TextViewBindingAdapter.setText(this.userNameText, messageUserEntityName);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
