/*
 * Carries a destination PoiInfo, an action, a strategy, a list of via PoiInfo entries and an
 * optional nested NaviBaseModel through an Android Parcel. The PoiInfo and the via list are also
 * handed to ExtraDataUtil with the base's extra data before writing and restored from it after
 * reading. The nested model is preceded by its class name so the reader can pick the right class
 * loader.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiInfo;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;

import java.util.ArrayList;

public class DestChangedModel extends NaviBaseModel {
  public PoiInfo poiInfo;
  public int action;
  public int strategy = -1;
  public ArrayList<PoiInfo> viaPoiInfos = new ArrayList();
  public NaviBaseModel invokeModel;

  public final String toString() {
    return "DestChangedModel{poiInfo=" + this.poiInfo + ", action=" + this.action + ", strategy=" + this.strategy + ", viaPoiInfos=" + this.viaPoiInfos + ", invokeModel=" + this.invokeModel + ", {base=" + super.toString() + "}; " + '}';
  }

  public final int describeContents() {
    return 0;
  }

  public final void writeToParcel(Parcel dest, int flags) {
    // These calls come before super.writeToParcel so any change they make to getExtraData() is
    // already in place when the base part is written.
    ExtraDataUtil.saveToExtraData("poiInfo", this.poiInfo, this.getExtraData());
    ExtraDataUtil.saveToExtraData("viaPOIInfos", this.viaPoiInfos, this.getExtraData());
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.poiInfo, flags);
    dest.writeInt(this.action);
    dest.writeInt(this.strategy);
    dest.writeTypedList(this.viaPoiInfos);
    if (this.invokeModel != null) {
      dest.writeString(this.invokeModel.getClass().getName());
      dest.writeParcelable(this.invokeModel, flags);
    } else {
      // An empty string marks a null invokeModel; the reader checks it with TextUtils.isEmpty and
      // reads nothing further.
      dest.writeString("");
    }

  }

  public DestChangedModel(Parcel in) {
    super(in);
    this.poiInfo = (PoiInfo)in.readParcelable(PoiInfo.class.getClassLoader());
    this.action = in.readInt();
    this.strategy = in.readInt();
    this.viaPoiInfos = in.createTypedArrayList(PoiInfo.CREATOR);
    String cls = in.readString();
    if (!TextUtils.isEmpty(cls)) {
      try {
        // The named class's loader is passed to readParcelable; if loading or reading throws, the
        // catch logs a warning when the tag allows WARN and invokeModel stays null.
        ClassLoader classLoader = Class.forName(cls).getClassLoader();
        this.invokeModel = (NaviBaseModel)in.readParcelable(classLoader);
      } catch (Exception ex) {
        if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
          Log.w("EASNaviSDK", "DCM66#createDestChangedModel from parcel cls:" + cls);
        }
      }
    }

    // Restoring runs after all fields are read, so it works on the objects the parcel just
    // produced.
    ExtraDataUtil.restoreFromExtraData("poiInfo", this.poiInfo, this.getExtraData());
    ExtraDataUtil.restoreFromExtraData("viaPOIInfos", this.viaPoiInfos, this.getExtraData());
  }

  public static final Creator<DestChangedModel> CREATOR = new Creator<DestChangedModel>() {
    public DestChangedModel createFromParcel(Parcel source) {
      return new DestChangedModel(source);
    }

    public DestChangedModel[] newArray(int size) {
      return new DestChangedModel[size];
    }
  };
}
