/*
 * Holds a server listing: a description, a flag for whether to show it, an int total and a list of
 * ServerCalendarEntity items, filled by Gson or by the constructors. writeToParcel writes the list
 * as its size followed by each element through writeParcelable, and the nested Creator reads the
 * size and then that many elements, in the same field order. The main constructor and the setters
 * reject a null description or list, and the mask constructor fills defaults so a no-argument
 * instance passes those checks.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameDetailServer implements Parcelable {
    public static final Parcelable.Creator<GameDetailServer> CREATOR = new GameDetailServer.Creator();
    private String des;
    private int total;
    // des是否展示。true-展示，false-不展示
    @SerializedName("show_des")
    private boolean showDes;
    /**
     * Must be non-null, since writeToParcel calls size() on it without a check; the constructor
     * and setCalendar enforce this.
     */
    private ArrayList<ServerCalendarEntity> calendar;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.des);
        parcel.writeInt(this.total);
        parcel.writeInt(this.showDes ? 1 : 0);
        // The element count goes first so the reader knows how many readParcelable calls to make.
        // For example, two entries write 2, followed by two parcelables.
        parcel.writeInt(this.calendar.size());
        Iterator<ServerCalendarEntity> iterator = this.calendar.iterator();
        while (iterator.hasNext()) {
            // writeParcelable also writes each element's class name; a null entry is written as a
            // null marker that reads back as null.
            parcel.writeParcelable(iterator.next(), flags);
        }
    }

    public GameDetailServer(String des, int total, boolean showDes, ArrayList<ServerCalendarEntity> calendar) {
        Intrinsics.checkParameterIsNotNull(des, "des");
        Intrinsics.checkParameterIsNotNull(calendar, "calendar");
        this.des = des;
        this.total = total;
        this.showDes = showDes;
        this.calendar = calendar;
    }

    public final ArrayList<ServerCalendarEntity> getCalendar() {
        return this.calendar;
    }

    public final String getDes() {
        return this.des;
    }

    public final boolean getShowDes() {
        return this.showDes;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCalendar(ArrayList<ServerCalendarEntity> calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "<set-?>");
        this.calendar = calendar;
    }

    public final void setDes(String des) {
        Intrinsics.checkParameterIsNotNull(des, "<set-?>");
        this.des = des;
    }

    public final void setShowDes(boolean showDes) {
        this.showDes = showDes;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * Bits 0 to 3 of mask replace des, total, showDes and calendar with "", 0, false and a new
     * empty list; a clear bit keeps the argument.
     */
    public GameDetailServer(String des, int total, boolean showDes, ArrayList calendar, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : des, (mask & 2) != 0 ? 0 : total, (mask & 4) != 0 ? false : showDes, (mask & 8) != 0 ? new ArrayList() : calendar);
    }

    /**
     * 15 sets all four bits, so the no-argument instance has an empty string and an empty list and
     * passes the null checks.
     */
    public GameDetailServer() {
        this(null, 0, false, null, 15, null);
    }

    public static final class Creator implements Parcelable.Creator<GameDetailServer> {
        @Override
        public final GameDetailServer createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String des = parcel.readString();
            int total = parcel.readInt();
            boolean showDes = parcel.readInt() != 0;
            // The stored size sets the initial capacity and then counts down to zero, adding one
            // element per pass; a size of 0 leaves the list empty.
            int size = parcel.readInt();
            ArrayList<ServerCalendarEntity> calendar = new ArrayList<>(size);
            while (size != 0) {
                // Elements are resolved with GameDetailServer's class loader, which has to be able
                // to load ServerCalendarEntity; the cast fails if another type was written at this
                // position.
                calendar.add((ServerCalendarEntity) parcel.readParcelable(GameDetailServer.class.getClassLoader()));
                size--;
            }
            return new GameDetailServer(des, total, showDes, calendar);
        }

        @Override
        public final GameDetailServer[] newArray(int size) {
            return new GameDetailServer[size];
        }
    }
}
