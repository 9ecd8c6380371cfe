/*
 * Shows up to two plugin link titles and routes taps on them to an OnViewClickListener, together
 * with the matching PluginLink. setListener and setPluginLinks store their value, set dirty bit
 * 0x1 or 0x2, and request a rebind; invalidateAll sets bit 0x4. executeBindings derives each
 * title's visibility and text from the list size. Click handlers are attached on a full refresh
 * and read the current listener and list only when a tap arrives, so a listener change needs no
 * rebind.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.base.OnViewClickListener;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.generated.callback.OnClickListener;

import java.util.List;

public class DownloadDialogLinkItemBindingImpl extends DownloadDialogLinkItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id. The two titles come from the bound-view slots 1 and 2, and
        // the root from slot 0.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Each callback carries a source id, 1 or 2, which onViewClicked uses to pick the list index
     * it passes on.
     */
    private final View.OnClickListener mCallback2;

    public DownloadDialogLinkItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DownloadDialogLinkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.firstLinkTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondLinkTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is the only bit that installs the click
                // callbacks, and through the mask 0x6 it also recomputes both titles.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. The List cast is unchecked, so a list with elements of another
        // type fails only later, where an element is read as a PluginLink.
        if (com.gh.gamecenter.BR.listener == variableId) {
            setListener((OnViewClickListener) variable);
        }
        else if (com.gh.gamecenter.BR.pluginLinks == variableId) {
            setPluginLinks((List<GameEntity.PluginLink>) variable);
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

    @Override
    public void setListener(OnViewClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. A new listener therefore only changes
            // what later taps reach, because the installed callbacks read mListener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setPluginLinks(List<GameEntity.PluginLink> PluginLinks) {
        this.mPluginLinks = PluginLinks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // Source id 1 belongs to the first title and 2 to the second. Each case does nothing when
        // either the listener or the list is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                List<GameEntity.PluginLink> listenerPluginLinks = mPluginLinks;
                OnViewClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // pluginLinks != null
                boolean listenerPluginLinksJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listenerPluginLinksJavaLangObjectNull = (listenerPluginLinks) != (null);
                    if (listenerPluginLinksJavaLangObjectNull) {

                        // Element 0 is read without a size check, so this needs a list with at
                        // least one entry. executeBindings passes the size > 0 result to
                        // visibleGone for this title.
                        listener.onClick(callbackArg_0, listenerPluginLinks.get(0));
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OnViewClickListener listener = mListener;
                List<GameEntity.PluginLink> listenerPluginLinks = mPluginLinks;
                // pluginLinks != null
                boolean listenerPluginLinksJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listenerPluginLinksJavaLangObjectNull = (listenerPluginLinks) != (null);
                    if (listenerPluginLinksJavaLangObjectNull) {

                        // Same as case 1, but reads element 1, so it needs at least two entries.
                        // executeBindings passes the size > 1 result to visibleGone for the second
                        // title.
                        listener.onClick(callbackArg_0, listenerPluginLinks.get(1));
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnViewClickListener listener = mListener;
        List<GameEntity.PluginLink> pluginLinks = mPluginLinks;
        // These hold the size > 1 and size > 0 results. They choose which title text is read and
        // go to visibleGone for the second and first titles.
        boolean pluginLinksSizeCastInt11 = false;
        boolean pluginLinksSizeCastInt01 = false;

        // Entered on a new link list (0x2) or a full refresh (0x4), and a null list counts as size
        // 0. The size tests set one bit of each pair in the local flags: 0x10 or 0x8 for the
        // second link, 0x40 or 0x20 for the first. For example, a list of one link has size 1, so
        // 0x8 and 0x40 are set: the first title is read and the second is not.
        if ((dirtyFlags & 0x6L) != 0) {
            int pluginLinksSizeInt01 = 0;
            if(pluginLinks != null) {
                // read pluginLinks != null ? pluginLinks.size() : 0
                pluginLinksSizeInt01 = pluginLinks.size();
            }
            // read pluginLinks.size() > 1
            if((pluginLinksSizeInt01) > (1)) {
                pluginLinksSizeCastInt11 = true;
            }
            // read pluginLinks.size() > 0
            if((pluginLinksSizeInt01) > (0)) {
                pluginLinksSizeCastInt01 = true;
            }
            if(pluginLinksSizeCastInt11) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            if(pluginLinksSizeCastInt01) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        String pluginLinksPluginLinkTitleInt0 = null;
        // 0x40 is set only when the size is above 0, so get(0) stays in range here. A null entry
        // leaves the title null.
        if ((dirtyFlags & 0x40L) != 0) {
            GameEntity.PluginLink pluginLinksInt0 = null;
            if(pluginLinks != null) {
                // read pluginLinks.get(0)
                pluginLinksInt0 = pluginLinks.get(0);
            }
            if(pluginLinksInt0 != null) {
                // read pluginLinks[0].title
                pluginLinksPluginLinkTitleInt0 = pluginLinksInt0.getTitle();
            }
        }
        String pluginLinksPluginLinkTitleInt1 = null;
        // Likewise, 0x10 is set only when the size is above 1, so get(1) stays in range.
        if ((dirtyFlags & 0x10L) != 0) {
            GameEntity.PluginLink pluginLinksInt1 = null;
            if(pluginLinks != null) {
                // read pluginLinks.get(1)
                pluginLinksInt1 = pluginLinks.get(1);
            }
            if(pluginLinksInt1 != null) {
                // read pluginLinks[1].title
                pluginLinksPluginLinkTitleInt1 = pluginLinksInt1.getTitle();
            }
        }
        String pluginLinksPluginLinkTitleInt1PluginLinksNotNullSizeCastInt11EmptyString = null;
        String pluginLinksNotNullInt0PluginLinksPluginLinkTitleInt00 = null;
        // A title whose entry is missing becomes an empty string rather than null, but a present
        // link whose title is null still yields null. With one link, the first text is that link's
        // title and the second is empty.
        if ((dirtyFlags & 0x6L) != 0) {
            // read pluginLinksSizeCastInt11 ? pluginLinks[1].title : ""
            pluginLinksPluginLinkTitleInt1PluginLinksNotNullSizeCastInt11EmptyString = ((pluginLinksSizeCastInt11) ? (pluginLinksPluginLinkTitleInt1) : (""));
            // read pluginLinksSizeCastInt01 ? pluginLinks[0].title : ""
            pluginLinksNotNullInt0PluginLinksPluginLinkTitleInt00 = ((pluginLinksSizeCastInt01) ? (pluginLinksPluginLinkTitleInt0) : (""));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.visibleGone(this.firstLinkTitle, pluginLinksSizeCastInt01);
            TextViewBindingAdapter.setText(this.firstLinkTitle, pluginLinksNotNullInt0PluginLinksPluginLinkTitleInt00);
            BindingAdapters.visibleGone(this.secondLinkTitle, pluginLinksSizeCastInt11);
            TextViewBindingAdapter.setText(this.secondLinkTitle, pluginLinksPluginLinkTitleInt1PluginLinksNotNullSizeCastInt11EmptyString);
        }
        // Callbacks are attached only on a full refresh, which the constructor triggers through
        // invalidateAll. The same two callback objects serve every later list.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstLinkTitle.setOnClickListener(mCallback1);
            this.secondLinkTitle.setOnClickListener(mCallback2);
        }
    }
}
