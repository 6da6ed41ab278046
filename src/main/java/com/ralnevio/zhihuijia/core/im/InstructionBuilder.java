/*
 * Holds the three optional fields of a ProtoBasis$Instruction: a ProtoBasis$eCommand cmd, and two
 * longs, id and industryId. Each field has its own presence bit in bitField. Values arrive through
 * setters, through mergeFrom of another Instruction, or by decoding protobuf wire data tag by tag.
 * buildPartial copies the fields and bits into a new message. The other builders in this package
 * obtain this class through ProtoBasis$Instruction.newBuilder() to merge nested instructions field
 * by field.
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
 * Instruction 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class InstructionBuilder extends GeneratedMessage.Builder<InstructionBuilder>
        implements InstructionOrBuilder {

    /**
     * Bit 0x1 marks cmd, 0x2 marks id and 0x4 marks industryId. The has* methods read these bits,
     * so after setId(0) hasId is true even though the value equals the default.
     */
    private int bitField;
    /**
     * NOP is what getCmd reports while cmd is unset, and it is the value that clear and clearCmd
     * restore.
     */
    private ProtoBasis$eCommand cmd = ProtoBasis$eCommand.NOP;
    private long id = 0L;
    private long industryId = 0L;

    private InstructionBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    InstructionBuilder(Object parent) {
    }

    static InstructionBuilder create() {
        return new InstructionBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoBasis.instructionFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoBasis$Instruction.getDescriptor();
    }

    @Override
    public ProtoBasis$Instruction getDefaultInstanceForType() {
        return ProtoBasis$Instruction.getDefaultInstance();
    }

    /**
     * Restores all three defaults and drops every presence bit at once by zeroing bitField.
     */
    @Override
    public InstructionBuilder clear() {
        super.clear();
        bitField = 0;
        cmd = ProtoBasis$eCommand.NOP;
        id = 0L;
        industryId = 0L;
        return this;
    }

    /**
     * The copy goes through mergeFrom, which copies only the fields whose bit is set, so the
     * clone's bits match the original's.
     */
    @Override
    public InstructionBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoBasis$Instruction build() {
        ProtoBasis$Instruction result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoBasis$Instruction buildParsed() throws InvalidProtocolBufferException {
        ProtoBasis$Instruction result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoBasis$Instruction buildPartial() {
        ProtoBasis$Instruction result = new ProtoBasis$Instruction(this);
        result.cmd = cmd;
        result.id = id;
        result.industryId = industryId;
        // Copying bitField keeps the message's has* answers in line with the builder's.
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public InstructionBuilder mergeFrom(Message other) {
        if (other instanceof ProtoBasis$Instruction) {
            return mergeFrom((ProtoBasis$Instruction) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public InstructionBuilder mergeFrom(ProtoBasis$Instruction other) {
        // The default instance has no bits set, so there is nothing to copy.
        if (other == ProtoBasis$Instruction.getDefaultInstance()) {
            return this;
        }
        // Each field is copied only when it is set in other, so an unset field there does not
        // overwrite a value already held here.
        if (other.hasCmd()) {
            setCmd(other.getCmd());
        }
        if (other.hasId()) {
            setId(other.getId());
        }
        if (other.hasIndustryId()) {
            setIndustryId(other.getIndustryId());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public InstructionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Unknown fields gather in a separate builder seeded from the current set and are
        // installed only when the loop returns normally.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // Tag 8 is field 1 as a varint. When valueOf yields null for a number, that raw
                // number is kept as unknown varint field 1 so it survives re-serialization, and
                // cmd and its bit stay unchanged.
                case 8: {
                    int rawValue = input.readEnum();
                    ProtoBasis$eCommand value = ProtoBasis$eCommand.valueOf(rawValue);
                    if (value == null) {
                        unknownFields.mergeVarintField(1, rawValue);
                    } else {
                        bitField |= 0x00000001;
                        cmd = value;
                    }
                    break;
                }
                // Tags 16 and 24 are fields 2 and 3 as int64 varints. A repeated occurrence
                // overwrites the earlier one, so the last value wins.
                case 16: {
                    bitField |= 0x00000002;
                    id = input.readInt64();
                    break;
                }
                case 24: {
                    bitField |= 0x00000004;
                    industryId = input.readInt64();
                    break;
                }
            }
        }
    }

    public boolean hasCmd() {
        return (bitField & 0x00000001) == 0x00000001;
    }

    public ProtoBasis$eCommand getCmd() {
        return cmd;
    }

    /**
     * Null is rejected before the bit is set, so a failed call leaves cmd and bitField unchanged.
     */
    public InstructionBuilder setCmd(ProtoBasis$eCommand value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        cmd = value;
        onChanged();
        return this;
    }

    /**
     * Resetting to NOP as well as clearing the bit keeps getCmd returning the default while cmd is
     * unset.
     */
    public InstructionBuilder clearCmd() {
        bitField &= ~0x00000001;
        cmd = ProtoBasis$eCommand.NOP;
        onChanged();
        return this;
    }

    public boolean hasId() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public long getId() {
        return id;
    }

    public InstructionBuilder setId(long value) {
        bitField |= 0x00000002;
        id = value;
        onChanged();
        return this;
    }

    public InstructionBuilder clearId() {
        bitField &= ~0x00000002;
        id = 0L;
        onChanged();
        return this;
    }

    public boolean hasIndustryId() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public long getIndustryId() {
        return industryId;
    }

    public InstructionBuilder setIndustryId(long value) {
        bitField |= 0x00000004;
        industryId = value;
        onChanged();
        return this;
    }

    public InstructionBuilder clearIndustryId() {
        bitField &= ~0x00000004;
        industryId = 0L;
        onChanged();
        return this;
    }
}
