/*
 * Wraps one deferred service call in a Callable; kind selects the static method and target is the
 * object it acts on.
 */
package device.task;

import com.jallatec.android.auto.connect.device.DeviceManagement;
import com.jallatec.android.auto.connect.wireless.BluetoothExplorer;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final int kind; // 0 = markAllDevicesDisconnected, 1 = loadAllDevices, else acceptRfcommSocket
    /**
     * Must be a DeviceManagement for kinds 0 and 1 and a BluetoothExplorer for any other kind, or
     * the cast in call() throws ClassCastException.
     */
    public final Object target;


    public ServiceCallTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                return DeviceManagement.markAllDevicesDisconnected((DeviceManagement) target);
            case 1:
                return DeviceManagement.loadAllDevices((DeviceManagement) target);
            default:
                return BluetoothExplorer.acceptRfcommSocket((BluetoothExplorer) target);
        }
    }
}
