/*
 * Keeps a cached set of subjects, which are collections of games, and a set of blocked game ids,
 * and uses both to swap unwanted entries in a displayed game list for fresh ones. Subjects are
 * read from shared preferences when the object is first used. fetchReserveColumns persists new
 * subjects and replaces the cache, and reload rereads the stored copy. refreshPlayedGameIds
 * replaces the blocked ids with the server's answer. replaceDisplayedGames marks blocked or
 * installed games, then for each marked position takeGameFromSubject pulls the first game that
 * passes isCandidate out of the related subject, so a game taken once is not offered again until
 * the subjects are reloaded.
 */
package com.gh.common.util

import android.annotation.SuppressLint
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.schedulers.Schedulers

object GameSubstituteRepositoryHelper {
    /**
     * Replaced as a whole on load or save, while takeGameFromSubject removes games from its
     * subjects' data lists in place.
     */
    private var subjects: List<SubjectEntity> = mutableListOf()

    /**
     * Holds the ids from the last successful refreshPlayedGameIds and stays empty until then; both
     * the replacement checks and isCandidate reject these ids.
     */
    private var blockedGameIds = HashSet<String>()

    private val api = RetrofitManager.getInstance(HaloApp.getInstance().application).api

    @Suppress("SpellCheckingInspection")
    private val sensitiveApi = RetrofitManager.getInstance(HaloApp.getInstance().application).sensitiveApi

    private val applicationContext = HaloApp.getInstance().application

    /**
     * Runs on first access to the object, so the cached subjects are available before any network
     * fetch finishes.
     */
    init {
        loadSavedRepository()
    }

