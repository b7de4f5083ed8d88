// Stand-in for the head unit's car service (the "car_service" binder of com.android.car), which this
// machine does not have. The app uses the real android.car client library (it is part of the platform
// jar); this binder answers the client's calls: a property service that keeps property values in
// memory and sends change events to subscribers, a projection service that records the projection
// runners, an app-focus service and a media service. The host registers it as the "car_service"
// system service, e.g. ShadowServiceManager.addBinderService("car_service", ICar.class,
// CarServiceStandIn.get().getCarService()).
package com.android.car;

import android.car.IAppFocus;
import android.car.IAppFocusOwnershipCallback;
import android.car.ICar;
import android.car.ICarProjection;
import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyEvent;
import android.car.hardware.property.ICarProperty;
import android.car.hardware.property.ICarPropertyEventListener;
import android.car.media.ICarMedia;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.SparseArray;

import com.android.car.internal.property.CarPropertyConfigList;
import com.android.car.internal.property.CarSubscription;
import com.android.car.internal.property.GetPropertyConfigListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarServiceStandIn {
    private static final CarServiceStandIn INSTANCE = new CarServiceStandIn();

    private final Map<Long, CarPropertyValue<?>> mValues = new HashMap<>();
    private final SparseArray<List<ICarPropertyEventListener>> mSubscribers = new SparseArray<>();
    private final List<Intent> mProjectionRunners = new ArrayList<>();
    private final Map<Integer, IAppFocusOwnershipCallback> mFocusOwners = new HashMap<>();
    private final Map<Integer, ComponentName> mMediaSources = new HashMap<>();
    private final Map<String, IBinder> mServices = new HashMap<>();
    private final ICar mCarService = new CarService();

    public static CarServiceStandIn get() {
        return INSTANCE;
    }

    private CarServiceStandIn() {
        mServices.put("property", new PropertyService().asBinder());
        mServices.put("projection", new ProjectionService().asBinder());
        mServices.put("app_focus", new AppFocusService().asBinder());
        mServices.put("car_media", new MediaService().asBinder());
    }

    private static IBinder binderOf(IInterface service, String descriptor) {
        Binder binder = new Binder();
        binder.attachInterface(service, descriptor);
        return binder;
    }

    public ICar getCarService() {
        return mCarService;
    }

    private final class CarService extends ICar.Default {
        private final IBinder mBinder = binderOf(this, ICar.DESCRIPTOR);

        @Override
        public IBinder asBinder() {
            return mBinder;
        }

        @Override
        public IBinder getCarService(String name) {
            // Only the four names put in by the constructor give a binder here, and any other name
            // gives null, while the car service has many more services.
            return mServices.get(name);
        }
    }

    private static long key(int propertyId, int areaId) {
        return ((long) propertyId << 32) | (areaId & 0xFFFFFFFFL);
    }

    /** Sets a property as the vehicle would, and sends the change to every subscriber of it. */
    public void setProperty(int propertyId, int areaId, Object value) {
        CarPropertyValue<?> carValue = new CarPropertyValue<>(propertyId, areaId, System.nanoTime(), value);
        List<ICarPropertyEventListener> subscribers;
        synchronized (this) {
            mValues.put(key(propertyId, areaId), carValue);
            subscribers = new ArrayList<>(mSubscribers.get(propertyId, Collections.emptyList()));
        }
        List<CarPropertyEvent> events = Collections.singletonList(
                new CarPropertyEvent(CarPropertyEvent.PROPERTY_EVENT_PROPERTY_CHANGE, carValue));
        for (ICarPropertyEventListener subscriber : subscribers) {
            try {
                subscriber.onEvent(events);
            } catch (RemoteException ignored) {
                // the subscriber is gone
            }
        }
    }

    public synchronized Object getPropertyValue(int propertyId, int areaId) {
        CarPropertyValue<?> value = mValues.get(key(propertyId, areaId));
        return value == null ? null : value.getValue();
    }

    public synchronized int subscriberCount(int propertyId) {
        return mSubscribers.get(propertyId, Collections.emptyList()).size();
    }

    public synchronized List<Intent> getProjectionRunners() {
        return new ArrayList<>(mProjectionRunners);
    }

    public synchronized ComponentName getMediaSource(int mode) {
        return mMediaSources.get(mode);
    }

    public synchronized boolean isAppFocusOwned(int appType) {
        return mFocusOwners.containsKey(appType);
    }

    private final class PropertyService extends ICarProperty.Default {
        private final IBinder mBinder = binderOf(this, ICarProperty.DESCRIPTOR);

        @Override
        public IBinder asBinder() {
            return mBinder;
        }

        @Override
        public CarPropertyValue getProperty(int propertyId, int areaId) {
            synchronized (CarServiceStandIn.this) {
                return mValues.get(key(propertyId, areaId));
            }
        }

        @Override
        public void setProperty(CarPropertyValue value, ICarPropertyEventListener listener) {
            // The listener argument is ignored here. The value is stored with a timestamp taken
            // now and sent to subscribers at once on this thread. The car service instead passes
            // the write to the vehicle and reports a change only when the vehicle makes it.
            CarServiceStandIn.this.setProperty(value.getPropertyId(), value.getAreaId(), value.getValue());
        }

        @Override
        public GetPropertyConfigListResult getPropertyConfigList(int[] propertyIds) {
            List<CarPropertyConfig> configs = new ArrayList<>();
            for (int propertyId : propertyIds) {
                // Each requested id gets a read-write, on-change config for global area 0, and
                // none is reported unsupported, whereas the car service returns configs only for
                // properties the vehicle supports.
                configs.add(CarPropertyConfig.newBuilder(Object.class, propertyId, 0 /* global */)
                        .addArea(0)
                        .setAccess(CarPropertyConfig.VEHICLE_PROPERTY_ACCESS_READ_WRITE)
                        .setChangeMode(CarPropertyConfig.VEHICLE_PROPERTY_CHANGE_MODE_ONCHANGE)
                        .build());
            }
            GetPropertyConfigListResult result = new GetPropertyConfigListResult();
            result.carPropertyConfigList = new CarPropertyConfigList(configs);
            result.unsupportedPropIds = new int[0];
            result.missingPermissionPropIds = new int[0];
            return result;
        }

        @Override
        public int[] getSupportedNoReadPermPropIds(int[] propertyIds) {
            return new int[0];
        }

        @Override
        public void registerListener(List<CarSubscription> subscriptions, ICarPropertyEventListener listener) {
            synchronized (CarServiceStandIn.this) {
                for (CarSubscription subscription : subscriptions) {
                    List<ICarPropertyEventListener> list = mSubscribers.get(subscription.propertyId);
                    if (list == null) {
                        list = new ArrayList<>();
                        mSubscribers.put(subscription.propertyId, list);
                    }
                    if (!list.contains(listener)) {
                        list.add(listener);
                    }
                }
            }
        }

        @Override
        public void unregisterListener(int propertyId, ICarPropertyEventListener listener) {
            synchronized (CarServiceStandIn.this) {
                List<ICarPropertyEventListener> list = mSubscribers.get(propertyId);
                if (list != null) {
                    list.remove(listener);
                }
            }
        }
    }

    private final class ProjectionService extends ICarProjection.Default {
        private final IBinder mBinder = binderOf(this, ICarProjection.DESCRIPTOR);

        @Override
        public IBinder asBinder() {
            return mBinder;
        }

        @Override
        public void registerProjectionRunner(Intent intent) {
            synchronized (CarServiceStandIn.this) {
                // The intent is only recorded here, while the car service also binds to the runner
                // service the intent names.
                mProjectionRunners.add(intent);
            }
        }

        @Override
        public void unregisterProjectionRunner(Intent intent) {
            synchronized (CarServiceStandIn.this) {
                mProjectionRunners.removeIf(runner -> runner.filterEquals(intent));
            }
        }

        /**
         * The lists are fixed, and any band other than 2 gets the 2.4 GHz one, where the car
         * service asks the device's Wi-Fi scanner for the channels.
         */
        @Override
        public int[] getAvailableWifiChannels(int band) {
            // 2.4 GHz channels 1, 6, 11 and 5 GHz channels 36..48, as frequencies in MHz
            return band == 2 ? new int[]{5180, 5200, 5220, 5240} : new int[]{2412, 2437, 2462};
        }
    }

    private final class AppFocusService extends IAppFocus.Default {
        private final IBinder mBinder = binderOf(this, IAppFocus.DESCRIPTOR);

        @Override
        public IBinder asBinder() {
            return mBinder;
        }

        @Override
        public int requestAppFocus(IAppFocusOwnershipCallback callback, int appType) {
            IAppFocusOwnershipCallback previous;
            synchronized (CarServiceStandIn.this) {
                previous = mFocusOwners.put(appType, callback);
            }
            if (previous != null && previous.asBinder() != callback.asBinder()) {
                try {
                    previous.onAppFocusOwnershipLost(appType);
                } catch (RemoteException ignored) {
                    // the previous owner is gone
                }
            }
            return 1; // APP_FOCUS_REQUEST_SUCCEEDED
        }

        @Override
        public void abandonAppFocus(IAppFocusOwnershipCallback callback, int appType) {
            synchronized (CarServiceStandIn.this) {
                IAppFocusOwnershipCallback owner = mFocusOwners.get(appType);
                if (owner != null && owner.asBinder() == callback.asBinder()) {
                    mFocusOwners.remove(appType);
                }
            }
        }

        @Override
        public boolean isOwningFocus(IAppFocusOwnershipCallback callback, int appType) {
            synchronized (CarServiceStandIn.this) {
                IAppFocusOwnershipCallback owner = mFocusOwners.get(appType);
                return owner != null && owner.asBinder() == callback.asBinder();
            }
        }
    }

    private final class MediaService extends ICarMedia.Default {
        private final IBinder mBinder = binderOf(this, ICarMedia.DESCRIPTOR);

        @Override
        public IBinder asBinder() {
            return mBinder;
        }

        @Override
        public ComponentName getMediaSource(int mode, int userId) {
            synchronized (CarServiceStandIn.this) {
                return mMediaSources.get(mode);
            }
        }

        @Override
        public void setMediaSource(ComponentName source, int mode, int userId) {
            synchronized (CarServiceStandIn.this) {
                mMediaSources.put(mode, source);
            }
        }
    }
}
