/*
 * Carries one boolean, changed, through a Parcel after the base-class fields. Reading and writing
 * use the same order: base data, then the flag.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class MapPresentFocusChanged extends NaviBaseModel {
    public boolean changed;

    public MapPresentFocusChanged() {
    }

    public MapPresentFocusChanged(Parcel in) {
        super(in);
        // Uses Parcel.readBoolean, paired with writeBoolean below, instead of the 1 or 0 byte that
        // the other models here use. Both sides must use the same pair.
        this.changed = in.readBoolean();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBoolean(this.changed);
    }

    public static final Creator<MapPresentFocusChanged> CREATOR = new Creator<MapPresentFocusChanged>() {
        @Override
        public MapPresentFocusChanged createFromParcel(Parcel in) {
            return new MapPresentFocusChanged(in);
        }

        @Override
        public MapPresentFocusChanged[] newArray(int size) {
            return new MapPresentFocusChanged[size];
        }
    };

    @Override
    public String toString() {
        return "MapPresentFocusChanged{"
                +"isChanged:"+changed+", "
                + super.toString() +
                '}';
    }
}
