/*
 * Holds one tag group's id, name, icon, description and sort order, filled from JSON where _id
 * maps to id and description maps to des. It can cross a Parcel: writeToParcel writes the five
 * fields in a fixed order, and the nested CREATOR class rebuilds an instance through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.gh.gamecenter.qa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AskTagGroupsEntity implements Parcelable {

   public static final CREATOR CREATOR = new CREATOR();

   @SerializedName("_id")
   private String id;
   private String name;
   private String icon;
   @SerializedName("description")
   private String des;
   /**
    * Defaults to 1000 when JSON omits order; a parceled copy keeps whatever value was set.
    */
   private int order = 1000;

   public AskTagGroupsEntity() {
   }

   public final String getId() {
      return this.id;
   }

   public final void setId(String id) {
      this.id = id;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final String getIcon() {
      return this.icon;
   }

   public final void setIcon(String icon) {
      this.icon = icon;
   }

   public final String getDes() {
      return this.des;
   }

   public final void setDes(String des) {
      this.des = des;
   }

   public final int getOrder() {
      return this.order;
   }

   public final void setOrder(int order) {
      this.order = order;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.id);
      parcel.writeString(this.name);
      parcel.writeString(this.icon);
      parcel.writeString(this.des);
      parcel.writeInt(this.order);
   }

   /**
    * Reads the fields in exactly the order writeToParcel wrote them; null strings come back as
    * null, with no empty-string substitution.
    */
   public AskTagGroupsEntity(Parcel parcel) {
      this();
      this.id = parcel.readString();
      this.name = parcel.readString();
      this.icon = parcel.readString();
      this.des = parcel.readString();
      this.order = parcel.readInt();
   }

   /**
    * Creator kept as a named class with a private constructor, so the static CREATOR field holds
    * the one instance made in this code.
    */
   public static final class CREATOR implements Parcelable.Creator<AskTagGroupsEntity> {
      private CREATOR() {
      }

      @Override
      public AskTagGroupsEntity createFromParcel(Parcel parcel) {
         return new AskTagGroupsEntity(parcel);
      }

      @Override
      public AskTagGroupsEntity[] newArray(int size) {
         return new AskTagGroupsEntity[size];
      }
   }
}
