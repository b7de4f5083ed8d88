/*
 * One task class behind five callback interfaces. The constructor stores a kind and a payload, and
 * each interface method switches on the kind to cast the payload and forward it, with the
 * arguments the interface supplies, to a static method. Each method reads only its own kinds: 12
 * for accept, 8 to 10 for the session task, 0 for the controller task and 2 to 6 for the remote
 * controller task, with default branches catching everything else.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.RemoteException;
import android.view.Surface;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Rating;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

public final class b1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask, MediaSessionStub.ControllerPlayerTask, Consumer {
    public final int a;
    /**
     * Payload whose type must match both the kind and the interface it is used through, for
     * example Surface for 12 and Rating for 9.
     */
    public final Object b;

    public b1(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 12:
                MediaSessionStub.a0((Surface) this.b, (PlayerWrapper) obj);
                return;
            default:
                // Any kind except 12 treats the payload as a MediaController and the accepted
                // object as its listener.
                MediaController.a((MediaController) this.b, (MediaController.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        switch (this.a) {
            case 8:
                return MediaSessionStub.c1((ImmutableList) this.b, mediaSessionImpl, controllerInfo, i);
            case 9:
                return MediaSessionStub.y0((Rating) this.b, mediaSessionImpl, controllerInfo, i);
            case 10:
                return MediaSessionStub.L0((MediaSessionStub.ControllerPlayerTask) this.b, mediaSessionImpl, controllerInfo, i);
            default:
                // The default branch also casts the session to MediaLibrarySessionImpl, so it only
                // runs against a library session; a plain session throws ClassCastException.
                Object obj = this.b;
                return MediaSessionStub.R0((MediaLibraryService.LibraryParams) obj, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        switch (this.a) {
            case 0:
                MediaControllerStub.d0((ConnectionState) this.b, mediaControllerImplBase);
                return;
            default:
                // Every kind other than 0 lands here, so the payload must then be a
                // SessionPositionInfo.
                MediaControllerStub.R((SessionPositionInfo) this.b, mediaControllerImplBase);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        switch (this.a) {
            case 2:
                MediaSessionImpl.j((PendingIntent) this.b, controllerCb, i);
                return;
            case 3:
                MediaSessionImpl.h((MediaSessionImpl) this.b, controllerCb, i);
                return;
            case 4:
                MediaSessionImpl.PlayerListener.v((DeviceInfo) this.b, controllerCb, i);
                return;
            case 5:
                MediaSessionImpl.PlayerListener.t((Tracks) this.b, controllerCb, i);
                return;
            case 6:
                MediaSessionImpl.PlayerListener.i((AudioAttributes) this.b, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.c((VideoSize) this.b, controllerCb, i);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        // No switch here: this entry point ignores a and always treats the payload as a Consumer.
        MediaSessionStub.q0((Consumer) this.b, playerWrapper, controllerInfo);
    }
}
