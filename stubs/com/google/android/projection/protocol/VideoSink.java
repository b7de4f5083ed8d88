// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the receiver library's video output service of one display (the library is not
 * available). The phone's video stream reaches the ProjectionListener; frame acks and video focus
 * go back to the phone.
 */
public class VideoSink extends GalService {
  public static final int VIDEO_FOCUS_PROJECTED =
      Protos.VideoFocusMode.VIDEO_FOCUS_PROJECTED.getNumber();
  public static final int VIDEO_FOCUS_NATIVE = Protos.VideoFocusMode.VIDEO_FOCUS_NATIVE.getNumber();

  /** The renderer side of the sink. */
  public abstract static class ProjectionListener {
    public abstract void onCodecSetup(int mediaCodecType);

    public abstract void onCodecConfig(byte[] data);

    /** The phone starts a stream in the given configuration, of width x height pixels. */
    public abstract void onSourceVideoConfigChanged(int width, int height,
                                                    Protos.VideoConfiguration config);

    public abstract void onProjectionUpdate(VideoFrame frame);

    public abstract void onVideoFocusModeChange(int focusMode, int reason);

    public abstract void onVideoFocusRequest(int focusMode, int reason);
  }

  private final int displayId;
  private final Protos.DisplayType displayType;
  private final ProjectionListener listener;
  private final List<Protos.VideoConfiguration> configs = new ArrayList<>();

  public VideoSink(int displayId, Protos.DisplayType displayType, ProjectionListener listener) {
    this.displayId = displayId;
    this.displayType = displayType;
    this.listener = listener;
  }

  public void addSupportedConfiguration(Protos.VideoConfiguration config) {
    configs.add(config);
  }

  /** Tells the phone who shows video now, and the listener that the mode changed. */
  public void setVideoFocus(int focusMode, int reason, boolean unsolicited) {
    Protos.VideoFocusMode mode = Protos.VideoFocusMode.forNumber(focusMode);
    if (mode != null) {
      send(GalCore.VIDEO_FOCUS_NOTIFICATION, Protos.VideoFocusNotification.newBuilder()
          .setMode(mode).setUnsolicited(unsolicited).build().toByteArray());
    }
    if (listener != null) {
      listener.onVideoFocusModeChange(focusMode, reason);
    }
  }

  public void ackFrames(int sessionId, int numFrames) {
    send(GalCore.MEDIA_ACK, Protos.MediaAck.newBuilder().setSessionId(sessionId)
        .setCount(numFrames).build().toByteArray());
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    if (listener == null) {
      return;
    }
    switch (type) {
      case GalCore.MEDIA_SETUP:
        listener.onCodecSetup(Protos.MediaSetup.parseFrom(payload).getCodecType().getNumber());
        break;
      case GalCore.MEDIA_START:
        Protos.VideoConfiguration config =
            configs.get(Protos.MediaStart.parseFrom(payload).getConfigurationIndex());
        // The pixel size is the one the resolution's name gives, e.g. VIDEO_1280x720.
        String[] size = config.getCodecResolution().name().substring("VIDEO_".length()).split("x");
        listener.onSourceVideoConfigChanged(
            Integer.parseInt(size[0]), Integer.parseInt(size[1]), config);
        break;
      case GalCore.MEDIA_CODEC_CONFIG:
        listener.onCodecConfig(Protos.MediaData.parseFrom(payload).getData().toByteArray());
        break;
      case GalCore.MEDIA_DATA:
        Protos.MediaData data = Protos.MediaData.parseFrom(payload);
        listener.onProjectionUpdate(new VideoFrame(data.getSessionId(), data.getTimestamp(),
            ByteBuffer.wrap(data.getData().toByteArray())));
        break;
      case GalCore.VIDEO_FOCUS_REQUEST:
        Protos.VideoFocusRequest request = Protos.VideoFocusRequest.parseFrom(payload);
        listener.onVideoFocusRequest(request.getMode().getNumber(), request.getReason());
        break;
      default:
        GalCore.unknown(this, type);
    }
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    return Protos.ServiceDescriptor.newBuilder().setType("video_sink").setDisplayId(displayId)
        .setDisplayType(displayType).setCodecType(Protos.MediaCodecType.MEDIA_CODEC_VIDEO_H264_BP)
        .addAllVideoConfigs(configs);
  }
}
