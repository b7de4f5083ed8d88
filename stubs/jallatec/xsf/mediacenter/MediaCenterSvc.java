// Stand-in for the head unit's media center service ("jallatec.xsf.mediacenter.IMediaCenterSvc"),
// which is not published. It keeps the registered clients with the state they send (mode, event ids,
// delay, playback-info binder), gives the media focus to the client whose mode is a source type, shows
// what that client plays by reading its playback-info binder, and sends it the media center's
// controls ("jallatec.xsf.mediacenter.IMusicClient"). Wire codes are those of the app's proxy,
// app.musicclient.MediaCenterService; the host registers this binder for the media center's intent.
package jallatec.xsf.mediacenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaCenterSvc extends Binder {
    public static final String DESCRIPTOR = "jallatec.xsf.mediacenter.IMediaCenterSvc";
    public static final String CLIENT_DESCRIPTOR = "jallatec.xsf.mediacenter.IMusicClient";
    public static final String PLAYBACK_INFO_DESCRIPTOR = "jallatec.xsf.mediacenter.IPlaybackInfo";

    /** One registered client, keyed by the token handed back to it. */
    public static final class Client {
        public final String label;
        public final IBinder callback;
        public int mode = -1;
        public int[] ids = new int[0];
        public long delay;
        public IBinder playbackInfo;

        Client(String label, IBinder callback) {
            this.label = label;
            this.callback = callback;
        }
    }

    private final Map<IBinder, Client> mClients = new LinkedHashMap<>();
    private IBinder mFocusToken;

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 19: { // registerClient(label, callback) -> token
                String label = data.readString();
                IBinder callback = data.readStrongBinder();
                IBinder token = new Binder();
                mClients.put(token, new Client(label, callback));
                reply.writeNoException();
                reply.writeStrongBinder(token);
                return true;
            }
            case 37: { // unregisterClient(token, sourceType, reason)
                IBinder token = data.readStrongBinder();
                data.readInt();
                data.readString();
                mClients.remove(token);
                if (token == mFocusToken) {
                    mFocusToken = null;
                }
                reply.writeNoException();
                return true;
            }
            case 42: { // queryClientInfo(token) -> label of the client holding the media focus
                data.readStrongBinder();
                Client focus = mFocusToken == null ? null : mClients.get(mFocusToken);
                reply.writeNoException();
                reply.writeString(focus == null ? null : focus.label);
                return true;
            }
            case 31: // getServiceBinder(): this media center offers no state-recovery service
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            case 5: { // isClientConnected(token)
                IBinder token = data.readStrongBinder();
                reply.writeNoException();
                reply.writeInt(mClients.containsKey(token) ? 1 : 0);
                return true;
            }
            case 8: { // setClientMode(token, mode): a source type takes the focus, -1 gives it up
                IBinder token = data.readStrongBinder();
                int mode = data.readInt();
                Client client = mClients.get(token);
                if (client != null) {
                    client.mode = mode;
                    if (mode >= 0) {
                        mFocusToken = token;
                    } else if (token == mFocusToken) {
                        mFocusToken = null;
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 10: { // setClientDelay(token, delay)
                IBinder token = data.readStrongBinder();
                long delay = data.readLong();
                Client client = mClients.get(token);
                if (client != null) {
                    client.delay = delay;
                }
                reply.writeNoException();
                return true;
            }
            case 6: { // attachCallback(token, playbackInfo) -> attached
                IBinder token = data.readStrongBinder();
                IBinder info = data.readStrongBinder();
                Client client = mClients.get(token);
                if (client != null) {
                    client.playbackInfo = info;
                }
                reply.writeNoException();
                reply.writeInt(client != null ? 1 : 0);
                return true;
            }
            case 7: { // setClientIds(token, ids)
                IBinder token = data.readStrongBinder();
                int[] ids = data.createIntArray();
                Client client = mClients.get(token);
                if (client != null) {
                    client.ids = ids;
                }
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /** The client whose label is given, or null. */
    public synchronized Client getClient(String label) {
        for (Client client : mClients.values()) {
            if (client.label != null && client.label.equals(label)) {
                return client;
            }
        }
        return null;
    }

    /** The client holding the media focus, or null. */
    public synchronized Client getFocusClient() {
        return mFocusToken == null ? null : mClients.get(mFocusToken);
    }

    /**
     * Reads one text field (code 1 title, 2 artist, 3 album, 6 artwork, 7 package) of what the
     * client last attached, as the media center's now-playing view does.
     */
    public String readPlaybackText(Client client, int code) throws RemoteException {
        if (client == null || client.playbackInfo == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PLAYBACK_INFO_DESCRIPTOR);
            client.playbackInfo.transact(code, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends a control without arguments (1 play, 2 pause, 3 next, 4 previous, 5 forward, 6 rewind)
     * to the client, as the media center's buttons do, and returns its answer.
     */
    public boolean sendControl(Client client, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(CLIENT_DESCRIPTOR);
            client.callback.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
