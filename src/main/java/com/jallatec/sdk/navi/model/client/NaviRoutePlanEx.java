/*
 * Extends the base route plan with a via-road name and type, tags each instance built from a
 * destination with protocol ID 3419, and carries both extra fields through Android Parcel
 * serialization after the base fields.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.PoiInfo;

public class NaviRoutePlanEx extends NaviRoutePlan {

   /**
    * Values defined for viaRoadType; setViaRoadType accepts any int without checking against them.
    */
   public static final int VIA_ROAD_PASS = 0;
   public static final int VIA_ROAD_AVOID = 1;
   public static final Parcelable.Creator<NaviRoutePlanEx> CREATOR = new Parcelable.Creator<NaviRoutePlanEx>() {
      public NaviRoutePlanEx createFromParcel(Parcel source) {
         return new NaviRoutePlanEx(source);
      }

      public NaviRoutePlanEx[] newArray(int size) {
         return new NaviRoutePlanEx[size];
      }
   };
   public String viaRoadName;
   public int viaRoadType;

   public NaviRoutePlanEx(PoiInfo dest) {
      super(dest);
      // Only this constructor sets the protocol ID; the Parcel constructor does not set it itself.
      this.setProtocolID(3419);
   }

   public int describeContents() {
      return 0;
   }

   public String getViaRoadName() {
      return this.viaRoadName;
   }

   public void setViaRoadName(String viaRoadName) {
      this.viaRoadName = viaRoadName;
   }

   public int getViaRoadType() {
      return this.viaRoadType;
   }

   public void setViaRoadType(int viaRoadType) {
      this.viaRoadType = viaRoadType;
   }

   public String toString() {
      return "NaviRoutePlanEx{" + "viaRoadType=" + this.viaRoadType + ", viaRoadName=" + this.viaRoadName + "{base=" + super.toString() + "}; " + '}';
   }

   public void writeToParcel(Parcel dest, int flags) {
      // Base fields are written first, then type before name; the Parcel constructor must read in
      // this exact order or every later value is misread.
      super.writeToParcel(dest, flags);
      dest.writeInt(this.viaRoadType);
      dest.writeString(this.viaRoadName);
   }

   public NaviRoutePlanEx(Parcel in) {
      super(in);
      // Reads mirror writeToParcel: the int first, then the string.
      this.viaRoadType = in.readInt();
      this.viaRoadName = in.readString();
   }
}
