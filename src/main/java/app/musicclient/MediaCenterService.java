/*
 * Client-side Binder plumbing for a media center service: asInterface turns an IBinder into a
 * MediaCenterService, and the Proxy turns each call into a Parcel, sends it under a fixed
 * transaction code and reads the reply. Most calls take the client token that registerClient
 * returns and send its binder back so the service can tell which registration is meant, so
 * registerClient comes first and unregisterClient ends the registration. Every Proxy method
 * follows the same order: write the interface descriptor, write the arguments, transact, rethrow
 * any remote exception, read the results, then recycle both parcels.
 */
package app.musicclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.media.info.MusicClientWrapper;
import app.media.info.PlaybackInfoHolder;

public interface MediaCenterService extends IInterface {
    abstract class Stub extends Binder implements MediaCenterService {
        public static final int defaultCode = 0;

        /**
         * Returns the implementation directly when the binder answers to the service descriptor
         * locally, which skips parceling entirely; any other binder is wrapped in a new Proxy, so
         * each such call creates a fresh wrapper.
         */
        public static MediaCenterService asInterface(IBinder binder) {
            IInterface local = binder.queryLocalInterface("jallatec.xsf.mediacenter.IMediaCenterSvc");
            if (local != null && local instanceof MediaCenterService) {
                return (MediaCenterService) local;
            } else {
                return new MediaCenterService.Stub.Proxy(binder);
            }
        }

        /**
         * Holds no state but the remote binder; because transact is called with flags 0, every
         * method waits until the service has handled the call and written its reply.
         */
        public static final class Proxy implements MediaCenterService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public MediaCenterClient registerClient(String name, MusicClientWrapper callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                MediaCenterClient client = null;
                try {
                    // The descriptor written first lets the receiving side check that the parcel
                    // is meant for this interface; the arguments after it must be written in the
                    // order the service reads them.
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    data.writeString(name);
                    data.writeStrongBinder(callback);
                    boolean sent = this.remote.transact(19, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }

                    // readException must come before any result is read: the reply starts with an
                    // exception header, and a failure on the remote side is rethrown here instead
                    // of being read as data.
                    reply.readException();
                    IBinder token = reply.readStrongBinder();
                    int clientCode = MediaCenterClient.Stub.defaultCode;
                    if (token != null) {
                        IInterface local = token.queryLocalInterface("jallatec.xsf.mediacenter.IMediaCenterClientToken");
                        if (local != null && local instanceof MediaCenterClient) {
                            client = (MediaCenterClient) local;
                        } else {
                            client = new MediaCenterClient.Stub.Proxy(token);
                        }
                    }

                    return client;
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws; neither parcel may be used after this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterClient(MediaCenterClient client) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    data.writeInt(14);
                    data.writeString("android auto disconnected");
                    boolean sent = this.remote.transact(37, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String queryClientInfo(MediaCenterClient client) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    boolean sent = this.remote.transact(42, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }

                    reply.readException();
                    String info = reply.readString();
                    return info;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getServiceBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    boolean sent = this.remote.transact(31, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isClientConnected(MediaCenterClient client) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int value = 0;
                try {
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    boolean sent = this.remote.transact(5, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }

                    reply.readException();
                    value = reply.readInt();
                    boolean connected = value != 0;
                    return connected;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setClientMode(MediaCenterClient client, int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    data.writeInt(mode);
                    boolean sent = this.remote.transact(8, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setClientDelay(MediaCenterClient client, long delay) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    data.writeLong(delay);
                    boolean sent = this.remote.transact(10, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean attachCallback(MediaCenterClient client, PlaybackInfoHolder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int value = 0;

                try {
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    data.writeStrongBinder(callback);
                    boolean sent = this.remote.transact(6, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }

                    reply.readException();
                    value = reply.readInt();
                    boolean attached = value != 0;
                    return attached;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setClientIds(MediaCenterClient client, int[] ids) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("jallatec.xsf.mediacenter.IMediaCenterSvc");
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    data.writeIntArray(ids);
                    boolean sent = this.remote.transact(7, data, reply, 0);
                    if (!sent) {
                        int defaultCode = MediaCenterService.Stub.defaultCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Each method below maps to one transaction code that is hard-coded in the Proxy, so adding or
     * reordering declarations here does not change the codes sent.
     */
    MediaCenterClient registerClient(String name, MusicClientWrapper callback) throws RemoteException;

    void unregisterClient(MediaCenterClient client) throws RemoteException;

    String queryClientInfo(MediaCenterClient client) throws RemoteException;

    IBinder getServiceBinder() throws RemoteException;

    boolean isClientConnected(MediaCenterClient client) throws RemoteException;

    void setClientMode(MediaCenterClient client, int mode) throws RemoteException;

    void setClientIds(MediaCenterClient client, int[] ids) throws RemoteException;

    void setClientDelay(MediaCenterClient client, long delay) throws RemoteException;

    boolean attachCallback(MediaCenterClient client, PlaybackInfoHolder callback) throws RemoteException;
}
