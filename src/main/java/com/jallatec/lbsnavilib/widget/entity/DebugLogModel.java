/*
 * Carries one debug-log switch after the NaviBaseModel base part through an Android Parcel; the
 * flag travels as a single byte.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class DebugLogModel extends NaviBaseModel {
   public boolean isOpenDebugLog;

   /**
    * Prints only the flag, not the base part.
    */
   public final String toString() {
      return "DebugLogModel{isOpenDebugLog=" + this.isOpenDebugLog + '}';
   }

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeByte((byte)(this.isOpenDebugLog ? 1 : 0));
   }

   public DebugLogModel(Parcel in) {
      super(in);
      // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
      this.isOpenDebugLog = in.readByte() != 0;
   }

   public static final Creator<DebugLogModel> CREATOR = new Creator<DebugLogModel>() {
      public DebugLogModel createFromParcel(Parcel source) {
         return new DebugLogModel(source);
      }

      public DebugLogModel[] newArray(int size) {
         return new DebugLogModel[size];
      }
   };
}
