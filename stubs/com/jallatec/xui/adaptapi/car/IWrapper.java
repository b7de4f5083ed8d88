// Stand-in for the head unit vendor's car-signal wrapper SDK (not available): maps a vendor signal
// (group, signal id) to the car property id under which the car service serves it.
package com.jallatec.xui.adaptapi.car;

public interface IWrapper {

    /** Returns null when the signal has no property on this car. */
    IPropertyId getWrappedPropertyId(int group, int signalId);

    interface IPropertyId {
        int getPropertyId();
    }
}
