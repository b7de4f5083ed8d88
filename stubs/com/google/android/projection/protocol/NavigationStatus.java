// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;

/**
 * Stand-in for the receiver library's turn-by-turn service (the library is not available): the
 * phone's navigation status, state and position reach the NavigationStatusListener.
 */
public class NavigationStatus extends GalService {

  /** The head unit side of the navigation service. */
  public interface NavigationStatusListener {
    void onStatus(int status);

    void onNavigationState(Protos.NavigationState navigationState);

    void onNavigationCurrentPosition(Protos.NavigationCurrentPosition navigationCurrentPosition);

    @Deprecated
    void onNextTurn(String road, int turnSide, int event, byte[] image, int turnAngle,
                    int turnNumber);

    @Deprecated
    void onNextTurnDistance(int distanceMeters, int timeSeconds, int displayDistanceE3,
                            int displayDistanceUnit);
  }

  private final NavigationStatusListener listener;
  private final int minimumIntervalMs;
  private final Protos.NavigationStatusService.InstrumentClusterType clusterType;
  private final int imageWidth;
  private final int imageHeight;
  private final int imageColourDepthBits;

  public NavigationStatus(NavigationStatusListener listener, int minimumIntervalMs,
                          Protos.NavigationStatusService.InstrumentClusterType clusterType,
                          int imageWidth, int imageHeight, int imageColourDepthBits) {
    this.listener = listener;
    this.minimumIntervalMs = minimumIntervalMs;
    this.clusterType = clusterType;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    this.imageColourDepthBits = imageColourDepthBits;
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    if (listener == null) {
      return;
    }
    switch (type) {
      case GalCore.NAVIGATION_STATUS:
        listener.onStatus(Protos.NavigationStatus.parseFrom(payload).getStatus().getNumber());
        break;
      case GalCore.NAVIGATION_STATE:
        listener.onNavigationState(Protos.NavigationState.parseFrom(payload));
        break;
      case GalCore.NAVIGATION_CURRENT_POSITION:
        listener.onNavigationCurrentPosition(Protos.NavigationCurrentPosition.parseFrom(payload));
        break;
      default:
        GalCore.unknown(this, type);
    }
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    return Protos.ServiceDescriptor.newBuilder().setType("navigation_status")
        .setMinimumIntervalMs(minimumIntervalMs).setClusterType(clusterType)
        .setImageWidth(imageWidth).setImageHeight(imageHeight)
        .setImageColourDepthBits(imageColourDepthBits);
  }
}
