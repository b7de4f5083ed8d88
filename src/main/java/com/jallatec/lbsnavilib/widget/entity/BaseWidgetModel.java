/*
 * Adds a widgetMode int on top of NaviBaseModel and is the parent of ArrivedDestModel,
 * DefaultMapChanedModel and ExitMapDialogModel. Its toString, describeContents and writeToParcel
 * stay overridable, and those subclasses call super so this int is written and read right after
 * the NaviBaseModel part.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class BaseWidgetModel extends NaviBaseModel {
    public int widgetMode;

    public BaseWidgetModel() {}

    public String toString() {
        return "BaseWidgetModel{widgetMode=" + this.widgetMode + ", {base=" + super.toString() + "}; " + '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.widgetMode);
    }

    public BaseWidgetModel(Parcel in) {
        super(in);
        this.widgetMode = in.readInt();
    }

    /**
     * Builds only BaseWidgetModel; each subclass here declares its own CREATOR.
     */
    public static final Creator<BaseWidgetModel> CREATOR = new Creator<BaseWidgetModel>() {
        public BaseWidgetModel createFromParcel(Parcel source) {
            return new BaseWidgetModel(source);
        }

        public BaseWidgetModel[] newArray(int size) {
            return new BaseWidgetModel[size];
        }
    };
}
