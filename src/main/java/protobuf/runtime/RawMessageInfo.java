/*
 * Holds a message's default instance, info string and object table, and decodes a flags integer
 * from the start of the info string; flag bit 0 marks proto2, bit 1 the message-set wire format.
 */
package protobuf.runtime;

import com.google.protobuf.ProtoSyntax;
import com.google.protobuf.i0_2;

public final class RawMessageInfo implements MessageInfo {

  public final i0_2 defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo(i0_2 defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
    char first = info.charAt(0);
    if (first < 0xD800) {
      this.flags = first;
    } else {
      // The flags continue over several chars of 13 bits each while a char is >= 0xD800.
      int result = (first & 0x1FFF);
      int shift = 13;
      int index = 1;
      char c;
      // Example: chars 0xD805, 0x0003 give low bits 0x1805, then 3 shifted by 13 adds 0x6000, so
      // flags is 0x7805; a run of chars at or above 0xD800 must end with a lower char inside the
      // string.
      while ((c = info.charAt(index++)) >= 0xD800) {
        result |= (c & 0x1FFF) << shift;
        shift += 13;
      }
      this.flags = result | (c << shift);
    }
  }

  @Override
  public final boolean isMessageSetWireFormat() {
    return (flags & 0x2) == 0x2;
  }

  @Override
  public final i0_2 getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final ProtoSyntax getSyntax() {
    return (flags & 0x1) == 0x1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
  }

  public final Object[] getObjects() {
    return objects;
  }

  public final String getInfo() {
    return info;
  }
}
