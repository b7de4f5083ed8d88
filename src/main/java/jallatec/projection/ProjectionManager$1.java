/*
 * ResultReceiver built with a null Handler whose onReceiveResult throws a NullPointerException for
 * any result it receives.
 */
package jallatec.projection;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class ProjectionManager$1 extends ResultReceiver {
    @Override
    public final void onReceiveResult(int paramInt, Bundle paramBundle) {
        throw null;
    }

    protected ProjectionManager$1() {
        super((Handler) null);
    }
}
