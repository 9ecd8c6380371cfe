/*
 * Holds a calendar entry's id, note, time in seconds, type and remark, plus a dataMark value, for
 * data binding and parceling. As a BaseObservable it notifies bound observers when setDataMark,
 * setNote or setTime runs. setId, setType and setRemark notify nothing. Parceling writes id, note,
 * time, type and remark in that order, and the Parcel constructor reads them back the same way.
 * dataMark is not written, so a restored copy starts with 0.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServerCalendarEntity extends BaseObservable implements Parcelable {

    public static final Parcelable.Creator<ServerCalendarEntity> CREATOR = new Parcelable.Creator<ServerCalendarEntity>() {
        @Override
        public ServerCalendarEntity createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new ServerCalendarEntity(source);
        }

        @Override
        public ServerCalendarEntity[] newArray(int size) {
            return new ServerCalendarEntity[size];
        }
    };

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SerializedName(value = "_id")
    private String id;

    private String note;

    private long time;

    private String type;

    /**
     * remark starts as "" and setRemark rejects null.
     */
    private String remark = "";

    private int dataMark;

    public ServerCalendarEntity() {
    }

    public final int getDataMark() {
        return this.dataMark;
    }

    public final String getFormatTime(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // A time of 0 yields null instead of a formatted epoch.
        if (time == 0) {
            return null;
        }
        // time is stored in seconds and multiplied by 1000 to get milliseconds, so 1500 becomes
        // 1,500,000. Each call builds a new formatter with the Chinese locale, and format accepts
        // the boxed Long as a millisecond count.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(Long.valueOf(time * 1000));
    }

    public final String getId() {
        return this.id;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getType() {
        return this.type;
    }

    public final void setDataMark(int dataMark) {
        this.dataMark = dataMark;
        // Notifies observers bound to this property id. setId, setType and setRemark make no such
        // call.
        notifyPropertyChanged(12);
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setNote(String note) {
        this.note = note;
        notifyPropertyChanged(37);
    }

    public final void setRemark(String remark) {
        Intrinsics.checkNotNullParameter(remark, "<set-?>");
        this.remark = remark;
    }

    public final void setTime(long time) {
        this.time = time;
        notifyPropertyChanged(46);
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.id);
        dest.writeString(this.note);
        dest.writeLong(this.time);
        dest.writeString(this.type);
        dest.writeString(this.remark);
    }

    public ServerCalendarEntity(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "source");
        this.id = parcel.readString();
        this.note = parcel.readString();
        this.time = parcel.readLong();
        this.type = parcel.readString();
        String readString = parcel.readString();
        // Turns a null remark from the parcel into "", so remark stays non-null on restored copies
        // too.
        this.remark = readString != null ? readString : "";
    }
}
