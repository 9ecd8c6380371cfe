/*
 * Holds the editable rows for adding server-opening entries for one game, validates them and
 * uploads them. addEntity must run first: it stores the existing list and game id and fills
 * calendarList with the given entity at row 0 plus five blank rows. fillTime and fillNote copy
 * values forward into the next blank row. submit checks rows 1 onward in stages, flags bad rows
 * through dataMark and stops at the first failing stage; otherwise it asks for confirmation and
 * upload sends the rows that have a time. The outcome reaches observers through kaifuLiveData.
 */
package com.gh.gamecenter.servers.add

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.gh.common.util.DialogUtils
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.HttpException

class AddKaiFuViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Row 0 is the entity from addEntity and is skipped by every check in submit and left out of
     * the upload.
     */
    val calendarList = ArrayList<ServerCalendarEntity>()

    /**
     * Gets the uploaded rows, carrying the ids the server returned, or null when the request
     * fails.
     */
    val kaifuLiveData = MutableLiveData<ArrayList<ServerCalendarEntity>?>()

    /**
     * Existing entries that submit compares new rows against, to catch entries that are already
     * listed.
     */
    private var allKaifuList = ArrayList<ServerCalendarEntity>()

    private var gameId: String = ""


    fun addEntity(entity: ServerCalendarEntity, allKaifuList: ArrayList<ServerCalendarEntity>, gameId: String) {
        this.allKaifuList = allKaifuList
        this.gameId = gameId
        // The template note gets a trailing "+"; fillNote strips a trailing "+" when it copies a
        // note forward.
        entity.note += " +"
        if (entity.remark.isNullOrEmpty()) {
            entity.remark = "-"
        }
        this.calendarList.add(entity)
        // Adds the five blank rows the user fills in; a blank row has time 0.
        for (index in 0 until 5) {
            this.calendarList.add(ServerCalendarEntity())
        }
    }

    /**
     * Copies the time of the first filled row that is followed by a blank one into that next row,
     * one row per call, because of the break.
     */
    fun fillTime() {
        for (index in calendarList.indices) {
            if (index != calendarList.size - 1) {
                if (calendarList[index].time != 0L && calendarList[index + 1].time == 0L) {
                    calendarList[index + 1].time = calendarList[index].time
                    break
                }
            }
        }
    }


    /**
     * Copies a note into the first blank row after a filled one and adds one to the last number in
     * it, e.g. "Server 12 +" becomes "Server 13 " once the number is raised and the "+" removed.
     */
    fun fillNote() {
        for (index in calendarList.indices) {
            if (index != calendarList.size - 1) {
                if (!calendarList[index].note.isNullOrEmpty() && calendarList[index + 1].note.isNullOrEmpty()) {
                    var result = calendarList[index].note
                    // The lazy prefix and the trailing non-digit run make group 1 the last run of
                    // digits in the note.
                    val pattern = Pattern.compile("^.*?(\\d+)[^\\d]*$")
                    val matcher = pattern.matcher(result!!)
                    if (matcher.find()) {
                        val serverNum = matcher.group(1).toInt()
                        // The replace changes every occurrence of that number's text, not only the
                        // last one.
                        result = result!!.replace(serverNum.toString(), (serverNum + 1).toString())
                    }

                    if (!result.isNullOrEmpty() && result!!.last().toString() == "+") {
                        result = result!!.substring(0, result!!.length - 1)
                    }

                    calendarList[index + 1].note = result
                    break;
                }
            }
        }
    }

    fun submit(activity: Activity) {

        for (calendarEntity in calendarList) {
            if (!calendarEntity.note.isNullOrEmpty()) {
                calendarEntity.note = calendarEntity.note!!.trim()
            }
        }

        // Clears the marks of the last submit so only problems found now stay flagged.
        for (index in calendarList.indices) {
            if (index == 0) continue
            calendarList[index].dataMark = 0
        }


        // Only when every row after row 0 is blank does the loop reach the last row and stop with
        // a toast; the first non-blank row ends the check.
        for (index in calendarList.indices) {
            if (index == 0) continue

            if (calendarList[index].time == 0L
                    && calendarList[index].remark.isNullOrEmpty()
                    && calendarList[index].note.isNullOrEmpty()) {

                if (index == calendarList.size - 1) {
                    Utils.toast(getApplication(), "内容为空，不能提交")
                    return
                }

            } else {

                break;
            }
        }


        var enter = true // 判断是否有错误
        // A remark alone is not enough: such a row is marked 4 and, once the loop reaches the last
        // row, submit stops.
        for (index in calendarList.indices) {
            if (index == 0) continue
            if (!calendarList[index].remark.isNullOrEmpty()
                    && calendarList[index].time == 0L
                    && calendarList[index].note.isNullOrEmpty()) {

                calendarList[index].dataMark = 4
                enter = false
            }

            if (index == calendarList.size - 1
                    && !enter) {
                Utils.toast(getApplication(), "必须填写时间和名字")
                return
            }

        }


        // Time and note must come as a pair: mark 1 means a note without a time, mark 2 a time
        // without a note.
        for (index in calendarList.indices) {
            if (index == 0) continue
            if (calendarList[index].time == 0L
                    && !calendarList[index].note.isNullOrEmpty()) {

                calendarList[index].dataMark = 1
                enter = false
            } else if (calendarList[index].time != 0L
                    && calendarList[index].note.isNullOrEmpty()) {

                calendarList[index].dataMark = 2
                enter = false
            }

            if (index == calendarList.size - 1
                    && !enter) {
                Utils.toast(getApplication(), "时间和名字必须同时填写")
                return
            }

        }


        var entityJson = GsonUtils.toJson(calendarList)

        // Splitting the JSON of the whole list on a row's time or note text gives more than two
        // parts when that text occurs at least twice, row 0 included; both must repeat for the row
        // to be marked 4.
        for (index in calendarList.indices) {
            if (index == 0) continue
            if (calendarList[index].time != 0L
                    && !calendarList[index].note.isNullOrEmpty()) {

                var countTime = entityJson.split("\"time\":" + calendarList[index].time)
                val countNote = entityJson.split("\"note\":\"" + calendarList[index].note + "\"")

                if (countTime.size > 2 && countNote.size > 2) {
                    calendarList[index].dataMark = 4
                    enter = false
                }
            }

            if (index == calendarList.size - 1
                    && !enter) {
                Utils.toast(getApplication(), "内容重复，请检查修改")
                return
            }
        }


        // Rows whose time and note equal an entry already in allKaifuList are marked 4 and
        // reported in a dialog, not a toast.
        for (index in calendarList.indices) {
            if (index == 0) continue
            for (entity in allKaifuList) {
                if (calendarList[index].time == entity.time && calendarList[index].note == entity.note) {
                    calendarList[index].dataMark = 4
                    enter = false
                }
            }

            if (index == calendarList.size - 1
                    && !enter) {

                DialogUtils.showAlertDialog(activity, "提示", "当前开服表中已经存在相同的内容，请检查修改", "返回修改", null, null as DialogUtils.ConfirmListener?, null as DialogUtils.CancelListener?)
                return
            }
        }

        // After the checks, every row with a time also has a note, so these are the complete rows
        // to send.
        val resultList = ArrayList<ServerCalendarEntity>()
        for (index in calendarList.indices) {
            if (index == 0) continue
            if (calendarList[index].time != 0L) {
                resultList.add(calendarList[index])
            }
        }

        DialogUtils.showAlertDialog(activity, "提示", "确定提交${resultList.size}条开服信息吗？", "确定", "返回", object : DialogUtils.ConfirmListener {
            override fun onConfirm() {
                upload(resultList)
            }
        }, null)
    }

    /**
     * Posts the rows as a JSON array for gameId on the io scheduler and handles the reply on the
     * main thread.
     */
    private fun upload(resultList: ArrayList<ServerCalendarEntity>) {

        var body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(resultList))

        RetrofitManager.getInstance(getApplication()).api.addKaifu(body, gameId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<String>>() {
            override fun onResponse(response: List<String>?) {
                if (response != null) {
                    // Ids are matched to rows by position: the i-th returned id goes to the i-th
                    // row sent.
                    for (i in 0 until response.size) {
                        resultList[i].id = response[i]
                    }
                }
                kaifuLiveData.postValue(resultList)
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                kaifuLiveData.postValue(null)
            }
        })
    }
}
