/*
 * Renders the draft list in a RecyclerView: each draft row shows its entity through data binding
 * plus an optional thumbnail, and a single footer row driven by the shared list view model comes
 * after the rows. A tap on a row, its question title or its delete icon leads to editing, the
 * question detail screen or a confirm dialog. Deleting calls the draft API and, on success,
 * reloads the whole list through listViewModel, so the adapter never removes rows itself. Editing
 * either finishes a hosting AnswerDraftActivity with RESULT_OK or opens the answer editor.
 */
package com.gh.gamecenter.qa.answer.draft;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.ListClickListener;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.databinding.AnswerDraftItemBinding;
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.myqa.MyAskViewHolder;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

class AnswerDraftAdapter extends BaseListAdapter<AnswerEntity> {
    /**
     * Handed to the footer holder; the fragment passes itself here.
     */
    private ListClickListener listener;
    /**
     * Shared with the footer holder and reloaded after a successful delete.
     */
    public ListViewModel2 listViewModel;
    /**
     * Entrance value forwarded to the question detail screen.
     */
    private String source;

    AnswerDraftAdapter(Context context, String source, ListClickListener listener, ListViewModel2 listViewModel) {
        super(context);
        this.listener = listener;
        this.listViewModel = listViewModel;
        this.source = source;
    }

    /**
     * Deletes the draft by its own id for the current user; the request runs on the io scheduler
     * and the callbacks arrive on the main thread. A failure only shows a network-error toast and
     * leaves the row in place. A success reloads the list with REFRESH instead of removing the row
     * locally.
     */
    private void deleteAnswer(AnswerEntity data) {
        RetrofitManager.getInstance(mContext).getApi().deleteAnswerDraft(UserManager.getInstance().getUserId(), data.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        Utils.showToast(mContext, R.string.loading_network_error);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        listViewModel.load(LoadType.REFRESH);
                    }
                });
    }

    private void onDeleteConfirmed(AnswerEntity data) {
        deleteAnswer(data);
    }

    /**
     * Inside AnswerDraftActivity the tapped draft is not opened: the activity returns RESULT_OK
     * and closes, leaving the next step to the screen that started it. Elsewhere, an empty answer
     * id opens the draft editor with the draft's own id, and a non-empty one opens the edit screen
     * for that answer. getAnswerId() must be non-null because isEmpty is called on it directly.
     */
    private void editAnswer(AnswerEntity data) {
        if (mContext instanceof AnswerDraftActivity) {
            ((AnswerDraftActivity) mContext).setResult(Activity.RESULT_OK);
            ((AnswerDraftActivity) mContext).finish();
        } else {
            if (data.getAnswerId().isEmpty()) {
                mContext.startActivity(AnswerEditActivity.Companion.createDraftIntent(mContext,
                        data.getQuestions(), data.getId(), true, data.getCommunityName()));
            } else {
                mContext.startActivity(AnswerEditActivity.Companion.createEditIntent(mContext,
                        data.getAnswerId(), data.getQuestions(), "", data.getCommunityName(), true, true));
            }
        }
    }

    private void onEditClick(AnswerEntity data, View view) {
        // Navigation happens only inside the callback that runs once storage permission is
        // ensured.
        PermissionUtils.ensureStoragePermission(mContext, () -> editAnswer(data));
    }

    private void openQuestionDetail(AnswerEntity data, View view) {
        // Opens the question the draft belongs to, passing the adapter's source and a fixed path
        // label.
        Questions questions = data.getQuestions();
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, questions.getId(),
                source, "我的问答-我的草稿"));
    }

    private void showDeleteDialog(AnswerEntity data, View view) {
        // Only the confirm button leads to the delete request; the cancel side gets no listener.
        DialogUtils.showAlertDialog(mContext, "警告", "确定要删除回答草稿吗？删除之后不可恢复",
                "确定", "取消", (DialogUtils.ConfirmListener) () -> {
                    onDeleteConfirmed(data);
                }, (DialogUtils.CancelListener) null);
    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer when there is data; a null or empty list shows nothing,
        // not even the footer. For example, 5 drafts give 6 positions.
        return dataList != null && !dataList.isEmpty() ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (101) and every other position is a draft row (100);
        // with 5 drafts, position 5 is the footer.
        if (position == getItemCount() - 1) {
            return 101;
        } else {
            return 100;
        }
    }

    @Override
    protected void submitData(List<AnswerEntity> data) {
        // When the new list has the same size as the current one, it is copied and the whole list
        // is redrawn directly. Other sizes, or a null on either side, go to super.submitData.
        if (data != null && dataList != null && data.size() == dataList.size()) {
            dataList = new ArrayList<>(data);
            notifyDataSetChanged();
        } else {
            super.submitData(data);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.initItemPadding();
                // Footer state comes from the base adapter's loading, loadFailed and listOver
                // flags, together with the view model it can trigger loads on.
                footerViewHolder.initFooterViewHolder(listViewModel, loading, loadFailed, listOver);
                break;

            default:
                MyAskViewHolder viewHolder = (MyAskViewHolder) holder;

                // The footer position is handled above, so position is below dataList.size() here.
                AnswerEntity questionsEntity = dataList.get(position);

                AnswerDraftItemBinding binding = viewHolder.getBinding();
                SimpleDraweeView gifImageView = binding.draftImage;

                binding.setAnswerEntity(questionsEntity);

                // Show the first image that is not a gif
                List<String> icons = questionsEntity.getImages();
                // The loop shows the first image URL that does not contain ".gif", and hides the
                // view on the last iteration if every URL contains it. For example, [a.gif, b.jpg]
                // shows b.jpg, while [a.gif] hides the view. Visibility is set in every case
                // because holders are recycled.
                if (icons.size() > 0) {
                    for (int i = 0; i < icons.size(); i++) {
                        if (!icons.get(i).contains(".gif")) {
                            gifImageView.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(gifImageView, icons.get(i));
                            break;
                        } else {
                            if (i == icons.size() - 1) {
                                gifImageView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    gifImageView.setVisibility(View.GONE);
                }

                // Listeners are reattached on each bind so that they capture this position's
                // entity and not the one from a recycled holder.
                binding.questionTitle.setOnClickListener(questionDetailView -> openQuestionDetail(questionsEntity, questionDetailView));
                binding.draftDelete.setOnClickListener(deleteIconView -> showDeleteDialog(questionsEntity, deleteIconView));
                viewHolder.itemView.setOnClickListener(view -> onEditClick(questionsEntity, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                View creatAnswerFooterView = mLayoutInflater.inflate(R.layout.refresh_footerview
                        , parent, false);
                // The footer gets the fragment's ListClickListener.
                return new FooterViewHolder(creatAnswerFooterView, listener);
            case 100:
                View myAskChildView = mLayoutInflater.inflate
                        (R.layout.answer_draft_item, parent, false);
                // Draft rows reuse MyAskViewHolder, wrapping an AnswerDraftItemBinding bound to
                // the inflated layout.
                return new MyAskViewHolder(AnswerDraftItemBinding.bind(myAskChildView));
            default:
                // Only 100 and 101 come from getItemViewType, so no other type is expected here.
                return null;
        }
    }

    @Override
    protected boolean areContentsTheSame(AnswerEntity oldItem, AnswerEntity newItem) {
        // True only when the old item has a non-empty id and the new item has the same id; the
        // fields of the draft are not compared.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    @Override
    protected boolean areItemsTheSame(AnswerEntity oldItem, AnswerEntity newItem) {
        // Reference identity: two entities count as the same item only if they are the same
        // object.
        return oldItem == newItem;
    }
}
