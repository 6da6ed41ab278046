/*
 * Mutable builder for the PushReplyMakeFriend message, which holds an instruction submessage, an
 * actor submessage and a reply enum, tracked by bits 0x1, 0x2 and 0x4 in bitField. Setters and
 * merge methods set the bit, store the value and call onChanged, and buildPartial copies the
 * values and bits into a new message. mergeFrom(CodedInputStream) decodes the wire format tag by
 * tag, merging repeated submessages and keeping unrecognised enum numbers and fields in the
 * unknown-field set. build throws an unchecked exception on an uninitialized result, while
 * buildParsed throws the checked protocol exception.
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
 * PushReplyMakeFriend 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class PushReplyMakeFriendBuilder extends GeneratedMessage.Builder<PushReplyMakeFriendBuilder>
        implements PushReplyMakeFriendOrBuilder {

    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private ProtoPlayer$Actor actor = ProtoPlayer$Actor.getDefaultInstance();
    /**
     * AGREE is what the getter returns when reply is absent; hasReply still tells an unset field
     * apart from an explicit AGREE.
     */
    private ProtoBasis$eMakeFriendReply reply = ProtoBasis$eMakeFriendReply.AGREE;

    private PushReplyMakeFriendBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    PushReplyMakeFriendBuilder(Object parent) {
    }

    static PushReplyMakeFriendBuilder create() {
        return new PushReplyMakeFriendBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.pushReplyMakeFriendFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$PushReplyMakeFriend.getDescriptor();
    }

    @Override
    public ProtoPlayer$PushReplyMakeFriend getDefaultInstanceForType() {
        return ProtoPlayer$PushReplyMakeFriend.getDefaultInstance();
    }

    @Override
    public PushReplyMakeFriendBuilder clear() {
        // super.clear() drops the unknown fields, and the lines after it reset the bits and the
        // values.
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        actor = ProtoPlayer$Actor.getDefaultInstance();
        reply = ProtoBasis$eMakeFriendReply.AGREE;
        return this;
    }

    @Override
    public PushReplyMakeFriendBuilder clone() {
        // Goes through buildPartial, so the clone starts from a built snapshot rather than from
        // this builder's internal state.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$PushReplyMakeFriend build() {
        ProtoPlayer$PushReplyMakeFriend result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$PushReplyMakeFriend buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$PushReplyMakeFriend result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$PushReplyMakeFriend buildPartial() {
        ProtoPlayer$PushReplyMakeFriend result = new ProtoPlayer$PushReplyMakeFriend(this);
        result.instruction = instruction;
        result.actor = actor;
        result.reply = reply;
        // The built message reports the same presence as this builder, including an AGREE reply
        // only when one was set.
        result.bits = bitField;
        onBuilt();
        return result;
    }

    @Override
    public PushReplyMakeFriendBuilder mergeFrom(Message other) {
        if (other instanceof ProtoPlayer$PushReplyMakeFriend) {
            return mergeFrom((ProtoPlayer$PushReplyMakeFriend) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public PushReplyMakeFriendBuilder mergeFrom(ProtoPlayer$PushReplyMakeFriend other) {
        // Merging the shared default instance does nothing, and this is checked by identity.
        if (other == ProtoPlayer$PushReplyMakeFriend.getDefaultInstance()) {
            return this;
        }
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        // The actor is merged field by field rather than replaced, so fields already set here
        // survive unless the other actor sets them.
        if (other.hasActor()) {
            mergeActor(other.getActor());
        }
        if (other.hasReply()) {
            // The enum is a scalar, so the other message's value overwrites this one.
            setReply(other.getReply());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PushReplyMakeFriendBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the current unknown fields, so they survive and new ones are added.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unrecognised tags are stored in unknownFields; false means an end-group tag,
                    // which ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // 10 is field 1 shifted left three bits and ORed with wire type 2, which marks
                // length-delimited data.
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                // 18 is field 2, length-delimited; as with the instruction, a second actor in the
                // input is merged into the first.
                case 18: {
                    ActorBuilder subBuilder = ProtoPlayer$Actor.newBuilder();
                    if (hasActor()) {
                        subBuilder.mergeFrom(getActor());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setActor(subBuilder.buildPartial());
                    break;
                }
                // 24 is field 3 with wire type 0, a varint that holds the enum number.
                case 24: {
                    int rawValue = input.readEnum();
                    ProtoBasis$eMakeFriendReply value = ProtoBasis$eMakeFriendReply.valueOf(rawValue);
                    // A number that valueOf does not map is kept as varint field 3 in the unknown
                    // fields, so re-serializing preserves it, and hasReply stays false.
                    if (value == null) {
                        unknownFields.mergeVarintField(3, rawValue);
                    } else {
                        bitField |= 0x00000004;
                        reply = value;
                    }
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

    public PushReplyMakeFriendBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public PushReplyMakeFriendBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    public PushReplyMakeFriendBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // Merges only into a set, non-default instruction; otherwise value takes its place.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public PushReplyMakeFriendBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasActor() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public ProtoPlayer$Actor getActor() {
        return actor;
    }

    /**
     * Null is rejected before anything changes, so after a set the actor is never null.
     */
    public PushReplyMakeFriendBuilder setActor(ProtoPlayer$Actor value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000002;
        actor = value;
        onChanged();
        return this;
    }

    public PushReplyMakeFriendBuilder setActor(ActorBuilder builderForValue) {
        return setActor(builderForValue.build());
    }

    public PushReplyMakeFriendBuilder mergeActor(ProtoPlayer$Actor value) {
        // Same rule as mergeInstruction: an existing actor is merged with value, and an unset or
        // default actor is simply replaced.
        if (hasActor() && actor != ProtoPlayer$Actor.getDefaultInstance()) {
            actor = ProtoPlayer$Actor.newBuilder().mergeFrom(actor).mergeFrom(value).buildPartial();
        } else {
            actor = value;
        }
        bitField |= 0x00000002;
        onChanged();
        return this;
    }

    public PushReplyMakeFriendBuilder clearActor() {
        bitField &= ~0x00000002;
        actor = ProtoPlayer$Actor.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasReply() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public ProtoBasis$eMakeFriendReply getReply() {
        return reply;
    }

    public PushReplyMakeFriendBuilder setReply(ProtoBasis$eMakeFriendReply value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        reply = value;
        onChanged();
        return this;
    }

    public PushReplyMakeFriendBuilder clearReply() {
        bitField &= ~0x00000004;
        // Clearing restores AGREE as the getter default, and only the bit tells it apart from an
        // AGREE that was set.
        reply = ProtoBasis$eMakeFriendReply.AGREE;
        onChanged();
        return this;
    }
}
