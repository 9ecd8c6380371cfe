/*
 * Holds six display settings of a game subject as an immutable value that can travel in a Parcel.
 * Equality, hashing and toString cover all six fields. writeToParcel and Creator.createFromParcel
 * must keep the same field order. Strings and ints are written in sequence, and the nullable
 * position is preceded by a presence flag.
 */
package com.gh.gamecenter.subject.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameSubjectData implements Parcelable {
   private final String name;
   private final String tag;
   /**
    * Nullable, and the parcel format keeps null distinct from 0.
    */
   private final Integer position;
   private final boolean isOrder;
   private final String briefStyle;
   private final boolean isShowSuffix;
   /**
    * Android looks this field up by the name CREATOR to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<GameSubjectData> CREATOR = new Creator();

   public final boolean isShowSuffix() {
      return this.isShowSuffix;
   }

   public final String getBriefStyle() {
      return this.briefStyle;
   }

   public final String getName() {
      return this.name;
   }

   public final Integer getPosition() {
      return this.position;
   }

   public GameSubjectData(String name, String tag, Integer position, boolean isOrder, String briefStyle, boolean isShowSuffix) {
      this.name = name;
      this.tag = tag;
      this.position = position;
      this.isOrder = isOrder;
      this.briefStyle = briefStyle;
      this.isShowSuffix = isShowSuffix;
   }

   // Bits of the mask select defaults: 1 name, 2 tag, 4 position, 16 briefStyle, 32 isShowSuffix
   public GameSubjectData(String name, String tag, Integer position, boolean isOrder, String briefStyle, boolean isShowSuffix, int mask, DefaultConstructorMarker marker) {
      // Example: mask 36 sets bits 4 and 32, so position becomes 0 and isShowSuffix becomes true,
      // while name, tag and briefStyle keep their arguments. No bit is read for isOrder, so it
      // always comes from the argument.
      this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : tag, (mask & 4) != 0 ? Integer.valueOf(0) : position, isOrder,
              (mask & 16) != 0 ? "" : briefStyle, (mask & 32) != 0 ? true : isShowSuffix);
   }

   @Override
   public int describeContents() {
      // Returns 0 because the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof GameSubjectData) {
            GameSubjectData that = (GameSubjectData)other;
            // Compares every field with null-safe equals, so two instances that both have a null
            // tag count as equal on that field.
            if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.tag, that.tag) && Intrinsics.areEqual(this.position, that.position) && this.isOrder == that.isOrder && Intrinsics.areEqual(this.briefStyle, that.briefStyle) && this.isShowSuffix == that.isShowSuffix) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String text = this.name;
      // Each field's hash is added and the running sum multiplied by 31. Null strings and a null
      // position count as 0, and booleans count as 1 or 0.
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.tag;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      Integer positionValue = this.position;
      result = (result + (positionValue != null ? positionValue.hashCode() : 0)) * 31;
      int orderHash = this.isOrder ? 1 : 0;
      if (orderHash != 0) {
         orderHash = 1;
      }

      result = (result + orderHash) * 31;
      text = this.briefStyle;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      int suffixHash = this.isShowSuffix ? 1 : 0;
      return result + suffixHash;
   }

   @Override
   public String toString() {
      return "GameSubjectData(name=" + this.name + ", tag=" + this.tag + ", position=" + this.position + ", isOrder=" + this.isOrder + ", briefStyle=" + this.briefStyle + ", isShowSuffix=" + this.isShowSuffix + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.name);
      parcel.writeString(this.tag);
      Integer positionValue = this.position;
      // A leading 1 marks a present position, a single 0 marks null
      if (positionValue != null) {
         parcel.writeInt(1);
         parcel.writeInt(positionValue);
      } else {
         parcel.writeInt(0);
      }

      parcel.writeInt(this.isOrder ? 1 : 0);
      parcel.writeString(this.briefStyle);
      parcel.writeInt(this.isShowSuffix ? 1 : 0);
   }

   public static final class Creator implements Parcelable.Creator<GameSubjectData> {
      @Override
      public final GameSubjectData createFromParcel(Parcel in) {
         // Java evaluates arguments left to right, so these reads follow the write order: name,
         // tag, the flag, the position only if the flag is nonzero, isOrder, briefStyle,
         // isShowSuffix.
         return new GameSubjectData(in.readString(), in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0, in.readString(), in.readInt() != 0);
      }

      @Override
      public final GameSubjectData[] newArray(int size) {
         return new GameSubjectData[size];
      }
   }
}
