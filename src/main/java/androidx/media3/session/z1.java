/*
 * Binds a selector a and a MediaSessionLegacyStub so that one class can stand for eleven different
 * session tasks. run passes the stored stub and the calling controller to the static
 * MediaSessionLegacyStub method chosen by a. Values 0 to 9 each pick their own method, and any
 * other value falls to the default branch.
 */
package androidx.media3.session;

public final class z1 implements MediaSessionLegacyStub.SessionTask {
    /**
     * Fixed at construction, so each instance always runs the same static method.
     */
    public final int a;
    public final MediaSessionLegacyStub b;

    public z1(MediaSessionLegacyStub mediaSessionLegacyStub, int i) {
        this.a = i;
        this.b = mediaSessionLegacyStub;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.b(this.b, controllerInfo);
                return;
            case 1:
                MediaSessionLegacyStub.t(this.b, controllerInfo);
                return;
            case 2:
                MediaSessionLegacyStub.p(this.b, controllerInfo);
                return;
            case 3:
                MediaSessionLegacyStub.k(this.b, controllerInfo);
                return;
            case 4:
                MediaSessionLegacyStub.n(this.b, controllerInfo);
                return;
            case 5:
                MediaSessionLegacyStub.A(this.b, controllerInfo);
                return;
            case 6:
                MediaSessionLegacyStub.r(this.b, controllerInfo);
                return;
            case 7:
                MediaSessionLegacyStub.h(this.b, controllerInfo);
                return;
            case 8:
                MediaSessionLegacyStub.g(this.b, controllerInfo);
                return;
            case 9:
                MediaSessionLegacyStub.d(this.b, controllerInfo);
                return;
            // Any value outside 0 to 9, such as 10 or -1, ends here. Adding a case for a value
            // that is currently sent here changes what that caller runs.
            default:
                MediaSessionLegacyStub.u(this.b, controllerInfo);
                return;
        }
    }
}
