/*
 * Receives incoming binder calls from the AVM service and turns each transaction code into one
 * call on the client callback. Dispatch casts this object to AvmSdkManager.AvmClientCallback, so
 * it relies on being that subclass, which AvmSdkManager creates.
 */
package app.avm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AvmClientStub extends Binder implements IInterface {
    public AvmClientStub() {
        // Registering under the descriptor lets queryLocalInterface in the same process return
        // this object directly, and the INTERFACE_TRANSACTION reply uses the same string.
        this.attachInterface(this, "com.geely.cabin.avmsdk.IAvmSdkClient");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 6 each check the caller's interface token before reading arguments, and
        // enforceInterface throws SecurityException on a mismatch.
        switch (code) {
            case 1:
                // 更新系统状态
                data.enforceInterface("com.geely.cabin.avmsdk.IAvmSdkClient");
                int avmState = data.readInt();
                ((AvmSdkManager.AvmClientCallback) this).onUpdateAvmState(avmState);
                return true;
            case 2:
                // 更新 docker 状态
                data.enforceInterface("com.geely.cabin.avmsdk.IAvmSdkClient");
                // Booleans travel as ints, so any nonzero value means enabled, for example 2 gives
                // true.
                boolean dockerEnabled = data.readInt() != 0;
                ((AvmSdkManager.AvmClientCallback) this).onUpdateDockerState(dockerEnabled);
                return true;
            case 3:
                // native AVM 连接
                data.enforceInterface("com.geely.cabin.avmsdk.IAvmSdkClient");
                ((AvmSdkManager.AvmClientCallback) this).onNativeAvmConnect();
                return true;
            case 4:
                // native AVM 断开连接
                data.enforceInterface("com.geely.cabin.avmsdk.IAvmSdkClient");
                ((AvmSdkManager.AvmClientCallback) this).onNativeAvmDisconnect();
                return true;
            case 5:
                // 注册结果
                data.enforceInterface("com.geely.cabin.avmsdk.IAvmSdkClient");
                ((AvmSdkManager.AvmClientCallback) this).onRegisterResult(data.readInt());
                return true;
            case 6:
                // 事件通知
                data.enforceInterface("com.geely.cabin.avmsdk.IAvmSdkClient");
                ((AvmSdkManager.AvmClientCallback) this).onEventNotify(data.readInt(), data.readString());
                return true;
            // This is the framework's descriptor query, so it is answered without an interface
            // check.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.geely.cabin.avmsdk.IAvmSdkClient");
                return true;
            default:
                break;
        }
        // Unknown codes are left to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
