/*
 * Holds one reply to a rating: its id, text, post time, a MeEntity, the author, a mutable vote
 * count, a weight and an optional Parent naming the user replied to. Gson fills it with "_id"
 * mapped to id, and Android parceling copies it between components. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. The nested Parent is written
 * inline behind a one-int presence flag.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RatingReplyEntity implements Parcelable {

    @SerializedName(value = "_id") // 回复id
    private final String id;

    private final String content; // 回复内容

    private final long time; // 发表时间

    private final MeEntity me;

    private final UserEntity user;

    private int vote;

    private final int weight;

    private final Parent parent; // 回复对象

    /**
     * Wraps only the user being replied to, so its parcel form is that user's data alone and its
     * Creator reads a single UserEntity back.
     */
    public static final class Parent implements Parcelable {

        private final UserEntity user;

        public Parent(UserEntity user) {
            Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
        }

        public final UserEntity getUser() {
            return this.user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            this.user.writeToParcel(parcel, 0);
        }

        public static final class Creator implements Parcelable.Creator<Parent> {
            @Override
            public final Parent createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // Reads the UserEntity straight from the current position, matching writeToParcel,
                // which writes the user directly with no class name before it.
                return new Parent(UserEntity.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final Parent[] newArray(int size) {
                return new Parent[size];
            }
        }

        public static final Parcelable.Creator<Parent> CREATOR = new Creator();
    }

    public final String getContent() {
        return this.content;
    }

    public final String getId() {
        return this.id;
    }

    public final MeEntity getMe() {
        return this.me;
    }

    public final Parent getParent() {
        return this.parent;
    }

    public final long getTime() {
        return this.time;
    }

    public final UserEntity getUser() {
        return this.user;
    }

    public final int getVote() {
        return this.vote;
    }

    public final int getWeight() {
        return this.weight;
    }

    /**
     * vote is the only field with a setter, so the count can change in place while every other
     * field keeps its constructed value.
     */
    public final void setVote(int vote) {
        this.vote = vote;
    }

    public RatingReplyEntity(String id, String content, long time, MeEntity me, UserEntity user, int vote, int weight, Parent parent) {
        // A null id, content, me or user throws here. time, vote and weight accept any value, and
        // parent may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(me, "me");
        Intrinsics.checkNotNullParameter(user, "user");
        this.id = id;
        this.content = content;
        this.time = time;
        this.me = me;
        this.user = user;
        this.vote = vote;
        this.weight = weight;
        this.parent = parent;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public RatingReplyEntity(String id, String content, long time, MeEntity me, UserEntity user, int vote, int weight, Parent parent, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 2 and 4, so id is kept, content becomes "" and time becomes 0.
        // The default MeEntity and UserEntity are new objects built on each call.
        this(((mask & 1) != 0 ? "" : id), ((mask & 2) != 0 ? "" : content), ((mask & 4) != 0 ? 0 : time), ((mask & 8) != 0 ? new MeEntity(false, false, false, false, false, false, false, false, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, false, null, false, null, null, false, -1, 3, null) : me), ((mask & 16) != 0 ? new UserEntity(null, null, null, null, null, null, null, 127, null) : user), ((mask & 32) != 0 ? 0 : vote), ((mask & 64) != 0 ? 0 : weight), ((mask & 128) != 0 ? null : parent));
    }

    public RatingReplyEntity() {
        // Mask 255 sets all eight bits, so every argument is replaced: id and content are "", time
        // is 0, me and user are defaults, vote and weight are 0, and parent is null.
        this(null, null, 0L, null, null, 0, 0, null, 255, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.content);
        parcel.writeLong(this.time);
        this.me.writeToParcel(parcel, 0);
        this.user.writeToParcel(parcel, 0);
        parcel.writeInt(this.vote);
        parcel.writeInt(this.weight);
        // Because parent is nullable, an int flag tells the reader what follows: 1 means a Parent
        // is written next, 0 means the record ends.
        Parent parent = this.parent;
        if (parent != null) {
            parcel.writeInt(1);
            parent.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<RatingReplyEntity> {
        @Override
        public final RatingReplyEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates the arguments left to right, which follows the write order. The last
            // readInt is the presence flag, and a nonzero value triggers reading a Parent. A null
            // id or content from the parcel fails the constructor's check.
            return new RatingReplyEntity(parcel.readString(), parcel.readString(), parcel.readLong(), MeEntity.CREATOR.createFromParcel(parcel), UserEntity.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0 ? Parent.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public final RatingReplyEntity[] newArray(int size) {
            return new RatingReplyEntity[size];
        }
    }

    public static final Parcelable.Creator<RatingReplyEntity> CREATOR = new Creator();
}
