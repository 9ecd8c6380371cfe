/*
 * Shows a paged list of users who can be invited to answer one question, narrowed by a search
 * keyword. The question and the first keyword come from the fragment arguments and are passed into
 * the view model's factory; later keywords are pulled from the parent fragment by
 * refreshWithSearchKey. A click on an item's invite button calls the view model, and the view
 * model's live data reports back either a successful invite, which marks the user in the adapter,
 * or an existing answer, which opens a dialog linking to it.
 */
package com.gh.gamecenter.qa.questions.invite

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfLoginInFragment
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.entity.InviteEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

class SearchInviteFragment : ListFragment<InviteEntity, QuestionsInviteViewModel>() {

    private lateinit var mViewModel: QuestionsInviteViewModel
    private lateinit var mFactory: QuestionsInviteViewModel.Factory

    var inviteAdapter: QuestionsInviteAdapter? = null

    private var questionDetail: QuestionsDetailEntity? = null
    private var searchKey: String? = null

    /**
     * Built on the first call and cached, so later calls return the same adapter that the invite
     * observer updates.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        if (inviteAdapter == null) {
            inviteAdapter = QuestionsInviteAdapter(requireContext(), this, mEntrance, "问题详情-邀请回答")
        }
        return inviteAdapter!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate so questionDetail and searchKey are set when
        // createViewModel builds the factory; mViewModel is only assigned there, so the observers
        // below rely on that call having run.
        if (arguments != null) {
            questionDetail = requireArguments().getParcelable(QuestionsDetailEntity::class.java.simpleName)
            searchKey = requireArguments().getString("inviteSearchKey", null)
        }
        super.onCreate(savedInstanceState)

        // Pull-to-refresh is off, so a reload only happens through refreshWithSearchKey.
        mListRefresh!!.isEnabled = false

        mViewModel.inviteSuccessLiveData.observeNonNull(this) {
            inviteAdapter?.markUserInvited(it)
            toast(R.string.invite_success)
        }

        mViewModel.answeredLiveData.observeNonNull(this) {
            showAlreadyAnswered(it)
        }

    }

    fun showAlreadyAnswered(answerId: String) {
        // Confirming opens the existing answer by its id; the negative button has no listener.
        DialogUtils.showAlertDialog(context, "已经回答", "Ta已经回答了这个问题，赶紧前往查看吧", "立即查看", "关闭", DialogUtils.ConfirmListener {
            startActivity(SimpleAnswerDetailActivity.createIntent(requireContext(), answerId, "邀请达人", "达人邀请"))
        }, null)
    }

    override fun <LIST> onListClick(view: View?, position: Int, data: Any?) {
        if (view?.id == R.id.questionsinvite_item_invite) {
            val item = data as InviteEntity
            // A null me or a null flag counts as not yet invited, so the invite is sent; a user
            // already marked invited gets no request.
            if (item.me?.isUserInvite != true) {
                // A missing user id is sent as an empty string.
                runIfLoginInFragment("问题详情-邀请回答-[邀请]") { inviteUser(item.id ?: "") }
            }
        }
    }

    fun inviteUser(userId: String) {
        mViewModel.invite(userId)
    }

    override fun createViewModel(): QuestionsInviteViewModel {
        mFactory = QuestionsInviteViewModel.Factory(HaloApp.getInstance().application,
                questionDetail?.id, searchKey)
        mViewModel = ViewModelProviders.of(this, mFactory).get(QuestionsInviteViewModel::class.java)
        return mViewModel
    }

    fun refreshWithSearchKey() {
        val parent = parentFragment
        // Only runs when hosted by QuestionsInviteWrapperFragment; any other parent leaves the
        // list as it is.
        if (parent is QuestionsInviteWrapperFragment) {
            searchKey = parent.getSearchKeyword()
            mListViewModel.setSearchKey(searchKey)
            mListViewModel.load(LoadType.REFRESH)
        }
    }

    override fun onLoadMore() {
        mListViewModel.load(LoadType.NORMAL)
    }

    override fun onLoadEmpty() {
        // An empty result is finished the same way as a normal load.
        onLoadDone()
    }

    fun getPageSize(): Int {
        return 10
    }

    fun getMaxCount(): Int {
        return 100
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
