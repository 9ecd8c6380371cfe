/*
 * Click handler for one site link in GameOffServiceDialog: it opens the site's URL through
 * AppRouter.openWebPage with a fixed label, then dismisses the dialog with state loss allowed.
 */
package com.gh.common.dialog;

import android.content.Context;
import android.view.View;

import com.gh.common.util.AppRouter;
import com.gh.gamecenter.databinding.DialogGameOffServiceBinding;
import com.gh.gamecenter.entity.GameEntity;

import java.util.List;

final class SiteClickListener implements View.OnClickListener {
    final GameEntity.Dialog.Site site;
    final List list;

    final GameOffServiceDialog dialog;

    @Override
    public final void onClick(View view) {
        // requireContext throws if the dialog is no longer attached, so this relies on the tap
        // arriving while the dialog is shown.
        Context requireContext = this.dialog.requireContext();
        AppRouter.openWebPage(requireContext, this.site.getUrl(), "(关闭下载弹窗)");
        this.dialog.dismissAllowingStateLoss();
    }

    SiteClickListener(GameEntity.Dialog.Site site, List list, DialogGameOffServiceBinding dialogGameOffServiceBinding, GameOffServiceDialog gameOffServiceDialog) {
        this.site = site;
        this.list = list;
        this.dialog = gameOffServiceDialog;
    }
}
