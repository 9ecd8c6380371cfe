/*
 * A ViewModel for a form of server-opening calendar rows. initCalendar stores the existing list
 * and game id, then fills calendarList with an optional reference entry followed by five blank
 * rows. The autoFill helpers copy data from a filled row into the blank row after it. submit
 * checks the rows from index 1 onward, marks faulty rows through dataMark and stops at the first
 * check that fails. upload then posts the kept rows as JSON and reports the result through
 * calendarLiveData, so initCalendar must run first to set allKaifuList and gameId.
 */
package com.gh.gamecenter.servers.add

import android.app.Activity
import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.fenvifen.utils.Utils

import com.gh.common.util.DialogUtils
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.regex.Matcher
import java.util.regex.Pattern

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.HttpException

class ServerCalendarViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The UI edits this list directly. Row 0 is never validated or uploaded, even when
     * initCalendar received a null entity and row 0 is blank.
     */
    val calendarList = arrayListOf<ServerCalendarEntity>()
    /**
     * Receives the uploaded rows, with their server ids filled in, on success, or null on failure.
     */
    val calendarLiveData = MutableLiveData<ArrayList<ServerCalendarEntity>>()

    private var allKaifuList = arrayListOf<ServerCalendarEntity>()
    private var gameId = ""

    // 返回与上一条内容相符的合理数据
    fun autoFillNote() {
        // Finds the first filled row whose next row has no note, and fills only that one row
        // before breaking, so each call fills at most one row.
        for (i in 0 until calendarList.size) {
            if (i != calendarList.size - 1) {
                val nowNote = calendarList[i].note
                if (!nowNote.isNullOrEmpty()) {
                    val nextNote = calendarList[i + 1].note
                    if (nextNote.isNullOrEmpty()) {
                        // 发现数字后递增1
                        var newNote = nowNote
                        // The lazy prefix and the trailing non-digit class make group 1 the last
                        // run of digits, e.g. "Server 12 +" gives 12.
                        val pattern: Pattern = Pattern.compile("^.*?(\\d+)[^\\d]*$")
                        val matcher: Matcher = pattern.matcher(newNote)
                        if (matcher.find()) {
                            val numberStr = matcher.group(1)
                            val number = numberStr.toInt()
                            // Every occurrence of the number's text is replaced, not just the last
                            // one: "3-3" becomes "4-4".
                            newNote = newNote?.replace(number.toString(), "${number + 1}", false)
                        }
                        // 如果最后一位是+，就去掉
                        if (!newNote.isNullOrEmpty()) {
                            // Strips the "+" marker that initCalendar appends. "S5 +" becomes "S6
                            // +" and then "S6 ", keeping the space.
                            if (newNote.last().toString() == "+") {
                                newNote = newNote.substring(0, newNote.length - 1)
                            }
                        }
                        calendarList[i + 1].note = newNote
                        break
                    }
                }
            }
        }
    }

    // 返回与上一条时间相符的合理数据
    fun autoFillTime() {
        // This uses the same scan as autoFillNote. A time of 0 means unset, and the first empty
        // follower takes the previous row's time.
        for (i in 0 until calendarList.size) {
            if (i != calendarList.size - 1) {
                val nowTime = calendarList[i].time
                if (nowTime != 0L) {
                    val nextTime = calendarList[i + 1].time
                    if (nextTime == 0L) {
                        calendarList[i + 1].time = nowTime
                        break
                    }
                }
            }
        }
    }

    fun initCalendar(entity: ServerCalendarEntity?, allKaifuList: ArrayList<ServerCalendarEntity>,
                     gameId: String) {
        this.allKaifuList = allKaifuList
        this.gameId = gameId
        // Marks the reference row's note with " +" so that autoFillNote removes the marker when it
        // derives the next note.
        entity?.note += " +"
        // When entity is null, this test is true but the safe-call assignment does nothing.
        if (entity?.remark.isNullOrEmpty()) {
            entity?.remark = "-"
        }
        entity?.let { calendarList.add(it) }
        // Five blank rows give the user space to add new entries after the reference row.
        repeat(5) { calendarList.add(ServerCalendarEntity()) }
    }

    fun submit(activity: Activity) {
        // === 关键字符旁除空格
        calendarList.forEach {
            if (!TextUtils.isEmpty(it.note)) {
                it.note = it.note?.trim()
            }
        }

        // 重置原来对item字符串校检的错误标志
        for (i in 1 until calendarList.size) calendarList[i].dataMark = 0

        // === 是否为空
        // 未填写内容
        for (i in 1 until calendarList.size) {
            // Any content in a row ends the scan. Only reaching the last index without a break
            // means every row is blank.
            if (calendarList[i].time != 0L) break
            if (!calendarList[i].remark.isNullOrEmpty()) break
            if (!calendarList[i].note.isNullOrEmpty()) break
            if (i == calendarList.size - 1) {
                Utils.showToast(getApplication(), "内容为空，不能提交")
                return
            }
        }

        // === 是否缺失时间和关键字
        // 时间和名字必须同时填写
        var check = true
        // A row with a remark but neither time nor note is marked 4. The toast fires only once the
        // whole list has been marked.
        for (i in 1 until calendarList.size) {
            if (!calendarList[i].remark.isNullOrEmpty() && calendarList[i].time == 0L) {
                if (calendarList[i].note.isNullOrEmpty()) {
                    calendarList[i].dataMark = 4
                    check = false
                }
            }
            if (i == calendarList.size - 1 && !check) {
                Utils.showToast(getApplication(), "必须填写时间和名字")
                return
            }
        }
        // check is still true here, because the previous loop returned otherwise. Code 2 means a
        // time without a note, and code 1 means a note without a time.
        for (i in 1 until calendarList.size) {
            if (calendarList[i].time != 0L) {
                if (calendarList[i].note.isNullOrEmpty()) {
                    calendarList[i].dataMark = 2
                    check = false
                }
            } else {
                if (!calendarList[i].note.isNullOrEmpty()) {
                    calendarList[i].dataMark = 1
                    check = false
                }
            }
            if (i == calendarList.size - 1 && !check) {
                Utils.showToast(getApplication(), "时间和名字必须同时填写")
                return
            }
        }

        // === 是否重复ITEM
        // item内容重复时标记为重复,列表从1开始而不是0
        val listStr = GsonUtils.toJson(calendarList)
        for (i in 1 until calendarList.size) {
            if (calendarList[i].time != 0L) {
                // 限定有这个时间才去查找是否重复
                if (!calendarList[i].note.isNullOrEmpty()) {
                    // Splitting the JSON of the whole list, row 0 included, counts occurrences.
                    // More than two pieces means the value appears at least twice. Time and note
                    // are counted separately, so the two matches may come from different rows.
                    val timeResult = listStr.split("\"time\":" + calendarList[i].time.toString())
                    val noteResult = listStr.split("\"note\":\"" + calendarList[i].note + "\"")
                    if (timeResult.size > 2 && noteResult.size > 2) {
                        calendarList[i].dataMark = 4
                        check = false
                    }
                }
            }
            if (i == calendarList.size - 1 && !check) {
                Utils.showToast(getApplication(), "内容重复，请检查修改")
                return
            }
        }

        // 列表是否已经有这个item
        for (i in 1 until calendarList.size) {
            // A row matching any existing calendar entry on both time and note is marked 4 and
            // blocks submission through a dialog.
            allKaifuList.forEach { view ->
                if (calendarList[i].time == view.time && calendarList[i].note == view.note) {
                    calendarList[i].dataMark = 4
                    check = false
                }
            }
            if (i == calendarList.size - 1 && !check) {
                DialogUtils.showAlertDialog(activity, "提示", "当前开服表中已经存在相同的内容，请检查修改", "返回修改",
                        null, null as DialogUtils.ConfirmListener?, null as DialogUtils.CancelListener?)
                return
            }
        }

        // === 最终确认上传的list是否有数据
        val uploadList = arrayListOf<ServerCalendarEntity>()
        // Only rows after index 0 that have a time are uploaded. Rows holding only a remark are
        // dropped.
        for (i in 0 until calendarList.size) {
            if (i != 0 && calendarList[i].time != 0L) uploadList.add(calendarList[i])
        }
        DialogUtils.showAlertDialog(activity, "提示", "确定提交${uploadList.size}条开服信息吗？", "确定",
                "返回", object : DialogUtils.ConfirmCallback {
            override fun onConfirm() {
                upload(uploadList)
            }
        }, null)
    }

    /**
     * Called only after the user confirms in submit.
     */
    fun upload(uploadList: ArrayList<ServerCalendarEntity>) {
        // 实际提交的数据是经过JSON转换的
        val body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(uploadList))
        // The request uses gameId from initCalendar. The API runs on the io scheduler and delivers
        // its callbacks on the main thread.
        RetrofitManager.getInstance(getApplication()).api.addServerCalendar(body, gameId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<String>>() {
                    override fun onResponse(list: List<String>?) {
                        // Returned ids are assigned to the rows by position, in the order they
                        // were sent.
                        list?.forEachIndexed { index, uploadListId ->
                            uploadList[index].id = uploadListId
                        }
                        calendarLiveData.postValue(uploadList)
                    }

                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        // A null value tells observers that the upload failed, after the base
                        // handler has dealt with the error.
                        calendarLiveData.postValue(null)
                    }
                })
    }

}
