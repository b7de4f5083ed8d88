package com.jallatec.android.auto.host;

import android.os.IBinder;
import android.os.ServiceManager;
import com.android.car.CarServiceStandIn;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On the head unit the car service is up before any app starts. The car library looks it up by
 * the name "car_service"; here that name gives the car-service stand-in, in every test, so no code
 * path waits for a car service that never comes.
 */
@Implements(className = "android.car.builtin.os.ServiceManagerHelper", isInAndroidSdk = false)
public class ShadowCarServiceLookup {
    @Implementation
    protected static IBinder getService(String name) {
        return "car_service".equals(name)
                ? CarServiceStandIn.get().getCarService().asBinder()
                : ServiceManager.getService(name);
    }
}
