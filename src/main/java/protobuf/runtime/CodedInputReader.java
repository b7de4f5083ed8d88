package protobuf.runtime;

import com.google.protobuf.ByteString;
import com.google.protobuf.p0;

import java.io.IOException;
import java.util.List;

/**
 * Reads protobuf field values one field at a time from an encoded input. getTag and
 * readFieldNumber identify the current field, and the readXxx methods decode its value. The List
 * variants take a caller-supplied target list for repeated values. Only the bool, message, group
 * and List reads declare IOException, so the other reads throw nothing checked. Message and group
 * reads take either a class to instantiate or an existing target with its schema, and both take an
 * extension registry.
 */
public interface CodedInputReader {
  /** Gets the field tag. */
  int getTag();

  /** Reads a field number. */
  int readFieldNumber();

  /** Read a {@code double} field value from the stream. */
  double readDouble();

  /** Read a {@code float} field value from the stream. */
  float readFloat();

  /** Read a {@code uint64} field value from the stream. */
  long readUInt64();

  /** Read an {@code int64} field value from the stream. */
  long readInt64();

  /** Read an {@code int32} field value from the stream. */
  int readInt32();

  /** Read a {@code fixed64} field value from the stream. */
  long readFixed64();

  /** Read a {@code fixed32} field value from the stream. */
  int readFixed32();

  /** Read a {@code bool} field value from the stream. */
  boolean readBool() throws IOException;

  /** Reads a Java String from the input. */
  String readString();

  /** Reads a Java String from the input using strict UTF-8 decoding. */
  String readStringRequireUtf8();

  /** Read an embedded message field value from the stream. */
  <T> T readMessage(Class<T> clazz, com.google.protobuf.q extensionRegistry) throws IOException;

  /** Reads an embedded message field value from the input. */
  <T> void readMessageInto(T target, p0<T> schema, com.google.protobuf.q extensionRegistry)
      throws IOException;

  /** Read a {@code group} field value from the stream. */
  @Deprecated
  <T> T readGroup(Class<T> clazz, com.google.protobuf.q extensionRegistry) throws IOException;

  /** Reads an embedded group field value from the input. */
  <T> void readGroupInto(T target, p0<T> schema, com.google.protobuf.q extensionRegistry)
      throws IOException;

  /** Reads a {@code bytes} field value from the input. */
  ByteString readBytes();

  /** Reads a {@code uint32} field value from the input. */
  int readUInt32();

  /** Reads an enum field value from the input. */
  int readEnum();

  /** Reads an {@code sfixed32} field value from the input. */
  int readSFixed32();

  /** Reads an {@code sfixed64} field value from the input. */
  long readSFixed64();

  /** Reads an {@code sint32} field value from the input. */
  int readSInt32();

  /** Reads an {@code sint64} field value from the input. */
  long readSInt64();

  /** Reads a series of {@code double} field values from the input. */
  void readDoubleList(List<Double> target) throws IOException;

  /** Reads a series of {@code float} field values from the input. */
  void readFloatList(List<Float> target) throws IOException;

  /** Reads a series of {@code uint64} field values from the input. */
  void readUInt64List(List<Long> target) throws IOException;

  /** Reads a series of {@code int64} field values from the input. */
  void readInt64List(List<Long> target) throws IOException;

  /** Reads a series of {@code int32} field values from the input. */
  void readInt32List(List<Integer> target) throws IOException;

  /** Reads a series of {@code fixed64} field values from the input. */
  void readFixed64List(List<Long> target) throws IOException;

  /** Reads a series of {@code fixed32} field values from the input. */
  void readFixed32List(List<Integer> target) throws IOException;

  /** Reads a series of {@code bool} field values from the input. */
  void readBoolList(List<Boolean> target) throws IOException;

  /** Reads a series of Java strings from the input. */
  void readStringList(List<String> target) throws IOException;

  /** Reads a series of Java strings from the input, using strict UTF8 encoding. */
  void readStringRequireUtf8List(List<String> target) throws IOException;

  /** Reads a series of embedded message field values from the input. */
  <T> void readMessageListInto(List<T> target, p0<T> schema, com.google.protobuf.q extensionRegistry)
      throws IOException;

  /** Reads a series of embedded group field values from the input. */
  @Deprecated
  <T> void readGroupListInto(List<T> target, p0<T> schema, com.google.protobuf.q extensionRegistry)
      throws IOException;

  /** Reads a series of {@code bytes} field values from the input. */
  void readBytesList(List<ByteString> target) throws IOException;

  /** Reads a series of {@code uint32} field values from the input. */
  void readUInt32List(List<Integer> target) throws IOException;

  /** Reads a series of enum field values from the input. */
  void readEnumList(List<Integer> target) throws IOException;

  /** Reads a series of {@code sfixed32} field values from the input. */
  void readSFixed32List(List<Integer> target) throws IOException;

  /** Reads a series of {@code sfixed64} field values from the input. */
  void readSFixed64List(List<Long> target) throws IOException;

  /** Reads a series of {@code sint32} field values from the input. */
  void readSInt32List(List<Integer> target) throws IOException;

  /** Reads a series of {@code sint64} field values from the input. */
  void readSInt64List(List<Long> target) throws IOException;

  /** Marks the end of a group. */
  void readGroupEnd();

  /** Returns true if the reader is at the end of its input. */
  boolean isAtEnd();

  /** Skips the current field. */
  void skipField();
}
