/*
 * Assembles a ProtoPlayer$Maillist message from three optional fields: a nested
 * ProtoBasis$Instruction, an int count and a long timestamp. Presence is tracked by bits 0x1, 0x2
 * and 0x4 of bitField. Values come from setters, from mergeFrom of another Maillist, or from
 * decoding protobuf wire data, where the nested instruction is merged through an
 * InstructionBuilder rather than replaced. buildPartial copies the values and bits into a new
 * message. build and buildParsed add an initialization check that differs only in the exception
 * type thrown.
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
 * Maillist 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class MaillistBuilder extends GeneratedMessage.Builder<MaillistBuilder>
        implements MaillistOrBuilder {

    /**
     * Bit 0x1 marks instruction, 0x2 count and 0x4 timestamp. The has* methods read these bits
     * rather than comparing values against their defaults.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private int count = 0;
    /**
     * No unit or epoch is applied here; the long is stored exactly as it was set or read.
     */
    private long timestamp = 0L;

    private MaillistBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    MaillistBuilder(Object parent) {
    }

    static MaillistBuilder create() {
        return new MaillistBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.maillistFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$Maillist.getDescriptor();
    }

    @Override
    public ProtoPlayer$Maillist getDefaultInstanceForType() {
        return ProtoPlayer$Maillist.getDefaultInstance();
    }

    /**
     * Zeroing bitField drops all three presence bits along with the values.
     */
    @Override
    public MaillistBuilder clear() {
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        count = 0;
        timestamp = 0L;
        return this;
    }

    /**
     * The copy goes through mergeFrom, which copies only fields whose bit is set, so the clone's
     * bits match the original's.
     */
    @Override
    public MaillistBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$Maillist build() {
        ProtoPlayer$Maillist result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$Maillist buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$Maillist result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$Maillist buildPartial() {
        ProtoPlayer$Maillist result = new ProtoPlayer$Maillist(this);
        result.instruction = instruction;
        result.count = count;
        result.timestamp = timestamp;
        // Copying bitField keeps the message's has* answers in line with the builder's.
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public MaillistBuilder mergeFrom(Message other) {
        // Messages of the same type take the typed path below; any other Message falls back to the
        // superclass's descriptor-driven merge.
        if (other instanceof ProtoPlayer$Maillist) {
            return mergeFrom((ProtoPlayer$Maillist) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public MaillistBuilder mergeFrom(ProtoPlayer$Maillist other) {
        if (other == ProtoPlayer$Maillist.getDefaultInstance()) {
            return this;
        }
        // The instruction is merged field by field, while count and timestamp overwrite only when
        // they are set in other.
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MaillistBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Unknown fields gather in a separate builder seeded from the current set and are
        // installed only when the loop returns normally, at tag 0 or an end-group tag.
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
                // Tag 10 is field 1, length-delimited. Seeding the sub-builder with the current
                // instruction makes a repeated field 1 merge into it.
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                // Tag 16 is field 2 as an int32 varint, and tag 24 below is field 3 as an int64
                // varint. A later occurrence overwrites an earlier one.
                case 16: {
                    bitField |= 0x00000002;
                    count = input.readInt32();
                    break;
                }
                case 24: {
                    bitField |= 0x00000004;
                    timestamp = input.readInt64();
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

    public MaillistBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public MaillistBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    /**
     * With an instruction already set and not the default instance, value's set fields overwrite
     * the matching fields and the rest are kept. Otherwise value replaces the instruction
     * outright.
     */
    public MaillistBuilder mergeInstruction(ProtoBasis$Instruction value) {
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public MaillistBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasCount() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public int getCount() {
        return count;
    }

    /**
     * Setting 0 still marks count present, which hasCount and mergeFrom then honour.
     */
    public MaillistBuilder setCount(int value) {
        bitField |= 0x00000002;
        count = value;
        onChanged();
        return this;
    }

    public MaillistBuilder clearCount() {
        bitField &= ~0x00000002;
        count = 0;
        onChanged();
        return this;
    }

    public boolean hasTimestamp() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public MaillistBuilder setTimestamp(long value) {
        bitField |= 0x00000004;
        timestamp = value;
        onChanged();
        return this;
    }

    /**
     * Both the bit and the value are reset, so getTimestamp returns 0 while hasTimestamp is false.
     */
    public MaillistBuilder clearTimestamp() {
        bitField &= ~0x00000004;
        timestamp = 0L;
        onChanged();
        return this;
    }
}
