/*
 * Works out and shows the state of a game's download button, builds the records behind plugin
 * updates, and passes gift-pack calls on to LibaoUtils under several names. getDownloadStatusText
 * counts signals from the download manager, the installed-package registry and the simulator
 * manager, then picks one label by a fixed priority. bindDownloadButton shows that label and
 * changes the background when the label is the plugin one. buildUpdateEntity copies game and apk
 * fields into an update record and attaches the collection built by findPluggableCollection, which
 * also stores its ordered apk list on that collection. The libao methods wrap a ResultCallback
 * through toLibaoListener.
 */
package com.gh.common.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.gh.common.constant.Config;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ApkLink;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class GameUtils {
    /**
     * Filters relates in place and returns that same list; relates is returned untouched when
     * either list is null or empty.
     */
    public static List<GameEntity> removeInstalledGames(List<GameEntity> installed, List<GameEntity> relates) {
        if (installed == null || installed.isEmpty() || relates == null || relates.isEmpty()) {
            return relates;
        }
        for (int i = 0; i < relates.size(); i++) {
            String relateId = relates.get(i).getId();
            for (GameEntity game : installed) {
                if (relateId.equals(game.getId())) {
                    // After a removal the next element moves into slot i, so i is stepped back to
                    // check it. Example: relates [A,B,C] with B installed removes index 1, i goes
                    // back to 0 and then to 1, which now holds C.
                    relates.remove(i);
                    i--;
                    break;
                }

            }
        }
        return relates;
    }

    public static void bindDownloadButton(Context context, GameEntity game, TextView view, PluginLocation pluginLocation) {
        //拿到下载的状态--设置按钮文字和背景
        String status = GameUtils.getDownloadStatusText(context, game, pluginLocation);  //获取游戏的下载状态

        view.setTextColor(Color.WHITE);
        view.setText(status);
        // The text is compared with the localized plugin string, so the check matches whatever
        // getDownloadStatusText returned for that case.
        if (context.getString(R.string.pluggable).equals(status)) {
            view.setBackgroundResource(R.drawable.download_button_pluggable_style);
            String desc = game.getPluginDesc();
            // Only the first three characters of the plugin description are kept before "化" is
            // appended; a five-character description becomes its first three plus "化".
            if (desc.length() > 3) {
                desc = desc.substring(0, 3);
            }
            view.setText(desc + "化");
        } else {
            view.setBackgroundResource(R.drawable.download_button_normal_style);
        }
    }

    /**
     * 得到游戏的状态（展开、打开、插件化、更新、安装、尝鲜或下载）
     */
    public static String getDownloadStatusText(Context context, GameEntity game, PluginLocation pluginLocation) {
        //当游戏大于1个版本的时候--视为展开
        if (game.getApk().size() > 1) {
            // With more than one apk the loop below is never reached, so the counting covers at
            // most one apk.
            return context.getString(R.string.expand);
        }
        int countLaunch = 0;   //判断要不要打开
        int countPluggable = 0;  //判断要不要插件化
        int countUpdate = 0;  //判断要不要更新
        int countInstall = 0; //判断要不要安装
        for (ApkEntity apk : game.getApk()) {
            //是否在黑名单内
            SettingsEntity entity = Config.getSettings();
            if (entity != null && game.getApk().size() > 1) {
                boolean isPass = false;
                for (String packageName : entity.getGameDownloadBlackList()) {
                    if (packageName.equals(apk.getPackageName())) {
                        isPass = true;
                        break;
                    }
                }
                if (isPass) {
                    continue;
                }

            }
            //拿到下载的实体
            DownloadEntity downloadEntity = DownloadManager.getInstance(context).getDownload(apk.getUrl());
            boolean b = false;
            if (downloadEntity != null) {
                //判断下载状态是不是已完成
                b = downloadEntity.getStatus().equals(DownloadStatus.done);
            }
            /*
            如果下载完成--->那么countInstall+1
            否则按下载实体是插件化还是更新，countPluggable或countUpdate加1
             */
            if (b) {
                // A finished download means the file only needs installing. A download that is not
                // finished counts as plugin or update according to how its download entity was
                // flagged.
                countInstall += 1;
            } else if (downloadEntity != null) {
                if (downloadEntity.isPluggable()) {
                    countPluggable += 1;
                } else if (downloadEntity.isUpdate()) {
                    countUpdate += 1;
                }
            }

            //存在非插件化的更新
            if (PackagesManager.INSTANCE.hasNonPluggableUpdate(game.getId(), apk.getPackageName())) {
                // Counted even when the download entity above already added an update, because
                // only non-zero versus zero matters below.
                countUpdate += 1;
            }

            //假如包名对应的游戏已安装
            if (PackagesManager.isPackageInstalled(apk.getPackageName())) {
                //拿到gh_id

                Object ghId = PackageUtils.getMetaData(context, apk.getPackageName(), "gh_id");

                // An installed package counts as pluggable only if the game has tags, the apk
                // carries a gh version, the installed build is not already patched, and the plugin
                // is shown at this location. Otherwise it counts as launchable only when the
                // installed app has no gh_id meta-data or its gh_id equals this game's id, so an
                // app of another game on the same package name does not show "launch".
                if (game.getTag() != null
                        && game.getTag().size() != 0
                        && !TextUtils.isEmpty(apk.getGhVersion())
                        && !PackageUtils.isPatchedApkVersion(context, apk.getPackageName())
                        && apk.isShowPlugin(pluginLocation)) {

                    countPluggable += 1;
                } else if (ghId == null || ghId.equals(game.getId())) {
                    countLaunch += 1;
                }
            }


            //模拟器游戏且已下载：模拟器已安装则打开，否则安装
            if (SimulatorGameManager.isSimulatorGame(game)
                    && SimulatorGameManager.getDownloadedEntity(apk.getUrl()) != null) {
                //设置的有模拟器的状况下--
                if (game.getSimulator() != null) {
                    // A downloaded simulator game opens when its simulator app is installed and
                    // otherwise asks for installation. Nothing is counted when the game has no
                    // simulator set.
                    if (PackageUtils.isInstalled(context, game.getSimulator().getApk().getPackageName())) {
                        countLaunch += 1;
                    } else {
                        countInstall += 1;
                    }
                }
            }
        }
        //根据计数结果的情况--返回到底要写什么
        if (countLaunch != 0) {
            // Priority runs launch, plugin, update, install, try, download. For example an
            // installed game that also has a finished download still shows launch.
            return context.getString(R.string.launch);
        }
        //非模拟器状况下
        if (countPluggable != 0 && !SimulatorGameManager.isSimulatorGame(game)) {
            return context.getString(R.string.pluggable);
        }
        if (countUpdate != 0 && !SimulatorGameManager.isSimulatorGame(game)) {
            return context.getString(R.string.update);
        }
        if (countInstall != 0) {
            return context.getString(R.string.install);
        }
        //无版号的游戏，在开关打开且非模拟器状况下显示尝鲜
        if (game.getVersionNumber().contains("无版号")
                && Config.isGameDomeSwitchOn()
                && !SimulatorGameManager.isSimulatorGame(game)) {
            return context.getString(R.string.attempt);
        }

        return context.getString(R.string.download);
    }

    public static GameUpdateEntity buildUpdateEntity(GameEntity game, ApkEntity apk) {
        GameUpdateEntity gameUpdateEntity = new GameUpdateEntity();
        gameUpdateEntity.setId(game.getId());
        gameUpdateEntity.setIcon(game.getIcon());
        gameUpdateEntity.setRawIcon(game.getRawIcon());
        gameUpdateEntity.setIconSubscript(game.getIconSubscript());
        gameUpdateEntity.setName(game.getName());
        gameUpdateEntity.setPackageName(apk.getPackageName());
        gameUpdateEntity.setSize(apk.getSize());
        gameUpdateEntity.setVersion(apk.getVersion());
        gameUpdateEntity.setGhVersion(apk.getGhVersion());
        gameUpdateEntity.setUrl(apk.getUrl());
        gameUpdateEntity.setPlatform(apk.getPlatform());
        gameUpdateEntity.setEtag(apk.getEtag());
        // Every record built here is marked pluggable, whatever the apk's own flags say.
        gameUpdateEntity.setPluggable(true);
        gameUpdateEntity.setTag(game.getTag());
        gameUpdateEntity.setTagStyle(game.getTagStyle());
        gameUpdateEntity.setBrief(game.getBrief());
        gameUpdateEntity.setPlugin(apk.getPlugin());
        gameUpdateEntity.setDownload(game.getDownload());
        gameUpdateEntity.setIndexPlugin(game.getIndexPlugin());
        gameUpdateEntity.setPluginDesc(game.getPluginDesc());
        gameUpdateEntity.setFormat(apk.getFormat());
        // findPluggableCollection also stores its apk list on the collection it returns, so this
        // call changes the game's collection object.
        GameCollectionEntity pluggableCollection = findPluggableCollection(game, apk.getPackageName());
        if (pluggableCollection != null) {
            gameUpdateEntity.setPluggableCollection(pluggableCollection);
        }
        return gameUpdateEntity;
    }

    /**
     * 找到包含该包名的游戏合集
     */
    public static GameCollectionEntity findPluggableCollection(GameEntity game, String packageName) {
        //collection即为游戏合集
        for (GameCollectionEntity collection : game.getCollection()) {
            // Only the first collection that lists the package is used.
            List<String> packages = collection.getPackages();
            if (packages.contains(packageName)) {
                ArrayList<ApkEntity> apkList = new ArrayList<ApkEntity>();
                // The apk list follows the collection's package order, taking the first apk that
                // matches each package; packages with no matching apk are skipped.
                for (String pkg : collection.getPackages()) {
                    for (ApkEntity apkEntity : game.getApk()) {
                        if (pkg.equals(apkEntity.getPackageName())) {
                            apkList.add(apkEntity);
                            break;
                        }
                    }
                }
                ArrayList<ApkLink> links = game.getApkLink();
                if (links != null) {
                    for (ApkLink link : links) {
                        // Links of this collection become link-only apk entries, placed in the
                        // order the links come.
                        if (link.getCollection().equals(collection.getId())) {
                            ApkEntity apk = new ApkEntity();
                            apk.setApkLink(link);
                            // A link is inserted at its sort index while that index is inside the
                            // current list, otherwise appended. Example: with two apks, sort 1
                            // goes between them and sort 5 goes to the end. Each insertion grows
                            // the list for the links after it.
                            if (apkList.size() > link.getSort()) {
                                apkList.add(link.getSort(), apk);
                            } else {
                                apkList.add(apk);
                            }
                        }
                    }
                }
                collection.setSaveApkEntity(apkList);
                return collection;
            }
        }
        return null;
    }

    // Names other callers use: the download-button helpers above and the gift-pack helpers of
    // LibaoUtils.

    public static void setDownloadBtnStatus(Context context, GameEntity game, TextView view, PluginLocation pluginLocation) {
        // Same as bindDownloadButton.
        bindDownloadButton(context, game, view, pluginLocation);
    }

    public static String getDownloadBtnText(Context context, GameEntity game, PluginLocation pluginLocation) {
        // Same as getDownloadStatusText.
        return getDownloadStatusText(context, game, pluginLocation);
    }

    public static GameCollectionEntity getPluggableCollection(GameEntity game, String packageName) {
        // Same as findPluggableCollection, including the list stored on the collection.
        return findPluggableCollection(game, packageName);
    }

    /**
     * The games of candidates whose id is not among existing (by id), as a new list; candidates
     * itself is left as it is.
     */
    public static List<GameEntity> excludeExistingGames(List<GameEntity> existing, List<GameEntity> candidates) {
        // Unlike removeInstalledGames, a new list is returned: a null candidates list gives an
        // empty list, and a null existing list keeps every candidate.
        List<GameEntity> result = new ArrayList<>();
        if (candidates == null) return result;
        for (GameEntity game : candidates) {
            boolean found = false;
            if (existing != null) {
                for (GameEntity e : existing) {
                    // Existing games with a null id never match, and a candidate with a null id is
                    // always kept.
                    if (e.getId() != null && e.getId().equals(game.getId())) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) result.add(game);
        }
        return result;
    }

    public static void getLibaoStatus(Context context, String libaoIds, ResultCallback callback) {
        // Same request as loadLibaoStatus below.
        LibaoUtils.fetchStatus(context, libaoIds, toLibaoListener(callback));
    }

    public static void loadLibaoStatus(Context context, String libaoIds, ResultCallback callback) {
        LibaoUtils.fetchStatus(context, libaoIds, toLibaoListener(callback));
    }

    public static void deleteLibao(Context context, String code, ResultCallback callback) {
        LibaoUtils.deleteCode(context, code, toLibaoListener(callback));
    }

    /**
     * applyLibaoStatus, fillLibaoStatus and updateLibaoStatus all run LibaoUtils.applyLibaoStatus.
     */
    public static void applyLibaoStatus(List<?> statusList, List<LibaoEntity> entities) {
        LibaoUtils.applyLibaoStatus(statusList, entities);
    }

    public static void fillLibaoStatus(List<?> statusList, List<LibaoEntity> entities) {
        LibaoUtils.applyLibaoStatus(statusList, entities);
    }

    public static void updateLibaoStatus(List<?> statusList, List<LibaoEntity> entities) {
        LibaoUtils.applyLibaoStatus(statusList, entities);
    }

    /** Removes in place from newData the packs already in existing (by id); see LibaoUtils.excludeExisting. */
    public static List<LibaoEntity> filterLibaoList(List<LibaoEntity> existing, List<LibaoEntity> newData) {
        return LibaoUtils.excludeExisting(existing, newData);
    }

    public static List<LibaoEntity> prepareLibaoList(List<LibaoEntity> existing, List<LibaoEntity> newData) {
        // Same as filterLibaoList.
        return LibaoUtils.excludeExisting(existing, newData);
    }

    public static List<LibaoEntity> removeDuplicates(List<LibaoEntity> existing, List<LibaoEntity> newData) {
        return LibaoUtils.excludeExisting(existing, newData);
    }

    public static void setLibaoButtonStatus(TextView btn, LibaoEntity entity, boolean round, Context context) {
        LibaoUtils.setLibaoButtonStatus(btn, entity, round, context);
    }

    public static void setLibaoButton(TextView btn, LibaoEntity entity, boolean round, Context context) {
        LibaoUtils.setLibaoButtonStatus(btn, entity, round, context);
    }

    public static void copyToClipboard(String code, Context context) {
        LibaoUtils.copyToClipboard(code, context);
    }

    public static boolean isInstalled(Context context, String packageName) {
        // Goes through LibaoUtils, not PackagesManager as the download-status code does.
        return LibaoUtils.isPackageInstalled(context, packageName);
    }

    public static void showCopyDialog(Context context, Spanned message, LibaoEntity entity) {
        LibaoUtils.showCopySuccess(context, message, entity);
    }

    private static LibaoUtils.PostLibaoListener toLibaoListener(ResultCallback callback) {
        return new LibaoUtils.PostLibaoListener() {
            @Override
            public void onSuccess(Object response) {
                // A null callback drops the result.
                if (callback != null) callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to onError, whose default hands them to onFailure, so a caller that
                // overrides only onFailure still gets them.
                if (callback != null) callback.onError(e);
            }
        };
    }

    /**
     * Result of the gift-pack requests, delivered on the main thread. Callers override onSuccess
     * and one of onFailure/onError (onError goes to onFailure unless overridden).
     */
    public interface ResultCallback {
        default void onSuccess(Object data) {
        }

        default void onFailure(Throwable e) {
        }

        default void onError(Throwable e) {
            onFailure(e);
        }
    }
}
