/*
 * Paged list of a question's edit history, built on ListActivity with a NormalListViewModel. Each
 * page comes from getQuestionHistory for the question id taken from the intent. The adapter is
 * built once and cached. A 403 load error whose body carries code 403059 shows a toast and closes
 * the screen with RESULT_OK.
 */
package com.gh.gamecenter.qa.questions.edit.manager

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.baselist.ListActivity
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.qa.entity.QuestionHistoryEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import org.json.JSONObject

class HistoryActivity : ListActivity<QuestionHistoryEntity, NormalListViewModel<QuestionHistoryEntity>>() {

    private lateinit var mQuestionId: String
    private var adapter: QuestionHistoryAdapter? = null

    /**
     * Builds the adapter only once, so repeated calls return the same instance tied to
     * mListViewModel and mQuestionId.
     */
    override fun createAdapter(): QuestionHistoryAdapter {
        if (adapter == null) {
            adapter = QuestionHistoryAdapter(this, mListViewModel, mQuestionId)
        }
        return adapter!!
    }

    override fun createViewModel(): NormalListViewModel<QuestionHistoryEntity> {
        val viewModelFactory = NormalListViewModel.Factory(HaloApp.getInstance().application, this)
        // The cast is unchecked because the provider can only be keyed by the raw
        // NormalListViewModel class.
        return ViewModelProviders.of(this, viewModelFactory).get(NormalListViewModel::class.java) as NormalListViewModel<QuestionHistoryEntity>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit id is ready for any adapter or data
        // request the base class makes there. A missing extra becomes an empty string.
        mQuestionId = intent.getStringExtra("questionsId") ?: ""
        super.onCreate(savedInstanceState)
        setNavigationTitle("历史修改版本")
        mListViewModel.getLoadExceptionLiveData().observe(this, Observer { error ->
            if (error != null && error.code() == 403) {
                val jsonObject: JSONObject
                val bodyStr = error.response()?.errorBody()?.string()
                // A body that cannot be parsed is ignored and leaves the screen open. Other 403
                // body codes are ignored the same way.
                jsonObject = try { JSONObject(bodyStr) } catch (e: Exception) { return@Observer }
                if (jsonObject.optInt("code") == 403059) {
                    toast("权限错误，请刷新后重试")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    override fun provideDataObservable(page: Int): Observable<List<QuestionHistoryEntity>> {
        // The page number is passed straight to the API together with the question id.
        return RetrofitManager.getInstance(this).api.getQuestionHistory(mQuestionId, page)
    }

}
