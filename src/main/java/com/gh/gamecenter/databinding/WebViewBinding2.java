/*
 * Concrete binding for a ConstraintLayout root that holds a WebView, handed to
 * DownloadDialogInstructionItemBinding. No variables or observed fields exist. The dirty flag set
 * by invalidateAll is the only state, and executeBindings just clears it.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class WebViewBinding2 extends DownloadDialogInstructionItemBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll stores 1.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // The web_view id fills slot 1 and the root takes slot 0, giving 2 slots.
        sViewsWithIds.put(R.id.web_view, 1);
    }
    
    public WebViewBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    
    private WebViewBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The view under web_view is passed to the superclass as a WebView. A view of another type
        // there would fail the cast.
        super(bindingComponent, view, 0, (WebView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are updated here. Only the pending state is reset.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