    @JvmStatic
    fun fetchReserveColumns() {
        sensitiveApi.reserveColumns
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<List<SubjectEntity>>() {
                    override fun onResponse(response: List<SubjectEntity>?) {
                        super.onResponse(response)
                        // A null response leaves both the stored and the in-memory subjects
                        // unchanged.
                        saveSubjects(response)
                    }
                })
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun refreshPlayedGameIds() {
        val processName = PackageUtils.getCurrentProcessName(applicationContext)
        // The request runs only when the current process name is the listed one or cannot be read;
        // any other process just logs the call.
        if (processName == null || processName == "com.ghyx.game") {
            // A logged-in user is matched by user id and anyone else by device id, and both
            // requests carry the server time in seconds.
            val request = if (UserManager.getInstance().isLogin) {
                api.getPlayedGameIds(UserManager.getInstance().userId,
                        Utils.getServerTimeSeconds(applicationContext))
            } else {
                api.getDownloadedGameIds(HaloApp.getInstance().appDeviceId,
                        Utils.getServerTimeSeconds(applicationContext))
            }

            request.subscribeOn(Schedulers.io())
                    .subscribe(object : BiResponse<List<String>>() {
                        override fun onSuccess(data: List<String>) {
                            // Each success swaps in a new set instead of merging, so ids missing
                            // from the latest answer stop being blocked.
                            blockedGameIds = data.toHashSet()
                        }
                    })
        } else {
            try {
                // Names two frames of the current stack for the log line; any failure while
                // reading them is only printed.
                val methodName = Thread.currentThread().stackTrace[3].methodName
                val subMethodName = Thread.currentThread().stackTrace[2].methodName
                Utils.log("Block one useless sub process method call from $methodName -> $subMethodName.")
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun reload() {
        loadSavedRepository()
    }

    private fun loadSavedRepository() {
        val json = SPUtils.getString("game_substitute_repository")
        val gson = GsonUtils.getGson()
        val type = object : TypeToken<List<SubjectEntity>>() {

        }.type
        // A value that fails to parse, or a parse that yields null, leaves an empty list.
        subjects = try {
            gson.fromJson<List<SubjectEntity>>(json, type)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            null
        } as List<SubjectEntity>? ?: mutableListOf()
    }

    private fun saveSubjects(response: List<SubjectEntity>?) {
        response?.let {
            SPUtils.setString("game_substitute_repository", GsonUtils.toJson(it))
            subjects = it
        }
    }

    /**
     * 从集合中取出一个符合条件的游戏并设置来源集合的名称
     *
     * 此方法可能返回 null（没有可用数据或数据被过滤）
     */
    private fun takeGameFromSubject(subjectId: String?, excludedIds: HashSet<String>): GameEntity? {
        // 如果 subjectId 为空或者 subjectId 在 subjects 中未找到
        // 则认为该游戏不需要进行集合替换操作
        if (subjectId == null)
            return null

        // A subject id not present in the cache also yields null.
        val subject = subjects.firstOrNull { it.id == subjectId }
        subject?.let {
            // 在集合中取出第一个符合过滤条件的游戏
            val game = it.data?.firstOrNull { filter -> isCandidate(filter, excludedIds) }
            game?.let { takenGame ->
                it.data?.remove(takenGame)
                takenGame.subjectName = it.name
                return takenGame
            }
        }

        return null
    }

    /**
     * 替换游戏
     *
     * 此方法会直接修改游戏列表，因此无需获取处理后的数据
     */
    fun replaceDisplayedGames(gameList: MutableList<GameEntity>, alreadyDisplayedGameIdSet: HashSet<String>,
                              relatedCollectionId: String, reportLoad: Boolean) {
        // Indices are collected first and replaced afterwards, so the list is not changed while it
        // is being iterated.
        val needToBeRemoved = mutableListOf<Int>()

        // Position 0 is checked only when its image is null or empty; for example, a first entry
        // with an image is always kept, while every later entry is checked.
        gameList.forEachIndexed { index, gameEntity ->

            // 只判断非头图的游戏
            if ((index == 0 && gameList[0].image.isNullOrEmpty()) || index != 0) {
                // 如果游戏在屏蔽列表中则放入待移除列表而后对它执行替换操作
                if (blockedGameIds.contains(gameEntity.id)) {
                    needToBeRemoved.add(index)
                    // Blocked games skip the install checks below, so each index is added at most
                    // once.
                    return@forEachIndexed
                }

                // 如果游戏包名中的某个已经被安装则放入待移除列表而后对它执行替换操作
                if (gameEntity.apk.any { PackageHelper.installedPackageNames().contains(it.packageName) }) {
                    // Any installed package from the game's own apk list marks it.
                    needToBeRemoved.add(index)
                } else {
                    // 如果游戏关联的包名中的某个已经被安装则放入待移除列表而后对它执行替换操作
                    var packages = ArrayList<String>()

                    // Otherwise the first associated entry whose gameId matches supplies extra
                    // package names; with no match the list stays empty and nothing is marked.
                    for (gameWithPackages in PackageHelper.gameWithPackagesList()) {
                        if (gameWithPackages.gameId == gameEntity.id) {
                            packages = ArrayList(gameWithPackages.packages!!)
                            break
                        }
                    }
                    if (packages.any { pack -> PackageHelper.installedPackageNames().contains(pack) }) {
                        needToBeRemoved.add(index)
                    }
                }
            }
        }

        // The event is reported once per call, and only when something is marked and reportLoad is
        // set.
        if (needToBeRemoved.isNotEmpty() && reportLoad)
            MtaHelper.reportEvent("首页_加载", "启动光环", "替换游戏")

        needToBeRemoved.forEach {
            // When the subject has no candidate left, the marked game stays at its position.
            takeGameFromSubject(relatedCollectionId, alreadyDisplayedGameIdSet)?.let { game ->
                gameList[it] = game
            }
        }
    }

    /**
     * 判定游戏是否为可用的候选对象
     */
    private fun isCandidate(entity: GameEntity, excludedIds: HashSet<String>): Boolean {
        // A candidate is rejected when it is blocked, when any of its related ids or its own id is
        // already in excludedIds, when any of its packages is installed, or when its id is empty.
        if (blockedGameIds.contains(entity.id)) {
            return false
        }
        for (s in entity.relatedGameIds!!) {
            if (excludedIds.contains(s)) {
                return false
            }
        }
        for (apk in entity.apk) {
            if (PackageHelper.installedPackageNames().contains(apk.packageName))
                return false
        }
        return !excludedIds.contains(entity.id) && !android.text.TextUtils.isEmpty(entity.id)
    }
}
