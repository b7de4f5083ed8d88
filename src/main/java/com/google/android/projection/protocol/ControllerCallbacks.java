/*
 * Declares the events that the controller channel delivers to Java code. GalReceiver implements
 * them: it forwards most to its listeners and posts the high-latency event to its Handler. It
 * ignores the bugreport and latency-back-to-normal events and only logs the two deprecated ones.
 */
package com.google.android.projection.protocol;

interface ControllerCallbacks extends NativeCallback {
  void serviceDiscoveryRequestCallback(byte[] emptyMessage,
                                       byte[] screenshot,
                                       byte[] displayResolution,
                                       String standardSshPort,
                                       String projectedModeSshPort,
                                       String projectedModeSshRsaHostKey);
  
  void audioFocusRequestCallback(int audioFocusRequest);
  
  
  void navigationFocusCallback(int navigationFocusRequest);
  
  void latencyBackToNormalCallback(int[] controllerPingMetrics);
  
  void batteryStatusNotificationCallback(int batteryPercentage, int batteryAboveBoundray,
                                         boolean batteryUsesSuspend);
  
  void voiceSessionNotificationCallback(int voiceSessionStatus);

  /**
   * GalReceiver stops the transport with PING_TIMEOUT when this status matches
   * STATUS_PING_TIMEOUT, and reports any other status to its listener.
   */
  void unrecoverableErrorCallback(int errorMsgStatus);
  
  void highLatencyCallback(int[] controllerPingMetrics);
  
  void bugreportRequestCallback(long seconds);
  
  @Deprecated
  void
  userSwitchRequestCallback(GalReceiver.ConnectedDevice userSwitchRequest);
  
  @Deprecated
  void carConnectedDevicesRequestCallback();
  
  
  void byeByeRequestCallback(int byeByeRequest);
  
  
  void byeByeResponseCallback();
}
