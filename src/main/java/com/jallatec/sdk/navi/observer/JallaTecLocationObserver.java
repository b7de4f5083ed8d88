/*
 * Implements all three IECarXLocationObserver callbacks as no-ops, so a subclass can override just
 * the location, city or district events it handles.
 */
package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.IECarXLocation;

@Deprecated
public abstract class JallaTecLocationObserver implements IECarXLocationObserver {

    @Override
    public void onLocation(IECarXLocation location) {

    }

    @Override
    public void onCityChanged(IECarXLocation iJallaTecLocation) {

    }

    @Override
    public void onDistrictChanged(IECarXLocation iJallaTecLocation) {

    }

}
