/*
 * Decodes binder calls for the controller interface and answers them through
 * ControllerServiceRef.outer, so the concrete object must be a ControllerServiceRef. Code 1 adds a
 * client callback, paired with a death recipient, to outer.mCallbacks under outer.mLock, and code
 * 2 hands one to unregisterCallback. Most other codes call a method of the service. Each reply
 * starts with the no-exception marker, followed by any result: either an int, or a parcelable in
 * the presence-flagged layout that ParcelUtils reads.
 */
package jallatec.projection;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.List;

/**
 * Binder stub of jallatec.projection.IProjectionController; calls are handed to the controller service.
 */
public abstract class ProjectionControllerStub extends Binder implements IInterface {
    /**
     * Attaches this object as the local implementation for the descriptor, so queryLocalInterface
     * in the same process returns it directly instead of a proxy.
     */
    public ProjectionControllerStub() {
        attachInterface(this, "jallatec.projection.IProjectionController");
    }

    /**
     * Each call case casts this to ProjectionControllerService.ControllerServiceRef, so an
     * instance of another subclass throws ClassCastException on those calls.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
            int flags) throws RemoteException {
        ProjectionControllerService service;
        
        // Only codes in the call range carry an interface token; framework codes such as
        // INTERFACE_TRANSACTION do not, so checking them would fail. enforceInterface throws
        // SecurityException when the caller's token does not match the descriptor.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("jallatec.projection.IProjectionController");
        }
        switch (code) {
            // Answers the framework's descriptor query with the interface name; no token is read
            // for this code.
            case INTERFACE_TRANSACTION /* 1598968902 */:
                reply.writeString("jallatec.projection.IProjectionController");
                return true;
            // Registration: reads a controller name string, then the callback binder, in the order
            // the caller wrote them.
            case 1: {
                String _arg0;
                ProjectionControllerCallback _arg1;
                _arg0 = data.readString();
                IBinder _aidl_binder = data.readStrongBinder();
                if (_aidl_binder == null) {
                    _arg1 = null;
                } else {
                    // A binder living in this process yields its own ProjectionControllerCallback;
                    // a remote binder, or a local one of another type, is wrapped in
                    // ControllerCallbackProxy.
                    IInterface _aidl_iin = _aidl_binder.queryLocalInterface("jallatec.projection.IProjectionControllerCallback");
                    _arg1 = (_aidl_iin == null || !(_aidl_iin instanceof ProjectionControllerCallback)) ? new ControllerCallbackProxy(_aidl_binder) : (ProjectionControllerCallback) _aidl_iin;
                }

                ProjectionControllerService.ControllerServiceRef _this = (ProjectionControllerService.ControllerServiceRef) this;
                // Holding outer.mLock makes the duplicate check and the add a single step, so two
                // concurrent registrations of one callback cannot both be added.
                synchronized (_this.outer.mLock) {
                    // A negative index is taken as not yet registered; registering the same
                    // callback again changes nothing and still gets a normal reply.
                    if (ProjectionControllerService.indexOfCallback(_this.outer, _arg1) < 0) {
                        Binder.getCallingUid();
                        ServiceDeathRecipient _drecip = new ServiceDeathRecipient(_this, _arg1);
                        // The record keeps the callback together with its death recipient, so both
                        // can be found again from mCallbacks.
                        ProjectionControllerService.CallbackRecord _r = new ProjectionControllerService.CallbackRecord(_arg1, _drecip);
                        _this.outer.mCallbacks.add(_r);
                        if (ProjectionControllerService.DEBUG) Log.d("Jallatec.Controller", "registering controller callback " + _arg1 + " from controller" + _arg0);
                        try {
                            // linkToDeath makes the recipient fire if the callback's process dies.
                            // If that binder is already dead it throws RemoteException, and the
                            // callback is then handed to unregisterCallback and a warning is
                            // logged.
                            _arg1.asBinder().linkToDeath(_drecip, 0);
                        } catch (RemoteException e) {
                            _this.unregisterCallback(_arg1);
                            Log.w("Jallatec.Controller", "registerCallback failed to linkToDeath", e);
                        }
                    }
                }

                // Void call: the reply holds only the no-exception marker.
                reply.writeNoException();
                return true;
            }
            // Unregistration decodes the callback binder the same way as code 1; the stub does not
            // take outer.mLock around this call.
            case 2: {
                ProjectionControllerCallback _arg0;
                IBinder _aidl_binder2 = data.readStrongBinder();
                if (_aidl_binder2 == null) {
                    _arg0 = null;
                } else {
                    IInterface _aidl_iin2 = _aidl_binder2.queryLocalInterface("jallatec.projection.IProjectionControllerCallback");
                    _arg0 = (_aidl_iin2 == null || !(_aidl_iin2 instanceof ProjectionControllerCallback)) ? new ControllerCallbackProxy(_aidl_binder2) : (ProjectionControllerCallback) _aidl_iin2;
                }

                ((ProjectionControllerService.ControllerServiceRef)this).unregisterCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                ProjectionDevice _arg0;
                ResultReceiver _arg1;
                // Each optional parcelable is read as a presence int followed by its contents,
                // matching what the caller wrote.
                _arg0 = ParcelUtils.readParcelable(data, ProjectionDevice.CREATOR);
                _arg1 = ParcelUtils.readParcelable(data, ResultReceiver.CREATOR);
                Bundle _data = new Bundle();
                _data.putParcelable("result_receiver", _arg1);

                ProjectionControllerService.ControllerServiceRef _this = (ProjectionControllerService.ControllerServiceRef) this;
                service = _this.outer;
                // Always fails with a NullPointerException.
                throw new NullPointerException();
            }
            case 4: {
                ProjectionDevice _arg0;
                _arg0 = ParcelUtils.readParcelable(data, ProjectionDevice.CREATOR);

                ProjectionControllerService.ControllerServiceRef _this = (ProjectionControllerService.ControllerServiceRef) this;
                if (_arg0 != null) {
                    service = _this.outer;
                    // Always fails with a NullPointerException for a non-null device.
                    throw new NullPointerException();
                }
                // A null device skips the service and replies with the no-exception marker, then
                // the int 0.
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 5: {
                data.readInt();
                data.readInt();
                ((ProjectionControllerService.ControllerServiceRef)this).outer.isReady();
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.readInt();
                ((ProjectionControllerService.ControllerServiceRef)this).outer.release();
                reply.writeNoException();
                return true;
            }
            case 7: {
                // Reply layout: the no-exception marker, then the int from getState.
                int _result = ((ProjectionControllerService.ControllerServiceRef)this).outer.getState();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 8: {
                data.readInt();
                int _result2 = ((ProjectionControllerService.ControllerServiceRef)this).outer.getMode();
                reply.writeNoException();
                reply.writeInt(_result2);
                return true;
            }
            // An optional result is written as 1 followed by its contents, or as 0 for null; this
            // is the layout ParcelUtils.readParcelable reads back.
            case 9: {
                Parcelable _result3;
                _result3 = ((ProjectionControllerService.ControllerServiceRef)this).outer.getDevice();
                reply.writeNoException();
                if (_result3 != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a
                    // return value.
                    _result3.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 10: {
                // A boolean travels as an int: 1 for true, 0 for false.
                boolean _result4 = ((ProjectionControllerService.ControllerServiceRef)this).outer.isConnected();
                reply.writeNoException();
                reply.writeInt(_result4 ? 1 : 0);
                return true;
            }
            case 11: {
                // List layout: -1 for a null list; otherwise the count, then each element as a
                // presence int plus its contents. For example, [deviceA, null] becomes 2, 1,
                // deviceA's fields, 0.
                List<ProjectionDevice> _result5 = ((ProjectionControllerService.ControllerServiceRef)this).outer.getDevices();
                reply.writeNoException();
                if (_result5 == null) {
                    reply.writeInt(-1);
                } else {
                    int _n = _result5.size();
                    reply.writeInt(_n);
                    for (int _i = 0; _i < _n; _i++) {
                        Parcelable _item = _result5.get(_i);
                        if (_item != null) {
                            reply.writeInt(1);
                            _item.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                    }
                }
                return true;
            }
            case 12: {
                int _arg0;
                int _arg1;
                _arg0 = data.readInt();
                _arg1 = data.readInt();
                ((ProjectionControllerService.ControllerServiceRef)this).outer.isSupported();
                reply.writeNoException();
                return true;
            }
            case 13: {
                String _arg02;
                Bundle _arg12;
                ResultReceiver _arg22;
                _arg02 = data.readString();
                _arg12 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                _arg22 = ParcelUtils.readParcelable(data, ResultReceiver.CREATOR);
                ((ProjectionControllerService.ControllerServiceRef)this).outer.disconnect();
                reply.writeNoException();
                // After disconnect, the reply carries the constant 1 as its int.
                reply.writeInt(1);
                return true;
            }
            case 14: {
                int _arg0;
                int _arg1;
                _arg0 = data.readInt();
                _arg1 = data.readInt();
                ((ProjectionControllerService.ControllerServiceRef)this).outer.startProjection();
                reply.writeNoException();
                return true;
            }
            case 15: {
                String _arg0;
                int _arg1;
                _arg0 = data.readString();
                _arg1 = data.readInt();
                ((ProjectionControllerService.ControllerServiceRef)this).outer.pauseProjection();
                reply.writeNoException();
                return true;
            }
            case 16: {
                int _arg0;
                _arg0 = data.readInt();
                ((ProjectionControllerService.ControllerServiceRef)this).outer.resumeProjection();
                reply.writeNoException();
                return true;
            }
            case 17: {
                ProjectionDevice _arg0;
                int _arg1;
                _arg0 = ParcelUtils.readParcelable(data, ProjectionDevice.CREATOR);
                _arg1 = data.readInt();

                ProjectionControllerService.ControllerServiceRef _this = (ProjectionControllerService.ControllerServiceRef) this;
                if (_arg0 != null) {
                    service = _this.outer;
                    // Always fails with a NullPointerException for a non-null device.
                    throw new NullPointerException();
                }
                // As in code 4, a null device gives the no-exception marker followed by the int 0.
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            // Codes not handled here go to Binder.onTransact, which serves framework codes and
            // returns false for unknown ones.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * The stub is itself the binder.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }
}
