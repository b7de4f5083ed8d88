// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;
import com.google.protobuf.ByteString;

/**
 * Stand-in for the receiver library's microphone service (the library is not available). The
 * phone opens and closes the microphone through the AudioSourceListener; the recorded frames go
 * to the phone, and the phone's acks come back to the listener.
 */
public class AudioSource extends GalService {

  /** The recorder side of the source. */
  public interface AudioSourceListener {
    /** Returns the id of the microphone session that the request opens or closes. */
    int microphoneRequestCallback(boolean open, boolean ancEnabled, boolean ecEnabled,
                                  int maxUnacked);

    void ackCallback(int sessionId, int ack);
  }

  private final Protos.MediaCodecType codecType;
  private final AudioSourceListener listener;
  private Protos.AudioConfig config;
  private volatile int sessionId;

  public AudioSource(Protos.MediaCodecType codecType, AudioSourceListener listener) {
    this.codecType = codecType;
    this.listener = listener;
  }

  public void setConfig(int samplingRate, int numberOfBits, int numberOfChannels) {
    config = Protos.AudioConfig.newBuilder().setSamplingRate(samplingRate)
        .setNumberOfBits(numberOfBits).setNumberOfChannels(numberOfChannels).build();
  }

  /** Sends one recorded frame of the open microphone session. */
  public void send(long timestamp, byte[] data) {
    send(GalCore.MEDIA_DATA, Protos.MediaData.newBuilder().setSessionId(sessionId)
        .setTimestamp(timestamp).setData(ByteString.copyFrom(data)).build().toByteArray());
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    switch (type) {
      case GalCore.MICROPHONE_REQUEST:
        Protos.MicrophoneRequest request = Protos.MicrophoneRequest.parseFrom(payload);
        sessionId = listener.microphoneRequestCallback(request.getOpen(),
            request.getAncEnabled(), request.getEcEnabled(), request.getMaxUnacked());
        send(GalCore.MICROPHONE_RESPONSE,
            Protos.MicrophoneResponse.newBuilder().setSessionId(sessionId).build().toByteArray());
        break;
      case GalCore.MEDIA_ACK:
        Protos.MediaAck ack = Protos.MediaAck.parseFrom(payload);
        listener.ackCallback(ack.getSessionId(), ack.getCount());
        break;
      default:
        GalCore.unknown(this, type);
    }
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    Protos.ServiceDescriptor.Builder descriptor =
        Protos.ServiceDescriptor.newBuilder().setType("audio_source").setCodecType(codecType);
    if (config != null) {
      descriptor.addAudioConfigs(config);
    }
    return descriptor;
  }
}
