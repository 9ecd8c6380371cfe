/*
 * Shows the signed-in user's videos in a three-column grid, fetched 21 per page, so one can be
 * picked for insertion. The view model is built with this activity as its data source. The adapter
 * shares that view model to drive its footer. The adapter and the grid's span lookup use one
 * lazily built adapter instance. When the hint text's clickable tail is tapped, storage permission
 * is checked and a single-video picker opens. The picked file's path is then handed to the upload
 * screen.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.EmptyCallback
import com.gh.common.util.GhMatisseVideoApplyFilter
import com.gh.common.util.GhMatisseVideoFilter
import com.gh.common.util.PermissionHelper
import com.gh.common.util.dpToPx
import com.gh.common.view.GridSpacingItemDecoration
import com.ghyx.game.R
import com.gh.gamecenter.baselist.ListActivity
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.video.upload.view.UploadVideoActivity
import com.fenrovio.assistant.HaloApp
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.utils.PathUtils
import io.reactivex.Observable
import kotterknife.bindView

class VideoActivity : ListActivity<MyVideoEntity, NormalListViewModel<MyVideoEntity>>() {

    private val mNoneHint: TextView by bindView(R.id.none_data_hint)

    /**
     * Built lazily by getOrCreateAdapter; the span lookup reads it with !!, so it must exist
     * before the grid lays out any row.
     */
    private var adapter: VideoAdapter? = null

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.activity_editor_video
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The 3 must match the GridLayoutManager span count set in onCreate, or spacing and
        // columns disagree.
        return GridSpacingItemDecoration(3, dpToPx(1.5f), false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the request code the picker below is launched with; a null data intent (e.g.
        // picker cancelled) is ignored.
        if (111 == requestCode && data != null) {
            val result = Matisse.obtainResult(data)
            if (result.size > 0) {
                // Only the first selection is used; PathUtils turns the returned content Uri into
                // a file path for the upload screen.
                val videoPath = PathUtils.getPath(this, result[0])
                startActivityForResult(UploadVideoActivity.newIntent(this, videoPath, mEntrance, "插入视频"), 112)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("插入视频")
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer spans the whole row
                if (position == adapter!!.itemCount - 1) return 3
                return 1
            }
        }
        mListRv.layoutManager = layoutManager
        val ss = SpannableStringBuilder(resources.getString(com.ghyx.game.R.string.video_empty_hint))
        // The last three characters of the empty hint open the video picker
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(com.ghyx.game.R.color.theme_font)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                // The picker opens only inside the permission callback, so nothing launches
                // without storage access.
                PermissionHelper.checkStoragePermissionBeforeAction(this@VideoActivity, EmptyCallback {
                    // Restricts the picker to video, applies the video filters, and returns the
                    // selection to onActivityResult under code 111.
                    Matisse.from(this@VideoActivity)
                            .choose(MimeType.ofVideo())
                            .showSingleMediaType(true)
                            .countable(true)
                            .addFilter(GhMatisseVideoFilter())
                            .setOnSelectedListener(GhMatisseVideoApplyFilter())
                            .autoHideToolbarOnSingleTap(true)
                            .forResult(111)
                })
            }
        }, ss.length - 3, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mNoneHint.text = ss
        // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
        mNoneHint.movementMethod = LinkMovementMethod()
    }

    override fun createAdapter(): VideoAdapter = getOrCreateAdapter()

    override fun provideDataObservable(page: Int): Observable<List<MyVideoEntity>> {
        // Page size 21 fills seven full rows of the three-column grid.
        return RetrofitManager.getInstance(this).getApi().getCommunityInsertVideo(UserManager.getInstance().userId, page, 21)
    }

    /**
     * The factory is given this activity as the data source, so the view model pages through
     * provideDataObservable. (The base class cannot read the view-model class from a
     * parameterized type argument, so it is built here.)
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(): NormalListViewModel<MyVideoEntity> {
        val factory = NormalListViewModel.Factory(HaloApp.getInstance().application, this)
        return ViewModelProviders.of(this, factory).get(NormalListViewModel::class.java) as NormalListViewModel<MyVideoEntity>
    }

    protected fun getOrCreateAdapter(): VideoAdapter {
        // createAdapter and the span lookup both go through here, so they share one instance;
        // mListViewModel must already be set when this first runs.
        if (adapter == null) adapter = VideoAdapter(this, mListViewModel as NormalListViewModel<MyVideoEntity>)
        return adapter!!
    }

    companion object {
        /**
         * The picked video comes back to the caller as an activity result set by the adapter.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, VideoActivity::class.java)
        }
    }
}
