/*
 * Connects the APK cleaner fragment's layout to its fields. Each view is looked up by id inside
 * the given root and assigned directly onto the target. The delete button and the no-data skip
 * button both pass their taps to the fragment's single onClick. ButterKnife's required-view
 * helpers throw if an id is missing or the view has the wrong class, so every id used here must
 * exist in any layout passed as source.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class ApkCleanerFragment_ViewBinding implements Unbinder {
    public ApkCleanerFragment_ViewBinding(ApkCleanerFragment target, View source) {
        target.mApkCount = Utils.findRequiredViewAsType(source, R.id.apk_count, "field 'mApkCount'", TextView.class);
        target.mApkRv = Utils.findRequiredViewAsType(source, R.id.apk_rv, "field 'mApkRv'", RecyclerView.class);
        // One lookup serves both the field and the listener. The view is found once, cast to
        // TextView for the field, and then given a debouncing listener that drops rapid repeat
        // taps.
        View view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mApkDeleteBtn' and method 'onClick'");
        target.mApkDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mApkDeleteBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        target.mApkSelectAll = Utils.findRequiredViewAsType(source, R.id.select_game_all, "field 'mApkSelectAll'", CheckBox.class);
        target.mScanPb = Utils.findRequiredViewAsType(source, R.id.scan_pb, "field 'mScanPb'", ProgressBar.class);
        target.mNodataSkipTv = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_hint, "field 'mNodataSkipTv'", TextView.class);
        // The skip button follows the same pattern as the delete button. Both forward to onClick,
        // which must tell them apart by view id.
        View view2 = Utils.findRequiredView(source, R.id.reuse_nodata_skip_tv_btn, "field 'mNodataSkipBtn' and method 'onClick'");
        target.mNodataSkipBtn = Utils.castView(view2, R.id.reuse_nodata_skip_tv_btn, "field 'mNodataSkipBtn'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.onClick(view3);
            }
        });
        // These three are bound as plain View, so no type check is made on them.
        target.mNodataSkipLl = Utils.findRequiredView(source, R.id.reuse_nodata_skip, "field 'mNodataSkipLl'");
        target.mDeleteBottom = Utils.findRequiredView(source, R.id.delete_bottom, "field 'mDeleteBottom'");
        target.mInstallAllData = Utils.findRequiredView(source, R.id.select_game_installed_ll, "field 'mInstallAllData'");
    }

    @Override
    public void unbind() {
    }
}
