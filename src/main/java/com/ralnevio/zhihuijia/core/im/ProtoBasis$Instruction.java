/*
 * Carries an instruction of three optional fields, an eCommand value and two int64 ids, and
 * encodes them in the Protocol Buffers wire format; CommonReq and CommonAnswer embed it as their
 * cmd field. Bits in bitField decide what has* reports and what getSerializedSize and writeTo
 * include. The enum is encoded by its number, and the size is memoized on first use.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ProtoBasis$Instruction extends GeneratedMessage
        implements InstructionOrBuilder {
    /**
     * Sets no fields: until other code assigns them, bitField is 0 and cmd is null.
     */
    ProtoBasis$Instruction(InstructionBuilder builder) {
        super(builder);
    }
    private ProtoBasis$Instruction(boolean noInit) {}

    private static final ProtoBasis$Instruction defaultInstance;
    public static ProtoBasis$Instruction getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ProtoBasis$Instruction getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoBasis.instructionDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ProtoBasis.instructionFieldAccessorTable;
    }

    /**
     * Presence bits: 0x1 cmd, 0x2 id, 0x4 industryId; a clear bit hides the field from has* and
     * from the wire even when it holds a value.
     */
    int bitField;
    // optional .com.chanceapp.chat.protocol.eCommand cmd = 1;
    ProtoBasis$eCommand cmd;
    public boolean hasCmd() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * Returns cmd regardless of bit 0x1; on the default instance that is NOP.
     */
    public ProtoBasis$eCommand getCmd() {
        return cmd;
    }

    // optional int64 id = 2;
    long id;
    public boolean hasId() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public long getId() {
        return id;
    }

    // optional int64 industry_id = 3;
    long industryId;
    public boolean hasIndustryId() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public long getIndustryId() {
        return industryId;
    }

    /**
     * Defaults for the default instance: NOP and zero ids, with bitField left at 0.
     */
    private void initFields() {
        cmd = ProtoBasis$eCommand.NOP;
        id = 0L;
        industryId = 0L;
    }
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
        // Ensures the size is cached before any bytes are written; the returned value is not
        // needed here.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Writes the enum's number as a varint under field 1, so only the number, not the
            // constant's name, reaches the wire.
            output.writeEnum(1, cmd.getNumber());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, id);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, industryId);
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
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(1, cmd.getNumber());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            // id 1 adds 1 tag byte and 1 varint byte, 2 in all; a negative id needs 10 varint
            // bytes, 11 in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(2, id);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, industryId);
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

    public static InstructionBuilder newBuilder() { return InstructionBuilder.create(); }
    @Override
    public InstructionBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype by merging it into an empty builder; toBuilder uses this.
     */
    public static InstructionBuilder newBuilder(
            ProtoBasis$Instruction prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public InstructionBuilder toBuilder() { return newBuilder(this); }

    protected InstructionBuilder createBuilder(
            GeneratedMessage.BuilderParent parent) {
        InstructionBuilder builder = new InstructionBuilder(parent);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return createBuilder(parent);
    }

    static {
        // Builds the shared default at class initialization, with no builder, then runs initFields
        // on it.
        defaultInstance = new ProtoBasis$Instruction(true);
        defaultInstance.initFields();
    }

}
