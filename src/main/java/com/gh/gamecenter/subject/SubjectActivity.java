/*
 * Opens a subject detail page as a NormalFragmentActivity hosting SubjectFragment. Launcher.launch
 * records a tracking event, packs the subject into a SubjectData parcel inside the fragment bundle
 * and starts the activity. onCreate reads that parcel back from whichever bundle holds it and
 * passes it to SubjectViewModel through its factory. getBusinessId later reads the subject id from
 * that view model.
 */
package com.gh.gamecenter.subject;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.SubjectData;
import com.fenrovio.assistant.HaloApp;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubjectActivity extends NormalFragmentActivity {

    private SubjectViewModel mViewModel;

    public static final Launcher Companion = new Launcher(null);

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The tracking label matches the page name returned by getActivityNameInChinese. Apart
         * from the id, name and flag, every SubjectData field is set to a fixed value.
         */
        public final void launch(Context context, String subjectId, String subjectName, boolean subjectFlag, String entrance) {
            TrackUtils2.trackEvent("详情页面", "专题详情", subjectName);
            Bundle bundle = new Bundle();
            bundle.putString("entrance", entrance);
            bundle.putParcelable("subjectData", new SubjectData(subjectId, subjectName, Boolean.valueOf(subjectFlag), "", "", "", "", true, false));
            bundle.putString("entrance", entrance);
            Intent createIntentWithBundle = NormalFragmentActivity.createIntentWithBundle(context, SubjectActivity.class, SubjectFragment.class, bundle);
            context.startActivity(createIntentWithBundle);
        }
    }

    @Override
    protected boolean isDownloadMenuEnabled() {
        return true;
    }

    @Override
    public String getActivityNameInChinese() {
        return "专题详情";
    }

    @Override
    protected Intent getFragmentIntent() {
        // Pairs this activity class with SubjectFragment, the same pair that launch uses to build
        // its intent.
        Intent targetIntent = NormalFragmentActivity.getTargetIntent(this, SubjectActivity.class, SubjectFragment.class);
        return targetIntent;
    }

    @Override
    public Pair<String, String> getBusinessId() {
        SubjectViewModel viewModel = this.mViewModel;
        SubjectData subjectData;
        String subjectId;
        // Falls back to an empty id when the view model doesn't exist yet, as before onCreate, or
        // when the subject data or its id is null. The second element is always empty.
        if (viewModel == null || (subjectData = viewModel.getSubjectData()) == null || (subjectId = subjectData.getSubjectId()) == null) {
            subjectId = "";
        }
        return new Pair<>(subjectId, "");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HaloApp instance = HaloApp.getInstance();
        Application application = instance.getApplication();
        // Reads the parcel that Launcher.launch stores in the fragment bundle; a link route
        // (DirectUtils.openSubject) puts it among the intent's own extras instead.
        Bundle fragmentBundle = getIntent().getBundleExtra("normalFragmentBundle");
        SubjectData subjectData = fragmentBundle == null ? (SubjectData) getIntent().getParcelableExtra("subjectData") : (SubjectData) fragmentBundle.getParcelable("subjectData");
        // subjectData is null when neither bundle has the parcel. The factory is only used when no
        // view model exists yet, because an existing one survives the activity being recreated.
        this.mViewModel = ViewModelProviders.of(this, new SubjectViewModel.SubjectViewModelFactory(application, subjectData)).get(SubjectViewModel.class);
    }

    public static final void startSubjectPage(Context context, String subjectId, String subjectName, boolean subjectFlag, String entrance) {
        // Static entry point for callers that don't go through the Companion field; it behaves
        // exactly like Launcher.launch.
        Companion.launch(context, subjectId, subjectName, subjectFlag, entrance);
    }
}
