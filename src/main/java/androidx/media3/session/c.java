/*
 * Runnable that stores a kind and four untyped arguments and, when run, casts them to the
 * parameter types of one of nine static methods and calls it. The casts happen only at run time,
 * so each caller must supply objects in the slots its kind expects.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class c implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * Fixes kind 0; the record goes into e and the second flag into d, so the general
     * constructor's order does not apply here.
     */
    public c(ConnectedControllersManager connectedControllersManager, AtomicBoolean atomicBoolean, ConnectedControllersManager.ConnectedControllerRecord connectedControllerRecord, AtomicBoolean secondAtomicBoolean) {
        this.a = 0;
        this.b = connectedControllersManager;
        this.c = atomicBoolean;
        this.e = connectedControllerRecord;
        this.d = secondAtomicBoolean;
    }

    /**
     * Arguments fill b, c, d and e in the order given; unlike the first constructor, the fourth
     * object ends up in e.
     */
    public c(int kind, Object first, Object second, Object third, Object fourth) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                // Reads e before d, matching where the dedicated constructor stored the record and
                // the second flag.
                ConnectedControllersManager.a((ConnectedControllersManager) this.b, (AtomicBoolean) this.c, (ConnectedControllersManager.ConnectedControllerRecord) this.e, (AtomicBoolean) this.d);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.e((MediaLibraryServiceLegacyStub) this.b, (MediaSession.ControllerInfo) this.c, (MediaBrowserServiceCompat.Result) this.d, (String) this.e);
                return;
            case 2:
                MediaLibraryServiceLegacyStub.m((MediaLibraryServiceLegacyStub) this.b, (MediaSession.ControllerInfo) this.c, (Bundle) this.d, (String) this.e);
                return;
            case 3:
                MediaLibrarySessionImpl.u((MediaLibrarySessionImpl) this.b, (com.google.common.util.concurrent.l_2) this.c, (MediaSession.ControllerCb) this.d, (String) this.e);
                return;
            case 4:
                MediaNotificationManager.a((MediaNotificationManager) this.b, (com.google.common.util.concurrent.l_2) this.c, (MediaNotificationManager.MediaControllerListener) this.d, (MediaSession) this.e);
                return;
            case 5:
                MediaSessionServiceLegacyStub.a((MediaSessionServiceLegacyStub) this.b, (AtomicReference) this.c, (MediaSession.ControllerInfo) this.d, (ConditionVariable) this.e);
                return;
            case 6:
                MediaSessionStub.Z((MediaSessionStub) this.b, (MediaSession.ControllerInfo) this.c, (MediaSessionImpl) this.d, (IMediaController) this.e);
                return;
            case 7:
                MediaSessionStub.B0((MediaSessionImpl) this.b, (com.google.common.util.concurrent.o_2) this.c, (Consumer) this.d, (com.google.common.util.concurrent.l_2) this.e);
                return;
            // Reached for kind 8 and any value outside 0 to 7. It reads d as the ControllerInfo
            // and c as the task, so a general constructor call must pass the task second and the
            // ControllerInfo third.
            default:
                MediaSessionStub.j1((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.d, (MediaSessionStub.MediaItemPlayerTask) this.c, (List) this.e);
                return;
        }
    }
}
