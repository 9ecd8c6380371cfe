/*
 * Shows a full-screen bottom popup that lists the downloadable variants of one game as pages of
 * nine tiles. It can also show a nested pager for grouped variants, and an ad line that opens
 * either a link or a table of variants. showPopupWindow copies the game's apk list, folds packages
 * into collection groups, splices in extra links and ranks the entries by download and install
 * state. init then filters the entries and pages them into a PlatformPagerAdapter. While the popup
 * is showing, the instance is registered on EventBus and as a DownloadManager observer, and both
 * are released on dismiss. Install, delete and progress events go to the main adapter and, when
 * open, to the collection adapter.
 */
package com.gh.common.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.gh.common.constant.Config;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.util.ClickUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.SPUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.adapter.OnCollectionCallBackListener;
import com.gh.gamecenter.adapter.PlatformPagerAdapter;
import com.gh.gamecenter.databinding.ImprintContentItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ApkLink;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.download.DataWatcher;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ConstantConditions")
public class DownloadDialog implements OnCollectionCallBackListener {

    /**
     * Preferences key for whether the swipe hint for more platforms may still appear; it is read
     * with a default of true and is set to false once the user taps the hint.
     */
    private static final String DOWNLOAD_PLATFORM_HINT = "download_platform_hint";
    private final int row = 3;//行
    private final int column = 3;//列
    private PopupWindow popupWindow;
    private ViewPager viewPager;
    private PlatformPagerAdapter adapter;
    private LinearLayout dialog_ll_hint;
    private LinearLayout dialog_ll_collection;
    private LinearLayout dialog_ll_collection_hint;
    private ViewPager collectionViewPager;
    private PlatformPagerAdapter collectionAdapter;
    private Context mContext;
    private GameEntity gameEntity;
    private List<ApkEntity> gameApk;
    private boolean isLoadPlatform;
    /**
     * Platform to preselect. init and showCollection turn its first match into a page index, and
     * showCollection clears it after use.
     */
    private String mAutoDownloadPlatform;
    private View mDialogMorePlatformHint;
    private String entrance;
    private String location;
    private ExposureEvent traceEvent;


    private DownloadDialog(Context context) {
        this.mContext = context;
    }


    /**
     * Returns a new instance on every call, so each popup keeps its own lists, adapters and
     * registrations.
     */
    public static DownloadDialog getInstance(Context context) {
        return new DownloadDialog(context);
    }

    /**
     * The platform is stored before delegating, so the init run inside showPopupWindow can open
     * the pager on the page holding that platform.
     */
    public void showPopupWindowAutoDownload(View view, GameEntity gameEntity, String mAutoDownloadPlatform, String entrance, String location, ExposureEvent traceEvent) {
        this.mAutoDownloadPlatform = mAutoDownloadPlatform;
        showPopupWindow(view, gameEntity, entrance, location, traceEvent);
    }


    public void showPopupWindow(View view, GameEntity gameEntity, String entrance, String location) {
        showPopupWindow(view, gameEntity, entrance, location, null);
    }

