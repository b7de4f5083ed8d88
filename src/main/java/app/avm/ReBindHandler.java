/*
 * Runs delayed bind attempts on the given looper. Each MSG_SEND_BIND_SERVICE message binds unless
 * the client is already connected. Success resets the retry count, and failure schedules another
 * attempt two seconds later through requestReBind, so retries continue until a bind succeeds.
 */
package app.avm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ReBindHandler extends Handler {
    public final AvmSdkManager manager;

    public ReBindHandler(AvmSdkManager avmSdkManager, Looper looper) {
        super(looper);
        this.manager = avmSdkManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == AvmSdkManager.MSG_SEND_BIND_SERVICE) {
            // 已连接
            boolean bindResult = this.manager.connectState == AvmSdkManager.STATE_CONNECTED;
            if (!bindResult) {
                // CONNECTING marks a pending attempt until onServiceConnected sets CONNECTED.
                this.manager.connectState = AvmSdkManager.STATE_CONNECTING;
                bindResult = this.manager.context.bindService(this.manager.serviceIntent, this.manager.serviceConnection, Context.BIND_AUTO_CREATE);
            }
            // retry
            if (bindResult) {
                this.manager.reBindCount = 0;
            } else {
                // The counter is incremented first, so the third failure passes the scene
                // reBindSdk[3].
                this.manager.requestReBind(String.format("reBindSdk[%d]", ++this.manager.reBindCount));
            }
        }
    }
}
