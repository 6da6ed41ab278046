/*
 * Assembles a ProtoPlayer$JoinGame message from four optional fields: a nested
 * ProtoBasis$Instruction, a long joinTime, a name and an int level. Each field has a presence bit
 * in bitField. Fields are set directly, merged from another JoinGame, or decoded from protobuf
 * wire data, where the nested instruction is merged through an InstructionBuilder. The name is
 * held either as a String or as raw bytes and is decoded to text only when getName reads it.
 * buildPartial passes the current values and bits to a new message as they are.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * JoinGame 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class JoinGameBuilder extends GeneratedMessage.Builder<JoinGameBuilder>
        implements JoinGameOrBuilder {

    /**
     * Bit 0x1 marks instruction, 0x2 joinTime, 0x4 name and 0x8 level. The has* methods read these
     * bits, so an explicitly set zero or empty string still counts as present.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private long joinTime = 0L;
    /**
     * Holds either a String, from setName, clear or a decoded read, or a ByteString read off the
     * wire. getName replaces the bytes with the decoded String the first time it is called.
     */
    private Object name = "";
    private int level = 0;

    private JoinGameBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    JoinGameBuilder(Object parent) {
    }

    static JoinGameBuilder create() {
        return new JoinGameBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.joinGameFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$JoinGame.getDescriptor();
    }

    @Override
    public ProtoPlayer$JoinGame getDefaultInstanceForType() {
        return ProtoPlayer$JoinGame.getDefaultInstance();
    }

    /**
     * name goes back to the empty String form, so getName needs no decoding after a clear.
     */
    @Override
    public JoinGameBuilder clear() {
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        joinTime = 0L;
        name = "";
        level = 0;
        return this;
    }

    /**
     * The copy goes through mergeFrom, so only fields whose bit is set are carried over; the
     * copy's setName also forces the name to be decoded.
     */
    @Override
    public JoinGameBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$JoinGame build() {
        ProtoPlayer$JoinGame result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$JoinGame buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$JoinGame result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$JoinGame buildPartial() {
        ProtoPlayer$JoinGame result = new ProtoPlayer$JoinGame(this);
        result.instruction = instruction;
        result.joinTime = joinTime;
        // name goes over in whichever form it holds now. If getName was never called after
        // parsing, the message receives the undecoded ByteString.
        result.name = name;
        result.level = level;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public JoinGameBuilder mergeFrom(Message other) {
        if (other instanceof ProtoPlayer$JoinGame) {
            return mergeFrom((ProtoPlayer$JoinGame) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public JoinGameBuilder mergeFrom(ProtoPlayer$JoinGame other) {
        if (other == ProtoPlayer$JoinGame.getDefaultInstance()) {
            return this;
        }
        // The instruction is merged field by field, while joinTime, name and level overwrite. For
        // example, merging {joinTime=5, level=2} into a builder holding {joinTime=1, name="a"}
        // gives joinTime 5, level 2 and name "a".
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        if (other.hasJoinTime()) {
            setJoinTime(other.getJoinTime());
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasLevel()) {
            setLevel(other.getLevel());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public JoinGameBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                // Tag 10 is field 1, length-delimited. Seeding the sub-builder with the current
                // instruction makes repeated occurrences merge rather than replace.
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                // Tag 16 is field 2 as an int64 varint; a later occurrence overwrites an earlier
                // one.
                case 16: {
                    bitField |= 0x00000002;
                    joinTime = input.readInt64();
                    break;
                }
                // Tag 26 is field 3, length-delimited. readBytes keeps the raw bytes, and no UTF-8
                // decoding happens during parsing.
                case 26: {
                    bitField |= 0x00000004;
                    name = input.readBytes();
                    break;
                }
                // Tag 32 is field 4, a varint read into an int.
                case 32: {
                    bitField |= 0x00000008;
                    level = input.readInt32();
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

    public JoinGameBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public JoinGameBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    /**
     * With an instruction already set and not the default instance, value's set fields overwrite
     * the matching fields and the rest are kept: {cmd=A, id=5} merged with {id=7} gives {cmd=A,
     * id=7}. Otherwise value replaces it.
     */
    public JoinGameBuilder mergeInstruction(ProtoBasis$Instruction value) {
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public JoinGameBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasJoinTime() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public JoinGameBuilder setJoinTime(long value) {
        bitField |= 0x00000002;
        joinTime = value;
        onChanged();
        return this;
    }

    public JoinGameBuilder clearJoinTime() {
        bitField &= ~0x00000002;
        joinTime = 0L;
        onChanged();
        return this;
    }

    public boolean hasName() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    /**
     * The first call after parsing converts the ByteString with toStringUtf8 and caches the String
     * back into name, so later calls and buildPartial see text rather than bytes.
     */
    public String getName() {
        Object ref = name;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name = s;
            return s;
        }
        return (String) ref;
    }

    /**
     * A String replaces any cached bytes. Null is rejected before the bit is set, so a failed call
     * changes nothing.
     */
    public JoinGameBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        name = value;
        onChanged();
        return this;
    }

    /**
     * Resets to the empty String, not to bytes, so getName takes the String branch.
     */
    public JoinGameBuilder clearName() {
        bitField &= ~0x00000004;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasLevel() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Setting 0 still marks level present, which hasLevel and mergeFrom then honour.
     */
    public JoinGameBuilder setLevel(int value) {
        bitField |= 0x00000008;
        level = value;
        onChanged();
        return this;
    }

    public JoinGameBuilder clearLevel() {
        bitField &= ~0x00000008;
        level = 0;
        onChanged();
        return this;
    }
}