    /**
     * A fast repeated tap returns before any state is touched. The list steps must run in this
     * order: collections are merged first so that links naming a collection id can find the group
     * entries built there, and sorting runs last over the merged top-level list.
     */
    public void showPopupWindow(View view, final GameEntity gameEntity, String entrance, String location, ExposureEvent event) {
        if (ClickUtils.isFastDoubleClick()) return;
        this.gameEntity = gameEntity;
        this.entrance = entrance;
        this.location = location;
        this.traceEvent = event;
        // A copy, so that sorting and top-level insertions do not reorder the game's own apk list,
        // which showImprintDialog reads.
        gameApk = new ArrayList<>(gameEntity.getApk());
        if (gameEntity.getCollection() != null) {
            mergeApkCollection(gameEntity);
        }
        if (gameEntity.getApkLink() != null) {
            mergeApkLink(gameEntity);
        }
        sortApk();
        View contentView = View.inflate(mContext, R.layout.game_download_dialog, null);
        TextView tvTitle = contentView.findViewById(R.id.dialog_title);
        tvTitle.setText(gameEntity.getName());
        viewPager = contentView.findViewById(R.id.dialog_viewPager);
        dialog_ll_hint = contentView.findViewById(R.id.dialog_ll_hint);
        dialog_ll_collection = contentView.findViewById(R.id.dialog_ll_collection);
        dialog_ll_collection_hint = contentView.findViewById(R.id.dialog_ll_collection_hint);
        collectionViewPager = contentView.findViewById(R.id.dialog_collection_viewPager);
        mDialogMorePlatformHint = contentView.findViewById(R.id.dialog_more_platform_hit);
        TextView mDialogAd = contentView.findViewById(R.id.dialog_ad);
        TextView mDialogAdMirror = contentView.findViewById(R.id.dialog_ad_mirror);
        // Tapping the hint stores false under the preferences key, so init does not show the hint
        // again.
        mDialogMorePlatformHint.setOnClickListener(v -> {
            mDialogMorePlatformHint.setVisibility(View.GONE);
            SPUtils.setBoolean(DOWNLOAD_PLATFORM_HINT, false);
        });
        LinkEntity linkEntity = gameEntity.getDownloadAd();
        if (linkEntity != null) {
            mDialogAd.setVisibility(View.VISIBLE);
            mDialogAd.setText(linkEntity.getTitle());
            // The invisible copy carries the same text, so it takes up the same space as the
            // visible one without being seen.
            mDialogAdMirror.setVisibility(View.INVISIBLE);
            mDialogAdMirror.setText(linkEntity.getTitle());
            mDialogAd.setOnClickListener(v -> {
                // An ad of type imprint opens the local variant table; any other type is passed to
                // DirectUtils as a link, together with this dialog's entrance.
                if ("imprint".equals(linkEntity.getType())) {
                    showImprintDialog(linkEntity.getTitle());
                } else {
                    DirectUtils.directToLinkPage(mContext, linkEntity, entrance, "下载多平台弹窗");
                }
            });
        }
        // Reset on each showing so that a platform-name miss in init triggers at most one
        // loadPlatform call.
        isLoadPlatform = false;
        // init removes entries and appends an extra one, so it gets a copy and gameApk stays
        // intact for a later rebuild.
        List<ApkEntity> mCurrentList = new ArrayList<>(gameApk);
        init(mCurrentList);
        viewPager.addOnPageChangeListener(new MyPageChangeListener(dialog_ll_hint));
        // -1 is MATCH_PARENT for both sizes, so the popup covers the screen; the last argument
        // makes it focusable.
        popupWindow = new PopupWindow(contentView, -1, -1, true);
        // A tap that reaches the root view closes the popup.
        contentView.setOnClickListener(v -> popupWindow.dismiss());
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Back closes the popup once per press because repeat events are ignored; returning false
        // leaves the key for other handlers.
        contentView.setOnKeyListener((v, keyCode, event1) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event1.getRepeatCount() == 0) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            return false;
        });
        // Dismiss is the only place where the EventBus registration and the download observer
        // added below are released.
        popupWindow.setOnDismissListener(() -> {
            EventBus.getDefault().unregister(this);
            DownloadManager.getInstance(mContext).removeObserver(dataWatcher);
        });
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The guard avoids registering twice, which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(DownloadDialog.this)) {
            EventBus.getDefault().register(DownloadDialog.this);
        }
        DownloadManager.getInstance(mContext).addObserver(dataWatcher);
    }


    /**
     * Builds a dialog that lists the game's own apk entries, taken before collection and link
     * merging, with their platform names. The dialog is 90% of the screen width, and its body is
     * limited to 80% of the screen height.
     */
    @SuppressLint("InflateParams")
    private void showImprintDialog(String imprintTitle) {
        Dialog dialog = new Dialog(mContext, R.style.full_dialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.imprint_dialog, null);
        dialog.setContentView(contentView);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics display = mContext.getResources().getDisplayMetrics();
            layoutParams.width = (int) (0.9 * display.widthPixels);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.drawable.full_dialog_background);
        }

        contentView.findViewById(R.id.imprint_close).setOnClickListener(view -> dialog.dismiss());

        LinearLayout contentLayout = contentView.findViewById(R.id.imprint_content);
        TextView imprintTitleTextView = contentView.findViewById(R.id.imprint_title);
        imprintTitleTextView.setText(imprintTitle);
        // An unbound copy of the row layout goes in first at 30dp, above the 40dp rows that are
        // bound to data.
        View imprintContentItem = LayoutInflater.from(mContext).inflate(R.layout.imprint_content_item, null);
        contentLayout.addView(imprintContentItem, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(30f));

        LimitHeightLinearLayout imprintContainer = contentView.findViewById(R.id.imprint_container);
        imprintContainer.setLimitHeight((int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8));


        ArrayList<ApkEntity> apkEntityList = gameEntity.getApk();
        SettingsEntity settingsEntity = Config.getSettings();

        for (int i = 0; i < apkEntityList.size(); i++) {
            final ApkEntity data = gameEntity.getApk().get(i);
            // Packages on the settings download blacklist get no row; when no settings are loaded,
            // every entry is listed.
            if (settingsEntity != null && settingsEntity.getGameDownloadBlackList().contains(data.getPackageName())) {
                continue;
            }
            View inflateView = LayoutInflater.from(mContext).inflate(R.layout.imprint_content_item, null);
            ImprintContentItemBinding bindView = DataBindingUtil.bind(inflateView);
            bindView.setApk(data);
            bindView.setPlatformName(PlatformUtils.getInstance(mContext).getPlatformName(data.getPlatform()));
            contentLayout.addView(inflateView, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(40f));
        }

        // A 1dp separator is added after the last row.
        View separator = new View(mContext);
        separator.setBackgroundColor(mContext.getResources().getColor(R.color.text_5d5d5d));
        separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(1f)));
        contentLayout.addView(separator);
    }


    /**
     * Gives each top-level entry an order value, then sorts by it. A plain entry takes its own
     * getSortValue. A group entry keeps its current order, raised to the highest value among its
     * members, so a group holding a finished download (4) ranks at least at 4.
     */
    private void sortApk() {
        for (ApkEntity data : gameApk) {
            GameCollectionEntity gameCollectionEntity = data.getApkCollection();
            if (gameCollectionEntity != null) {
                List<ApkEntity> apkEntities = gameCollectionEntity.getSaveApkEntity();
                if (apkEntities != null) {
                    for (ApkEntity apkEntity : apkEntities) {
                        int sort = getSortValue(apkEntity);
                        if (data.getOrder() < sort) {
                            data.setOrder(sort);
                        }
                    }
                }
            } else {
                data.setOrder(getSortValue(data));
            }
        }
        // Negating o1 minus o2 puts the highest order first; Collections.sort is stable, so equal
        // orders keep their merged sequence. Example: orders 3, 10 and 0 end up as 10, 3, 0.
        Comparator<ApkEntity> comparator = (o1, o2) -> {
            int result = (o1.getOrder() - o2.getOrder());
            return -result;
        };
        Collections.sort(gameApk, comparator);
    }


    /**
     * Ranks one entry by its download and install state; a higher value is shown earlier. With a
     * download record, the values are: finished pluggable 10, unfinished pluggable 9, finished
     * update 7, unfinished update 6, finished 4, unfinished 3. Without a record, an installed
     * package of this game scores 8 when its signature does not match, 5 when it can be updated,
     * and 2 otherwise.
     */
    private int getSortValue(ApkEntity data) {
        String packageName = data.getPackageName();
        DownloadEntity downloadEntity = DownloadManager.getInstance(mContext).getDownload(data.getUrl());
        if (downloadEntity == null) {
            if (!TextUtils.isEmpty(packageName) && PackagesManager.isInstalled(packageName)) {
                Object id = PackageUtils.getMetaData(mContext, packageName, "gh_id");
                // An installed package counts as this game's only when it has no gh_id metadata or
                // a gh_id equal to the game id; otherwise it falls through like a package that is
                // not installed.
                if (id == null || id.equals(gameEntity.getId())) {
                    if (!PackageUtils.isSignatureMatched(mContext, packageName)) {
                        return 8;
                    } else {
                        if (PackagesManager.INSTANCE.isCanUpdate(gameEntity.getId(), packageName)) {
                            return 5;
                        } else {
                            return 2;
                        }
                    }
                }
            }
            if (data.getOrder() < 1) {
                data.setOrder(1);
            }
            String platform = data.getPlatform();
            int recommendedDownloadPlatformIndex = PlatformUtils.getInstance(mContext).getPlatformIcon(platform);
            if (recommendedDownloadPlatformIndex == 0 && PlatformUtils.getInstance(mContext).getPlatformIconUrl(platform) == null) {
                return 0;
            } else {
                return 0;
            }
        }
        if (downloadEntity.getStatus().equals(DownloadStatus.done)) {
            if (downloadEntity.isPluggable()) {
                return 10;
            } else {
                if (downloadEntity.isUpdate()) {
                    return 7;
                } else {
                    return 4;
                }
            }
        } else {
            if (downloadEntity.isPluggable()) {
                return 9;
            } else if (downloadEntity.isUpdate()) {
                return 6;
            } else {
                return 3;
            }
        }
    }


    /**
     * Wraps each extra link in a new ApkEntity. A link naming a collection goes into every group
     * entry whose id matches, at index sort when that index is below the group's size, else at the
     * end. A link without a collection goes into the top-level list in the same way. Example: with
     * three entries, sort 1 places the link second, while sort 3 or 5 appends it.
     */
    private void mergeApkLink(GameEntity gameEntity) {
        for (ApkLink link : gameEntity.getApkLink()) {
            if (!TextUtils.isEmpty(link.getCollection())) {
                for (int i = 0; i < gameApk.size(); i++) {
                    GameCollectionEntity gameCollectionEntity1 = gameApk.get(i).getApkCollection();
                    if (gameCollectionEntity1 != null && gameCollectionEntity1.getSaveApkEntity() != null) {
                        List<ApkEntity> apkEntitys = gameCollectionEntity1.getSaveApkEntity();
                        if (link.getCollection().equals(gameCollectionEntity1.getId())) {
                            ApkEntity apkEntity = new ApkEntity();
                            apkEntity.setApkLink(link);
                            if (apkEntitys.size() > link.getSort()) {
                                apkEntitys.add(link.getSort(), apkEntity);
                            } else {
                                apkEntitys.add(apkEntity);
                            }
                        }
                    }
                }
            } else {
                ApkEntity apkEntity = new ApkEntity();
                apkEntity.setApkLink(link);
                if (gameApk.size() > link.getSort()) {
                    this.gameApk.add(link.getSort(), apkEntity);
                } else {
                    this.gameApk.add(apkEntity);
                }
            }
        }
    }

    /**
     * Replaces gameApk with a list in which packages named by a collection are gathered into one
     * synthetic entry per collection name, placed where its first member stood; other entries keep
     * their place. Example: A, B, C with A and C in collection X become [X{A, C}, B]. A package
     * listed in two collections joins both groups.
     */
    private void mergeApkCollection(GameEntity gameEntity) {
        List<ApkEntity> apkEntityList = new ArrayList<>();
        // Maps each collection name to the index of its group entry in apkEntityList, so later
        // members are appended to the existing group.
        ConcurrentHashMap<String, Integer> collectionPos = new ConcurrentHashMap<>();
        for (ApkEntity apkEntity : gameApk) {
            boolean hasTag = false;
            for (GameCollectionEntity collection : gameEntity.getCollection()) {
                for (String packageName : collection.getPackage()) {
                    if (packageName.equals(apkEntity.getPackageName())) {
                        if (collectionPos.get(collection.getName()) != null) {
                            apkEntityList.get(collectionPos.get(collection.getName())).getApkCollection().getSaveApkEntity().add(apkEntity);
                        } else {
                            ApkEntity entity = new ApkEntity();
                            GameCollectionEntity gameCollectionEntity = new GameCollectionEntity();
                            List<ApkEntity> saveApkEntityList = new ArrayList<>();
                            saveApkEntityList.add(apkEntity);
                            gameCollectionEntity.setSaveApkEntity(saveApkEntityList);
                            gameCollectionEntity.setId(collection.getId());
                            gameCollectionEntity.setName(collection.getName());
                            gameCollectionEntity.setIcon(collection.getIcon());
                            gameCollectionEntity.setColor(collection.getColor());
                            entity.setApkCollection(gameCollectionEntity);
                            apkEntityList.add(entity);
                            collectionPos.put(collection.getName(), apkEntityList.size() - 1);
                        }
                        hasTag = true;
                    }
                }
            }
            if (!hasTag) {
                apkEntityList.add(apkEntity);
            }
        }
        gameApk = apkEntityList;
    }

    /**
     * Prepares the main pager from a working copy. It drops entries whose platform has no known
     * name, appends an entry that has only a package name, sizes the pager and dots, picks the
     * start page and installs a new adapter. It runs on first show and again from the
     * PlatformChanged handler.
     */
    private void init(List<ApkEntity> mCurrentList) {
        for (int i = 0; i < mCurrentList.size(); i++) {
            ApkEntity apkEntity = mCurrentList.get(i);
            String platform = apkEntity.getPlatform();
            if (PlatformUtils.getInstance(mContext).getPlatformName(platform) == null) {
                // After a removal the next entry shifts down into index i, so i is decremented to
                // check that entry. Only the first miss in a showing asks PlatformUtils to load
                // platforms.
                mCurrentList.remove(i);
                if (!isLoadPlatform) {
                    PlatformUtils.getInstance(mContext).loadPlatform();
                    i--;
                    isLoadPlatform = true;
                } else {
                    i--;
                }
            }
        }
        // The appended entry counts toward the page and dot totals, so nine real entries plus this
        // one make two pages.
        ApkEntity apkEntity = new ApkEntity();
        apkEntity.setPackageName("求版本");
        mCurrentList.add(apkEntity);
        dialog_ll_hint.removeAllViews();
        // Nine tiles per page: 10 entries give ceil(10 / 9.0) = 2 pages and two dots.
        int hintLength = (int) Math.ceil(mCurrentList.size() / 9.0);
        addHintPoint(dialog_ll_hint, hintLength);
        // When there are at least two pages and the hint has not been tapped yet, the swipe hint
        // is made visible.
        if(hintLength >= 2 && SPUtils.getBoolean(DOWNLOAD_PLATFORM_HINT, true)) { // 不少于两页才显示下拉页引导。
            mDialogMorePlatformHint.setVisibility(View.VISIBLE);
        }
        int lineNumber;
        // The height grows by 60dp per row of three tiles: up to 3 entries 90dp, up to 6 entries
        // 150dp, more entries 210dp.
        if (mCurrentList.size() <= 3) {
            lineNumber = 90;
        } else if (mCurrentList.size() <= 6) {
            lineNumber = 150;
        } else {
            lineNumber = 210;
        }
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = DisplayUtils.dip2px(mContext, lineNumber);
        viewPager.setLayoutParams(params);
        // Starting from the current page keeps the user's place when init runs again during a
        // rebuild.
        int position = 0;
        if (viewPager != null) {
            position = viewPager.getCurrentItem();
        }
        // The first entry whose platform, or one of whose group members' platform, equals the
        // preset platform sets the page to index / 9; for example, index 11 gives page 1.
        if (!TextUtils.isEmpty(mAutoDownloadPlatform)) {
            for (int i = 0; i < mCurrentList.size(); i++) {
                ApkEntity data = mCurrentList.get(i);
                if (mAutoDownloadPlatform.equals(data.getPlatform())) {
                    position = i / 9;
                    break;
                } else {
                    if (data.getApkCollection() != null && data.getApkCollection().getSaveApkEntity() != null) {
                        for (ApkEntity gameCollection : data.getApkCollection().getSaveApkEntity()) {
                            if (mAutoDownloadPlatform.equals(gameCollection.getPlatform())) {
                                position = i / 9;
                                break;
                            }
                        }
                    }
                }
            }
        }
        Utils.log("currentItem = " + position);
        adapter = new PlatformPagerAdapter(mContext, this, gameEntity, mCurrentList, mAutoDownloadPlatform, entrance, location, traceEvent);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // addHintPoint already highlights dot 0, so the dots are redrawn only for another page.
        if (position != 0) {
            setDownloadOvalHint(dialog_ll_hint, position);
        }
    }


    /**
     * Adds one 6dp dot per page, 9dp apart, with the first dot highlighted; a single page gets no
     * dots.
     */
    private void addHintPoint(LinearLayout mHintLayout, int hintLength) {
        if (hintLength <= 1) return;
        for (int i = 0; i < hintLength; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(mContext, 6f), DisplayUtils.dip2px(mContext, 6f));
            if (i == 0) {
                layoutParams.leftMargin = 0;
                imageView.setImageResource(R.drawable.download_oval_hint_up);
            } else {
                layoutParams.leftMargin = DisplayUtils.dip2px(mContext, 9f);
                imageView.setImageResource(R.drawable.oval_hint_gray_bg);
            }
            imageView.setLayoutParams(layoutParams);
            mHintLayout.addView(imageView);
        }
    }

    /**
     * On install, tiles for that package are removed from both pagers; on uninstall they are
     * refreshed. The type strings must match exactly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBPackage type) {
        if ("安装".equals(type.getType())) {
            adapter.removeByPackage(type.getPackageName());
            if (collectionAdapter != null) {
                collectionAdapter.removeByPackage(type.getPackageName());
            }
        } else if ("卸载".equals(type.getType())) {
            adapter.refreshByPackage(type.getPackageName());
            if (collectionAdapter != null) {
                collectionAdapter.refreshByPackage(type.getPackageName());
            }
        }
    }

    /**
     * Only the delete status is handled; the deleted url is dropped from both pagers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBDownloadStatus b) {
        if ("delete".equals(b.getStatus())) {
            String url = b.getUrl();
            adapter.removeDownload(url);
            if (collectionAdapter != null) {
                collectionAdapter.removeDownload(url);
            }
        }

    }

    /**
     * Forwards progress only for downloads whose name equals this game's name, and skips records
     * the manager already reports as deleted, so a download that was just deleted is not shown
     * again.
     */
    private final DataWatcher dataWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntity data) {
            if (data.getName().equals(gameEntity.getName())) {
                if (!DownloadStatus.delete.equals(DownloadManager.getInstance(mContext).getDownloadState(data.getUrl()))) {
                    adapter.updateDownload(data);
                    if (collectionAdapter != null) {
                        collectionAdapter.updateDownload(data);
                    }
                }
            }
        }
    };

    /**
     * Rebuilds the main pager from gameApk after the platform list changes. The observer is
     * detached during the rebuild, so no download update reaches the adapter while it is being
     * replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBReuse b) {
        if ("PlatformChanged".equals(b.getType())) {
            DownloadManager.getInstance(mContext).removeObserver(dataWatcher);
            List<ApkEntity> mCurrentList = new ArrayList<>(gameApk);
            init(mCurrentList);
            DownloadManager.getInstance(mContext).addObserver(dataWatcher);
        }

    }

    /**
     * Opens the group pager for a collection, using the group's member list directly rather than a
     * copy. Its heights are 8dp lower than the main pager's, and its adapter gets a null listener
     * instead of this dialog. The preset platform is cleared at the end, so it picks a page only
     * once per popup.
     */
    @Override
    public void showCollection(GameCollectionEntity gameCollectionEntity) {
        dialog_ll_collection.setVisibility(View.VISIBLE);
        List<ApkEntity> mCurrentList = gameCollectionEntity.getSaveApkEntity();
        int lineNumber;
        if (mCurrentList.size() <= 3) {
            lineNumber = 82;
        } else if (mCurrentList.size() <= 6) {
            lineNumber = 142;
        } else {
            lineNumber = 202;
        }
        ViewGroup.LayoutParams params = collectionViewPager.getLayoutParams();
        params.height = DisplayUtils.dip2px(mContext, lineNumber);
        collectionViewPager.setLayoutParams(params);

        dialog_ll_collection_hint.removeAllViews();
        int hintLength = (int) Math.ceil(mCurrentList.size() / 9.0);
        addHintPoint(dialog_ll_collection_hint, hintLength);

        collectionAdapter = new PlatformPagerAdapter(mContext, null, gameEntity, mCurrentList, mAutoDownloadPlatform, entrance, location, traceEvent);
        collectionViewPager.setAdapter(collectionAdapter);
        collectionViewPager.addOnPageChangeListener(new MyPageChangeListener(dialog_ll_collection_hint));

        int position = 0;
        if (!TextUtils.isEmpty(mAutoDownloadPlatform)) {
            for (int i = 0; i < mCurrentList.size(); i++) {
                ApkEntity data = mCurrentList.get(i);
                if (mAutoDownloadPlatform.equals(data.getPlatform())) {
                    position = i / 9;
                    break;
                }
            }
        }

        // Page 0 is the default, so in that case nothing is moved or redrawn.
        if (position != 0) {
            collectionViewPager.setCurrentItem(position);
            setDownloadOvalHint(dialog_ll_collection_hint, position);
        }
        mAutoDownloadPlatform = null;
    }

    /**
     * Hides the group pager and drops its adapter, so the event handlers and the watcher stop
     * forwarding to it.
     */
    @Override
    public void hideCollection() {
        dialog_ll_collection.setVisibility(View.GONE);
        this.collectionAdapter = null;
    }


    /**
     * Highlights the dot at position modulo the dot count; for example, page 1 of 3 lights the
     * second dot. With no dots the loop body never runs, so the modulo by zero is never evaluated.
     */
    private void setDownloadOvalHint(LinearLayout mHintLayout, int position) {
        int count = mHintLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position % count) {
                ((ImageView) mHintLayout.getChildAt(i)).setImageResource(R.drawable.download_oval_hint_up);
            } else {
                ((ImageView) mHintLayout.getChildAt(i)).setImageResource(R.drawable.oval_hint_gray_bg);
            }
        }
    }

    /**
     * Keeps the dot row of its own pager in step with the selected page; the scroll callbacks are
     * left empty.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private LinearLayout linearLayout;

        public MyPageChangeListener(LinearLayout linearLayout) {
            this.linearLayout = linearLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setDownloadOvalHint(linearLayout, position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
