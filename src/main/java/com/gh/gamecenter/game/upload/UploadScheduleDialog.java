/*
 * Shows an upload-progress dialog whose three buttons report a choice through one callback as an
 * integer: 0 from giveUpBtn, 1 from retryTv, 2 from closeBtn. onCreateView inflates and stores the
 * binding, onViewCreated wires the buttons, and updateProgress, setDisabled and showUploadFailure
 * then write into that same binding. Those three methods must therefore run only after
 * onCreateView; before it, binding is null and each throws UninitializedPropertyAccessException.
 * The callback is read at click time, so setCallback may be called before or after the view
 * exists, and a null callback turns clicks into no-ops apart from the tracking on give-up.
 */
package com.gh.gamecenter.game.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.fragment.BaseDialogFragment;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.DialogUploadScheduleBinding;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UploadScheduleDialog extends BaseDialogFragment {

    /**
     * Set in onCreateView; every later read guards against null by throwing rather than by
     * skipping the work.
     */
    public DialogUploadScheduleBinding binding;

    /**
     * Typed as a Function1 over a supertype of Integer so any handler accepting such a supertype
     * can be assigned; getCallback narrows it back with an unchecked cast.
     */
    private Function1<? super Integer, Unit> callback;
    private HashMap viewCache;

    @Override
    public boolean onBack() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout must produce a DialogUploadScheduleBinding; the cast below fails with
        // ClassCastException otherwise.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_upload_schedule, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "DataBindingUtil.inflate(…hedule, container, false)");
        DialogUploadScheduleBinding dialogBinding = (DialogUploadScheduleBinding) inflatedBinding;
        this.binding = dialogBinding;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached and only satisfies the return type.
        if (dialogBinding != null) {
            return dialogBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DialogUploadScheduleBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogBinding.giveUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Function1<Integer, Unit> callback = UploadScheduleDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke(0);
                }
                // Runs after the callback, so an exception thrown by the callback skips this
                // tracking event; give-up is the only button that records one.
                TrackUtils2.trackEvent("\u6e38\u620f\u4e0a\u4f20", "\u6e38\u620f\u4e0a\u4f20", "\u653e\u5f03\u4e0a\u4f20");
            }
        });
        DialogUploadScheduleBinding dialogBinding2 = this.binding;
        if (dialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogBinding2.retryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Function1<Integer, Unit> callback = UploadScheduleDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke(1);
                }
            }
        });
        DialogUploadScheduleBinding dialogBinding3 = this.binding;
        if (dialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogBinding3.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Function1<Integer, Unit> callback = UploadScheduleDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke(2);
                }
            }
        });
    }

    public final Function1<Integer, Unit> getCallback() {
        return (Function1<Integer, Unit>) this.callback;
    }

    /**
     * Forwards the flag to the progress bar's isDisable and needs the view to exist, as described
     * for binding.
     */
    public final void setDisabled(boolean isDisabled) {
        DialogUploadScheduleBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            dialogBinding.progressBar.isDisable(isDisabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setCallback(Function1<? super Integer, Unit> callback) {
        this.callback = callback;
    }

    public final void updateProgress(int progress) {
        // Integer division maps progress onto a percentage with 360 as full: 90 gives 25%, 180
        // gives 50%, 360 gives 100%, and 1 truncates to 0%. The raw progress, not the percentage,
        // is what the progress bar receives.
        String label = ((progress * 100) / 360) + "%";
        DialogUploadScheduleBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            dialogBinding.progressBar.update(progress, label);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Records a failure tracking event, then switches the layout to its failed state: the
     * uploadFailed binding variable, the failure icon, the failure title and a disabled progress
     * bar.
     */
    public final void showUploadFailure() {
        TrackUtils2.trackEvent("\u6e38\u620f\u4e0a\u4f20", "\u6e38\u620f\u4e0a\u4f20", "\u4e0a\u4f20\u5931\u8d25");
        DialogUploadScheduleBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A data-binding variable change is normally applied on the next frame; the
        // executePendingBindings call at the end applies it at once, so it lands together with the
        // direct view changes made here.
        dialogBinding.setUploadFailed(Boolean.TRUE);
        DialogUploadScheduleBinding dialogBinding2 = this.binding;
        if (dialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // requireContext throws IllegalStateException if the fragment is not attached.
        dialogBinding2.ivUpload.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_upload_failure));
        DialogUploadScheduleBinding dialogBinding3 = this.binding;
        if (dialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = dialogBinding3.tvUpload;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvUpload");
        textView.setText("\u6e38\u620f\u4e0a\u4f20\u5931\u8d25");
        DialogUploadScheduleBinding dialogBinding4 = this.binding;
        if (dialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogBinding4.progressBar.isDisable(true);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            viewDataBinding.executePendingBindings();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
