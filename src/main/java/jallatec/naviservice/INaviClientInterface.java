/*
 * Service-side Stub for a binder that receives display requests and dead-reckoning feedback.
 * onTransact decodes each of the five codes and calls the matching abstract method. Four of them
 * also carry an INaviAPICallbackInterface, through which the implementation answers. No reply is
 * written, so results travel only through that callback.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * Client binder a navi app registers with the head unit (registerDisplayClient /
 * registerDrPosClient): DIM display requests with a reply callback, and dead-reckoning feedback.
 */
public interface INaviClientInterface extends IInterface {
    String DESCRIPTOR = "jallatec.naviservice.INaviClientInterface";
    /**
     * The codes are contiguous, and both onTransact's range check and its default branch depend on
     * that order.
     */
    int TRANSACTION_applyDisplayMode = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_dimDisplayOff = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_getDisplayMode = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_requestSwitchDisplayMode = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_onFeedbackUpdate = IBinder.FIRST_CALL_TRANSACTION + 4;

    void applyDisplayMode(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException;

    void dimDisplayOff(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException;

    void getDisplayMode(INaviAPICallbackInterface callback) throws RemoteException;

    void requestSwitchDisplayMode(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException;

    void onFeedbackUpdate(EASTransferModel model) throws RemoteException;

    abstract class Stub extends Binder implements INaviClientInterface {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Parcel layout of each call: the interface token, then for a model 1 and the model (0 for
         * null), then the callback binder where the call has one. All calls are one-way.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < TRANSACTION_applyDisplayMode || code > TRANSACTION_onFeedbackUpdate) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            EASTransferModel model = null;
            // getDisplayMode carries no model, so no presence flag is read for it. A sender that
            // wrote one would shift the callback binder read below.
            if (code != TRANSACTION_getDisplayMode && data.readInt() != 0) {
                model = EASTransferModel.CREATOR.createFromParcel(data);
            }
            // Feedback carries no callback, so it returns before the binder read.
            if (code == TRANSACTION_onFeedbackUpdate) {
                onFeedbackUpdate(model);
                return true;
            }
            // A null binder yields a null callback, which the implementation receives as it is.
            INaviAPICallbackInterface callback = INaviAPICallbackInterface.Stub.asInterface(data.readStrongBinder());
            switch (code) {
                case TRANSACTION_applyDisplayMode:
                    applyDisplayMode(model, callback);
                    break;
                case TRANSACTION_dimDisplayOff:
                    dimDisplayOff(model, callback);
                    break;
                case TRANSACTION_getDisplayMode:
                    getDisplayMode(callback);
                    break;
                // Only requestSwitchDisplayMode reaches here, since the other in-range codes are
                // handled above.
                default:
                    requestSwitchDisplayMode(model, callback);
                    break;
            }
            return true;
        }
    }
}
