/*
 * Holds the request text view of a platform-request list item and provides static bind helpers.
 * The helpers attach a binding to a view already inflated from
 * download_dialog_platform_request_item. The one-argument bind uses the default binding component,
 * and both overloads return the concrete dialog binding type.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class DownloadPlatformRequestItemBinding extends ViewDataBinding {

    public final TextView requestTextView;

    protected DownloadPlatformRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView requestTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.requestTextView = requestTextView;
    }

    public static DownloadDialogPlatformRequestItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogPlatformRequestItemBinding bind(View view,
            Object bindingComponent) {
        // The mapper builds a DownloadDialogPlatformRequestItemBinding for views inflated from
        // this layout.
        return (DownloadDialogPlatformRequestItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.download_dialog_platform_request_item);
    }
}
