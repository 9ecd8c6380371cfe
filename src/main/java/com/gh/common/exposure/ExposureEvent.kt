/*
 * ExposureEvent records one exposure: a payload describing the game, a list of key/value sources,
 * an optional chain of earlier events, the event type, device meta, a timestamp in seconds and a
 * random id. It writes itself to a Parcel field by field, and ExposureEventCreator reads the same
 * fields back in the same order, recursing into nested trace events. createEvent builds the
 * payload, mostly preferring values from the first trace event and falling back to the game
 * entity, then stores the new event on that entity; createEventWithSourceConcat joins two source
 * lists before delegating to it.
 */
package com.gh.common.exposure

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.gh.common.exposure.clock.ExposureClock
import com.gh.common.exposure.meta.DeviceInfo
import com.gh.common.exposure.meta.Meta
import com.gh.common.util.getFirstElementDividedByDivider
import com.gh.download.browser.BrowserInstallHelper
import com.gh.gamecenter.entity.GameEntity
import java.util.UUID

@Keep
data class ExposureEvent(

        //曝光埋点内容，包含曝光位置，id，版本
        var payload: ExposureEntity,

        //曝光埋点追踪源
        val source: List<ExposureSource>,

        //追踪路径上一个ExposureEvent
        var eTrace: List<ExposureEvent>? = arrayListOf(),

        //埋点数据处理方式
        val event: EventType,

        //设备信息
        val meta: Meta = DeviceInfo.meta,

        //埋点时的时间戳
        val time: Int = ExposureClock.currentSeconds(),

        //该历经唯一id，用于区分历经
        val id: String = UUID.randomUUID().toString()

) : Parcelable {

    /**
     * The write order here must match createFromParcel exactly, because the reader has no field
     * tags. Each list is written as a count followed by its elements.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            payload.writeToParcel(this, 0)
            writeInt(source.size)
            source.forEach(
                    action = {
                        it.writeToParcel(this, 0)
                    }
            )
            // A flag separates null from empty: null writes only 0, while an empty list writes 1
            // then 0 and is read back as an empty list.
            if (eTrace != null) {
                writeInt(1)
                writeInt(eTrace!!.size)
                eTrace!!.forEach(
                        action = {
                            it.writeToParcel(this, 0)
                        }
                )
            } else {
                writeInt(0)
            }
            // The enum travels by name, so EventType.valueOf on read throws if the name is not a
            // constant of that enum.
            writeString(event.name)
            meta.writeToParcel(this, 0)
            writeInt(time)
            writeString(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    class ExposureEventCreator : Parcelable.Creator<ExposureEvent> {
        override fun createFromParcel(source: Parcel): ExposureEvent {
            return source.run {
                val payload = ExposureEntity.CREATOR.createFromParcel(this)
                val sourceCount = readInt()
                val source = List<ExposureSource>(sourceCount) {
                    ExposureSource.CREATOR.createFromParcel(this)
                }
                val eTrace = if (readInt() != 0) {
                    val eTraceCount = readInt()
                    List<ExposureEvent>(eTraceCount) {
                        // Each nested event is read with its own trace, so a chain of events is
                        // restored to its full depth.
                        ExposureEvent.CREATOR.createFromParcel(this)
                    }
                } else null
                val event = EventType.valueOf(readString())
                val meta = Meta.CREATOR.createFromParcel(this)
                val time = readInt()
                val id = readString()
                // Passing the read time and id keeps them from being replaced by the constructor's
                // defaults, the current clock and a new UUID.
                ExposureEvent(payload, source, eTrace, event, meta, time, id)
            }
        }

        override fun newArray(size: Int): Array<ExposureEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExposureEvent> = ExposureEventCreator()

        @JvmStatic
        @JvmOverloads
        fun createEvent(
                gameEntity: GameEntity?,
                source: List<ExposureSource>,
                exposureEvent: List<ExposureEvent>? = null,
                event: EventType = EventType.EXPOSURE
        ): ExposureEvent {

            // gameVersion is copied only when there is exactly one apk entry; with zero or several
            // it is left as it was. A missing version becomes "".
            if (gameEntity != null && gameEntity.apk != null && gameEntity.apk!!.size == 1) {
                gameEntity.gameVersion = gameEntity.apk?.getOrNull(0)?.version ?: ""
            }

            // Only the first trace event is consulted; any later ones are kept in eTrace but
            // ignored for the payload.
            val tempEntity = exposureEvent?.firstOrNull()

            val gameId = gameEntity?.id?.getFirstElementDividedByDivider(":")
            // The trailing space is removed only when the name comes from the entity, not from the
            // trace.
            val gameName = tempEntity?.payload?.gameName ?: gameEntity?.name?.removeSuffix(" ")
            val metaId = tempEntity?.payload?.gameVersion ?: gameEntity?.gameVersion
            val isMirrorData = tempEntity?.payload?.isMirrorData ?: gameEntity?.shouldUseMirrorInfo() ?: false
            // This is read from BrowserInstallHelper at creation time and is never inherited from
            // the trace.
            val isUseBrowserInstall = BrowserInstallHelper.shouldUseBrowserInstall() && BrowserInstallHelper.isBrowserInstallEnabled()
            val sequence = tempEntity?.payload?.sequence ?: gameEntity?.sequence
            val outerSequence = tempEntity?.payload?.outerSequence ?: gameEntity?.outerSequence
            val platform = tempEntity?.payload?.platform ?: gameEntity?.platform
            val downloadType = gameEntity?.downloadType
            val downloadCompleteType = gameEntity?.downloadCompleteType
            val displayType = tempEntity?.payload?.displayType ?: gameEntity?.displayContent
            val isPlatformRecommend = gameEntity?.isPlatformRecommend ?: false
            // The welcome dialog fields reverse the usual priority: the entity's value wins and
            // the trace is only the fallback.
            val welcomeDialogId = gameEntity?.welcomeDialogId ?: tempEntity?.payload?.welcomeDialogId
            val welcomeDialogLinkTitle = gameEntity?.welcomeDialogTitle ?: tempEntity?.payload?.welcomeDialogLinkTitle
            val payload = ExposureEntity(gameId, gameName, metaId, sequence, outerSequence, platform, isMirrorData, isUseBrowserInstall, downloadType, downloadCompleteType, displayType, isPlatformRecommend, welcomeDialogId = welcomeDialogId, welcomeDialogLinkTitle = welcomeDialogLinkTitle)
            val tempExposureEvent = ExposureEvent(payload, source, exposureEvent, event)
            // Side effect: the entity's exposureEvent is overwritten, so it always points at the
            // most recently created event.
            gameEntity?.apply { this.exposureEvent = tempExposureEvent }
            return tempExposureEvent
        }

        @JvmStatic
        @JvmOverloads
        fun createEventWithSourceConcat(
                gameEntity: GameEntity?,
                basicSource: List<ExposureSource>,
                source: List<ExposureSource>,
                exposureEvent: List<ExposureEvent>? = null,
                event: EventType = EventType.EXPOSURE
        ): ExposureEvent {

            // Base sources come first, e.g. basic [a] and source [b] give [a, b].
            val finalSource = ArrayList<ExposureSource>()
            finalSource.addAll(basicSource)
            finalSource.addAll(source)
            return createEvent(gameEntity, finalSource, exposureEvent, event)
        }
    }
}
