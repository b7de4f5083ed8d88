/*
 * Wraps one deferred DeviceManagement call in a Callable; call() passes the stored code and name
 * to the static method that kind selects.
 */
package device.task;

import com.jallatec.android.auto.connect.device.DeviceManagement;

import java.util.concurrent.Callable;

public final class DeviceManagementTask implements Callable {
    public final DeviceManagement management;
    public final String name;
    public final int code;

    /**
     * Fixes kind at 0, so call() reports an error to listeners.
     */
    public DeviceManagementTask(DeviceManagement management , int code , String path){
        this.kind = 0;
        this.management = management;
        this.code = code;
        this.name = path;
    }

    public final int kind;

    public DeviceManagementTask(DeviceManagement management , String path , int state , int kind){
        this.kind = kind;
        this.management = management;
        this.name = path;
        this.code = state;
    }

    @Override
    public final Object call(){

        DeviceManagement management = this.management;
        String name = this.name;


        switch(this.kind){
            case 0: return DeviceManagement.notifyListenersError(management , this.code , name);
            // Placing default before case 1 does not change matching: kind 1 still updates USB
            // state, and only values other than 0 and 1 reach this Bluetooth branch.
            default: return DeviceManagement.updateBluetoothDeviceState(management , this.code , name);
            case 1: return DeviceManagement.updateUsbDeviceState(management , this.code , name);
        }
    }
}
