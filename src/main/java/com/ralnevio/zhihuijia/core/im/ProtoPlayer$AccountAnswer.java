/*
 * Immutable account-reply message with ten optional fields: a nested instruction, an error code, a
 * user id, five strings, a sex enum and a nested actor. It is built from an AccountAnswerBuilder
 * or used as the shared default instance. Presence is held in one int mask that every has* method
 * reads, as do writeTo and getSerializedSize, which walk fields 1 to 10 in order and emit only
 * those whose bit is set. String fields switch between String and UTF-8 ByteString on demand:
 * getters decode, the private *Bytes helpers encode for the wire, and each caches its result in
 * the field. The serialized size is memoized, so an instance must not change after it is built.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * 账号请求的应答
 */
public final class ProtoPlayer$AccountAnswer extends GeneratedMessage implements AccountAnswerOrBuilder {
    /**
     * Only the base state comes from the builder here. The declared fields and the mask are
     * package-private so that code in this package can fill them after construction.
     */
    ProtoPlayer$AccountAnswer(AccountAnswerBuilder builder) {
        super(builder);
    }

    /**
     * Used only by the static block for the default instance; fields stay null until initFields
     * runs.
     */
    private ProtoPlayer$AccountAnswer(boolean noInit) {
    }

    /**
     * Its mask is 0, so every has* method returns false and the getters return the values set in
     * initFields.
     */
    private static final ProtoPlayer$AccountAnswer defaultInstance;

