/*
 * Carries seven numeric values for one node through a Parcel after the base-class data:
 * coordinates and an altitude delta as ints, two floats, then two further ints. Reads and writes
 * follow the same sequence of int, int, int, float, float, int, int.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class LocFeedbackNode extends NaviBaseModel {
    public int longitude;
    public int latitude;
    public int deltaAlt;
    public float roadAZi;
    public float probability;
    public int feedbackType;
    public int roadWidth;

    public LocFeedbackNode() {
    }

    /**
     * Reading two ints in the wrong order would not throw, but it would swap their values, for
     * example longitude and latitude. This list must therefore mirror writeToParcel field for
     * field.
     */
    public LocFeedbackNode(Parcel in) {
        super(in);
        this.longitude = in.readInt();
        this.latitude = in.readInt();
        this.deltaAlt = in.readInt();
        this.roadAZi = in.readFloat();
        this.probability = in.readFloat();
        this.feedbackType = in.readInt();
        this.roadWidth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.longitude);
        dest.writeInt(this.latitude);
        dest.writeInt(this.deltaAlt);
        dest.writeFloat(this.roadAZi);
        dest.writeFloat(this.probability);
        dest.writeInt(this.feedbackType);
        dest.writeInt(this.roadWidth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocFeedbackNode> CREATOR = new Creator<LocFeedbackNode>() {
        @Override
        public LocFeedbackNode createFromParcel(Parcel in) {
            return new LocFeedbackNode(in);
        }

        @Override
        public LocFeedbackNode[] newArray(int size) {
            return new LocFeedbackNode[size];
        }
    };

    @Override
    public String toString() {
        // The label printed is DrFeedback, not the class name, which matters when searching logs
        // for this type.
        return "DrFeedback{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                ", deltaAlt=" + deltaAlt +
                ", roadAZi=" + roadAZi +
                ", probability=" + probability +
                ", feedbackType=" + feedbackType +
                ", roadWidth=" + roadWidth +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
