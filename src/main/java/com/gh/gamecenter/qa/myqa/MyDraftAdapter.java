/*
 * Shows a user's saved answer drafts as a list with one footer row at the end, and handles the
 * actions on each draft. Binding a draft row sets up three taps: the question title opens the
 * question, the delete button opens a confirm dialog, and the whole row goes through a permission
 * check before editing. A confirmed delete calls the server on an IO thread. Back on the main
 * thread it asks the shared ListViewModel to refresh, and the new data comes back through
 * setListData. The footer row reads the adapter's loading, network-error and finished flags to
 * show the list state.
 */
package com.gh.gamecenter.qa.myqa;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnListClickListener;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.PermissionHelper;
import com.ghyx.game.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.databinding.AnswerDraftItemBinding;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

class MyDraftAdapter extends ListAdapter<AnswerEntity> {

    private OnListClickListener mListener;
    private String mSource;
    private ListViewModel mViewModel;

    MyDraftAdapter(Context context, String source, OnListClickListener listClickListener, ListViewModel viewModel) {
        super(context);
        mListener = listClickListener;
        mViewModel = viewModel;
        mSource = source;
    }

    @Override
    protected boolean areItemsTheSame(AnswerEntity oldItem, AnswerEntity newItem) {
        // An empty or null id never matches, so drafts without an id are always treated as
        // different items.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(AnswerEntity oldItem, AnswerEntity newItem) {
        // Reference equality: an item counts as unchanged only if it is the very same object.
        return oldItem == newItem;
    }

    @Override
    protected void setListData(List<AnswerEntity> data) {
        if (data != null && mEntityList != null) {
            // When the new list has as many drafts as the current one, the list is copied and
            // every row is redrawn instead of going through the base class. For example, 5 drafts
            // before and 5 after a refresh are redrawn this way. Other sizes, or a null on either
            // side, fall through to the base ListAdapter.
            if (data.size() == mEntityList.size()) {
                mEntityList = new ArrayList<>(data);
                notifyDataSetChanged();

                return;
            }
        }

        super.setListData(data);
    }

    // 100: draft item, 101: footer
    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 drafts getItemCount is 4, so position 3
        // gets 101 and positions 0 to 2 get 100.
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                return new AnswerDraftViewHolder(AnswerDraftItemBinding.bind(mLayoutInflater.inflate(R.layout.answer_draft_item, parent, false)));
            case 101:
                return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false), mListener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100:
                final AnswerDraftViewHolder viewHolder = (AnswerDraftViewHolder) holder;
                final AnswerEntity answerEntity = mEntityList.get(position);
                AnswerDraftItemBinding binding = viewHolder.getItemBinding();

                final SimpleDraweeView simpleDraweeView = binding.draftImage;
                binding.setAnswerEntity(answerEntity);

                // Show the first non-gif image, hide the view if there is none
                List<String> images = answerEntity.getImages();
                // Visibility is set on every bind because rows are reused, so a row that showed an
                // image for one draft must be hidden again for a draft without one.
                if (images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        // Takes the first URL that does not contain ".gif". For ["a.gif",
                        // "b.jpg"], index 0 is skipped and b.jpg is shown.
                        if (!images.get(i).contains(".gif")) {
                            simpleDraweeView.setVisibility(View.VISIBLE);
                            ImageUtils.display(simpleDraweeView, images.get(i));
                            break;
                        }

                        // Reached on the last index only when no earlier image was shown, which
                        // means every image was a gif, so the view is hidden.
                        if (i == images.size() - 1) {
                            simpleDraweeView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    simpleDraweeView.setVisibility(View.GONE);
                }

                binding.questionTitle.setOnClickListener(v -> openQuestionDetail(answerEntity, v));

                binding.draftDelete.setOnClickListener(v -> confirmDelete(answerEntity, v));

                viewHolder.itemView.setOnClickListener(v -> checkPermissionAndEdit(answerEntity, v));
                break;
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.initFooterViewHolder(mViewModel, mIsLoading, mIsNetworkError, mIsOver);
            default:
                return;
        }
    }

    private void openQuestionDetail(AnswerEntity answerEntity, View v) {
        Questions questions = answerEntity.getQuestions();
        // Opens the detail page for the draft's question, passing the entry source given to the
        // adapter and a fixed label for this list.
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, questions.getId(), mSource, "我的问答-我的草稿"));
    }

    private void confirmDelete(AnswerEntity answerEntity, View v) {
        // Deletion runs only from the confirm button; cancel has no listener and just closes the
        // dialog.
        DialogUtils.showAlertDialog(mContext,
                "警告",
                "确定要删除回答草稿吗？删除之后不可恢复",
                "确定",
                "取消",
                (DialogUtils.ConfirmListener) () -> deleteDraftAfterConfirm(answerEntity),
                (DialogUtils.CancelListener) null);
    }

    private void deleteDraftAfterConfirm(AnswerEntity answerEntity) {
        requestDeleteDraft(answerEntity);
    }

    private void checkPermissionAndEdit(AnswerEntity answerEntity, View v) {
        // startEdit is passed as the action to run after the permission check and is not called
        // directly.
        PermissionHelper.checkPermissionBeforeAction(mContext,
                () -> startEdit(answerEntity));
    }

    private void startEdit(AnswerEntity answerEntity) {
        mContext.startActivity(AnswerEditActivity.Companion.createDraftIntent(mContext, answerEntity.getQuestions(), answerEntity.getId(), true, answerEntity.getCommunityName()));
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives 0, so no footer is shown when there are no drafts; otherwise
        // one extra position holds the footer.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }

    private void requestDeleteDraft(final AnswerEntity answerEntity) {
        // The request runs on an IO thread and its result arrives on the main thread, where the
        // toast and the view model refresh happen.
        RetrofitManager.getInstance(mContext)
                .getApi()
                .deleteAnswerDrafts(UserManager.getInstance().getAccessTokenValue(), answerEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // On success the whole list is reloaded from the server rather than the
                        // row being removed locally.
                        reloadAfterDelete(response);
                    }

                    public void reloadAfterDelete(ResponseBody response) {
                        mViewModel.load(LoadType.REFRESH);
                    }

                    @Override public void onFailure(HttpException exception) {
                        // On an HTTP failure the draft stays in the list and only a network error
                        // toast is shown.
                        Utils.toast(mContext, R.string.loading_network_error);
                    }
                });
    }
}
