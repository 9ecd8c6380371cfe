package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Toolbar binding with no variables. The root is passed to the superclass as container rather than
 * kept as mRoot.
 */
public class NormalToolbarBinding extends ToolbarBinding  {

    private static final ViewDataBinding.f_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_toolbar, 1);
        sViewsWithIds.put(R.id.normal_title, 2);
    }
    private long mDirtyFlags = -1L;

    public NormalToolbarBinding(androidx.databinding.d bindingComponent, View root) {
        // The slot count is 3: the RelativeLayout root in slot 0, the toolbar in slot 1 and the
        // title in slot 2.
        this(bindingComponent, root, ViewDataBinding.Q(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NormalToolbarBinding(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.container.setTag(null);
        a0(root);
        N();
    }

    @Override
    public void N() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        V();
    }

    @Override
    public boolean L() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean R(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    protected void B() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
