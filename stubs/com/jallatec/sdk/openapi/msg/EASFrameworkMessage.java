// Stand-in for the head-unit framework SDK's message type (com.jallatec.sdk.openapi.msg), which is
// not published: a call addressed to service/module/method with two payloads, parcelable so it
// crosses the framework binder.
package com.jallatec.sdk.openapi.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class EASFrameworkMessage implements Parcelable {
    public final String service;
    public final String module;
    public final String method;
    public final byte[] header;
    public final byte[] payload;

    public EASFrameworkMessage(String service, String module, String method, byte[] header, byte[] payload) {
        this.service = service;
        this.module = module;
        this.method = method;
        this.header = header;
        this.payload = payload;
    }

    protected EASFrameworkMessage(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.createByteArray(), in.createByteArray());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(service);
        dest.writeString(module);
        dest.writeString(method);
        dest.writeByteArray(header);
        dest.writeByteArray(payload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EASFrameworkMessage> CREATOR = new Creator<EASFrameworkMessage>() {
        @Override
        public EASFrameworkMessage createFromParcel(Parcel source) {
            return new EASFrameworkMessage(source);
        }

        @Override
        public EASFrameworkMessage[] newArray(int size) {
            return new EASFrameworkMessage[size];
        }
    };
}
