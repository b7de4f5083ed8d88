/*
 * Records an old and a new map vendor id and an old and a new package name, on top of the
 * BaseWidgetModel fields, and moves them through an Android Parcel. writeToParcel emits the base
 * part, then both ints, then both strings, and the Parcel constructor must read them in that exact
 * order.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;

public class DefaultMapChanedModel extends BaseWidgetModel {
   public int oldDefaultMapVendor;
   public int newDefaultMapVendor;
   public String oldDefaultMapPackageName;
   public String newDefaultMapPackageName;

   // Not meant to be used; instances are created from a parcel.
   public DefaultMapChanedModel() {
      // Throws a NullPointerException, which leaves the Parcel constructor as the working path.
      throw null;
   }

   public final String toString() {
      return "DefaultMapChanedModel{oldDefaultMapVendor=" + this.oldDefaultMapVendor + ", newDefaultMapVendor=" + this.newDefaultMapVendor + ", oldDefaultMapPackageName=" + this.oldDefaultMapPackageName + ", newDefaultMapPackageName=" + this.newDefaultMapPackageName + ", {base=" + super.toString() + "}; " + '}';
   }

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.oldDefaultMapVendor);
      dest.writeInt(this.newDefaultMapVendor);
      // Null package names are allowed; writeString and readString carry null through unchanged.
      dest.writeString(this.oldDefaultMapPackageName);
      dest.writeString(this.newDefaultMapPackageName);
   }

   public DefaultMapChanedModel(Parcel in) {
      super(in);
      this.oldDefaultMapVendor = in.readInt();
      this.newDefaultMapVendor = in.readInt();
      this.oldDefaultMapPackageName = in.readString();
      this.newDefaultMapPackageName = in.readString();
   }

   public static final Creator<DefaultMapChanedModel> CREATOR = new Creator<DefaultMapChanedModel>() {
      public DefaultMapChanedModel createFromParcel(Parcel source) {
         return new DefaultMapChanedModel(source);
      }

      public DefaultMapChanedModel[] newArray(int size) {
         return new DefaultMapChanedModel[size];
      }
   };
}
