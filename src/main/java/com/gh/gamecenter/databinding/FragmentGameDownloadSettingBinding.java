/*
 * Holds the views of the game download settings screen, found by id without the data-binding
 * runtime. inflate creates the layout and passes its root to bind. bind looks up ten views in a
 * fixed order and throws a NullPointerException that names the first one absent. Only the three
 * switch views and the ScrollView root are kept; the containers and the label view are checked for
 * presence and then dropped.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public final class FragmentGameDownloadSettingBinding {
    /**
     * getRoot returns this view; bind casts the given view to ScrollView, so a root of another
     * type throws ClassCastException once all lookups have passed.
     */
    private final ScrollView rootView;

    public final CheckableImageView autoInstallSwitch;

    public final CheckableImageView concernGameSwitch;

    public final CheckableImageView trafficSwitch;

    private FragmentGameDownloadSettingBinding(ScrollView rootView,
            RelativeLayout autoInstallContainer,
            CheckableImageView autoInstallSwitch,
            RelativeLayout cleanPackageContainer,
            RelativeLayout concernGameContainer,
            CheckableImageView concernGameSwitch,
            RelativeLayout downloadPathContainer,
            RelativeLayout picPathContainer, TextView settingTvAutoinstall,
            RelativeLayout trafficContainer, CheckableImageView trafficSwitch) {
        // The containers and the label are not stored, so callers can reach them only through the
        // root.
        this.rootView = rootView;
        this.autoInstallSwitch = autoInstallSwitch;
        this.concernGameSwitch = concernGameSwitch;
        this.trafficSwitch = trafficSwitch;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentGameDownloadSettingBinding inflate(LayoutInflater inflater) {
        // Inflates the view detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentGameDownloadSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so inflate returns the new root rather than the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_game_download_setting, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGameDownloadSettingBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each step records the id before its lookup, so a break leaves id naming the missing
            // view; for example, if only trafficSwitch is absent, nine lookups pass and the
            // message names trafficSwitch.
            id = R.id.autoInstallContainer;
            RelativeLayout autoInstallContainer = rootView.findViewById(id);
            if (autoInstallContainer == null) {
                break missingId;
            }

            id = R.id.autoInstallSwitch;
            CheckableImageView autoInstallSwitch = rootView.findViewById(id);
            if (autoInstallSwitch == null) {
                break missingId;
            }

            id = R.id.cleanPackageContainer;
            RelativeLayout cleanPackageContainer = rootView.findViewById(id);
            if (cleanPackageContainer == null) {
                break missingId;
            }

            id = R.id.concernGameContainer;
            RelativeLayout concernGameContainer = rootView.findViewById(id);
            if (concernGameContainer == null) {
                break missingId;
            }

            id = R.id.concernGameSwitch;
            CheckableImageView concernGameSwitch = rootView.findViewById(id);
            if (concernGameSwitch == null) {
                break missingId;
            }

            id = R.id.downloadPathContainer;
            RelativeLayout downloadPathContainer = rootView.findViewById(id);
            if (downloadPathContainer == null) {
                break missingId;
            }

            id = R.id.picPathContainer;
            RelativeLayout picPathContainer = rootView.findViewById(id);
            if (picPathContainer == null) {
                break missingId;
            }

            // The label view must exist even though it is not kept.
            id = R.id.setting_tv_autoinstall;
            TextView settingTvAutoinstall = rootView.findViewById(id);
            if (settingTvAutoinstall == null) {
                break missingId;
            }

            id = R.id.trafficContainer;
            RelativeLayout trafficContainer = rootView.findViewById(id);
            if (trafficContainer == null) {
                break missingId;
            }

            id = R.id.trafficSwitch;
            CheckableImageView trafficSwitch = rootView.findViewById(id);
            if (trafficSwitch == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view.
            return new FragmentGameDownloadSettingBinding((ScrollView) rootView, autoInstallContainer,
                    autoInstallSwitch, cleanPackageContainer, concernGameContainer, concernGameSwitch,
                    downloadPathContainer, picPathContainer, settingTvAutoinstall, trafficContainer,
                    trafficSwitch);
        }
        // Builds the message from the full resource name of the id that was recorded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
