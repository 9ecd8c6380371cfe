/*
 * Base activity that wires a shared toolbar layout, found by id once onCreate has run its
 * superclass. Back navigation calls onBackPressed, and a tap on the title is passed to every
 * top-level fragment that implements OnTitleClickListener. A subclass opts into a download menu
 * item through isDownloadMenuEnabled: onCreate then observes a GameUpdateViewModel, and both the
 * LiveData and EBDownloadStatus events refresh a badge on that item. inflateMenu does nothing
 * until initToolbar has found the toolbar; after that it adds menu items, forwards action-view
 * clicks, and sets the title margins.
 */
package com.gh.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.DensityUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.download.GameUpdateViewModel;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.normal.ToolbarController;
import com.ghyx.game.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import com.fenvifen.OnTitleClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseToolbarActivity extends BaseActivity implements ToolbarController,
        Toolbar.OnMenuItemClickListener {
    /**
     * The container, toolbar and title stay null when the layout lacks their ids, so the setters
     * check them before use.
     */
    protected View toolbarContainer;
    protected Toolbar toolbar;
    public TextView titleView;
    /**
     * Assigned only when a menu is inflated with the download item; until then updateDownloadCount
     * returns without touching the badge.
     */
    private TextView downloadCountHint;
    /**
     * Created in onCreate only when isDownloadMenuEnabled is true; it stays null otherwise.
     */
    private GameUpdateViewModel downloadViewModel;

    /**
     * Adds the download item unless the subclass's own menu already is the download menu, so the
     * item never appears twice.
     */
    private void initDownloadMenu(int menuResId) {
        //Add default download menu
        if (menuResId != R.menu.menu_download) {
            getMenuInflater().inflate(R.menu.menu_download, toolbar.getMenu());
        }
        //Observer download viewmodel
        if (downloadViewModel != null) {
            updateDownloadCount(downloadViewModel.getGameUpdateLiveData().getValue());
        }
        // findItem cannot miss here, because the download item was either just inflated or came
        // from the subclass's menu.
        View downloadAction = toolbar.getMenu().findItem(R.id.menu_download).getActionView();
        downloadCountHint = (TextView) downloadAction.findViewById(R.id.menu_download_count_hint);
    }

    private void initToolbar() {
        toolbarContainer = findViewById(R.id.normal_toolbar_container);
        toolbar = (Toolbar) findViewById(R.id.normal_toolbar);
        titleView = (TextView) findViewById(R.id.normal_title);
        if (toolbar != null) {
            toolbar.setNavigationIcon(getNavigationIcon());
            toolbar.setNavigationOnClickListener(createNavigationClickListener());
            if (titleView != null) {
                titleView.setOnClickListener(view -> {
                    notifyFragmentsTitleClick(view);
                });
            }
        }
    }

    /**
     * 通知子布局 TitleView#Click(TitleView 被点击)
     *
     * @param view TitleView
     */
    private void notifyFragmentsTitleClick(View view) {
        // Only fragments added to this activity's manager are notified; fragments nested inside
        // them are not.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            if (fragment instanceof OnTitleClickListener) {
                ((OnTitleClickListener) fragment).onTitleClick();
            }
        }
    }

    private void onNavigationClick(View link) {
        onBackPressed();
    }

    /**
     * An item with an action view gets clicks on that view rather than through the toolbar's
     * listener, so this routes them into onMenuItemClick.
     */
    private void onMenuActionClick(MenuItem item, View actionView) {
        onMenuItemClick(item);
    }

    protected View.OnClickListener createNavigationClickListener() {
        return v -> onNavigationClick(v);
    }

    /**
     * Looks up a vendor-specific window flag by reflection. On devices without that class,
     * Class.forName throws and the exception is swallowed, so the call does nothing. setExtraFlags
     * takes the flag as its mask and either the flag or 0 as its value, so only that one bit is
     * set or cleared.
     */
    @SuppressLint("PrivateApi")
    public void setStatusBarDarkMode(boolean darkMode, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignore) {/* ignore */}

    }

    public void setNavigationTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setNavigationTitle(int titleId) {
        setNavigationTitle(getString(titleId));
    }

    /**
     * Routes the title to the toolbar's own title view instead of the window title.
     */
    @Override
    public void setTitle(String title) {
        setNavigationTitle(title);
    }

    @Override
    public void setNavigationIcon(int navigationIcon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(navigationIcon);
        }
    }

    /** Same as inflateMenu (the name some screens use). */
    public void initMenu(int menuResId) {
        inflateMenu(menuResId);
    }

    /**
     * Call after onCreate; earlier the toolbar is still null and this returns at once. Registers
     * this activity as the click listener, so the menu ends up in onMenuItemClick.
     */
    @Override
    public void inflateMenu(int menuResId) {
        if (toolbar == null) {
            return;
        }

        toolbar.inflateMenu(menuResId);
        toolbar.setOnMenuItemClickListener(this);
        if (isDownloadMenuEnabled()) {
            initDownloadMenu(menuResId);
        }

        // Only icon-less items that have an action view get a click listener; icon items already
        // reach onMenuItemClick through the toolbar.
        final Menu menu = toolbar.getMenu();
        for (int index = 0; index < menu.size(); index++) {
            final MenuItem item = menu.getItem(index);
            if (item != null && item.getIcon() == null
                    && item.getActionView() != null) {
                item.getActionView().setOnClickListener(v -> onMenuActionClick(item, v));
            }
        }
        // With more than two items, the title is pushed clear of them. A left-aligned title with 3
        // items gets a 55dp left margin and a 3 × 48 = 144dp right margin; a centred title gets
        // 90dp on both sides.
        if (menu.size() > 2 && titleView != null) {
            Object item = titleView.getLayoutParams();
            if (item instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item;
                if (isTitleLeftAligned()) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.setMargins(DensityUtils.dip2px(55), 0, DensityUtils.dip2px((menu.size() * 48)), 0);
                } else {
                    layoutParams.setMargins(DensityUtils.dip2px(90), 0, DensityUtils.dip2px(90), 0);
                }

                titleView.setLayoutParams(layoutParams);
            }
        } else if (isTitleLeftAligned()) {
            Object item = titleView.getLayoutParams();
            if (item instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item;
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMargins(DensityUtils.dip2px(55), 0, DensityUtils.dip2px((menu.size() * 48)), 0);
                titleView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests the vendor dark-mode status bar flag for every screen that extends this class.
        setStatusBarDarkMode(true, this);

        initToolbar();
        if (isDownloadMenuEnabled()) {
            // The view model is scoped to this activity, and observing with the activity as owner
            // stops badge updates once it is destroyed.
            downloadViewModel = ViewModelProviders.of(this, new GameUpdateViewModel.Factory()).get(GameUpdateViewModel.class);
            downloadViewModel.getGameUpdateLiveData().observe(this, this::updateDownloadCount);
        }
    }

    /**
     * A download status change refreshes the badge from the last cached update list, because the
     * badge text also comes from DownloadManager's own state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBDownloadStatus e) {
        if (isDownloadMenuEnabled() && downloadViewModel != null) {
            updateDownloadCount(downloadViewModel.getGameUpdateLiveData().getValue());
        }
    }

    /**
     * The badge has three states: null text hides it, empty text shows a 6dp dot, and any other
     * text shows a 12dp badge carrying that text.
     */
    private void updateDownloadCount(List<GameUpdateEntity> updates) {
        if (downloadCountHint == null) {
            return;
        }

        String badgeText = DownloadManager.getInstance(getApplicationContext()).getBadgeText(updates);

        //Show/hide counter
        if (badgeText == null) {
            downloadCountHint.setVisibility(View.GONE);
        } else {
            downloadCountHint.setVisibility(View.VISIBLE);
            downloadCountHint.setText(badgeText);
            final ViewGroup.LayoutParams layoutParams = downloadCountHint.getLayoutParams();
            if (TextUtils.isEmpty(badgeText)) {
                layoutParams.width = DensityUtils.dip2px((6));
                layoutParams.height = DensityUtils.dip2px((6));
            } else {
                layoutParams.width = DensityUtils.dip2px(12);
                layoutParams.height = DensityUtils.dip2px(12);
            }
            downloadCountHint.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The download item opens the download manager with this screen's entrance. The method
        // returns false in every case, so no click is reported as consumed.
        if (item.getItemId() == R.id.menu_download) {
            startActivity(DownloadManagerActivity.newIntent(this, mEntrance));
        }
        return false;
    }


    public void clearMenu() {
        if (toolbar != null) {
            toolbar.getMenu().clear();
        }
    }

    /**
     * Find a menu item by its id
     */
    @Override
    public MenuItem findMenuItem(int menuItemId) {
        // Returns null both when there is no toolbar and when the menu has no such item.
        if (toolbar == null) {
            return null;
        }

        return toolbar.getMenu().findItem(menuItemId);
    }

    /**
     * Return the inner toolbar's menu
     */
    public Menu getMenu() {
        return toolbar.getMenu();
    }

    /**
     * Passing true shows the toolbar container, false hides it.
     */
    public void setToolbarContainerVisible(boolean visible) {
        if (toolbarContainer != null) {
            toolbarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Overridable hooks with their defaults: the back arrow icon, a centred title, and no download
     * menu.
     */
    public int getNavigationIcon() {
        return R.drawable.ic_bar_back;
    }

    public boolean isTitleLeftAligned() {
        return false;
    }

    /**
     * Read both in onCreate, to create the view model, and in inflateMenu, to add the item, so it
     * should give the same answer both times.
     */
    protected boolean isDownloadMenuEnabled() {
        return false;
    }

}
