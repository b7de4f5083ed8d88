/*
 * Wraps an Android MotionEvent so it can cross a Parcel together with the base model's fields. The
 * event is written as a nested Parcelable and rebuilt by the Parcel constructor through
 * MotionEvent's own creator. The order is the same on both sides: base fields, then the event.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class MotionEventRequest extends NaviBaseModel {
    public MotionEventRequest(Parcel in) {
        super(in);
        // A motionEvent written as null arrives as null here, so readers of the field should check
        // it before use.
        motionEvent = in.readParcelable(MotionEvent.class.getClassLoader());
    }

    public static final Parcelable.Creator<MotionEventRequest> CREATOR = new Parcelable.Creator<MotionEventRequest>() {
        @Override
        public MotionEventRequest createFromParcel(Parcel in) {
            return new MotionEventRequest(in);
        }

        @Override
        public MotionEventRequest[] newArray(int size) {
            return new MotionEventRequest[size];
        }
    };

    /**
     * 触屏点击事件
     */
    public MotionEvent motionEvent;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MotionEventRequest{");
        // MotionEvent's own toString supplies the event details, so the output can be long.
        sb.append("motionEvent=").append(motionEvent);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Leaves motionEvent null until a caller sets it.
     */
    public MotionEventRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The flags pass through to the event's own parcelling.
        dest.writeParcelable(motionEvent, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
