/*
 * Parcelable configuration that extends NaviBaseModel with a functionType code and three flags:
 * dimPresentationGuidingOneTunnel, widgetNeedShowCompass and isOpenDebugLog. writeToParcel writes
 * the parent's fields, then the int, then three bytes. The Parcel constructor reads them in that
 * order and treats each byte as true when it is nonzero. Instances come only from a Parcel,
 * through CREATOR.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class WidgetAppConfigModel extends NaviBaseModel {
    public static final Parcelable.Creator<WidgetAppConfigModel> CREATOR = new Parcelable.Creator<WidgetAppConfigModel>() {
        @Override
        public WidgetAppConfigModel createFromParcel(Parcel in) {
            return new WidgetAppConfigModel(in);
        }

        @Override
        public WidgetAppConfigModel[] newArray(int size) {
            return new WidgetAppConfigModel[size];
        }
    };
    public boolean dimPresentationGuidingOneTunnel;
    /**
     * Carried as a raw int code; this class does not interpret it.
     */
    public int functionType;
    public boolean isOpenDebugLog;
    public boolean widgetNeedShowCompass;

    public WidgetAppConfigModel(Parcel in) {
        super(in);
        this.functionType = 2;
        this.dimPresentationGuidingOneTunnel = false;
        this.widgetNeedShowCompass = false;
        this.functionType = in.readInt();
        this.dimPresentationGuidingOneTunnel = in.readByte() != 0;
        this.widgetNeedShowCompass = in.readByte() != 0;
        this.isOpenDebugLog = in.readByte() != 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WidgetAppConfigModel{");
        sb.append("functionType=").append(this.functionType);
        sb.append("bDimPresentationGuidingOneTunnel=").append(this.dimPresentationGuidingOneTunnel);
        sb.append("bWidgetNeedShowCompass=").append(this.widgetNeedShowCompass);
        sb.append("isOpenDebugLog=").append(this.isOpenDebugLog);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because super(in) reads them first in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.functionType);
        dest.writeByte(this.dimPresentationGuidingOneTunnel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.widgetNeedShowCompass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOpenDebugLog ? (byte) 1 : (byte) 0);
    }

    // Always throws; instances are created from a Parcel.
    public WidgetAppConfigModel() {
        super();
        throw null;
    }
}
