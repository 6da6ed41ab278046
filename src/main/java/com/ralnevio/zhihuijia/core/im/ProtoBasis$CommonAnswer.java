/*
 * Carries an answer of up to five optional fields, a nested ProtoBasis$Instruction, an int32 error
 * code, two int64 arguments and a string, and encodes them in the Protocol Buffers wire format.
 * Presence bits in bitField decide what the has* methods report and what getSerializedSize and
 * writeTo include. writeTo calls getSerializedSize first, and that size is memoized. Instances
 * other than the static default come through CommonAnswerBuilder, via newBuilder, toBuilder or
 * parseFrom.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ProtoBasis$CommonAnswer extends GeneratedMessage
        implements CommonAnswerOrBuilder {
    /**
     * Assigns no fields itself: until other code sets them, bitField is 0 and cmd and arg3 are
     * null.
     */
    ProtoBasis$CommonAnswer(CommonAnswerBuilder builder) {
        super(builder);
    }
    private ProtoBasis$CommonAnswer(boolean noInit) {}

    private static final ProtoBasis$CommonAnswer defaultInstance;
    public static ProtoBasis$CommonAnswer getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ProtoBasis$CommonAnswer getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Reading this initializes ProtoBasis, whose static block builds the file descriptor and
        // fills this field through its assigner.
        return ProtoBasis.commonAnswerDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ProtoBasis.commonAnswerFieldAccessorTable;
    }

    /**
     * One presence bit per field: 0x1 cmd, 0x2 errCode, 0x4 arg1, 0x8 arg2, 0x10 arg3. A field
     * whose bit is clear is reported absent and never written, even if its value is nonzero.
     */
    int bitField;
    // optional .com.chanceapp.chat.protocol.Instruction cmd = 1;
    ProtoBasis$Instruction cmd;
    public boolean hasCmd() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    public ProtoBasis$Instruction getCmd() {
        return cmd;
    }

    // optional int32 err_code = 2;
    int errCode;
    public boolean hasErrCode() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public int getErrCode() {
        return errCode;
    }

    // optional int64 arg1 = 3;
    long arg1;
    public boolean hasArg1() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public long getArg1() {
        return arg1;
    }

    // optional int64 arg2 = 4;
    long arg2;
    public boolean hasArg2() {
        return ((bitField & 0x00000008) == 0x00000008);
    }
    public long getArg2() {
        return arg2;
    }

    // optional string arg3 = 5;
    Object arg3;
    public boolean hasArg3() {
        return ((bitField & 0x00000010) == 0x00000010);
    }
    /**
     * arg3 holds either a String or a ByteString; this returns the String form whether or not bit
     * 0x10 is set.
     */
    public String getArg3() {
        Object ref = arg3;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Decodes the bytes and keeps the string only when it is valid UTF-8.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // Invalid bytes stay cached as the ByteString, so a later getArg3Bytes returns them
            // unchanged rather than re-encoded.
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                arg3 = s;
            }
            return s;
        }
    }
    /**
     * Encodes a String once and stores the ByteString back in arg3, so a later getArg3 decodes
     * again; for example "ab" becomes 2 bytes.
     */
    private ByteString getArg3Bytes() {
        Object ref = arg3;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            arg3 = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets default values but leaves bitField at 0, so the default instance reports every field
     * absent.
     */
    private void initFields() {
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        errCode = 0;
        arg1 = 0L;
        arg2 = 0L;
        arg3 = "";
    }
    /**
     * -1 means not yet checked and 1 means initialized; with no required fields, the first call
     * stores 1 and returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its caching: it stores this message's size and, via computeMessageSize, the
        // nested cmd size that writeMessage reuses for its length prefix.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, cmd);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, errCode);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, arg1);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeInt64(4, arg2);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getArg3Bytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed; a cached size is never recomputed, so fields must not change after
     * the first call.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, cmd);
        }
        // errCode 5 takes 1 tag byte plus 1 varint byte, 2 in all; a negative errCode is
        // sign-extended to 10 varint bytes, 11 in all.
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, errCode);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, arg1);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, arg2);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            // Counts the encoded bytes: arg3 "ab" gives 1 tag byte, 1 length byte and 2 data
            // bytes, 4 in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(5, getArg3Bytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Merges the bytes into a fresh builder and builds from it; the exception is declared for
     * input that does not decode.
     */
    public static ProtoBasis$CommonAnswer parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static CommonAnswerBuilder newBuilder() { return CommonAnswerBuilder.create(); }
    @Override
    public CommonAnswerBuilder newBuilderForType() { return newBuilder(); }
    public static CommonAnswerBuilder newBuilder(ProtoBasis$CommonAnswer prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public CommonAnswerBuilder toBuilder() { return newBuilder(this); }

    protected CommonAnswerBuilder createBuilder(
            GeneratedMessage.BuilderParent parent) {
        CommonAnswerBuilder builder = new CommonAnswerBuilder(parent);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return createBuilder(parent);
    }

    static {
        defaultInstance = new ProtoBasis$CommonAnswer(true);
        defaultInstance.initFields();
    }

}
