/*
 * Immutable protobuf message that carries an instruction submessage, an error code and a friend id
 * for dissolving a friendship, with one presence bit per field in bitField. Its builder fills the
 * fields through the package-private constructor, while the static defaultInstance keeps every bit
 * clear and every field at its default. getSerializedSize adds up the encoded size of each present
 * field plus the unknown fields and caches the total. writeTo emits the same present fields in
 * field-number order, so both methods must test the same bits.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * 解除好友关系
 */
public final class ProtoPlayer$DissolveFriendship extends GeneratedMessage implements DissolveFriendshipOrBuilder {
    ProtoPlayer$DissolveFriendship(DissolveFriendshipBuilder builder) {
        super(builder);
    }

    private ProtoPlayer$DissolveFriendship(boolean noInit) {
    }

    /**
     * Shared empty instance, assigned once in the static block; its bitField stays 0, so every has
     * method on it returns false.
     */
    private static final ProtoPlayer$DissolveFriendship defaultInstance;

    public static ProtoPlayer$DissolveFriendship getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ProtoPlayer$DissolveFriendship getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoPlayer.dissolveFriendshipDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.dissolveFriendshipFieldAccessorTable;
    }

    /**
     * Presence bits are 0x1 for cmd, 0x2 for errCode and 0x4 for friendId; a getter still returns
     * the field's default value when its bit is clear.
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

    // optional int64 friendId = 3;
    long friendId;
    public boolean hasFriendId() {
        return (bitField & 0x00000004) == 0x00000004;
    }
    public long getFriendId() {
        return friendId;
    }

    private void initFields() {
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        errCode = 0;
        friendId = 0L;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // No field is checked here, so the result is always true and is stored as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the sizes first, so the nested size lookups made while writing cmd
        // reuse the cached value.
        getSerializedSize();
        if ((bitField & 0x00000001) == 0x00000001) {
            output.writeMessage(1, cmd);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            output.writeInt32(2, errCode);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            output.writeInt64(3, friendId);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed; once it is set it is never recomputed, so the fields
     * must not change after construction.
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
            // The field tag takes one byte; an errCode of 5 adds a one-byte varint for 2 bytes in
            // total, while a negative errCode is sign-extended to a ten-byte varint.
            size += CodedOutputStream.computeInt32Size(2, errCode);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            // A friendId of 300 needs a two-byte varint, so with the tag this field adds 3 bytes.
            size += CodedOutputStream.computeInt64Size(3, friendId);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static DissolveFriendshipBuilder newBuilder() {
        return DissolveFriendshipBuilder.create();
    }

    public static DissolveFriendshipBuilder newBuilder(ProtoPlayer$DissolveFriendship prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public DissolveFriendshipBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public DissolveFriendshipBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new DissolveFriendshipBuilder(parent);
    }

    static {
        // Uses the constructor that skips builder setup, then initFields gives every field its
        // default value.
        defaultInstance = new ProtoPlayer$DissolveFriendship(true);
        defaultInstance.initFields();
    }
}
