/*
 * Holds one person's profile and encodes it as protobuf wire data: an id, text fields such as
 * name, mobile, address and remark, a sex enum, age and score ints, and nested city and coordinate
 * messages. Each of the fourteen fields has one presence bit in bitField. getSerializedSize and
 * writeTo walk the same bits in the same order, then append unknown fields, so the byte count
 * matches what is written. Text fields sit in Object slots that hold either a String or a
 * ByteString and change form lazily through paired getters. Instances come from ActorBuilder or
 * from the static default instance.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$Actor extends GeneratedMessage
  implements ActorOrBuilder
{
  private static final ProtoPlayer$Actor defaultInstance;
  private static final long serialVersionUID = 0L;
  /**
   * Bits 0x1 id (field 1) through 0x8 avatar (field 4) map to the bit position plus one. From 0x10
   * mobile (field 6) onward, the field number is the 0-based bit position plus two, and field
   * number 5 is never written. Example: 0x400 is bit 10, which is cityInfo, field 12.
   */
  int bitField;
  long id;
  /**
   * This and the other Object fields hold a String or a ByteString, so read them through the
   * getters, which convert as needed.
   */
  Object name;
  Object nickname;
  Object avatar;
  Object mobile;
  /**
   * Serialized by its getNumber() value, not by its ordinal or name.
   */
  ProtoBasis$eSex sex;
  int age;
  Object address;
  Object email;
  Object idCard;
  ProtoBasis$ProtoCityInfo cityInfo;
  int score;
  ProtoBasis$ProtoCoordinates coordinates;
  Object remark;
  /**
   * In either cache, -1 means not yet computed.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static
  {
    // Built with the noInit constructor, whose fields start null or zero, then filled by
    // initFields. bitField stays 0, so the default instance reports no field present and
    // serializes to only its unknown fields.
    ProtoPlayer$Actor instance = new ProtoPlayer$Actor(true);
    defaultInstance = instance;
    instance.initFields();
  }

  ProtoPlayer$Actor(ActorBuilder builder)
  {
    super(builder);
  }

  private ProtoPlayer$Actor(boolean noInit)
  {
  }

  // Replaces the cached String with its UTF-8 bytes so later calls reuse them.
  private ByteString getAddressBytes()
  {
    Object value = this.address;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.address = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getAvatarBytes()
  {
    Object value = this.avatar;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.avatar = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  public static ProtoPlayer$Actor getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoPlayer.actorDescriptor;
  }

  private ByteString getEmailBytes()
  {
    Object value = this.email;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.email = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getIdCardBytes()
  {
    Object value = this.idCard;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.idCard = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getMobileBytes()
  {
    Object value = this.mobile;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.mobile = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getNameBytes()
  {
    Object value = this.name;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.name = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getNicknameBytes()
  {
    Object value = this.nickname;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.nickname = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getRemarkBytes()
  {
    Object value = this.remark;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.remark = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Sets empty strings, zero numbers, Male for sex and the default instances of the nested
   * messages; for the default instance, these are the values its getters return.
   */
  private void initFields()
  {
    this.id = 0L;
    this.name = "";
    this.nickname = "";
    this.avatar = "";
    this.mobile = "";
    this.sex = ProtoBasis$eSex.Male;
    this.age = 0;
    this.address = "";
    this.email = "";
    this.idCard = "";
    this.cityInfo = ProtoBasis$ProtoCityInfo.getDefaultInstance();
    this.score = 0;
    this.coordinates = ProtoBasis$ProtoCoordinates.getDefaultInstance();
    this.remark = "";
  }

  public static ActorBuilder newBuilder()
  {
    return ActorBuilder.create();
  }

  /**
   * Starts from an empty builder and merges the given message into it, so the builder begins with
   * that message's present fields.
   */
  public static ActorBuilder newBuilder(ProtoPlayer$Actor actor)
  {
    return newBuilder().mergeFrom(actor);
  }

  /**
   * Builder with a parent, which the library uses when this message is edited inside an enclosing
   * builder.
   */
  protected ActorBuilder createBuilder(GeneratedMessage.BuilderParent parent)
  {
    return new ActorBuilder(parent);
  }

  public ProtoPlayer$Actor getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public ProtoBasis$ProtoCityInfo getCityInfo()
  {
    return this.cityInfo;
  }

  public ProtoBasis$ProtoCoordinates getCoordinates()
  {
    return this.coordinates;
  }

  // Decodes the stored bytes and keeps the String only when they are valid UTF-8.
  public String getRemark()
  {
    Object value = this.remark;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.remark = str;
    return str;
  }

  public int getScore()
  {
    return this.score;
  }

  /**
   * Adds each present field's tag, length prefix and value bytes in field order, then the unknown
   * fields, and caches the total. Example: id 300 with bit 0x1 set adds 3 bytes (one tag byte, two
   * varint bytes for 300), and remark "hi" as field 15 adds 4 (tag byte 122, length 2, two bytes).
   * Calling it also turns each present text field into a ByteString.
   */
  public int getSerializedSize()
  {
    int cached = this.memoizedSerializedSize;
    if (cached != -1)
      return cached;
    int size = 0;
    // A negative id takes the full 10 varint bytes here.
    if ((0x1 & this.bitField) == 1)
      size = 0 + CodedOutputStream.computeInt64Size(1, this.id);
    if ((0x2 & this.bitField) == 2)
      size += CodedOutputStream.computeBytesSize(2, getNameBytes());
    if ((0x4 & this.bitField) == 4)
      size += CodedOutputStream.computeBytesSize(3, getNicknameBytes());
    if ((0x8 & this.bitField) == 8)
      size += CodedOutputStream.computeBytesSize(4, getAvatarBytes());
    if ((0x10 & this.bitField) == 16)
      size += CodedOutputStream.computeBytesSize(6, getMobileBytes());
    // sex counts by its enum number as a varint, so a number below 128 makes the whole field cost
    // 2 bytes.
    if ((0x20 & this.bitField) == 32)
      size += CodedOutputStream.computeEnumSize(7, this.sex.getNumber());
    if ((0x40 & this.bitField) == 64)
      size += CodedOutputStream.computeInt32Size(8, this.age);
    if ((0x80 & this.bitField) == 128)
      size += CodedOutputStream.computeBytesSize(9, getAddressBytes());
    if ((0x100 & this.bitField) == 256)
      size += CodedOutputStream.computeBytesSize(10, getEmailBytes());
    if ((0x200 & this.bitField) == 512)
      size += CodedOutputStream.computeBytesSize(11, getIdCardBytes());
    // cityInfo counts as a length-delimited message: a tag byte, a varint length, then its own
    // serialized size.
    if ((0x400 & this.bitField) == 1024)
      size += CodedOutputStream.computeMessageSize(12, this.cityInfo);
    if ((0x800 & this.bitField) == 2048)
      size += CodedOutputStream.computeInt32Size(13, this.score);
    if ((0x1000 & this.bitField) == 4096)
      size += CodedOutputStream.computeMessageSize(14, this.coordinates);
    if ((0x2000 & this.bitField) == 8192)
      size += CodedOutputStream.computeBytesSize(15, getRemarkBytes());
    int total = size + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = total;
    return total;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoPlayer.actorFieldAccessorTable;
  }

  public int getAge()
  {
    return this.age;
  }

  public String getAddress()
  {
    Object value = this.address;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.address = str;
    return str;
  }

  public String getAvatar()
  {
    Object value = this.avatar;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.avatar = str;
    return str;
  }

  public boolean hasAddress()
  {
    return (0x80 & this.bitField) == 128;
  }

  public boolean hasAvatar()
  {
    return (0x8 & this.bitField) == 8;
  }

  public boolean hasCityInfo()
  {
    return (0x400 & this.bitField) == 1024;
  }

  public boolean hasCoordinates()
  {
    return (0x1000 & this.bitField) == 4096;
  }

  public boolean hasId()
  {
    return (0x1 & this.bitField) == 1;
  }

  public String getEmail()
  {
    Object value = this.email;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.email = str;
    return str;
  }

  public boolean hasAge()
  {
    return (0x40 & this.bitField) == 64;
  }

  public String getIdCard()
  {
    Object value = this.idCard;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.idCard = str;
    return str;
  }

  public boolean hasEmail()
  {
    return (0x100 & this.bitField) == 256;
  }

  public boolean hasIdCard()
  {
    return (0x200 & this.bitField) == 512;
  }

  public String getMobile()
  {
    Object value = this.mobile;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.mobile = str;
    return str;
  }

  public boolean hasMobile()
  {
    return (0x10 & this.bitField) == 16;
  }

  public boolean hasName()
  {
    return (0x2 & this.bitField) == 2;
  }

  public boolean hasNickname()
  {
    return (0x4 & this.bitField) == 4;
  }

  public boolean hasScore()
  {
    return (0x800 & this.bitField) == 2048;
  }

  public boolean hasRemark()
  {
    return (0x2000 & this.bitField) == 8192;
  }

  public boolean hasSex()
  {
    return (0x20 & this.bitField) == 32;
  }

  /**
   * No field is required and nested messages are not checked, so the first call stores 1 and every
   * call returns true.
   */
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }

  public String getName()
  {
    Object value = this.name;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.name = str;
    return str;
  }

  public long getId()
  {
    return this.id;
  }

  public String getNickname()
  {
    Object value = this.nickname;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.nickname = str;
    return str;
  }

  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return createBuilder(parent);
  }

  public ProtoBasis$eSex getSex()
  {
    return this.sex;
  }

  public ActorBuilder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Same as newBuilder(this): the builder starts from this message's present fields.
   */
  public ActorBuilder toBuilder()
  {
    return newBuilder(this);
  }

  /**
   * Hands Java serialization the superclass's replacement object instead of this object's fields.
   */
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Runs first so this message and any present nested cityInfo or coordinates message have
    // cached sizes before their length prefixes are written.
    getSerializedSize();
    if ((0x1 & this.bitField) == 1)
      output.writeInt64(1, this.id);
    if ((0x2 & this.bitField) == 2)
      output.writeBytes(2, getNameBytes());
    if ((0x4 & this.bitField) == 4)
      output.writeBytes(3, getNicknameBytes());
    if ((0x8 & this.bitField) == 8)
      output.writeBytes(4, getAvatarBytes());
    // This writes field 6, not 5; the numbers and order here must stay identical to
    // getSerializedSize, or the cached size will not match the bytes.
    if ((0x10 & this.bitField) == 16)
      output.writeBytes(6, getMobileBytes());
    if ((0x20 & this.bitField) == 32)
      output.writeEnum(7, this.sex.getNumber());
    if ((0x40 & this.bitField) == 64)
      output.writeInt32(8, this.age);
    if ((0x80 & this.bitField) == 128)
      output.writeBytes(9, getAddressBytes());
    if ((0x100 & this.bitField) == 256)
      output.writeBytes(10, getEmailBytes());
    if ((0x200 & this.bitField) == 512)
      output.writeBytes(11, getIdCardBytes());
    if ((0x400 & this.bitField) == 1024)
      output.writeMessage(12, this.cityInfo);
    if ((0x800 & this.bitField) == 2048)
      output.writeInt32(13, this.score);
    if ((0x1000 & this.bitField) == 4096)
      output.writeMessage(14, this.coordinates);
    if ((0x2000 & this.bitField) == 8192)
      output.writeBytes(15, getRemarkBytes());
    // Unknown fields go last, after field 15.
    getUnknownFields().writeTo(output);
  }
}
