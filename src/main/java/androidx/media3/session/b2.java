/*
 * Legacy-stub session task holding a stub, an int and a kind; on run it forwards the stub, the
 * given controller and the int to j, e or v.
 */
package androidx.media3.session;

public final class b2 implements MediaSessionLegacyStub.SessionTask {
    public final int a;
    public final MediaSessionLegacyStub b;
    public final int c;

    public b2(MediaSessionLegacyStub mediaSessionLegacyStub, int param, int kind) {
        this.a = kind;
        this.b = mediaSessionLegacyStub;
        this.c = param;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // 0 runs j, 1 runs e, and any other value runs v.
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.j(this.b, controllerInfo, this.c);
                return;
            case 1:
                MediaSessionLegacyStub.e(this.b, controllerInfo, this.c);
                return;
            default:
                MediaSessionLegacyStub.v(this.b, controllerInfo, this.c);
                return;
        }
    }
}
