/*
 * Reuses all the data and parcel handling of RspHighwayExitInfo, adding no fields, but gives it
 * protocol ID 1019 and its own Parcelable creator, so its parcel layout is exactly the parent's.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class RspExitDirectionInfo extends RspHighwayExitInfo {

   /**
    * Needed so unparcelling yields this subclass rather than the parent; createFromParcel builds
    * through the Parcel constructor, and newArray only allocates.
    */
   public static final Parcelable.Creator<RspExitDirectionInfo> CREATOR = new Parcelable.Creator<RspExitDirectionInfo>() {
      @Override
      public RspExitDirectionInfo createFromParcel(Parcel source) {
         return new RspExitDirectionInfo(source);
      }

      @Override
      public RspExitDirectionInfo[] newArray(int size) {
         return new RspExitDirectionInfo[size];
      }
   };

   public RspExitDirectionInfo(Parcel in) {
      super(in);
   }

   public RspExitDirectionInfo() {
      this(new NaviBaseModel());
   }

   /**
    * Copies base info, then sets protocol ID 1019 last, so that ID is the one left after
    * construction.
    */
   public RspExitDirectionInfo(NaviBaseModel base) {
      super();
      this.copyBaseInfo(base);
      this.setProtocolID(1019);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Adds nothing after the parent's data, keeping the layout identical to RspHighwayExitInfo.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
   }

   /**
    * Prints only the parent's toString, wrapped in {base=...}; and this class's name.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RspExitDirectionInfo{").append("{base=").append(super.toString()).append("}; ").append('}');
      return builder.toString();
   }
}
