// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the receiver library's audio output service (the library is not available). The
 * phone's audio stream for this sink reaches the AudioListener; the player's acks and underflow
 * notices go back to the phone.
 */
public class AudioSink extends GalService {

  /** The player side of the sink. */
  public interface AudioListener {
    void onSetUp(int mediaCodecType);

    void onStart(int sessionId);

    void onStop(int sessionId);

    void onShutdown();

    void onAudioData(int sessionId, long timestamp, byte[] data);

    void onCodecConfig(byte[] data);
  }

  private final AudioListener listener;
  private final List<Protos.AudioConfig> configs = new ArrayList<>();
  private Protos.AudioStreamType audioType = Protos.AudioStreamType.AUDIO_STREAM_MEDIA;
  private Protos.MediaCodecType codecType = Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM;

  public AudioSink(AudioListener listener) {
    this.listener = listener;
  }

  public void addSupportedConfiguration(int samplingRate, int numberOfBits, int numberOfChannels) {
    configs.add(Protos.AudioConfig.newBuilder().setSamplingRate(samplingRate)
        .setNumberOfBits(numberOfBits).setNumberOfChannels(numberOfChannels).build());
  }

  public Protos.AudioStreamType getAudioType() {
    return audioType;
  }

  public void setAudioType(Protos.AudioStreamType audioType) {
    this.audioType = audioType;
  }

  public Protos.MediaCodecType getCodecType() {
    return codecType;
  }

  public void setCodecType(Protos.MediaCodecType codecType) {
    this.codecType = codecType;
  }

  /** Acknowledges acks.length frames of the session; each entry is a receive time. */
  public void ackFrames(int sessionId, long[] acks) {
    Protos.MediaAck.Builder ack = Protos.MediaAck.newBuilder().setSessionId(sessionId)
        .setCount(acks.length);
    for (long receiveTime : acks) {
      ack.addReceiveTimestampsNs(receiveTime);
    }
    send(GalCore.MEDIA_ACK, ack.build().toByteArray());
  }

  public void sendUnderflowNotification(int sessionId) {
    send(GalCore.MEDIA_UNDERFLOW,
        Protos.AudioUnderflow.newBuilder().setSessionId(sessionId).build().toByteArray());
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    switch (type) {
      case GalCore.MEDIA_SETUP:
        listener.onSetUp(Protos.MediaSetup.parseFrom(payload).getCodecType().getNumber());
        break;
      case GalCore.MEDIA_START:
        listener.onStart(Protos.MediaStart.parseFrom(payload).getSessionId());
        break;
      case GalCore.MEDIA_STOP:
        listener.onStop(Protos.MediaStop.parseFrom(payload).getSessionId());
        break;
      case GalCore.MEDIA_CODEC_CONFIG:
        listener.onCodecConfig(Protos.MediaData.parseFrom(payload).getData().toByteArray());
        break;
      case GalCore.MEDIA_DATA:
        Protos.MediaData data = Protos.MediaData.parseFrom(payload);
        listener.onAudioData(data.getSessionId(), data.getTimestamp(), data.getData().toByteArray());
        break;
      default:
        GalCore.unknown(this, type);
    }
  }

  @Override
  void onSessionEnd() {
    listener.onShutdown();
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    return Protos.ServiceDescriptor.newBuilder().setType("audio_sink")
        .setAudioStreamType(audioType).setCodecType(codecType).addAllAudioConfigs(configs);
  }
}
