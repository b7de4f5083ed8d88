/*
 * Turns ResultReceiver result codes into listener calls: 0 calls onSuccess, 1 calls onFailed with
 * the code stored under "projection_result", and 2 calls onSuspend. Any other code is ignored.
 * Delivery happens through the SessionHandler passed to super.
 */
package jallatec.projection;

import android.os.Bundle;
import android.os.ResultReceiver;

class ProjectionSessionListenerStub extends ResultReceiver {
    public final ProjectionSession.ProjectionSessionListener resultCallback;

    public ProjectionSessionListenerStub(ProjectionSession.SessionHandler handler, ProjectionSession.ProjectionSessionListener listener) {
        super(handler);
        resultCallback = listener;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 0)
        {
            resultCallback.onSuccess();
            return;
        }
        if (resultCode == 1)
        {
        // If the bundle lacks the key, onFailed receives -1.
        var code1=  resultData.getInt("projection_result", -1);
            resultCallback.onFailed(code1);
            return;
        }
        if (resultCode == 2)
        {
            resultCallback.onSuspend();
            return;
        }
    }
}
