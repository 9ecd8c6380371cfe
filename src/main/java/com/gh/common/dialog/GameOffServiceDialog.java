/*
 * Shows a notice for a game, built from a GameEntity.Dialog passed to newInstance, that the user
 * can close by tapping outside it. onCreateView inflates the binding. onViewCreated fills in the
 * title and the HTML content, and adds one underlined, tappable TextView for each site whose text
 * is not blank. The OK button uses DismissClickListener, and each site view uses
 * SiteClickListener, which opens that site's URL; both close the dialog with
 * dismissAllowingStateLoss. The dialog field must be set before the view is created, or nothing is
 * filled in.
 */
package com.gh.common.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.base.fragment.BaseDialogFragment;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.DialogGameOffServiceBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class GameOffServiceDialog extends BaseDialogFragment {

    public static final GameOffServiceDialog.Companion Companion = new GameOffServiceDialog.Companion(null);

    /**
     * Set only by Companion.newInstance; it is a plain field rather than fragment arguments, so a
     * fragment re-created by the system starts with it null.
     */
    public GameEntity.Dialog dialog;

    private DialogGameOffServiceBinding binding;

    private HashMap _$_findViewCache;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogGameOffServiceBinding inflated = DialogGameOffServiceBinding.inflate(inflater);
        binding = inflated;

        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DialogGameOffServiceBinding binding = this.binding;
        GameEntity.Dialog dialog = this.dialog;
        // Returns before touching any view if either is missing, which leaves the inflated layout
        // empty instead of throwing.
        if (binding == null || dialog == null) {
            return;
        }

        binding.titleText.setText(dialog.getTitle());
        // The content is parsed as HTML with flag 0 (legacy mode), so tags in the text render as
        // styling.
        binding.contentText.setText(androidx.core.text.HtmlCompat.fromHtml(dialog.getContent(), 0));

        binding.okText.setOnClickListener(new DismissClickListener(binding, this));

        // Sites with blank text are dropped first, so the last-item check below refers to the last
        // visible link; if none remain, no links are added.
        List<GameEntity.Dialog.Site> fixSites = new ArrayList<>();
        for (GameEntity.Dialog.Site site : dialog.getSites()) {
            if (!StringsKt.isBlank(site.getText())) {
                fixSites.add(site);
            }
        }

        for (int index = 0; index < fixSites.size(); index++) {
            GameEntity.Dialog.Site site = fixSites.get(index);
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = CommonUtilsKt.dpToPxFromApp(24f);
            // Every link gets 24dp above it and only the final one gets 8dp below; with three kept
            // sites, only index 2 gets the bottom margin.
            if (index == fixSites.size() - 1) {
                lp.bottomMargin = CommonUtilsKt.dpToPxFromApp(8f);
            }
            textView.setLayoutParams(lp);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            textView.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
            textView.setText(site.getText());
            // OR-ing the flag adds the underline while keeping the view's existing paint flags.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // The listener holds this dialog so it can dismiss it after opening the site's URL.
            textView.setOnClickListener(new SiteClickListener(site, fixSites, binding, this));

            binding.containerLayout.addView(textView);
        }
    }

    /**
     * Static entry point that delegates to Companion.newInstance, which sets the dialog field on a
     * new instance.
     */
    public static final GameOffServiceDialog newInstance(GameEntity.Dialog dialog) {
        return Companion.newInstance(dialog);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public final GameOffServiceDialog newInstance(GameEntity.Dialog gameDialog) {
            GameOffServiceDialog dialog = new GameOffServiceDialog();
            dialog.dialog = gameDialog;
            return dialog;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
