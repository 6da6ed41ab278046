/*
 * Carries a request of up to five optional fields, a nested ProtoBasis$Instruction and four int64
 * values, and encodes them in the Protocol Buffers wire format. Each field's bit in bitField gates
 * has*, getSerializedSize and writeTo alike, so an absent field costs no bytes. Sizes and the
 * initialization answer are memoized on first use. The default instance comes from the static
 * block; other instances come through CommonReqBuilder.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ProtoBasis$CommonReq extends GeneratedMessage implements CommonReqOrBuilder {
    /**
     * Sets no fields: until other code assigns them, bitField is 0 and cmd is null.
     */
    ProtoBasis$CommonReq(CommonReqBuilder builder) {
        super(builder);
    }
    /**
     * Only for the default instance; it skips the builder, and the static block then calls
     * initFields so getCmd returns the Instruction default, not null.
     */
    private ProtoBasis$CommonReq(boolean noInit) {}

    private static final ProtoBasis$CommonReq defaultInstance;
    public static ProtoBasis$CommonReq getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ProtoBasis$CommonReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoBasis.commonReqDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ProtoBasis.commonReqFieldAccessorTable;
    }

    /**
     * Presence bits: 0x1 cmd, 0x2 arg1, 0x4 id, 0x8 page, 0x10 type; has* reads only the bit,
     * never the value, so page 0 with bit 0x8 set still counts as present.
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

    // optional int64 arg1 = 2;
    long arg1;
    public boolean hasArg1() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public long getArg1() {
        return arg1;
    }

    // optional int64 id = 3;
    long id;
    public boolean hasId() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public long getId() {
        return id;
    }

    // optional int64 page = 4;
    long page;
    public boolean hasPage() {
        return ((bitField & 0x00000008) == 0x00000008);
    }
    public long getPage() {
        return page;
    }

    // optional int64 type = 5;
    long type;
    public boolean hasType() {
        return ((bitField & 0x00000010) == 0x00000010);
    }
    public long getType() {
        return type;
    }

    /**
     * Gives every field its default and leaves bitField at 0, so no known field is written for the
     * default instance.
     */
    private void initFields() {
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        arg1 = 0L;
        id = 0L;
        page = 0L;
        type = 0L;
    }
    /**
     * Cached answer, -1 before the first call; with no required fields it becomes true on that
     * call.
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
        // Fills memoizedSerializedSize and, through computeMessageSize, the cmd size that
        // writeMessage reuses for its length prefix.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, cmd);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, arg1);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, id);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeInt64(4, page);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeInt64(5, type);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed; the cached size is never recomputed, so fields must not change after
     * the first call.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            // If cmd has no bits set and no unknown fields, this adds 2: 1 tag byte and a length
            // byte of 0.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, cmd);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(2, arg1);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, id);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            // page 2 adds 1 tag byte and 1 varint byte, 2 in all; page -1 needs 10 varint bytes,
            // 11 in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, page);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(5, type);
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

    public static CommonReqBuilder newBuilder() { return CommonReqBuilder.create(); }
    @Override
    public CommonReqBuilder newBuilderForType() { return newBuilder(); }
    public static CommonReqBuilder newBuilder(
            ProtoBasis$CommonReq prototype) {
        // Copies the prototype by merging it into an empty builder; toBuilder relies on this.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public CommonReqBuilder toBuilder() { return newBuilder(this); }

    protected CommonReqBuilder createBuilder(
            GeneratedMessage.BuilderParent parent) {
        CommonReqBuilder builder = new CommonReqBuilder(parent);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return createBuilder(parent);
    }

    static {
        defaultInstance = new ProtoBasis$CommonReq(true);
        defaultInstance.initFields();
    }
}
