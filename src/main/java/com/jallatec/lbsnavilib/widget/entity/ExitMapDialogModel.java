/*
 * Holds two vendor ids, two package names and two nested NaviBaseModel values on top of the
 * BaseWidgetModel fields, and moves them through an Android Parcel. The first nested model goes
 * through plain writeParcelable. The second, invokeModel, is preceded by its class name so the
 * reader can load it with that class's loader, and an empty name stands for null.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class ExitMapDialogModel extends BaseWidgetModel {
    public int needOpenMapVendor;
    public int guidingMapVendor;
    public NaviBaseModel naviBaseModel;
    public String needOpenMapPackageName;
    public String guidingMapPackageName;
    public NaviBaseModel invokeModel;

    public final String toString() {
        return "ExitMapDialogModel{needOpenMapVendor=" + this.needOpenMapVendor + ", guidingMapVendor=" + this.guidingMapVendor + ", naviBaseModel=" + this.naviBaseModel + ", needOpenMapPackageName=" + this.needOpenMapPackageName + ", guidingMapPackageName=" + this.guidingMapPackageName + ", {base==" + super.toString() + "}," +  '}';
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.needOpenMapVendor);
        dest.writeInt(this.guidingMapVendor);
        // writeParcelable writes the object's class name and contents, or a null marker when
        // naviBaseModel is null, which readParcelable turns back into null.
        dest.writeParcelable(this.naviBaseModel, flags);
        dest.writeString(this.needOpenMapPackageName);
        dest.writeString(this.guidingMapPackageName);
        if (this.invokeModel != null) {
            dest.writeString(this.invokeModel.getClass().getName());
            dest.writeParcelable(this.invokeModel, flags);
        } else {
            // The empty string tells the constructor there is no invokeModel to read.
            dest.writeString("");
        }

    }

    public ExitMapDialogModel(Parcel in) {
        super(in);
        this.needOpenMapVendor = in.readInt();
        this.guidingMapVendor = in.readInt();
        // The NaviBaseModel class loader is used here, so the concrete class must be reachable
        // through it.
        this.naviBaseModel = (NaviBaseModel)in.readParcelable(NaviBaseModel.class.getClassLoader());
        this.needOpenMapPackageName = in.readString();
        this.guidingMapPackageName = in.readString();
        String cls = in.readString();
        if (!TextUtils.isEmpty(cls)) {
            try {
                // If loading the class or reading the parcelable throws, the catch logs a warning
                // when EASNaviSDK allows WARN and leaves invokeModel null.
                ClassLoader classLoader = Class.forName(cls).getClassLoader();
                this.invokeModel = (NaviBaseModel)in.readParcelable(classLoader);
            } catch (Exception ex) {
                if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                    Log.w("EASNaviSDK", "EMDM009#createExitMapDialogModel from parcel cls:" + cls);
                }
            }
        }

    }

    public static final Creator<ExitMapDialogModel> CREATOR = new Creator<ExitMapDialogModel>() {
        public ExitMapDialogModel createFromParcel(Parcel source) {
            return new ExitMapDialogModel(source);
        }

        public ExitMapDialogModel[] newArray(int size) {
            return new ExitMapDialogModel[size];
        }
    };
}
