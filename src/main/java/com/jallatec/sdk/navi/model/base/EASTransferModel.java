/*
 * Wraps one NaviBaseModel for transfer. writeToParcel stores the model with writeParcelable, which
 * records its concrete class name, and the parcel constructor reads it back through that class's
 * CREATOR, so subclass fields survive. A null model is written as null and read back as null.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of one NaviBaseModel. The model travels with its class name, so the receiver
 * re-creates the exact subclass.
 */
public class EASTransferModel<T extends NaviBaseModel> implements Parcelable {
    private T naviBaseModel;

    public EASTransferModel() {
    }

    @SuppressWarnings("unchecked")
    public EASTransferModel(Parcel in) {
        // The cast to T is unchecked, so a stored model of another type surfaces only when the
        // caller uses the result.
        naviBaseModel = (T) in.readParcelable(EASTransferModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(naviBaseModel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public T getNaviBaseModel() {
        return naviBaseModel;
    }

    public void setNaviBaseModel(T naviBaseModel) {
        this.naviBaseModel = naviBaseModel;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + naviBaseModel + '}';
    }

    /**
     * Raw type, so a wrapper read through this creator has T unbound.
     */
    public static final Creator<EASTransferModel> CREATOR = new Creator<EASTransferModel>() {
        @Override
        public EASTransferModel createFromParcel(Parcel source) {
            return new EASTransferModel(source);
        }

        @Override
        public EASTransferModel[] newArray(int size) {
            return new EASTransferModel[size];
        }
    };
}
