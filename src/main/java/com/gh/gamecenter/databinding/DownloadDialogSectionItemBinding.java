package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.download.apk.DownloadSection;
import com.ghyx.game.R;

public abstract class DownloadDialogSectionItemBinding extends ViewDataBinding {
    public final TextView titleTv;
    public final TextView actionTv;
    /**
     * Holds the bound section for generated subclasses; setEntity fills it.
     */
    protected DownloadSection section;

    protected DownloadDialogSectionItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView titleTv, TextView actionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.actionTv = actionTv;
    }

    public abstract void setEntity(DownloadSection entity);

    public static DownloadDialogSectionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogSectionItemBinding bind(View view,
            Object component) {
        // Only views inflated from download_dialog_section_item bind correctly; others fail the
        // cast.
        return (DownloadDialogSectionItemBinding)bind(component, view, R.layout.download_dialog_section_item);
    }
}
