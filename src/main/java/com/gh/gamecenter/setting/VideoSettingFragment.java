/*
 * Settings screen for two video playback choices and a mute toggle. Each choice is one of
 * "video_option_all", "video_option_wifi" or "video_option_close", and all three settings are
 * stored through PreferenceUtils under "content_video_option", "home_or_detail_video_option" and
 * "video_play_mute". getInflatedLayout creates the view binding that every other method reads.
 * initSettings copies the stored values onto the views in onCreate, and onClick, wired by the
 * generated binder class, writes a new value and updates the icons together. A recognized value
 * shows one of its group's three indicator icons and hides the other two, and every view update is
 * skipped while the binding is still null.
 */
package com.gh.gamecenter.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.OnClick;

import com.gh.common.util.PreferenceUtils;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.databinding.FragmentVideoSettingBinding;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSettingFragment extends BaseFragment {

    /**
     * Set only in getInflatedLayout; every method that touches views copies it into a local and
     * does nothing when it is null.
     */
    private FragmentVideoSettingBinding binding;
    private HashMap _$_findViewCache;

    /**
     * Shows the indicator icon of the chosen content option and hides the other two. The switch on
     * hashCode narrows the case and the equals check confirms it, so a string whose hash matches
     * but whose text differs falls through with no change. Any other value, including an
     * unrecognized stored preference, also leaves all three icons as they were. For example,
     * "video_option_wifi" sets the all and close icons GONE and the wifi icon VISIBLE.
     */
    private final void updateContentOptionIcons(String type) {
        FragmentVideoSettingBinding binding = this.binding;
        if (binding != null) {
            switch (type.hashCode()) {
                case 290989339: {
                    if (type.equals("video_option_all")) {
                        ImageView contentVideoOptionAllIv = binding.contentVideoOptionAllIv;
                        contentVideoOptionAllIv.setVisibility(View.VISIBLE);
                        ImageView contentVideoOptionWifiIv = binding.contentVideoOptionWifiIv;
                        contentVideoOptionWifiIv.setVisibility(View.GONE);
                        ImageView contentVideoOptionCloseIv = binding.contentVideoOptionCloseIv;
                        contentVideoOptionCloseIv.setVisibility(View.GONE);
                    }
                    break;
                }
                case 431387355: {
                    if (type.equals("video_option_wifi")) {
                        ImageView contentVideoOptionAllIv = binding.contentVideoOptionAllIv;
                        contentVideoOptionAllIv.setVisibility(View.GONE);
                        ImageView contentVideoOptionWifiIv = binding.contentVideoOptionWifiIv;
                        contentVideoOptionWifiIv.setVisibility(View.VISIBLE);
                        ImageView contentVideoOptionCloseIv = binding.contentVideoOptionCloseIv;
                        contentVideoOptionCloseIv.setVisibility(View.GONE);
                    }
                    break;
                }
                case 469734130: {
                    if (type.equals("video_option_close")) {
                        ImageView contentVideoOptionAllIv = binding.contentVideoOptionAllIv;
                        contentVideoOptionAllIv.setVisibility(View.GONE);
                        ImageView contentVideoOptionWifiIv = binding.contentVideoOptionWifiIv;
                        contentVideoOptionWifiIv.setVisibility(View.GONE);
                        ImageView contentVideoOptionCloseIv = binding.contentVideoOptionCloseIv;
                        contentVideoOptionCloseIv.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                default: {
                }
            }
        }
    }

    /**
     * Same three-way icon selection as updateContentOptionIcons, applied to the home-or-detail
     * group; neither method touches the other group's icons.
     */
    private final void updateHomeOrDetailOptionIcons(String type) {
        FragmentVideoSettingBinding binding = this.binding;
        if (binding != null) {
            switch (type.hashCode()) {
                case 290989339: {
                    if (type.equals("video_option_all")) {
                        ImageView homeOrDetailVideoOptionAllIv = binding.homeOrDetailVideoOptionAllIv;
                        homeOrDetailVideoOptionAllIv.setVisibility(View.VISIBLE);
                        ImageView homeOrDetailVideoOptionWifiIv = binding.homeOrDetailVideoOptionWifiIv;
                        homeOrDetailVideoOptionWifiIv.setVisibility(View.GONE);
                        ImageView homeOrDetailVideoOptionCloseIv = binding.homeOrDetailVideoOptionCloseIv;
                        homeOrDetailVideoOptionCloseIv.setVisibility(View.GONE);
                    }
                    break;
                }
                case 431387355: {
                    if (type.equals("video_option_wifi")) {
                        ImageView homeOrDetailVideoOptionAllIv = binding.homeOrDetailVideoOptionAllIv;
                        homeOrDetailVideoOptionAllIv.setVisibility(View.GONE);
                        ImageView homeOrDetailVideoOptionWifiIv = binding.homeOrDetailVideoOptionWifiIv;
                        homeOrDetailVideoOptionWifiIv.setVisibility(View.VISIBLE);
                        ImageView homeOrDetailVideoOptionCloseIv = binding.homeOrDetailVideoOptionCloseIv;
                        homeOrDetailVideoOptionCloseIv.setVisibility(View.GONE);
                    }
                    break;
                }
                case 469734130: {
                    if (type.equals("video_option_close")) {
                        ImageView homeOrDetailVideoOptionAllIv = binding.homeOrDetailVideoOptionAllIv;
                        homeOrDetailVideoOptionAllIv.setVisibility(View.GONE);
                        ImageView homeOrDetailVideoOptionWifiIv = binding.homeOrDetailVideoOptionWifiIv;
                        homeOrDetailVideoOptionWifiIv.setVisibility(View.GONE);
                        ImageView homeOrDetailVideoOptionCloseIv = binding.homeOrDetailVideoOptionCloseIv;
                        homeOrDetailVideoOptionCloseIv.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                default: {
                }
            }
        }
    }

    /**
     * Copies the stored preferences onto the views. A missing option, or a null from getString,
     * falls back to "video_option_wifi", and mute defaults to true, so with nothing stored both
     * groups show wifi and the mute switch is checked. These defaults must match the ones in
     * isContentOption and isHomeOrDetailOption, or a first click could be compared against a
     * different value than the one shown.
     */
    private final void initSettings() {
        String contentOption = PreferenceUtils.getString("content_video_option", "video_option_wifi");
        updateContentOptionIcons(contentOption != null ? contentOption : "video_option_wifi");

        String homeOrDetailOption = PreferenceUtils
                .getString("home_or_detail_video_option", "video_option_wifi");
        updateHomeOrDetailOptionIcons(homeOrDetailOption != null ? homeOrDetailOption : "video_option_wifi");

        FragmentVideoSettingBinding binding = this.binding;
        if (binding != null) {
            CheckableImageView muteSwitch = binding.muteSwitch;
            if (muteSwitch != null) {
                muteSwitch.setChecked(PreferenceUtils.getBoolean("video_play_mute", true));
            }
        }
    }

    /**
     * Reads the stored content option with the same wifi fallback as initSettings and compares
     * with null-safe equality, so with nothing stored, asking about "video_option_wifi" returns
     * true.
     */
    private final boolean isContentOption(String type) {
        String contentOption = PreferenceUtils.getString("content_video_option", "video_option_wifi");
        return Intrinsics.areEqual(type, contentOption != null ? contentOption : "video_option_wifi");
    }

    /**
     * Home-or-detail counterpart of isContentOption, with the same default.
     */
    private final boolean isHomeOrDetailOption(String type) {
        String homeOrDetailOption = PreferenceUtils
                .getString("home_or_detail_video_option", "video_option_wifi");
        return Intrinsics.areEqual(type, homeOrDetailOption != null ? homeOrDetailOption : "video_option_wifi");
    }

    /**
     * Dispatches a click by view id. Each option branch acts only when the tapped option differs
     * from the stored one, so tapping the current choice neither redraws nor rewrites; otherwise
     * the icons change first and the preference is written second. Nothing happens while the
     * binding is null, and ids other than the seven handled ones are ignored.
     */
    @Override
    @OnClick()
    public void onClick(View v) {
        FragmentVideoSettingBinding binding = this.binding;
        if (binding != null) {
            switch (v.getId()) {
                case R.id.contentVideoOptionAll:
                    if (!isContentOption("video_option_all")) {
                        updateContentOptionIcons("video_option_all");
                        PreferenceUtils.putString("content_video_option", "video_option_all");
                    }
                    break;
                case R.id.contentVideoOptionWifi:
                    if (!isContentOption("video_option_wifi")) {
                        updateContentOptionIcons("video_option_wifi");
                        PreferenceUtils.putString("content_video_option", "video_option_wifi");
                    }
                    break;
                case R.id.contentVideoOptionClose:
                    if (!isContentOption("video_option_close")) {
                        updateContentOptionIcons("video_option_close");
                        PreferenceUtils.putString("content_video_option", "video_option_close");
                    }
                    break;
                case R.id.homeOrDetailVideoOptionAll:
                    if (!isHomeOrDetailOption("video_option_all")) {
                        updateHomeOrDetailOptionIcons("video_option_all");
                        PreferenceUtils.putString("home_or_detail_video_option", "video_option_all");
                    }
                    break;
                case R.id.homeOrDetailVideoOptionWifi:
                    if (!isHomeOrDetailOption("video_option_wifi")) {
                        updateHomeOrDetailOptionIcons("video_option_wifi");
                        PreferenceUtils.putString("home_or_detail_video_option", "video_option_wifi");
                    }
                    break;
                case R.id.homeOrDetailVideoOptionClose:
                    if (!isHomeOrDetailOption("video_option_close")) {
                        updateHomeOrDetailOptionIcons("video_option_close");
                        PreferenceUtils.putString("home_or_detail_video_option", "video_option_close");
                    }
                    break;
                // The switch is flipped first and the stored value is read back from it
                // afterwards, so the preference always equals what is shown: a checked switch
                // becomes unchecked and false is saved.
                case R.id.muteContainer:
                    CheckableImageView muteSwitch = binding.muteSwitch;
                    CheckableImageView muteSwitch2 = binding.muteSwitch;
                    muteSwitch.setChecked(!muteSwitch2.isChecked());
                    CheckableImageView muteSwitch3 = binding.muteSwitch;
                    PreferenceUtils.putBoolean("video_play_mute", muteSwitch3.isChecked());
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are applied after the superclass setup; if the binding is not yet set at
        // this point, the icon and mute updates inside initSettings are skipped.
        initSettings();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected ScrollView getInflatedLayout() {
        // Keeping the inflated binding in the field is what lets the click and update methods
        // reach the option icons and the mute switch; its root is a ScrollView.
        FragmentVideoSettingBinding binding = FragmentVideoSettingBinding.inflate(getLayoutInflater());
        this.binding = binding;

        ScrollView root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the superclass teardown; a null cache is left alone.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
