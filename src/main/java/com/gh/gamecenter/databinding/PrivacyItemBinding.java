package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.PermissionsEntity;
import com.ghyx.game.R;

/**
 * Abstract binding for a permission row; the permission field is set through setPermission in a
 * subclass.
 */
public abstract class PrivacyItemBinding extends ViewDataBinding {

    public final SimpleDraweeView icon;
    public final TextView title;
    public final TextView subtitle;

    protected PermissionsEntity permission;

    protected PrivacyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
         SimpleDraweeView icon,
         TextView title,
         TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Binds an existing view with the default component; it does not inflate a new one.
     */
    public static PrivacyItemBinding inflate(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivacyItemBinding inflate(View view, Object component) {
        // The view must come from R.layout.privacy_item, or the cast to this type fails.
        return (PrivacyItemBinding)bind(component, view, R.layout.privacy_item);
    }

    public abstract void setPermission(PermissionsEntity permission);

}
