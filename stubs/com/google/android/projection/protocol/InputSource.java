// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.projection.proto.Protos;

/**
 * Stand-in for the receiver library's input service of one display (the library is not
 * available): touches, keys and rotary turns of the head unit go to the phone as input reports.
 */
public class InputSource extends GalService {

  /** Injects events into the head unit's own view of the display. */
  public interface InputInjector {
    void onKeyEvent(KeyEvent keyEvent);

    void onMotionEvent(MotionEvent motionEvent);

    void onRelativeEvent(int keyCode, int delta);
  }

  private final int displayId;
  private final InputInjector injector;
  private int[] keyCodes = new int[0];
  private int touchWidth;
  private int touchHeight;

  public InputSource(int displayId, InputInjector injector) {
    this.displayId = displayId;
    this.injector = injector;
  }

  public void registerKeyCodes(int[] keyCodes) {
    this.keyCodes = keyCodes.clone();
  }

  public void registerTouchScreen(int width, int height) {
    touchWidth = width;
    touchHeight = height;
  }

  /** A touch in video coordinates; action is the masked MotionEvent action. */
  public void sendTouchEvent(long timestampNanos, int action, int actionIndex, int[] pointerIds,
                             int[] x, int[] y) {
    Protos.InputReport.Builder report = Protos.InputReport.newBuilder()
        .setTimestampNs(timestampNanos).setAction(action).setActionIndex(actionIndex);
    for (int i = 0; i < pointerIds.length; i++) {
      report.addPointers(
          Protos.InputReport.Pointer.newBuilder().setId(pointerIds[i]).setX(x[i]).setY(y[i]));
    }
    send(GalCore.INPUT_REPORT, report.build().toByteArray());
  }

  public void sendKeyEvent(long timestampNanos, int keyCode, boolean down, boolean longPress,
                           int metaState) {
    send(GalCore.INPUT_REPORT, Protos.InputReport.newBuilder().setTimestampNs(timestampNanos)
        .setKey(Protos.InputReport.Key.newBuilder().setKeyCode(keyCode).setDown(down)
            .setLongPress(longPress).setMetaState(metaState))
        .build().toByteArray());
  }

  public void sendRelativeEvent(int keyCode, int delta) {
    send(GalCore.INPUT_REPORT, Protos.InputReport.newBuilder().setTimestampNs(System.nanoTime())
        .setRelativeKeyCode(keyCode).setRelativeDelta(delta).build().toByteArray());
  }

  @Override
  void onMessage(int type, byte[] payload) {
    GalCore.unknown(this, type);
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    Protos.ServiceDescriptor.Builder descriptor = Protos.ServiceDescriptor.newBuilder()
        .setType("input_source").setDisplayId(displayId).setTouchWidth(touchWidth)
        .setTouchHeight(touchHeight);
    for (int keyCode : keyCodes) {
      descriptor.addKeyCodes(keyCode);
    }
    return descriptor;
  }
}
