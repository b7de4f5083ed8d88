/*
 * Runnable that defers one of fifteen static calls across the session classes. The constructor
 * stores a kind and two arguments, and run casts both arguments to the types the chosen method
 * expects, so callers must pair each kind with matching objects.
 */
package androidx.media3.session;

import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class a_2 implements Runnable {
    /**
     * Kinds 0 to 13 each pick a specific target; any other value falls through to the
     * MediaBrowser.b call.
     */
    public final int a;
    /**
     * First argument passed to the target; its required type differs per kind, for example
     * MediaSessionImpl for 0 and 7 but Consumer for the default.
     */
    public final Object b;
    public final Object c;

    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                // Casting happens here at run time, not in the constructor, so a wrong pairing
                // only shows up when the Runnable executes.
                ConnectedControllersManager.b((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
            case 1:
                MediaBrowser.Builder.a((MediaControllerHolder) this.b, (MediaBrowser) this.c);
                return;
            case 2:
                MediaControllerImplLegacy.y((MediaControllerImplLegacy) this.b, (MediaSessionCompat.Token) this.c);
                return;
            case 3:
                MediaControllerStub.b0((MediaControllerImplBase) this.b, (MediaControllerStub.ControllerTask) this.c);
                return;
            case 4:
                MediaLibraryServiceLegacyStub.h((com.google.common.util.concurrent.o_2) this.b, (com.google.common.util.concurrent.l_2) this.c);
                return;
            case 5:
                MediaLibraryServiceLegacyStub.b((com.google.common.util.concurrent.o_2) this.b, (List) this.c);
                return;
            case 6:
                MediaLibraryServiceLegacyStub.BrowserLegacyCb.a((MediaLibraryServiceLegacyStub.BrowserLegacyCb) this.b, (List) this.c);
                return;
            case 7:
                MediaSessionImpl.m((MediaSessionImpl) this.b, (PlayerWrapper) this.c);
                return;
            case 8:
                MediaSessionImpl.f((MediaSessionImpl) this.b, (com.google.common.util.concurrent.o_2) this.c);
                return;
            case 9:
                MediaSessionLegacyStub.c((com.google.common.util.concurrent.l_2) this.b, (ResultReceiver) this.c);
                return;
            case 10:
                MediaSessionLegacyStub.q((MediaSessionLegacyStub.SessionTask) this.b, (MediaSession.ControllerInfo) this.c);
                return;
            case 11:
                MediaSessionService.a((MediaNotificationManager) this.b, (MediaSession) this.c);
                return;
            case 12:
                MediaSessionStub.Y0((MediaSessionStub) this.b, (IMediaController) this.c);
                return;
            case 13:
                MediaSessionStub.m0((MediaSessionStub) this.b, (MediaSession.ControllerInfo) this.c);
                return;
            // Reached for kind 14 and for every value outside 0 to 13, with the first argument
            // used as the Consumer and the second as the listener.
            default:
                MediaBrowser.b((Consumer) this.b, (MediaBrowser.Listener) this.c);
                return;
        }
    }
}
