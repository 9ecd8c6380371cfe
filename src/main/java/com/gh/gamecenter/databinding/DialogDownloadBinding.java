package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Binding for the download dialog layout. It has no variables, so the nine views are exposed only
 * as fields for code to fill.
 */
public abstract class DialogDownloadBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView backButton;
    /**
     * There are two separate lists, one for the collection and one for the content, which sits
     * inside its own container.
     */
    public final androidx.recyclerview.widget.RecyclerView collectionList;
    public final androidx.recyclerview.widget.RecyclerView contentList;
    public final android.widget.RelativeLayout contentListContainer;
    public final android.widget.TextView downloadNotice;
    public final android.view.View dragClose;
    public final android.widget.TextView otherVersionButton;
    public final android.widget.RelativeLayout otherVersionButtonContainer;
    public final android.widget.TextView titleView;

    /**
     * The order of the view arguments must match the casts passed in by the implementing subclass.
     */
    protected DialogDownloadBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backButton
        , androidx.recyclerview.widget.RecyclerView collectionList
        , androidx.recyclerview.widget.RecyclerView contentList
        , android.widget.RelativeLayout contentListContainer
        , android.widget.TextView downloadNotice
        , android.view.View dragClose
        , android.widget.TextView otherVersionButton
        , android.widget.RelativeLayout otherVersionButtonContainer
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.collectionList = collectionList;
        this.contentList = contentList;
        this.contentListContainer = contentListContainer;
        this.downloadNotice = downloadNotice;
        this.dragClose = dragClose;
        this.otherVersionButton = otherVersionButton;
        this.otherVersionButtonContainer = otherVersionButtonContainer;
        this.titleView = titleView;
    }

}
