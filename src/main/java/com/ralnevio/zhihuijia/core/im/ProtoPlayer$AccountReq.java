/*
 * Holds one account request, made of a nested instruction, two int codes for type and status, and
 * the account and password text, and encodes it as protobuf wire data. Each field's presence is
 * one bit of bitField. getSerializedSize and writeTo test the same bits in field order 1 to 5 and
 * then append unknown fields, so the cached size matches the bytes written. Text fields sit in
 * Object slots that hold either a String or a ByteString and switch form on demand in both
 * directions. Instances are made from an AccountReqBuilder or taken from the shared default
 * instance built in the static block.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$AccountReq extends GeneratedMessage implements AccountReqOrBuilder
{
  private static final ProtoPlayer$AccountReq defaultInstance;
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits are 0x1 instruction, 0x2 accountType, 0x4 accountStatus, 0x8 account and 0x10
   * password. When a bit is clear, that field is left out of both the size and the output, even if
   * a value is stored.
   */
  int bitField;
  ProtoBasis$Instruction instruction;
  int accountType;
  int accountStatus;
  /**
   * Holds a String or a ByteString, and the getters swap it between the two forms, so code reading
   * the field directly must handle both.
   */
  Object account;
  Object password;
  /**
   * In both caches, -1 means not yet computed.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static
  {
    // The noInit constructor leaves the fields null, so initFields must run before the default
    // instance is used; bitField stays 0, so no field counts as present.
    ProtoPlayer$AccountReq instance = new ProtoPlayer$AccountReq(true);
    defaultInstance = instance;
    instance.initFields();
  }

  ProtoPlayer$AccountReq(AccountReqBuilder builder)
  {
    super(builder);
  }

  private ProtoPlayer$AccountReq(boolean noInit)
  {
  }

  public static ProtoPlayer$AccountReq getDefaultInstance()
  {
    return defaultInstance;
  }

  // Replaces the cached String with its UTF-8 bytes so later calls reuse them.
  private ByteString getAccountBytes()
  {
    Object value = this.account;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.account = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoPlayer.accountReqDescriptor;
  }

  private ByteString getPasswordBytes()
  {
    Object value = this.password;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.password = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private void initFields()
  {
    this.instruction = ProtoBasis$Instruction.getDefaultInstance();
    this.accountType = 0;
    this.accountStatus = 0;
    this.account = "";
    this.password = "";
  }

  public static AccountReqBuilder newBuilder()
  {
    return AccountReqBuilder.create();
  }

  public static AccountReqBuilder newBuilder(ProtoPlayer$AccountReq req)
  {
    return newBuilder().mergeFrom(req);
  }

  protected AccountReqBuilder createBuilder(GeneratedMessage.BuilderParent parent)
  {
    return new AccountReqBuilder(parent);
  }

  public ProtoPlayer$AccountReq getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public ProtoBasis$Instruction getInstruction()
  {
    return this.instruction;
  }

  public int getAccountType()
  {
    return this.accountType;
  }

  public int getAccountStatus()
  {
    return this.accountStatus;
  }

  // Decodes the stored bytes and keeps the String only when they are valid UTF-8.
  public String getAccount()
  {
    Object value = this.account;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.account = str;
    return str;
  }

  public String getPassword()
  {
    Object value = this.password;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.password = str;
    return str;
  }

  /**
   * Adds the tag, length and value bytes of each present field, caches the total, and returns that
   * cached total unchanged on later calls. Example: accountType 5 with bit 0x2 set adds 2 bytes
   * (one tag byte for field 2, one varint byte), and account "ab" with bit 0x8 set adds 4 (tag,
   * length 2, two bytes).
   */
  public int getSerializedSize()
  {
    int cached = this.memoizedSerializedSize;
    if (cached != -1)
      return cached;
    int size = 0;
    if ((0x1 & this.bitField) == 1)
      size = 0 + CodedOutputStream.computeMessageSize(1, this.instruction);
    if ((0x2 & this.bitField) == 2)
      size += CodedOutputStream.computeInt32Size(2, this.accountType);
    if ((0x4 & this.bitField) == 4)
      size += CodedOutputStream.computeInt32Size(3, this.accountStatus);
    if ((0x8 & this.bitField) == 8)
      size += CodedOutputStream.computeBytesSize(4, getAccountBytes());
    if ((0x10 & this.bitField) == 16)
      size += CodedOutputStream.computeBytesSize(5, getPasswordBytes());
    int total = size + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = total;
    return total;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoPlayer.accountReqFieldAccessorTable;
  }

  public boolean hasAccount()
  {
    return (0x8 & this.bitField) == 8;
  }

  public boolean hasAccountStatus()
  {
    return (0x4 & this.bitField) == 4;
  }

  public boolean hasAccountType()
  {
    return (0x2 & this.bitField) == 2;
  }

  public boolean hasInstruction()
  {
    return (0x1 & this.bitField) == 1;
  }

  public boolean hasPassword()
  {
    return (0x10 & this.bitField) == 16;
  }

  public final boolean isInitialized()
  {
    // No field is required, so the first call stores 1 and every call returns true.
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }

  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return createBuilder(parent);
  }

  public AccountReqBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public AccountReqBuilder toBuilder()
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
    // Runs first so that the sizes of this message and the nested instruction are cached, and the
    // text fields already hold bytes, before anything is written.
    getSerializedSize();
    if ((0x1 & this.bitField) == 1)
      output.writeMessage(1, this.instruction);
    if ((0x2 & this.bitField) == 2)
      output.writeInt32(2, this.accountType);
    if ((0x4 & this.bitField) == 4)
      output.writeInt32(3, this.accountStatus);
    if ((0x8 & this.bitField) == 8)
      output.writeBytes(4, getAccountBytes());
    if ((0x10 & this.bitField) == 16)
      output.writeBytes(5, getPasswordBytes());
    getUnknownFields().writeTo(output);
  }
}
