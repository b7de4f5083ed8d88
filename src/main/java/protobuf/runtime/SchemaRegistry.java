/*
 * Keeps one schema object per message class in a concurrent cache. getSchema returns a cached
 * entry or builds one with createSchema, which rejects unsupported classes and then chooses
 * constructor arguments by three tests on the class and its MessageInfo: lite or not, message-set
 * wire format or not, proto2 or proto3.
 */
package protobuf.runtime;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ProtoSyntax;
import com.google.protobuf.l0_2;
import com.google.protobuf.m0;
import com.google.protobuf.p0;
import com.google.protobuf.q0;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

  /**
   * Process-wide instance; a separately constructed registry keeps its own cache.
   */
  public static final SchemaRegistry INSTANCE = new SchemaRegistry();

  public final ConcurrentHashMap<Class<?>, p0<?>> schemas =
      new ConcurrentHashMap<>();
  public final MessageInfoFactory factory;

  @SuppressWarnings("unchecked")
  public <T> p0<T> getSchema(Class<T> messageType) {
    if (messageType == null) {
      throw new NullPointerException("messageType");
    }
    // Fast path: a plain map read with no locking.
    p0<T> schema = (p0<T>) schemas.get(messageType);
    if (schema != null) {
      return schema;
    }

    // Slow path: create the schema.
    schema = createSchema(messageType);
    // Two threads may both build a schema for the same class; putIfAbsent keeps whichever arrives
    // first, and the other build is discarded.
    p0<T> previous = (p0<T>) schemas.putIfAbsent(messageType, schema);

    // If there was already a schema registered for this type, return it to make sure we have only
    // one instance per type.
    return previous != null ? previous : schema;
  }

  public <T> p0<T> getSchemaForMessage(T message) {
    // Keys on the runtime class, so a null message throws NullPointerException from getClass.
    return getSchema((Class<T>) message.getClass());
  }

  @SuppressWarnings("unchecked")
  private <T> p0<T> createSchema(Class<T> messageType) {
    // Only generated message classes are accepted.
    if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
      // A class outside GeneratedMessageLite is rejected only when q0.a is non-null and not its
      // supertype; with q0.a null, any class passes.
      Class<?> generatedMessageClass = q0.a;
      if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
        throw new IllegalArgumentException(
            "Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
      }
    }
    MessageInfo messageInfo = factory.delegate.messageInfoFor(messageType);
    // Checked before syntax, so message-set types never reach the proto2 and proto3 branches
    // below.
    if (messageInfo.isMessageSetWireFormat()) {
      if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
        return (p0<T>) new m0<>(
                q0.d,
                RuntimeLoader.extensionSchemaLite,
                messageInfo.getDefaultInstance());
      } else {
        com.google.protobuf.r_2 extensionSchema = RuntimeLoader.extensionSchemaFull;
        // Non-lite paths needing extensionSchemaFull throw here instead of building a schema with
        // a null extension schema.
        if (extensionSchema == null) {
          throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        return (p0<T>) new m0<>(
                q0.b,
                extensionSchema,
                messageInfo.getDefaultInstance());
      }
    }
    if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
      boolean isProto2 = messageInfo.getSyntax() == ProtoSyntax.PROTO2;
      // Lite proto2 passes extensionSchemaLite while lite proto3 passes null.
      if (isProto2) {
        return
            (p0<T>)
                l0_2.C(
                    messageInfo,
                    FieldCodecs.lite,
                    com.google.protobuf.c0_2.b,
                    q0.d,
                    RuntimeLoader.extensionSchemaLite,
                    ExtensionRegistryHolder.lite);
      } else {
        return
            (p0<T>)
                l0_2.C(
                    messageInfo,
                    FieldCodecs.lite,
                    com.google.protobuf.c0_2.b,
                    q0.d,
                    /* extensionSchema= */ null,
                    ExtensionRegistryHolder.lite);
      }
    }

    // Reached only by non-lite classes that passed the check above; unlike proto2, proto3 here
    // does not require extensionSchemaFull to be loaded.
    boolean isProto2 = messageInfo.getSyntax() == ProtoSyntax.PROTO2;
    if (isProto2) {
      com.google.protobuf.r_2 extensionSchema = RuntimeLoader.extensionSchemaFull;
      if (extensionSchema == null) {
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
      }
      return
          (p0<T>)
              l0_2.C(
                  messageInfo,
                  FieldCodecs.full,
                  com.google.protobuf.c0_2.a,
                  q0.b,
                  extensionSchema,
                  ExtensionRegistryHolder.legacy);
    } else {
      return
          (p0<T>)
              l0_2.C(
                  messageInfo,
                  FieldCodecs.full,
                  com.google.protobuf.c0_2.a,
                  q0.c,
                  /* extensionSchema= */ null,
                  ExtensionRegistryHolder.legacy);
    }
  }

  public SchemaRegistry() {
    this.factory = new MessageInfoFactory();
  }
}
