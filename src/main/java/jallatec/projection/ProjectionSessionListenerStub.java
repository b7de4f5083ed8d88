package jallatec.projection;

import android.os.Bundle;
import android.os.ResultReceiver;

class ProjectionSessionListenerStub extends ResultReceiver {
    public final ProjectionSession.ProjectionSessionListener resultCallback;

    public ProjectionSessionListenerStub(ProjectionSession.SessionHandler paramSessionHandler, ProjectionSession.ProjectionSessionListener paramProjectionSessionListener) {
        // Results are delivered on the SessionHandler's thread.
        super(paramSessionHandler);
        resultCallback = paramProjectionSessionListener;
    }

    @Override
    public final void onReceiveResult(int paramInt, Bundle paramBundle) {
        // Codes: 0 success, 1 failure, 2 suspend. Any other code is silently ignored.
        if (paramInt == 0)
        {
            resultCallback.onSuccess();
            return;
        }
        if (paramInt == 1)
        {
        // Falls back to -1 when the bundle has no "projection_result" entry.
        var code1=  paramBundle.getInt("projection_result", -1);
            resultCallback.onFailed(code1);
            return;
        }
        if (paramInt == 2)
        {
            resultCallback.onSuspend();
            return;
        }
    }
}
