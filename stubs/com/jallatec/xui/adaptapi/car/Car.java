// Stand-in for the head unit vendor's car-signal wrapper SDK (not available). Vendor signals are
// served by the car service as vendor properties: VENDOR group, GLOBAL area, MIXED type, with the
// low 16 bits of the signal id as the property number.
package com.jallatec.xui.adaptapi.car;

import android.content.Context;

public final class Car {
    private static final int VENDOR = 0x20000000;
    private static final int GLOBAL = 0x01000000;
    private static final int MIXED = 0x00e00000;

    private Car() {
    }

    public static IWrapper createWrapper(Context context) {
        return (group, signalId) -> {
            int propertyId = VENDOR | GLOBAL | MIXED | (signalId & 0xFFFF);
            return () -> propertyId;
        };
    }
}
