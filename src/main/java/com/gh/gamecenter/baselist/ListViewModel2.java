package com.gh.gamecenter.baselist;

import android.app.Application;

/**
 * Paged list view model under its second name; all of it is in ListViewModel.
 */
public abstract class ListViewModel2<LD, ID> extends ListViewModel<LD, ID> {

    public ListViewModel2(Application application) {
        super(application);
    }
}
