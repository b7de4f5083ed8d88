package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;

/**
 * The same wrapper under the name the OpenAPI navi service (INaviServer) uses on the wire.
 */
public class TransferModel<T extends NaviBaseModel> extends EASTransferModel<T> {
    public TransferModel() {
    }

    public TransferModel(Parcel in) {
        super(in);
    }

    public static final Creator<TransferModel> CREATOR = new Creator<TransferModel>() {
        @Override
        public TransferModel createFromParcel(Parcel source) {
            return new TransferModel(source);
        }

        @Override
        public TransferModel[] newArray(int size) {
            return new TransferModel[size];
        }
    };
}
