/*
 * Hosts the invite-to-answer list for one question. The question entity and an optional search key
 * come from the arguments and go into the view model factory, while the base list fragment drives
 * paging through the adapter. Tapping an invite button goes through ifLogin before the view model
 * sends the invite. The view model's two LiveData results either mark the row as invited and show
 * a toast, or offer to open the answer that user already wrote. A parent wrapper fragment can push
 * a new search key and force a reload.
 */
package com.gh.gamecenter.qa.questions.invite

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.ifLogin
import com.gh.common.util.observeNonNull
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.entity.InviteEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

class QuestionsInviteFragment : ListFragment() {

    private lateinit var mViewModel: QuestionsInviteViewModel
    private var adapter: QuestionsInviteAdapter? = null
    private lateinit var mFactory: QuestionsInviteViewModel.Factory
    private var detailEntity: QuestionsDetailEntity? = null
    private var searchKey: String? = null

    override fun getListViewModel(): BaseListViewModel {
        return createViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate because mViewModel is used right after that
        // call, and createViewModel, its only setter, reads detailEntity and searchKey.
        if (arguments != null) {
            detailEntity = arguments!!.getParcelable(QuestionsDetailEntity::class.java.simpleName)
            searchKey = arguments!!.getString("inviteSearchKey", null)
        }
        super.onCreate(savedInstanceState)

        // Pull-to-refresh is switched off for this list.
        mListRefresh!!.setEnabled(false)
        mViewModel.inviteSuccessLiveData.observeNonNull(this) {
            adapter?.markUserInvited(it)
            toast(R.string.invite_success)
        }
        mViewModel.answeredLiveData.observeNonNull(this) {
            showAlreadyAnsweredDialog(it)
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadData() {
        mListViewModel.load(LoadType.NORMAL)
    }

    protected fun createViewModel(): QuestionsInviteViewModel {
        val application = HaloApp.getInstance().application
        // Without a detail entity the question id is null and is passed on as null.
        val questionId = detailEntity?.id
        mFactory = QuestionsInviteViewModel.Factory(application, questionId, searchKey)
        mViewModel = ViewModelProviders.of(this, mFactory).get(QuestionsInviteViewModel::class.java)
        return mViewModel
    }

    override fun onRefresh() {
        onLoadRefresh()
    }

    override fun createAdapter(): ListAdapter<*>? {
        // The adapter is built once and kept, so markUserInvited from the invite observer reaches
        // the same instance that was handed to the list.
        if (adapter == null) {
            adapter = QuestionsInviteAdapter(context!!, this, mEntrance, "问题详情-邀请回答")
        }
        return adapter!!
    }

    override fun getMaxItemCount(): Int {
        return 100
    }

    override fun getPageSize(): Int {
        return 10
    }

    override fun onListClick(v: View?, position: Int, data: Any?) {
        val id: Int? = v?.getId()
        // Only clicks on a row's invite button start an invite; the data passed with the click is
        // cast to that row's InviteEntity.
        if (id != null && id == com.ghyx.game.R.id.questionsinvite_item_invite) {
            val inviteEntity = data as InviteEntity

            // 尚未邀请过该用户时才发起邀请
            if (inviteEntity.me?.isUserInvite != true) {
                // Sending is wrapped in ifLogin with its own path label.
                ifLogin(this, "问题详情-邀请回答-[邀请]") {
                    postInvite(inviteEntity.id)
                }
            }
        }
    }

    fun refreshWithWrapperKey() {
        val parentFragment = parentFragment
        if (parentFragment is QuestionsInviteWrapperFragment) {
            val wrapperFragment: QuestionsInviteWrapperFragment? = parentFragment
            // Takes the search key from the wrapper, stores it on the view model and starts a
            // refresh load; nothing happens when the parent is any other fragment.
            searchKey = wrapperFragment?.getSearchKey()
            (mListViewModel as QuestionsInviteViewModel).setSearchKey(searchKey)
            (mListViewModel as QuestionsInviteViewModel).load(LoadType.REFRESH)
        }
    }

    private fun postInvite(userId: String) = mViewModel.invite(userId)

    private fun showAlreadyAnsweredDialog(answerId: String) {
        // Confirming opens the answer that user already wrote; the close button has no listener.
        DialogUtils.showAlertDialog(context, "已经回答", "Ta已经回答了这个问题，赶紧前往查看吧",
                "立即查看", "关闭", object : DialogUtils.ConfirmListener {
            override fun onConfirm() {
                startActivity(AnswerDetailActivity.getIntent(context, answerId, "邀请达人", "达人邀请"))
            }
        }, null)
    }
}
