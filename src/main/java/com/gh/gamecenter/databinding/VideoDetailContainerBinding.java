/*
 * View-binding holder for the video detail container layout. inflate creates
 * fragment_video_detail_container and passes the root to bind. bind resolves seventeen child ids
 * in a fixed order, wraps the two included layouts in their own bindings, and builds the holder,
 * or throws naming the first missing id. Callers then reach the list, refresh layouts, empty-state
 * and error containers, guide views and toolbar through the public final fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.vertical_recycler.CustomRecyclerView;
import com.ghyx.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class VideoDetailContainerBinding {

    private final RelativeLayout rootView;

    public final LinearLayout attentionNoDataContainer;

    public final LinearLayout attentionNoLoginContainer;

    public final FrameLayout errorContainer;

    public final RelativeLayout guideRl;

    public final TextView guideTitle;

    /**
     * Bound from the loginBtn id, so this field's name differs from the id that bind searches for.
     */
    public final TextView attentionLoginButton;

    public final com.gh.common.view.vertical_recycler.CustomRecyclerView recyclerview;

    public final SwipeRefreshLayout refresh;

    /**
     * This field and reuseNoneData hold bindings of included layouts rather than raw views, each
     * built by the included class's own bind method.
     */
    public final NoConnectionBinding reuseNoConnection;

    public final ReuseNoneDataBinding reuseNoneData;

    public final LottieAnimationView slideGuideAnimation;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView toastTv;

    public final Toolbar toolbar;

    /**
     * Argument order follows the lookup order in bind; the root is the layout's RelativeLayout.
     */
    private VideoDetailContainerBinding(RelativeLayout rootView,
            LinearLayout attentionNoDataContainer,
            LinearLayout attentionNoLoginContainer, FrameLayout errorContainer,
            RelativeLayout guideRl, TextView guideTitle,
            TextView attentionLoginButton,
            com.gh.common.view.vertical_recycler.CustomRecyclerView recyclerview,
            SwipeRefreshLayout refresh,
            NoConnectionBinding reuseNoConnection,
            ReuseNoneDataBinding reuseNoneData,
            LottieAnimationView slideGuideAnimation,
            SmartRefreshLayout smartRefreshLayout, StatusBarView statusbar,
            TextView titleTv, TextView toastTv, Toolbar toolbar, RelativeLayout toolbarRl) {
        this.rootView = rootView;
        this.attentionNoDataContainer = attentionNoDataContainer;
        this.attentionNoLoginContainer = attentionNoLoginContainer;
        this.errorContainer = errorContainer;
        this.guideRl = guideRl;
        this.guideTitle = guideTitle;
        this.attentionLoginButton = attentionLoginButton;
        this.recyclerview = recyclerview;
        this.refresh = refresh;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoneData = reuseNoneData;
        this.slideGuideAnimation = slideGuideAnimation;
        this.smartRefreshLayout = smartRefreshLayout;
        this.toastTv = toastTv;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static VideoDetailContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so the holder's root is the
        // inflated layout, not the parent. A true attachToParent with a null parent throws on
        // addView.
        View root = inflater.inflate(R.layout.fragment_video_detail_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoDetailContainerBinding bind(View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id pointing at the missing
        // view for the error message.
        missingId: {
            id = R.id.attentionNoDataContainer;
            LinearLayout attentionNoDataContainer = rootView.findViewById(id);
            if (attentionNoDataContainer == null) {
                break missingId;
            }

            id = R.id.attentionNoLoginContainer;
            LinearLayout attentionNoLoginContainer = rootView.findViewById(id);
            if (attentionNoLoginContainer == null) {
                break missingId;
            }

            id = R.id.errorContainer;
            FrameLayout errorContainer = rootView.findViewById(id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.guideRl;
            RelativeLayout guideRl = rootView.findViewById(id);
            if (guideRl == null) {
                break missingId;
            }

            id = R.id.guideTitle;
            TextView guideTitle = rootView.findViewById(id);
            if (guideTitle == null) {
                break missingId;
            }

            id = R.id.loginBtn;
            TextView attentionLoginButton = rootView.findViewById(id);
            if (attentionLoginButton == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            com.gh.common.view.vertical_recycler.CustomRecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            // Included layouts are first checked as plain views and only then wrapped, so a
            // missing include is reported under its own id.
            id = R.id.reuse_no_connection;
            View reuse_no_connection = rootView.findViewById(id);
            if (reuse_no_connection == null) {
                break missingId;
            }
            // This wrapping runs before the later ids are checked, so it has already happened even
            // if a later lookup fails.
            NoConnectionBinding reuseNoConnection = NoConnectionBinding.bind(reuse_no_connection);

            id = R.id.reuse_none_data;
            View reuse_none_data = rootView.findViewById(id);
            if (reuse_none_data == null) {
                break missingId;
            }
            ReuseNoneDataBinding reuseNoneData = ReuseNoneDataBinding.bind(reuse_none_data);

            id = R.id.slideGuideAnimation;
            LottieAnimationView slideGuideAnimation = rootView.findViewById(id);
            if (slideGuideAnimation == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.statusbar;
            StatusBarView statusbar = rootView.findViewById(id);
            if (statusbar == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.toastTv;
            TextView toastTv = rootView.findViewById(id);
            if (toastTv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarRl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The root cast requires the layout
            // root to be a RelativeLayout.
            return new VideoDetailContainerBinding((RelativeLayout) rootView,
                    attentionNoDataContainer, attentionNoLoginContainer, errorContainer,
                    guideRl, guideTitle, attentionLoginButton, recyclerview, refresh,
                    reuseNoConnection, reuseNoneData, slideGuideAnimation, smartRefreshLayout,
                    statusbar, titleTv, toastTv, toolbar, toolbarRl);
        }
        // Turns the first missing view's id into its resource name and throws NullPointerException
        // with it, so a layout missing a required view fails at bind time rather than on first
        // use.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
