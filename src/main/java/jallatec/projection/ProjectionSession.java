/*
 * Server-side projection session that turns incoming binder calls into callbacks on a chosen
 * thread. The constructor wraps a new SessionStub in a ProjectionSessionToken. The stub decodes
 * calls and hands them to postMessage, which forwards them to the current SessionHandler, and that
 * handler maps each message code to a SessionCallback method. setSession installs or clears the
 * handler, and it and postMessage both hold LOCK, so swapping the handler and sending a message do
 * not interleave.
 */
package jallatec.projection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class ProjectionSession {
   private static final int MSG_COMMAND = 1;
   private static final int MSG_STOP_PROJECTION = 2;
   private static final int MSG_START_REQUEST = 3;
   private static final int MSG_RESUME = 4;
   private static final int MSG_START_UI_CATEGORY = 5;
   private static final int MSG_NATIVE_STATE_CHANGED = 6;
   private static final int MSG_MEDIA_KEY_EVENT = 7;
   private static final int MSG_PHONE_CALL_ACCEPT = 8;
   private static final int MSG_PHONE_CALL_MUTE = 9;
   private static final int MSG_STOP_PROJECTION_REASON = 10;
   /**
    * Static, so one lock is shared by every ProjectionSession in the process.
    */
   public static final Object LOCK = new Object();
   public final ProjectionSessionToken sessionToken;
   /**
    * Outbound callback to the client; ServiceConnectTask assigns it when a client connects through
    * the session service.
    */
   public IProjectionSessionCallback callback;
   /**
    * Current dispatcher; null means no callback is installed.
    */
   public SessionHandler handler;

   public ProjectionSession(@NonNull Context context, int type, @NonNull String tag, int transport) {
      super();
      if (context == null) {
         throw new IllegalArgumentException("context cannot be null.");
      } else if(TextUtils.isEmpty(tag)) {
         throw new IllegalArgumentException("tag cannot be null or empty");
      } else {
         SessionStub stub = new SessionStub();
         // The token records this process's uid, the type, the transport and the stub that remote
         // callers talk to.
         this.sessionToken = new ProjectionSessionToken(Process.myUid(), type, transport, stub);
      }
   }

   public final void postMessage(int what, Object payload, int arg1, int arg2) {
      synchronized(LOCK) {
         SessionHandler handler = this.handler;
         // With no handler set, messages are dropped, not queued for later.
         if (handler != null) {
            // obtainMessage reuses pooled Message objects; the payload becomes obj and the two
            // ints become arg1 and arg2.
            Message msg = handler.obtainMessage(what, arg1, arg2, payload);
            // Asynchronous messages are not held back by the looper's synchronization barriers.
            msg.setAsynchronous(true);
            msg.setData(null);
            handler.sendMessage(msg);
         }
      }
   }

   public final void setSession(@Nullable SessionCallback callback, @Nullable Handler handler) {
      synchronized(LOCK) {
         // Detaching the old callback and purging its queued messages means calls posted before
         // the switch reach neither callback.
         if (this.handler != null) {
            this.handler.callback.mSession = null;
            this.handler.removeCallbacksAndMessages(null);
         }

         if (callback == null) {
            this.handler = null;
            return;
         } else {
            // Without an explicit handler the calling thread's looper is used, so callbacks run on
            // the thread that called setSession.
            Looper looper = handler != null ? handler.getLooper() : Looper.myLooper();
            callback.mSession = this;
            this.handler = new SessionHandler(looper, callback);
         }
      }
   }

    /**
     * Base class with empty defaults, so subclasses override only the events they handle; mHandler
     * is set by SessionHandler and mSession by setSession.
     */
    public static abstract class SessionCallback {
        private SessionHandler mHandler;
        private ProjectionSession mSession;

        public void onCommand(@NonNull String command, @Nullable Bundle extras, @Nullable ResultReceiver cb) {
        }

        public void onStartProjection(ProjectionDevice device, ResultReceiver cb) {
        }

        public void onResumeProjectionForeground() {
        }

        public void onStopProjection(ProjectionDevice device) {
        }

        public void onStopProjection(ProjectionDevice device, int tag) {
        }

        public void onStartUICategory(int category) {
        }

        public void onNativeStateChanged(int component, int state) {
        }

        public void onMediaKeyEvent(int keyCode, boolean down) {
        }

        public void onPhoneCallAcceptOrEnd(String phoneNumber, boolean accepted) {
        }

        public void onPhoneCallMuteStatusUpdate(boolean muted) {
        }
    }

   /**
    * Carries the three command arguments through Message.obj, which holds only one object.
    */
   public static final class CommandPayload {
      public final String command;
      public final Bundle extras;
      public final ResultReceiver receiver;

      public CommandPayload(String command, Bundle extras, ResultReceiver receiver) {
         super();
         this.command = command;
         this.extras = extras;
         this.receiver = receiver;
      }
   }

   /**
    * Pairs the device and receiver of a start request so both fit in Message.obj.
    */
   public static final class StartRequest {
      public final ProjectionDevice device;
      public final ResultReceiver receiver;

      public StartRequest(ProjectionDevice device, ResultReceiver receiver) {
         super();
         this.device = device;
         this.receiver = receiver;
      }
   }

    /**
     * Runs on the looper chosen in setSession; its constructor links the callback back to it
     * through mHandler.
     */
    public final class SessionHandler extends Handler {
        public SessionCallback callback;

        public SessionHandler(Looper looper, SessionCallback callback) {
            super(looper);
            this.callback = callback;
            callback.mHandler = this;

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMMAND -> {
                    CommandPayload cp = (CommandPayload) msg.obj;
                    this.callback.onCommand(cp.command, cp.extras, cp.receiver);
                }
                // Message 2 goes to the one-argument onStopProjection, and message 10 goes to the
                // two-argument one with arg1 as the reason.
                case MSG_STOP_PROJECTION -> this.callback.onStopProjection(((ProjectionDevice) msg.obj));

                case MSG_START_REQUEST -> {
                    StartRequest req = (StartRequest) msg.obj;
                    this.callback.onStartProjection(req.device, req.receiver);
                }
                case MSG_RESUME -> this.callback.onResumeProjectionForeground();

                case MSG_START_UI_CATEGORY -> this.callback.onStartUICategory(msg.arg1);

                case MSG_NATIVE_STATE_CHANGED -> this.callback.onNativeStateChanged(msg.arg1, msg.arg2);

                case MSG_MEDIA_KEY_EVENT -> this.callback.onMediaKeyEvent(msg.arg1, msg.arg2 == 1);

                case MSG_PHONE_CALL_ACCEPT -> this.callback.onPhoneCallAcceptOrEnd(((String) msg.obj), msg.arg1 == 1);

                case MSG_PHONE_CALL_MUTE -> this.callback.onPhoneCallMuteStatusUpdate(msg.arg1 == 1);

                case MSG_STOP_PROJECTION_REASON ->
                        this.callback.onStopProjection(((ProjectionDevice) msg.obj), msg.arg1);
                default -> {
                }
            }
        }
    }

   /**
    * Holds the session weakly, so the binder stub does not keep it reachable; once it is
    * collected, incoming calls are dropped.
    */
   public final class SessionStub extends IProjectionSession.Stub {
      public WeakReference<ProjectionSession> sessionRef = new WeakReference<>(ProjectionSession.this);
   }

   public interface ProjectionSessionListener {
      void onSuspend();

      void onFailed(int reason);

      void onSuccess();
   }
}
