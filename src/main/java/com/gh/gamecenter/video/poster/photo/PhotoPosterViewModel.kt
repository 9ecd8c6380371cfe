/*
 * An empty AndroidViewModel that the photo poster fragment obtains.
 */
package com.gh.gamecenter.video.poster.photo

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class PhotoPosterViewModel(application: Application) : AndroidViewModel(application)
