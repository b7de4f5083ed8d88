/*
 * Forwards each car-service readiness report to one static handler chosen by callbackType, passing
 * along the stored target and the ready flag, so one class serves several receivers.
 */
package com.jallatec.android.auto.adapter;

import com.jallatec.android.auto.base.car.CarManager;
import com.jallatec.android.auto.base.car.CarPropertyUtils;
import com.jallatec.android.auto.connect.hotspot.HotSpotManager;
import com.jallatec.android.auto.service.PersistentService;

public final class CarReadyCallback implements CarManager.CarManagerCallback {
    public final int callbackType;
    public final Object target;

    public CarReadyCallback(int callbackType, Object target) {
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override // com.jallatec.android.auto.base.car.CarManager.CarManagerCallback
    public final void onCarServiceReady(boolean ready) {
        // Types 0, 1 and 2 map to UsageModeAdapterImpl, CarPropertyUtils and HotSpotManager, and
        // any other value goes to PersistentService. The target must be an instance of the chosen
        // class, or the cast throws ClassCastException.
        switch (this.callbackType) {
            case 0:
                UsageModeAdapterImpl.onCarConnected((UsageModeAdapterImpl) this.target, ready);
                break;
            case 1:
                CarPropertyUtils.updateCarPropertyManager((CarPropertyUtils) this.target, ready);
                break;
            case 2:
                HotSpotManager.refreshCarProjectionManager((HotSpotManager) this.target, ready);
                break;
            default:
                PersistentService.onProjectionStateChanged((PersistentService) this.target, ready);
                break;
        }
    }
}
