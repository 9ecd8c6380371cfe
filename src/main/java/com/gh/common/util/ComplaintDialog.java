/*
 * Builds and shows the report dialog, and posts the chosen report. The reason list comes from JSON
 * stored under "SUGGESTION_HINT_TYPE" in default SharedPreferences and is parsed with Gson into
 * SettingsEntity.Suggestion. Each reason becomes a tappable row. A row starting with "其它" opens a
 * free-text panel, and the other rows submit at once. The row and button listeners call back into
 * submitComplaint, which posts the request off the main thread; ReportResponse shows the success
 * toast.
 */
package com.gh.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.base.ActivityStack;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class ComplaintDialog {

    /**
     * Shared instance; the listeners call submitComplaint through it.
     */
    public static final ComplaintDialog instance = new ComplaintDialog();

    private ComplaintDialog() {
    }

    @SuppressLint("CheckResult")
    public final void submitComplaint(String contentId, JSONObject params) {
        // Request runs on the io scheduler and its outcome is delivered on the main thread to
        // ReportResponse; the returned subscription is not kept.
        RetrofitManager.getInstance(HaloApp.getInstance()).getApi()
                .postComplaint(contentId, CommonUtilsKt.toRequestBodyFromJsonObject(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportResponse());
    }

    public final void showComplaintDialog(String contentId) {
        SharedPreferences sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance());
        // Absent key or unparseable JSON leaves suggestion null, and then no dialog is shown at
        // all.
        String stringInfo = sharedPreferences.getString("SUGGESTION_HINT_TYPE", null);
        SettingsEntity.Suggestion suggestion = null;
        if (stringInfo != null) {
            Type type = new SuggestionTypeToken().getType();
            try {
                suggestion = GsonUtils.getGson()
                        .fromJson(stringInfo, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (suggestion != null) {
            // A null report list also suppresses the dialog; an empty list shows a dialog with no
            // rows.
            List<String> suggestionList = suggestion.getReport();

            if (suggestionList != null) {
                Activity activity = ActivityStack.getTopActivity();
                // Needs a live top Activity to host the Dialog; a finishing one is skipped
                // silently.
                if (activity != null && !activity.isFinishing()) {
                    Dialog dialog = new Dialog(activity);
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_video_complaint, null, false);
                    LinearLayout complaintContainer = view.findViewById(R.id.complaintContainer);
                    ConstraintLayout otherComplaintContainer = view.findViewById(R.id.otherComplaintContainer);
                    EditText complaintCommentEt = view.findViewById(R.id.complaintCommentEt);
                    TextView backTv = view.findViewById(R.id.backTv);
                    TextView commitTv = view.findViewById(R.id.commitTv);

                    // Shadow colour 0 is fully transparent, so only the radius argument changes.
                    complaintCommentEt.setShadowLayer(complaintCommentEt.getExtendedPaddingBottom(), 0, 0, 0);
                    CommonUtilsKt.setTextChangedListener(complaintCommentEt, new CommentTextWatcher(commitTv, activity));

                    // Rows are added in list order; each gets its own click listener holding its
                    // reason text.
                    for (String item : suggestionList) {
                        TextView itemView = new TextView(activity);

                        itemView.setText(item);
                        itemView.setTextSize(16f);
                        itemView.setTextColor(CommonUtilsKt.getAppColor(R.color.title));
                        itemView.setBackgroundResource(R.drawable.textview_white_style);
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        itemView.setPadding(CommonUtilsKt.dpToPxFromApp(20f), CommonUtilsKt.dpToPxFromApp(17f), CommonUtilsKt.dpToPxFromApp(20f), CommonUtilsKt.dpToPxFromApp(17f));

                        // Only the "其它" prefix gets the right arrow, matching the branch in
                        // ComplaintItemClickListener that opens the free-text panel.
                        if (StringsKt.startsWith(item, "其它", false)) {
                            Drawable value = CommonUtilsKt.getAppDrawable(R.drawable.ic_complaint_arrow_right);
                            Intrinsics.checkNotNull(value);
                            // setCompoundDrawables draws nothing unless bounds are set, hence
                            // setBounds first.
                            value.setBounds(0, 0, CommonUtilsKt.dpToPxFromApp(6f), CommonUtilsKt.dpToPxFromApp(10f));
                            itemView.setCompoundDrawables(null, null, value, null);
                        }

                        complaintContainer.addView(itemView);
                        itemView.setOnClickListener(new ComplaintItemClickListener(item, complaintContainer, otherComplaintContainer, complaintCommentEt, activity, itemView, dialog, suggestionList, contentId));
                    }

                    backTv.setOnClickListener(new ComplaintBackClickListener(activity, complaintCommentEt, complaintContainer, otherComplaintContainer));
                    commitTv.setOnClickListener(new ComplaintSubmitListener(complaintCommentEt, dialog, suggestionList, contentId));
                    // Must precede setContentView; Android rejects window features requested after
                    // content is added.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(view);
                    dialog.show();

                    // Window attributes are changed after show().
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams lp = window.getAttributes();

                        Resources resources = activity.getResources();
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        // The width equals screen pixels minus dpToPxFromApp(40f); for example,
                        // 1080 pixels minus 120 gives 960.
                        lp.width = displayMetrics.widthPixels - CommonUtilsKt.dpToPxFromApp(40f);
                        window.setAttributes(lp);
                    }
                }
            }
        }
    }

    /** Shows the complaint dialog for contentId (see showComplaintDialog). */
    public static void show(String contentId) {
        instance.showComplaintDialog(contentId);
    }
}
