/*
 * When called back, opens the Matisse picker on the given activity for one image at a time,
 * filtered by GhMatisseFilter, with thumbnails loaded through Picasso. The chosen image comes back
 * to the activity's onActivityResult under request code 101.
 */
package com.gh.gamecenter.personalhome.background

import android.app.Activity
import com.gh.common.util.EmptyCallback
import com.gh.common.util.GhMatisseFilter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.PicassoEngine

class BackgroundPreviewFragmentSelectPicClosure(private val activity: Activity) : EmptyCallback {

    override fun onCallback() {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .addFilter(GhMatisseFilter())
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(PicassoEngine())
                .forResult(101)
    }
}
