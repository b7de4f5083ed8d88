/*
 * Sets protocol id 4000 when built directly and adds one long after the base fields in the parcel.
 * A parcel-built instance takes its protocol id from the parcel instead.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Event configuration sent with the navi observer registration (NTF_NAVI_EVENT_CONFIG).
 */
public class NaviEventConfig extends NaviBaseModel {
    /**
     * Bit mask of the high-frequency events the client wants to receive.
     */
    private long highFrequencyEventConfig;

    public NaviEventConfig() {
        // setProtocolID is a plain setter, so a caller can still change the id afterwards.
        setProtocolID(4000);
    }

    public NaviEventConfig(Parcel in) {
        super(in);
        // Read after the base fields, matching writeToParcel; until a value is set the mask is 0,
        // with no bits set.
        highFrequencyEventConfig = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(highFrequencyEventConfig);
    }

    public long getHighFrequencyEventConfig() {
        return highFrequencyEventConfig;
    }

    public void setHighFrequencyEventConfig(long highFrequencyEventConfig) {
        this.highFrequencyEventConfig = highFrequencyEventConfig;
    }

    public static final Creator<NaviEventConfig> CREATOR = new Creator<NaviEventConfig>() {
        @Override
        public NaviEventConfig createFromParcel(Parcel source) {
            return new NaviEventConfig(source);
        }

        @Override
        public NaviEventConfig[] newArray(int size) {
            return new NaviEventConfig[size];
        }
    };
}
