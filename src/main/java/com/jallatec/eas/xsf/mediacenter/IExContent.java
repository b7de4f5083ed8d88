/*
 * Parcels a text string together with a list of PendingIntent objects, with no base class.
 * writeToParcel writes the text and then the typed list, and the Parcel constructor reads them
 * back in that order.
 */
package com.jallatec.eas.xsf.mediacenter;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IExContent implements Parcelable {
   public String text;
   public List<PendingIntent> pendingIntents;

   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.text);
      dest.writeTypedList(this.pendingIntents);
   }

   public final int describeContents() {
      return 0;
   }

   public IExContent() {
   }

   public IExContent(Parcel in) {
      this.text = in.readString();
      // A null list, written as -1, reads back as null rather than as an empty list.
      this.pendingIntents = in.createTypedArrayList(PendingIntent.CREATOR);
   }

   public static final Creator<IExContent> CREATOR = new Creator<IExContent>() {
      public IExContent createFromParcel(Parcel source) {
         return new IExContent(source);
      }

      public IExContent[] newArray(int size) {
         return new IExContent[size];
      }
   };
}