    public static ProtoPlayer$AccountAnswer getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ProtoPlayer$AccountAnswer getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoPlayer.accountAnswerDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.accountAnswerFieldAccessorTable;
    }

    /**
     * Field number n uses bit 1 << (n - 1). For example, userName (field 3) is 0x04 and sex (field
     * 9) is 0x100 = 1 << 8.
     */
    int bitField;

    // optional ProtoBasis$Instruction cmd = 1;
    ProtoBasis$Instruction cmd;
    public boolean hasCmd() {
        return (bitField & 0x00000001) == 0x00000001;
    }
    public ProtoBasis$Instruction getCmd() {
        return cmd;
    }

    // optional int32 errCode = 2;
    int errCode;
    public boolean hasErrCode() {
        return (bitField & 0x00000002) == 0x00000002;
    }
    public int getErrCode() {
        return errCode;
    }

    // optional string userName = 3;
    Object userName;
    public boolean hasUserName() {
        return (bitField & 0x00000004) == 0x00000004;
    }
    /**
     * A ByteString is decoded as UTF-8, but the String is cached only when the bytes are valid
     * UTF-8. Otherwise the original bytes stay in the field for writeTo, while callers get a
     * decoded string with replacement characters.
     */
    public String getUserName() {
        Object ref = userName;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            userName = s;
        }
        return s;
    }
    /**
     * Encodes a String to UTF-8 and caches the ByteString, so writeTo and getSerializedSize encode
     * it only once; a later getUserName decodes it again.
     */
    private ByteString getUserNameBytes() {
        Object ref = userName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            userName = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional int64 userId = 4;
    long userId;
    public boolean hasUserId() {
        return (bitField & 0x00000008) == 0x00000008;
    }
    public long getUserId() {
        return userId;
    }

    // optional string headImage = 5;
    Object headImage;
    public boolean hasHeadImage() {
        return (bitField & 0x00000010) == 0x00000010;
    }
    /**
     * Follows the same decode-and-cache rule as getUserName; phoneNumber, name and address below
     * work the same way.
     */
    public String getHeadImage() {
        Object ref = headImage;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            headImage = s;
        }
        return s;
    }
    private ByteString getHeadImageBytes() {
        Object ref = headImage;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            headImage = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional string phoneNumber = 6;
    Object phoneNumber;
    public boolean hasPhoneNumber() {
        return (bitField & 0x00000020) == 0x00000020;
    }
    public String getPhoneNumber() {
        Object ref = phoneNumber;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            phoneNumber = s;
        }
        return s;
    }
    private ByteString getPhoneNumberBytes() {
        Object ref = phoneNumber;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            phoneNumber = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional string name = 7;
    Object name;
    public boolean hasName() {
        return (bitField & 0x00000040) == 0x00000040;
    }
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            name = s;
        }
        return s;
    }
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional string address = 8;
    Object address;
    public boolean hasAddress() {
        return (bitField & 0x00000080) == 0x00000080;
    }
    public String getAddress() {
        Object ref = address;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            address = s;
        }
        return s;
    }
    private ByteString getAddressBytes() {
        Object ref = address;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            address = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional ProtoBasis$eSex sex = 9;
    ProtoBasis$eSex sex;
    public boolean hasSex() {
        return (bitField & 0x00000100) == 0x00000100;
    }
    /**
     * Returns Male on the default instance even though nothing was set, so hasSex is the only way
     * to tell.
     */
    public ProtoBasis$eSex getSex() {
        return sex;
    }

    // optional ProtoPlayer$Actor actor = 10;
    ProtoPlayer$Actor actor;
    public boolean hasActor() {
        return (bitField & 0x00000200) == 0x00000200;
    }
    public ProtoPlayer$Actor getActor() {
        return actor;
    }

    /**
     * Defaults returned when a field was never set: the default instances for the two nested
     * messages, 0 for the numbers, "" for the strings and Male for sex.
     */
    private void initFields() {
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        errCode = 0;
        userName = "";
        userId = 0L;
        headImage = "";
        phoneNumber = "";
        name = "";
        address = "";
        sex = ProtoBasis$eSex.Male;
        actor = ProtoPlayer$Actor.getDefaultInstance();
    }

    /**
     * Memo state: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Nothing is checked before the memo is set to 1, so this always returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first fills the memo. Through the *Bytes helpers it also turns every
        // set string into a ByteString, so the writes below reuse those byte forms.
        getSerializedSize();
        if ((bitField & 0x00000001) == 0x00000001) {
            // Writes tag, length, then the nested message's bytes, so the nested size is needed
            // before its content.
            output.writeMessage(1, cmd);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            // A negative errCode is sign-extended to a 10-byte varint: -1 takes 1 tag byte plus
            // 10, which is 11 bytes.
            output.writeInt32(2, errCode);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getUserNameBytes());
        }
        if ((bitField & 0x00000008) == 0x00000008) {
            output.writeInt64(4, userId);
        }
        if ((bitField & 0x00000010) == 0x00000010) {
            output.writeBytes(5, getHeadImageBytes());
        }
        if ((bitField & 0x00000020) == 0x00000020) {
            output.writeBytes(6, getPhoneNumberBytes());
        }
        if ((bitField & 0x00000040) == 0x00000040) {
            output.writeBytes(7, getNameBytes());
        }
        if ((bitField & 0x00000080) == 0x00000080) {
            output.writeBytes(8, getAddressBytes());
        }
        if ((bitField & 0x00000100) == 0x00000100) {
            // The enum is written by its number, not its name.
            output.writeEnum(9, sex.getNumber());
        }
        if ((bitField & 0x00000200) == 0x00000200) {
            output.writeMessage(10, actor);
        }
        // Unknown fields go last, after all known fields, so whatever was kept from parsing is
        // written out again.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; any other value is reused without rechecking the fields.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeMessageSize(1, cmd);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt32Size(2, errCode);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(3, getUserNameBytes());
        }
        if ((bitField & 0x00000008) == 0x00000008) {
            // Tag 4 << 3 | 0 = 32 fits in one byte. For example, userId 300 needs a two-byte
            // varint, so 3 bytes in total.
            size += CodedOutputStream.computeInt64Size(4, userId);
        }
        if ((bitField & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeBytesSize(5, getHeadImageBytes());
        }
        if ((bitField & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeBytesSize(6, getPhoneNumberBytes());
        }
        if ((bitField & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeBytesSize(7, getNameBytes());
        }
        if ((bitField & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeBytesSize(8, getAddressBytes());
        }
        if ((bitField & 0x00000100) == 0x00000100) {
            size += CodedOutputStream.computeEnumSize(9, sex.getNumber());
        }
        if ((bitField & 0x00000200) == 0x00000200) {
            size += CodedOutputStream.computeMessageSize(10, actor);
        }
        // Unknown fields count toward the total exactly as writeTo emits them.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Returns the superclass's replacement object, so Java serialization of this message goes
        // through that form.
        return super.writeReplace();
    }

    public static AccountAnswerBuilder newBuilder() {
        return AccountAnswerBuilder.create();
    }

    public static AccountAnswerBuilder newBuilder(ProtoPlayer$AccountAnswer prototype) {
        // Starts from an empty builder and copies in only the prototype's set fields and its
        // unknown fields.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public AccountAnswerBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public AccountAnswerBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Passes the parent builder to the AccountAnswerBuilder parent constructor, for
        // nested-builder use by the base class.
        return new AccountAnswerBuilder(parent);
    }

    static {
        // Built without a builder and then filled by initFields; the mask stays 0, which is what
        // makes this the all-unset instance.
        defaultInstance = new ProtoPlayer$AccountAnswer(true);
        defaultInstance.initFields();
    }
}
