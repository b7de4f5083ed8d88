package app.musicclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A recommendation the media center hands in ("jallatec.xsf.mediacenter.IRecommend"). The app only
 * passes it on to its MusicClientCallback.
 */
public interface RecommendInterface extends IInterface {
    abstract class RecommendStub extends Binder implements RecommendInterface {

        public static final class Proxy implements RecommendInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
