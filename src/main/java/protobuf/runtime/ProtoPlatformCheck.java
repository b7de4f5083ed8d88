package protobuf.runtime;

import com.google.protobuf.v0;

/**
 * Holds no state. Its only effect is the class initialization done in the constructor.
 */
public final class ProtoPlatformCheck {

  public ProtoPlatformCheck() {
    // Reading these static fields makes sure their classes are initialized.
    int value = v0.b;
    v0 instance = v0.a_2.a;
  }
}
