/*
 * Binds the views of the suggestion form to SuggestionActivity's fields using ButterKnife helpers.
 * Its constructor looks up each view by id in the source view and assigns it to the matching
 * target field, casting it where the field has a narrower type. Every clickable view forwards its
 * clicks to the single target.onViewClicked(View), so the activity must tell the controls apart by
 * the clicked view.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

/**
 * Holds no reference to the target or views, so unbind has nothing to release.
 */
public class SuggestionActivity_ViewBinding implements Unbinder {
    /**
     * The required lookups fail with the quoted field description if an id is missing from the
     * source layout, so the layout must contain every id used below.
     */
    public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
        // findRequiredViewAsType looks up the view and casts it to the given class in one step.
        target.mSuggestContentEt = Utils.findRequiredViewAsType(source, R.id.suggest_content_et, "field 'mSuggestContentEt'", EditText.class);
        target.mSuggestPicRv = Utils.findRequiredViewAsType(source, R.id.suggest_pic_rv, "field 'mSuggestPicRv'", RecyclerView.class);
        target.mSuggestEmailEt = Utils.findRequiredViewAsType(source, R.id.suggest_email_et, "field 'mSuggestEmailEt'", EditText.class);
        // Clickable views are found once into the shared local view, which is then cast for the
        // field and given the click listener.
        View view = Utils.findRequiredView(source, R.id.suggest_post_btn, "field 'mSuggestPostBtn' and method 'onViewClicked'");
        // castView checks the type of the view already found; the description names the field for
        // the error message if the cast fails.
        target.mSuggestPostBtn = Utils.castView(view, R.id.suggest_post_btn, "field 'mSuggestPostBtn'", TextView.class);
        // The debouncing listener drops repeated clicks that come in quick succession before
        // passing one on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This field and the other container fields are assigned without a cast, so they hold
        // plain View references.
        target.suggestPostLl = Utils.findRequiredView(source, R.id.suggest_post_ll, "field 'suggestPostLl'");
        target.mSuggestSelectGame = Utils.findRequiredViewAsType(source, R.id.suggest_game_select, "field 'mSuggestSelectGame'", TextView.class);
        target.mSuggestGameName = Utils.findRequiredViewAsType(source, R.id.suggest_game_name, "field 'mSuggestGameName'", TextView.class);
        // The game container is stored as a plain View yet still gets a click listener, so taps on
        // the whole row reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.suggest_game_container, "field 'mSuggestGameLl' and method 'onViewClicked'");
        target.mSuggestGameLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The scroll view is bound so the activity can scroll the form itself.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.suggest_scrollview, "field 'mScrollView'", ScrollView.class);
        // The four type options, accelerate, standalone, material and other, each get the same
        // debouncing listener, so one handler serves the whole type choice.
        view = Utils.findRequiredView(source, R.id.type_accelerate, "field 'mTypeAccelerate' and method 'onViewClicked'");
        target.mTypeAccelerate = Utils.castView(view, R.id.type_accelerate, "field 'mTypeAccelerate'", CheckedTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same find, cast and listener pattern as the option above.
        view = Utils.findRequiredView(source, R.id.type_standalone, "field 'mTypeStandalone' and method 'onViewClicked'");
        target.mTypeStandalone = Utils.castView(view, R.id.type_standalone, "field 'mTypeStandalone'", CheckedTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern again, for the material option.
        view = Utils.findRequiredView(source, R.id.type_material, "field 'mTypeMaterial' and method 'onViewClicked'");
        target.mTypeMaterial = Utils.castView(view, R.id.type_material, "field 'mTypeMaterial'", CheckedTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The "other" option is bound like the rest; its free-text field is bound separately
        // below.
        view = Utils.findRequiredView(source, R.id.type_other, "field 'mTypeOther' and method 'onViewClicked'");
        target.mTypeOther = Utils.castView(view, R.id.type_other, "field 'mTypeOther'", CheckedTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on most fields are plain lookups with no listener; only lookDetailDesTv and
        // the two crash-type icons are clickable.
        target.mSuggestTypeContainer = Utils.findRequiredViewAsType(source, R.id.suggest_type_container, "field 'mSuggestTypeContainer'", LinearLayout.class);
        target.mTypeOtherName = Utils.findRequiredViewAsType(source, R.id.type_other_name, "field 'mTypeOtherName'", EditText.class);
        target.mGameNameTitle = Utils.findRequiredViewAsType(source, R.id.suggest_game_name_title, "field 'mGameNameTitle'", TextView.class);
        target.mTypeName = Utils.findRequiredViewAsType(source, R.id.suggest_type_name, "field 'mTypeName'", TextView.class);
        target.mEmailName = Utils.findRequiredViewAsType(source, R.id.suggest_email_name, "field 'mEmailName'", TextView.class);
        target.mAdTv = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'mAdTv'", TextView.class);
        // The platform and link sections are bound both as containers and as inputs, so the
        // activity can show or hide the whole section.
        target.mPlatformContainer = Utils.findRequiredView(source, R.id.suggest_platform_container, "field 'mPlatformContainer'");
        target.mPlatformEt = Utils.findRequiredViewAsType(source, R.id.suggest_platform_et, "field 'mPlatformEt'", TextView.class);
        target.mPlatformTitle = Utils.findRequiredViewAsType(source, R.id.suggest_platform_title, "field 'mPlatformTitle'", TextView.class);
        target.mLinkEt = Utils.findRequiredViewAsType(source, R.id.suggest_link_et, "field 'mLinkEt'", TextView.class);
        target.mLinkContainer = Utils.findRequiredView(source, R.id.suggest_link_container, "field 'mLinkContainer'");
        target.mContactMethodContainer = Utils.findRequiredView(source, R.id.contactMethodContainer, "field 'mContactMethodContainer'");
        target.mPicContainer = Utils.findRequiredView(source, R.id.picContainer, "field 'mPicContainer'");
        target.mCopyrightContainer = Utils.findRequiredView(source, R.id.copyrightContainer, "field 'mCopyrightContainer'");
        // The identity radio group and the credential, app-name, screenshot, explanation and
        // contact fields that follow are bound only for reading and display.
        target.mSuggestIdentityRg = Utils.findRequiredViewAsType(source, R.id.suggestIdentityRg, "field 'mSuggestIdentityRg'", RadioGroup.class);
        target.mSuggestIdentityTv = Utils.findRequiredViewAsType(source, R.id.suggestIdentityTv, "field 'mSuggestIdentityTv'", TextView.class);
        target.mCredentialsCodeTv = Utils.findRequiredViewAsType(source, R.id.credentialsCodeTv, "field 'mCredentialsCodeTv'", TextView.class);
        target.mCredentialsCodeEt = Utils.findRequiredViewAsType(source, R.id.credentialsCodeEt, "field 'mCredentialsCodeEt'", EditText.class);
        target.mCredentialsPhotoTv = Utils.findRequiredViewAsType(source, R.id.credentialsPhotoTv, "field 'mCredentialsPhotoTv'", TextView.class);
        // Credential photos and infringement screenshots each use their own RecyclerView, separate
        // from the suggestion picture list bound earlier.
        target.mCredentialsPhotoRv = Utils.findRequiredViewAsType(source, R.id.credentialsPhotoRv, "field 'mCredentialsPhotoRv'", RecyclerView.class);
        target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.appNameTv, "field 'mAppNameTv'", TextView.class);
        target.mAppNameEt = Utils.findRequiredViewAsType(source, R.id.appNameEt, "field 'mAppNameEt'", EditText.class);
        target.mInfringementAppScreenshotTv = Utils.findRequiredViewAsType(source, R.id.infringementAppScreenshotTv, "field 'mInfringementAppScreenshotTv'", TextView.class);
        target.mInfringementAppScreenshotRv = Utils.findRequiredViewAsType(source, R.id.infringementAppScreenshotRv, "field 'mInfringementAppScreenshotRv'", RecyclerView.class);
        target.mExplanationTv = Utils.findRequiredViewAsType(source, R.id.explanationTv, "field 'mExplanationTv'", TextView.class);
        target.mExplanationEt = Utils.findRequiredViewAsType(source, R.id.explanationEt, "field 'mExplanationEt'", EditText.class);
        target.mContactMethodTv = Utils.findRequiredViewAsType(source, R.id.contactMethodTv, "field 'mContactMethodTv'", TextView.class);
        target.mContactMethodEt = Utils.findRequiredViewAsType(source, R.id.contactMethodEt, "field 'mContactMethodEt'", EditText.class);
        // The detail-description text is clickable and reports through the same onViewClicked
        // handler.
        view = Utils.findRequiredView(source, R.id.lookDetailDesTv, "field 'mLookDetailDesTv' and method 'onViewClicked'");
        target.mLookDetailDesTv = Utils.castView(view, R.id.lookDetailDesTv, "field 'mLookDetailDesTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The crash-type container is bound as a plain View; its two icons are bound and wired
        // below.
        target.mCrashTypeContainer = Utils.findRequiredView(source, R.id.suggest_crash_type_container, "field 'mCrashTypeContainer'");
        // Each crash-type icon is a CheckableImageView, and a click reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.appCrashTypeIv, "field 'mAppCrashTypeIv' and method 'onViewClicked'");
        target.mAppCrashTypeIv = Utils.castView(view, R.id.appCrashTypeIv, "field 'mAppCrashTypeIv'", CheckableImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The game crash-type icon mirrors the app crash-type icon above.
        view = Utils.findRequiredView(source, R.id.gameCrashTypeIv, "field 'mGameCrashTypeIv' and method 'onViewClicked'");
        target.mGameCrashTypeIv = Utils.castView(view, R.id.gameCrashTypeIv, "field 'mGameCrashTypeIv'", CheckableImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Does nothing, so the fields and listeners set in the constructor stay in place after it is
     * called.
     */
    @Override
    public void unbind() {
    }
}
