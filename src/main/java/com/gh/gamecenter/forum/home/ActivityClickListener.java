/*
 * Handles a tap on one forum activity row. It first logs the tap under the view model's category
 * id, or under "all" when that id is empty. It then shows a toast for four of the status labels
 * the adapter can assign, and opens the activity page through AppRouter. The status arrives in a
 * Ref holder that the adapter fills during bind, so the listener reacts to whatever label that
 * bind left in it.
 */
package com.gh.gamecenter.forum.home;

import android.content.Context;
import android.view.View;

import com.gh.common.util.AppRouter;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.entity.ForumActivityEntity;

import kotlin.jvm.internal.Ref;

final class ActivityClickListener implements View.OnClickListener {
    final ForumActivityEntity entity;
    /**
     * Shared holder from the adapter's bind, read at click time; it stays empty when no time
     * window matched.
     */
    final Ref.ObjectRef<String> statusText;
    final ForumActivityAdapter adapter;

    ActivityClickListener(ForumActivityEntity entity, Ref.ObjectRef<String> statusText, ForumActivityAdapter adapter, int i) {
        this.entity = entity;
        this.statusText = statusText;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Boolean isEmpty;
        String categoryId = adapter.getViewModel().getCategoryId();
        // An empty category id becomes "all" for tracking only; the router call below still passes
        // the raw id, empty or not.
        if (categoryId.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        String category;
        if (isEmpty == true) {
            category = "all";
        } else {
            category = adapter.getViewModel().getCategoryId();
        }
        BbsTracker.INSTANCE.logCategoryActivity(category, entity.getId());
        // The toasts do not stop navigation: the activity page opens for every status, including
        // the in-progress label and the empty one, which show no toast.
        if ("未开始".equals(statusText.element)) {
            ToastUtils2.showDefaultToast("别着急，活动快开始咯");
        }
        if ("正在评奖".equals(statusText.element)) {
            ToastUtils2.showDefaultToast("活动正在评奖中");
        }
        if ("奖励发放中".equals(statusText.element)) {
            ToastUtils2.showDefaultToast("活动奖励发放中~");
        }
        if ("已结束".equals(statusText.element)) {
            ToastUtils2.showDefaultToast("活动已结束~");
        }
        Context context = adapter.mContext;
        AppRouter.openActivityCommon(context, entity.getId(),
                adapter.getViewModel().getCategoryId(), adapter.getEntrance());
    }
}
