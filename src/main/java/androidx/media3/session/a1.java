/*
 * Task object that serves both as a controller-side task and as a session-side remote controller
 * task. It forwards an int and one payload object to a static method chosen by the kind in a, and
 * each run method reads its own set of kinds.
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

import java.util.List;

public final class a1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final int a;
    public final int b;
    /**
     * Payload whose type depends on a: List for 0, PendingIntent for other controller-side kinds,
     * PlayerWrapper for 2, MediaItem for 3, and Timeline for other session-side kinds; a mismatch
     * throws ClassCastException when run casts it.
     */
    public final Object c;

    public a1(Bundleable bundleable, int param, int kind) {
        this.a = kind;
        this.c = bundleable;
        this.b = param;
    }

    public a1(int param, int kind, Object value) {
        this.a = kind;
        this.b = param;
        this.c = value;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        switch (this.a) {
            case 0:
                MediaControllerStub.X(this.b, (List) this.c, mediaControllerImplBase);
                return;
            default:
                MediaControllerStub.c0(this.b, (PendingIntent) this.c, mediaControllerImplBase);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        switch (this.a) {
            case 2:
                MediaSessionImpl.PlayerListener.o(this.b, (PlayerWrapper) this.c, controllerCb, i);
                return;
            case 3:
                MediaSessionImpl.PlayerListener.n((MediaItem) this.c, this.b, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.e((Timeline) this.c, this.b, controllerCb, i);
                return;
        }
    }
}
