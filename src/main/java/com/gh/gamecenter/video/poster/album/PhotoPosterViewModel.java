/*
 * An empty AndroidViewModel whose only content is the application reference it is built with.
 */
package com.gh.gamecenter.video.poster.album;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class PhotoPosterViewModel extends AndroidViewModel {
    public PhotoPosterViewModel(Application application) {
        super(application);
    }
}
