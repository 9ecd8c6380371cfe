/*
 * Lists a comment's edit history. newIntent packs the game and comment ids, onCreate reads them
 * back, and provideDataSingle passes them with the page number to the update-logs API for each
 * page the list base class requests. The base class gets its view model, adapter and item
 * decoration from the create methods here.
 */
package com.gh.gamecenter.gamedetail.rating.logs

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.baselist.ListActivity
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single
import kotterknife.bindView

class CommentLogsActivity : ListActivity<RatingComment, NormalListViewModel<RatingComment>>() {

    private var adapter: CommentLogAdapter? = null

    private val mDelete by bindView<TextView>(R.id.delete)

    private lateinit var mGameId: String

    private lateinit var mCommentId: String

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(this, 8f, false)
    }

    override fun createAdapter(): CommentLogAdapter {
        if (adapter == null) {
            // The adapter is created once and reused, so every createAdapter call returns the same
            // instance bound to mListViewModel.
            adapter = CommentLogAdapter(this, mListViewModel)
        }
        return adapter!!
    }

    override fun createViewModel(): NormalListViewModel<RatingComment> {
        return ViewModelProvider(this, NormalListViewModel.DelegatingViewModelFactory
        (HaloApp.getInstance().application, this))[NormalListViewModel::class.java] as NormalListViewModel<RatingComment>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ids are set before super.onCreate so the lateinit fields already hold values during
        // base-class setup; reading them unset would throw. A missing extra becomes an empty
        // string.
        mGameId = intent.getStringExtra("gameId").orEmpty()
        mCommentId = intent.getStringExtra("commentId").orEmpty()
        super.onCreate(savedInstanceState)

        setNavigationTitle("评论修改历史")
        // Draws the delete label struck through.
        mDelete.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_comment_logs
    }

    override fun provideDataSingle(page: Int): Single<List<RatingComment>> {
        return RetrofitManager.getInstance(this).api.getGameCommentUpdateLogs(mGameId, mCommentId, page)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, gameId: String, commentId: String): Intent {
            return Intent(context, CommentLogsActivity::class.java).apply {
                putExtra("gameId", gameId)
                putExtra("commentId", commentId)
            }
        }
    }

}
