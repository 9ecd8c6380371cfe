/*
 * Runs the Q&A community search screen. The search bar's text drives a debounced search that swaps
 * between a history fragment (empty key) and a tabbed results fragment. Each text change stores
 * the trimmed key in searchKey and posts handler message 1 after 500 ms; handleMessage then runs
 * performSearch, which switches fragments and posts message 2 to record the key for tracking after
 * 2 s. Column or tag extras narrow the search and are passed on to the results fragment; without
 * either, a suggested hint is fetched from the server. Explicit searches (IME search key, search
 * button) also write the key to the local history store.
 */
package com.gh.gamecenter.qa.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.TextFilterUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.db.AskSearchHistoryDao;
import com.gh.gamecenter.eventbus.EBSearch;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;
import com.gh.gamecenter.qa.search.history.HistoryFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.fenvifen.utils.Util_System_Keyboard;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class AskSearchActivity extends BaseToolbarActivity {

    @BindView(R.id.bar_search_edit)
    EditText mSearchEt;

    @BindView(R.id.bar_search_delete)
    ImageView mSearchCancel;
    @BindView(R.id.ask_search_hint)
    View mSearchHint;
    @BindView(R.id.ask_search_shadow)
    View mSearchShadow;
    @BindView(R.id.bar_question_btn)
    TextView questionBtn;
    /**
     * Current trimmed query. It is null until the first text change or search event and empty
     * after the bar is cleared; performSearch does nothing while it is null.
     */
    public String searchKey;
    /**
     * First server-suggested hint. The search button uses it when the bar is empty.
     */
    public String suggestedKey;
    /**
     * Key last recorded by message 2; onDestroy compares against it so the same key is not
     * recorded twice on exit.
     */
    private String lastSavedKey;
    /**
     * Local history store, written only on explicit searches, keyed by the current community id.
     */
    private AskSearchHistoryDao searchRecorder;
    private String columnId;
    private String questionTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_search;
    }

    /**
     * Hides every fragment, then shows or adds either HistoryFragment or AskSearchFragment, each
     * found by its simple class name as tag, so one instance of each is reused. An existing
     * results fragment gets the new key through dispatchSearchKey; a new one receives key, column
     * id and tag in its arguments. commitAllowingStateLoss lets this run from delayed handler
     * messages even after state has been saved.
     */
    private void switchContentFragment(boolean showHistory) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (Fragment f : getSupportFragmentManager().getFragments()) {
            transaction.hide(f);
        }
        if (showHistory) {
            String tag = HistoryFragment.class.getSimpleName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.layout_fragment_content, new HistoryFragment(), tag);
            }
        } else {
            String tag = AskSearchFragment.class.getSimpleName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

            if (fragment instanceof AskSearchFragment) {
                ((AskSearchFragment) fragment).dispatchSearchKey(searchKey);
                transaction.show(fragment);
            } else {
                fragment = new AskSearchFragment();
                Bundle args = new Bundle();
                args.putString("searchKey", searchKey);
                args.putString("column_id", columnId);
                args.putString("question_tag", questionTag);
                fragment.setArguments(args);
                transaction.add(R.id.layout_fragment_content, fragment, AskSearchFragment.class.getSimpleName());
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchRecorder = new AskSearchHistoryDao(this);
        columnId = getIntent().getStringExtra("column_id");
        questionTag = getIntent().getStringExtra("question_tag");
        // Only unscoped searches load the server hint. Scoped searches get fixed button and hint
        // text, and the column hint wins when both extras are present.
        if (TextUtils.isEmpty(columnId) && TextUtils.isEmpty(questionTag)) {
            loadSearchHint();
        } else {
            questionBtn.setText("搜索");
            if (!TextUtils.isEmpty(columnId)) {
                mSearchEt.setHint("专栏内搜索");
            } else {
                mSearchEt.setHint("标签内搜索");
            }
        }

        // searchKey is still null at this point, so the history fragment is shown first.
        switchContentFragment(TextUtils.isEmpty(searchKey));
        mSearchEt.postDelayed(() -> AskSearchActivity.this.showKeyboard(), 300L);
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> AskSearchActivity.this.onSearchEditorAction(v, actionId, event));

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // setText re-enters this watcher with the filtered text, and the cursor is put
                // back at the start of the change.
                if (TextFilterUtils.needsFiltering(content)) {
                    mSearchEt.setText(TextFilterUtils.filter(content));
                    mSearchEt.setSelection(start);
                } else {
                    if (s.length() > 0) {
                        mSearchCancel.setVisibility(View.VISIBLE);
                    } else {
                        mSearchCancel.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                // Debounce: each new distinct trimmed key cancels the pending message 1 and
                // reposts it, so typing "a" then "ab" within 500 ms runs a single search for "ab".
                // Adding only a trailing space leaves the key equal and starts no search.
                if (!key.equals(searchKey)) {
                    mBaseHandler.removeMessages(1);
                    searchKey = key;
                    mBaseHandler.sendEmptyMessageDelayed(1, 500L);
                }
            }
        });
        // setFilters replaces any existing filters with a single 50-character limit that shows a
        // message when the limit is hit.
        mSearchEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(50, "最多输入50个字")});
    }

    /**
     * Requests hints for the current community on the IO scheduler and handles them on the main
     * thread. Only the first array element is used, as both the hint and suggestedKey. An empty
     * array keeps the default hint, and read or parse errors are printed and ignored.
     */
    private void loadSearchHint() {
        RetrofitManager.getInstance(this).getApi()
                .getSearchHints(UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        try {
                            JSONArray result = new JSONArray(response.string());
                            if (result.length() > 0) {
                                suggestedKey = result.getString(0);
                                mSearchEt.setHint(suggestedKey);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // On exit, records the current key at once (message 2 with no delay, which also cancels a
        // pending delayed one) unless that key was already recorded.
        if (TextUtils.isEmpty(lastSavedKey) || !lastSavedKey.equals(searchKey)) {
            scheduleHistorySave(false);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBSearch event) {
        // A non-null key from an "invoke_search" event searches immediately. For a key without
        // surrounding spaces, the watcher sees it as equal to searchKey and schedules no second
        // search.
        if ("invoke_search".equals(event.getType()) && event.getKey() != null) {
            searchKey = event.getKey();
            mSearchEt.setText(searchKey);
            mSearchEt.setSelection(mSearchEt.getText().length());
            performSearch();
        }
    }

    private void openQuestionEditWithLogin() {
        PermissionUtils.checkPermission(this, () -> AskSearchActivity.this.openQuestionEdit());
    }

    private void openQuestionEdit() {
        // Request code 2 links to onActivityResult, which closes this screen when the editor
        // returns RESULT_OK.
        Intent intent = QuestionEditActivity.Companion.createSearchIntent(this, searchKey);
        startActivityForResult(intent, 2);
    }

    private void showKeyboard() {
        Util_System_Keyboard.show(this, mSearchEt);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Hides the keyboard, searches immediately and saves the key to local history. Returning
        // false leaves the editor's default action handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Util_System_Keyboard.hide(this, mSearchEt);
            performSearch();
            searchRecorder.saveHistory(searchKey, UserManager.getInstance().getCommunity().getId());
        }
        return false;
    }

    private void performSearch() {
        // null means nothing has been typed yet. An empty key still goes through and shows
        // history.
        if (searchKey == null) {
            return;
        }

        switchContentFragment(TextUtils.isEmpty(searchKey));
        // The hint row and shadow become visible after a search if hidden; AskSearchFragment can
        // hide them again on the followers tab.
        if (mSearchHint.getVisibility() == View.GONE) {
            mSearchHint.setVisibility(View.VISIBLE);
            mSearchShadow.setVisibility(View.VISIBLE);
        }
        // Tracking is deferred by 2 s and restarted on each search, so only a key that stays for 2
        // s is recorded.
        scheduleHistorySave(true);
    }

    public void scheduleHistorySave(boolean delayed) {
        // Removing message 2 first keeps at most one record queued.
        mBaseHandler.removeMessages(2);
        if (delayed) {
            mBaseHandler.sendEmptyMessageDelayed(2, 2000L);
        } else {
            mBaseHandler.sendEmptyMessage(2);
        }
    }

    @OnClick({R.id.bar_search_delete, R.id.search_questions_skip, R.id.bar_question_btn, R.id.bar_back})
    public void onClick(View view) {
        if (view.getId() == R.id.bar_search_delete) {
            mSearchCancel.setVisibility(View.GONE);
            mSearchEt.setText("");
        } else if (view.getId() == R.id.search_questions_skip) {
            LoginUtils.checkLogin(this, "问答-搜索-提问", () -> AskSearchActivity.this.openQuestionEditWithLogin());
        } else if (view.getId() == R.id.bar_question_btn) {
            // With an empty bar, the button fills in the suggestion, whose watcher then runs the
            // debounced search; with no suggestion it does nothing. With text, the search has
            // already run through the debounce, so only history and tracking are written here.
            if (TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                if (!TextUtils.isEmpty(suggestedKey)) {
                    mSearchEt.setText(suggestedKey);
                    mSearchEt.setSelection(mSearchEt.getText().length());

                    searchRecorder.saveHistory(suggestedKey, UserManager.getInstance().getCommunity().getId());
                    Util_System_Keyboard.hide(this, mSearchEt);
                    TrackUtils2.trackEvent("社区搜索", "默认搜索", UserManager.getInstance().getCommunity().getName() + "-" + suggestedKey);
                }
            } else {
                Util_System_Keyboard.hide(this, mSearchEt);
                searchRecorder.saveHistory(searchKey, UserManager.getInstance().getCommunity().getId());
                TrackUtils2.trackEvent("社区搜索", "主动搜索", UserManager.getInstance().getCommunity().getName() + "-" + searchKey);
            }
        } else if (view.getId() == R.id.bar_back) {
            onBackPressed();
        }

    }

    @Override
    protected void handleMessage(Message msg) {
        // Message 1 is the debounced search. Message 2 records the key for tracking and remembers
        // it in lastSavedKey.
        if (msg.what == 1) {
            performSearch();
        } else if (msg.what == 2) {
            TrackUtils.recordSearchKey(searchKey);
            lastSavedKey = searchKey;
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // Back closes the screen only while history is visible. Otherwise it returns to history
        // and clears the bar; the watcher then sets searchKey to "" and its later search keeps
        // history shown.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getSimpleName());
        if (fragment != null && fragment.isVisible()) {
            return super.handleBackPressed();
        } else {
            switchContentFragment(true);
            mSearchEt.setText("");
            return true;
        }
    }

    /**
     * Called by AskSearchFragment when the selected tab changes.
     */
    public void setSearchHintVisibility(int visibility) {
        mSearchHint.setVisibility(visibility);
        mSearchShadow.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
        }
    }

    public static Intent createQuestionTagIntent(Context context, String questionTag, String entrance) {
        Intent intent = new Intent(context, AskSearchActivity.class);
        intent.putExtra("question_tag", questionTag);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    public static Intent createEntranceIntent(Context context, String entrance) {
        Intent intent = new Intent(context, AskSearchActivity.class);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    public static Intent createColumnIntent(Context context, String columnId, String entrance) {
        Intent intent = new Intent(context, AskSearchActivity.class);
        intent.putExtra("column_id", columnId);
        intent.putExtra("entrance", entrance);
        return intent;
    }
}
