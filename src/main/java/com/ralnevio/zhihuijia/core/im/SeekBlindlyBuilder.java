/*
 * Collects the fields of a SeekBlindly message, an Instruction sub-message and a 32-bit offset,
 * and produces the immutable message in buildPartial. build adds an initialization check that
 * throws an unchecked exception, and buildParsed throws a protocol exception instead. Input comes
 * from the setters, from a typed mergeFrom that copies only present fields, or from the stream
 * parser, which reads field 1 as a nested message and field 2 as a varint. bitField records
 * presence, 0x1 for instruction and 0x2 for offset, and is copied into the message so presence
 * survives the build.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * SeekBlindly 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class SeekBlindlyBuilder extends GeneratedMessage.Builder<SeekBlindlyBuilder>
        implements SeekBlindlyOrBuilder {

    /**
     * Presence bits: a field counts as set only through its bit, never through its value, so an
     * explicit offset of 0 is still reported by hasOffset().
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private int offset = 0;

    private SeekBlindlyBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    SeekBlindlyBuilder(Object parent) {
    }

    static SeekBlindlyBuilder create() {
        return new SeekBlindlyBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.seekBlindlyFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$SeekBlindly.getDescriptor();
    }

    @Override
    public ProtoPlayer$SeekBlindly getDefaultInstanceForType() {
        return ProtoPlayer$SeekBlindly.getDefaultInstance();
    }

    @Override
    public SeekBlindlyBuilder clear() {
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        offset = 0;
        return this;
    }

    @Override
    public SeekBlindlyBuilder clone() {
        // The clone holds the same field references as the original, but setters on either builder
        // afterwards do not affect the other.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$SeekBlindly build() {
        ProtoPlayer$SeekBlindly result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$SeekBlindly buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$SeekBlindly result = buildPartial();
        if (!result.isInitialized()) {
            // The builder's isInitialized is always true, so any failure here comes from the built
            // message's own check.
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$SeekBlindly buildPartial() {
        // The constructor receives this builder, and the values and bits are then copied field by
        // field; the Instruction reference is shared with the message, not duplicated.
        ProtoPlayer$SeekBlindly result = new ProtoPlayer$SeekBlindly(this);
        result.instruction = instruction;
        result.offset = offset;
        result.bits = bitField;
        onBuilt();
        return result;
    }

    @Override
    public SeekBlindlyBuilder mergeFrom(Message other) {
        if (other instanceof ProtoPlayer$SeekBlindly) {
            // Other Message types fall back to the superclass merge; the same type takes the
            // presence-aware path below.
            return mergeFrom((ProtoPlayer$SeekBlindly) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public SeekBlindlyBuilder mergeFrom(ProtoPlayer$SeekBlindly other) {
        // Identity comparison with the default instance is a fast exit, since the default has no
        // presence bits set.
        if (other == ProtoPlayer$SeekBlindly.getDefaultInstance()) {
            return this;
        }
        if (other.hasInstruction()) {
            // The nested message is merged into any present one, while the scalar offset is
            // overwritten.
            mergeInstruction(other.getInstruction());
        }
        if (other.hasOffset()) {
            setOffset(other.getOffset());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public SeekBlindlyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Seeding from the current unknown fields keeps what earlier merges collected.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            // Tag 10 is (1<<3)|2, a length-delimited field 1, and 16 is (2<<3)|0, a varint field
            // 2. Tag 0 means the input is exhausted.
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // An unrecognized field is stored in unknownFields. A false return means an
                    // end-group tag, which ends the message the same way tag 0 does.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    // If field 1 repeats on the wire, the new bytes merge into the earlier
                    // instruction.
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    bitField |= 0x00000002;
                    // readInt32 decodes a varint into an int, so negative offsets can round-trip;
                    // onChanged is deferred to the end of parsing.
                    offset = input.readInt32();
                    break;
                }
            }
        }
    }

    public boolean hasInstruction() {
        return (bitField & 0x00000001) == 0x00000001;
    }

    public ProtoBasis$Instruction getInstruction() {
        return instruction;
    }

    public SeekBlindlyBuilder setInstruction(ProtoBasis$Instruction value) {
        // Throws before touching the bit, so a null argument never leaves hasInstruction() true
        // with a null value.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public SeekBlindlyBuilder setInstruction(InstructionBuilder builderForValue) {
        // The value goes through build(), so the passed builder's initialization check runs before
        // it is stored.
        return setInstruction(builderForValue.build());
    }

    public SeekBlindlyBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // Only a present, non-default instruction is merged into; otherwise the argument replaces
        // it outright.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public SeekBlindlyBuilder clearInstruction() {
        // Clears the bit as well as the value, so the typed merge of this builder's output skips
        // the field.
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasOffset() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public int getOffset() {
        return offset;
    }

    public SeekBlindlyBuilder setOffset(int value) {
        bitField |= 0x00000002;
        offset = value;
        onChanged();
        return this;
    }

    public SeekBlindlyBuilder clearOffset() {
        // Resets to 0 and clears bit 0x2, which hasOffset() then reports as absent.
        bitField &= ~0x00000002;
        offset = 0;
        onChanged();
        return this;
    }
}
