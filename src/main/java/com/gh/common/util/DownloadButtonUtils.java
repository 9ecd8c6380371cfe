/*
 * Decides the text and look of a game's download button, and assembles update entries for
 * pluggable games. getButtonText checks each apk of a single-package game against the download
 * manager, installed packages, pending updates and simulator state. It tallies counts and maps
 * them, by a fixed priority, to a string resource; setButtonStyle turns that string into text and
 * a background. createUpdateEntity copies game and apk fields into a GameUpdateEntity and attaches
 * the collection that findPluggableCollection returns with its ordered apk list. excludeGames
 * filters a game list by id.
 */
package com.gh.common.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.gh.common.settings.SettingsManager;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ApkLink;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.entity.SettingsEntity;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class DownloadButtonUtils {

    /**
     * Game-level fields come from game and package-level fields from apk, and pluggable is always
     * set to true. The collection is attached only when the apk's package is listed in one of the
     * game's collections.
     */
    public static GameUpdateEntity createUpdateEntity(GameEntity game, ApkEntity apk) {
        GameUpdateEntity updateEntity = new GameUpdateEntity();
        updateEntity.setId(game.getId());
        updateEntity.setIcon(game.getIcon());
        updateEntity.setRawIcon(game.getRawIcon());
        updateEntity.setIconSubscript(game.getIconSubscript());
        updateEntity.setName(game.getName());
        updateEntity.setPackageName(apk.getPackageName());
        updateEntity.setSize(apk.getSize());
        updateEntity.setVersion(apk.getVersion());
        updateEntity.setGhVersion(apk.getGhVersion());
        updateEntity.setUrl(apk.getUrl());
        updateEntity.setPlatform(apk.getPlatform());
        updateEntity.setEtag(apk.getEtag());
        updateEntity.setPluggable(true); // 插件包
        updateEntity.setTag(game.getTag());
        updateEntity.setTagStyle(game.getTagStyle());
        updateEntity.setBrief(game.getBrief());
        updateEntity.setPlugin(apk.getPlugin());
        updateEntity.setDownload(game.getDownload());
        updateEntity.setIndexPlugin(game.getIndexPlugin());
        updateEntity.setPluginDesc(game.getPluginDesc());
        updateEntity.setFormat(apk.getFormat());
        GameCollectionEntity collection = findPluggableCollection(game, apk.getPackageName());
        if (collection != null) {
            updateEntity.setPluggableCollection(collection);
        }
        return updateEntity;
    }

    /**
     * Returns the first collection that lists updateApkPackage, after replacing its saved apk
     * list, or null when no collection lists it.
     */
    public static GameCollectionEntity findPluggableCollection(GameEntity game, String updateApkPackage) {
        for (GameCollectionEntity gameCollectionEntity : game.getCollection()) {
            if (gameCollectionEntity.getPackages().contains(updateApkPackage)) {
                ArrayList<ApkEntity> saveApkEntity = new ArrayList<>();

                // Orders apks by the collection's package list and takes the first apk per
                // package; packages without a matching apk are skipped. Example: packages [b, a]
                // with apks [a, b] give [b-apk, a-apk].
                for (String aPackage : gameCollectionEntity.getPackages()) {
                    for (ApkEntity apkEntity : game.getApk()) {
                        if (aPackage.equals(apkEntity.getPackageName())) {
                            saveApkEntity.add(apkEntity);
                            break;
                        }
                    }
                }

                ArrayList<ApkLink> apkLink = game.getApkLink();
                if (apkLink != null)
                    for (ApkLink link : apkLink) {
                        if (link.getCollection().equals(gameCollectionEntity.getId())) {
                            ApkEntity apkEntity = new ApkEntity();
                            apkEntity.setApkLink(link);
                            // A link entry is inserted at its sort index when that index lies
                            // inside the current list, otherwise it is appended. Example: with [x,
                            // y], sort 1 gives [x, link, y], while sort 2 or 5 gives [x, y, link].
                            if (saveApkEntity.size() > link.getSort()) {
                                saveApkEntity.add(link.getSort(), apkEntity);
                            } else {
                                saveApkEntity.add(apkEntity);
                            }
                        }
                    }

                gameCollectionEntity.setSaveApkEntity(saveApkEntity);
                return gameCollectionEntity;
            }
        }

        return null;
    }

    /**
     * Removes from games, in place, every game whose id appears in excludedGames, and returns that
     * same list. When either list is null or empty, games comes back untouched.
     */
    public static List<GameEntity> excludeGames(List<GameEntity> excludedGames, List<GameEntity> games) {
        for (int i = 0; excludedGames != null && !excludedGames.isEmpty() && games != null && !games.isEmpty() && i < games.size(); i++) {
            String id = games.get(i).getId();
            for (GameEntity gameEntity : excludedGames) {
                // Each game in games needs a non-null id, since equals is called on it.
                if (id.equals(gameEntity.getId())) {
                    // After remove, the next game shifts into index i, so i-- makes the loop
                    // re-examine that slot; break stops at the first matching id.
                    games.remove(i);
                    i--;
                    break;
                }
            }
        }
        return games;
    }

    /**
     * Text color is always white. Only the pluggable label gets the pluggable background, and
     * pluginDesc must be non-null in that case.
     */
    public static void setButtonStyle(Context context, GameEntity gameEntity, TextView textView, PluginLocation trackEntrance) {
        String text = getButtonText(context, gameEntity, trackEntrance);

        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        if (context.getString(R.string.pluggable).equals(text)) {
            textView.setBackgroundResource(R.drawable.download_button_pluggable_style);
            String pluginDesc = gameEntity.getPluginDesc();
            // Keeps at most three characters before the 化 suffix: a five-character description
            // keeps its first three, and a two-character one is used whole.
            textView.setText((pluginDesc.length() > 3 ? pluginDesc.substring(0, 3) : pluginDesc) + "化");
        } else {
            textView.setBackgroundResource(R.drawable.download_button_normal_style);
        }
    }

    /**
     * Games with more than one apk skip all checks and get the expand label. With zero or one apk,
     * each apk feeds counters from its download record, a pending non-pluggable update, its
     * installed state and simulator state, and the first matching rule below picks the label. With
     * zero apks, nothing is counted, so the result is attempt or download.
     */
    public static String getButtonText(Context context, GameEntity entity, PluginLocation trackEntrance) {
        int downloadCount = 0;
        int launchCount = 0;
        int pluggableCount = 0;
        int installCount = 0;
        boolean isLaunched = false;

        // 单包游戏
        if (entity.getApk().size() <= 1) {
            for (ApkEntity apkEntity : entity.getApk()) {
                boolean isHide = false;
                // 判断是否处于当前黑名单下
                SettingsEntity settings = SettingsManager.getSettings();
                List<String> gameDownloadBlackList;
                if (settings != null && entity.getApk().size() > 1) {
                    gameDownloadBlackList = settings.getGameDownloadBlackList();
                    for (String blackPackage : gameDownloadBlackList) {
                        if (blackPackage.equals(apkEntity.getPackageName())) {
                            isHide = true;
                            continue;
                        }
                    }
                }

                // A finished download counts toward install even when the package is already
                // installed, which is why install outranks the plain launch rule below. A
                // pluggable or update download counts toward those labels instead, and other
                // statuses add nothing.
                DownloadEntity downloadEntity = DownloadManager.getInstance(context).getDownload(apkEntity.getUrl());
                if (downloadEntity != null) {
                    if (downloadEntity.getStatus().equals(DownloadStatus.done)) {
                        if (!isHide) {
                            installCount = installCount + 1;
                        }
                    } else if (downloadEntity.isPluggable()) {
                        if (!isHide) {
                            pluggableCount = pluggableCount + 1;
                        }
                    } else if (downloadEntity.isUpdate()) {
                        if (!isHide) {
                            downloadCount = downloadCount + 1;
                        }
                    }
                }

                // A pending non-pluggable update adds to the same counter as an update download,
                // so one apk can raise downloadCount to 2.
                if (PackagesManager.INSTANCE.hasNonPluggableUpdate(entity.getId(), apkEntity.getPackageName())) {
                    if (!isHide) {
                        downloadCount = downloadCount + 1;
                    }
                }

                // 显示游戏插件标签
                if (PackagesManager.isPackageInstalled(apkEntity.getPackageName())) {
                    // For an installed package, the gh_id metadata decides launch: it counts when
                    // the meta is absent, equals this game's id, or the game uses mirror info. A
                    // tagged game with a gh version, a non-official signature and plugins shown
                    // for this entrance counts as pluggable instead. An installed package carrying
                    // another game's id counts toward neither.
                    Object meta = PackageUtils.getMetaData(context, apkEntity.getPackageName(), "gh_id");
                    if (entity.getTag() != null && entity.getTag().size() != 0 &&
                            !TextUtils.isEmpty(apkEntity.getGhVersion())
                            && !PackageUtils.isOfficialSignature(context, apkEntity.getPackageName())
                            && apkEntity.isShowPlugin(trackEntrance)) {
                        if (!isHide) {
                            pluggableCount = pluggableCount + 1;
                        }
                    } else if (meta == null || meta.equals(entity.getId()) || entity.shouldUseMirrorInfo()) {
                        if (!isHide) {
                            launchCount = launchCount + 1;
                        }
                    }
                }

                // A simulator game with a downloaded entry counts as launchable, and sets
                // isLaunched, when the simulator app is installed; otherwise it counts as
                // install-ready. Without simulator info it adds nothing.
                if (!isHide && SimulatorGameManager.isSimulatorGame(entity)) {
                    if (SimulatorGameManager.getDownloadedEntity(apkEntity.getUrl()) != null) {
                        if (entity.getSimulator() != null) {
                            // 模拟器已安装，模拟游戏将被算入已安装数量
                            if (PackageUtils.isThirdPartyInstalled(context, entity.getSimulator().getApk().getPackageName())) {
                                launchCount = launchCount + 1;
                                isLaunched = true;
                            } else {
                                installCount = installCount + 1;
                            }
                        }
                    }
                }
            }

            // Priority is: launch when a simulator launch coexists with an install count, then
            // install, pluggable, update, plain launch, and finally attempt or download. Example:
            // a simulator game whose download is done and whose simulator app is installed has
            // install 1, launch 1 and isLaunched set, so it shows launch rather than install.
            if (isLaunched && installCount != 0) {
                return context.getString(R.string.launch);
            } else if (installCount != 0) {
                return context.getString(R.string.install);
            } else if (pluggableCount != 0 && !SimulatorGameManager.isSimulatorGame(entity)) {
                // 当前游戏为模拟游戏不显示插件化标签
                return context.getString(R.string.pluggable);
            } else if (downloadCount != 0 && !SimulatorGameManager.isSimulatorGame(entity)) {
                return context.getString(R.string.update);
            } else if (launchCount != 0) {
                return context.getString(R.string.launch);
            } else {
                // 模拟游戏不显示内测标签
                if (entity.getVersionNumber().contains("无版号") && SettingsManager.isGameDomeSwitchOn() && !SimulatorGameManager.isSimulatorGame(entity)) {
                    return context.getString(R.string.attempt);
                } else {
                    return context.getString(R.string.download);
                }
            }

        } else {
            return context.getString(R.string.expand);
        }
    }

    /** The name some screens use for getButtonText. */
    public static String getDownloadBtnText(Context context, GameEntity entity, PluginLocation trackEntrance) {
        return getButtonText(context, entity, trackEntrance);
    }
}
