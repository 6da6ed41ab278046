/*
 * Holds the field values of a ReplyMakeFriend message (an Instruction sub-message, a 64-bit friend
 * id and a reply enum) and turns them into an immutable message in buildPartial, which build and
 * buildParsed wrap with an initialization check. Values arrive through the setters, through the
 * typed mergeFrom, which copies only the fields the other message marks as present, or through the
 * stream mergeFrom, which reads tags until the input ends. Setters, clearers, mergeInstruction and
 * the parser keep bitField in step with the values: bit 0x1 for instruction, 0x2 for friendId, 0x4
 * for reply. buildPartial copies those bits into the message, so its has-methods give the same
 * answers.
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
 * ReplyMakeFriend 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class ReplyMakeFriendBuilder extends GeneratedMessage.Builder<ReplyMakeFriendBuilder>
        implements ReplyMakeFriendOrBuilder {

    /**
     * Presence bits, one per field. A set bit means the field was given explicitly even when its
     * value equals the default; for example, setFriendId(0) still sets 0x2, so hasFriendId() is
     * true.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private long friendId = 0L;
    /**
     * When the reply is absent or cleared it reads as AGREE, because clear and clearReply restore
     * this same constant.
     */
    private ProtoBasis$eMakeFriendReply reply = ProtoBasis$eMakeFriendReply.AGREE;

    private ReplyMakeFriendBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    ReplyMakeFriendBuilder(Object parent) {
    }

    static ReplyMakeFriendBuilder create() {
        return new ReplyMakeFriendBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.replyMakeFriendFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$ReplyMakeFriend.getDescriptor();
    }

    @Override
    public ProtoPlayer$ReplyMakeFriend getDefaultInstanceForType() {
        return ProtoPlayer$ReplyMakeFriend.getDefaultInstance();
    }

    @Override
    public ReplyMakeFriendBuilder clear() {
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        friendId = 0L;
        reply = ProtoBasis$eMakeFriendReply.AGREE;
        return this;
    }

    @Override
    public ReplyMakeFriendBuilder clone() {
        // Copies through a snapshot: buildPartial captures the values and bits, and mergeFrom on a
        // fresh builder re-applies only the fields whose bits are set, plus the unknown fields.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$ReplyMakeFriend build() {
        ProtoPlayer$ReplyMakeFriend result = buildPartial();
        if (!result.isInitialized()) {
            // The builder's own isInitialized is always true, so this check depends only on the
            // built message's isInitialized.
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$ReplyMakeFriend buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$ReplyMakeFriend result = buildPartial();
        if (!result.isInitialized()) {
            // Same check as build, but the failure is turned into the checked protocol exception
            // that parse callers already handle.
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$ReplyMakeFriend buildPartial() {
        ProtoPlayer$ReplyMakeFriend result = new ProtoPlayer$ReplyMakeFriend(this);
        // The references are assigned directly, so the message shares this builder's Instruction
        // instance; a later setter replaces the builder's reference and does not alter the
        // message.
        result.instruction = instruction;
        result.friendId = friendId;
        result.reply = reply;
        // Carrying bitField over gives the message the same presence answers as this builder at
        // build time.
        result.bits = bitField;
        onBuilt();
        return result;
    }

    @Override
    public ReplyMakeFriendBuilder mergeFrom(Message other) {
        // A message of the same type takes the typed merge below; any other Message is left to the
        // superclass merge.
        if (other instanceof ProtoPlayer$ReplyMakeFriend) {
            return mergeFrom((ProtoPlayer$ReplyMakeFriend) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public ReplyMakeFriendBuilder mergeFrom(ProtoPlayer$ReplyMakeFriend other) {
        // The identity check against the shared default instance skips the merge, because nothing
        // is marked present in it.
        if (other == ProtoPlayer$ReplyMakeFriend.getDefaultInstance()) {
            return this;
        }
        if (other.hasInstruction()) {
            // The instruction is merged into any existing one rather than replacing it; friendId
            // and reply are scalars, so the incoming value overwrites the current one.
            mergeInstruction(other.getInstruction());
        }
        if (other.hasFriendId()) {
            setFriendId(other.getFriendId());
        }
        if (other.hasReply()) {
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
    public ReplyMakeFriendBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the unknown fields already held, so data kept from earlier merges is
        // preserved and new unrecognized fields are added to it.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type: 10 =
            // (1<<3)|2 is field 1 length-delimited, 16 = (2<<3)|0 is field 2 varint, and 24 =
            // (3<<3)|0 is field 3 varint.
            switch (tag) {
                // readTag returns 0 when the input is exhausted. The unknown fields are stored and
                // onChanged runs once here, not once per field.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // parseUnknownField files an unrecognized field into unknownFields. A false
                    // return marks an end-group tag, which also ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    // A second occurrence of field 1 on the wire is merged into the instruction
                    // already read instead of replacing it.
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    bitField |= 0x00000002;
                    // The bit and the value are set directly without onChanged, which runs once
                    // when parsing stops.
                    friendId = input.readInt64();
                    break;
                }
                case 24: {
                    int rawValue = input.readEnum();
                    ProtoBasis$eMakeFriendReply value = ProtoBasis$eMakeFriendReply.valueOf(rawValue);
                    // A number with no matching constant leaves reply and bit 0x4 untouched and is
                    // kept as unknown varint field 3, so hasReply() stays false but the raw number
                    // is not lost.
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

    public ReplyMakeFriendBuilder setInstruction(ProtoBasis$Instruction value) {
        // Null is rejected before the bit changes, so a failed call leaves the builder as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public ReplyMakeFriendBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    public ReplyMakeFriendBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // Merging happens only into a present, non-default value; otherwise the incoming message
        // simply becomes the instruction.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public ReplyMakeFriendBuilder clearInstruction() {
        // Drops the presence bit and restores the default, so a later typed merge of this
        // builder's output treats the field as absent.
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasFriendId() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public long getFriendId() {
        return friendId;
    }

    public ReplyMakeFriendBuilder setFriendId(long value) {
        bitField |= 0x00000002;
        friendId = value;
        onChanged();
        return this;
    }

    public ReplyMakeFriendBuilder clearFriendId() {
        bitField &= ~0x00000002;
        friendId = 0L;
        onChanged();
        return this;
    }

    public boolean hasReply() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public ProtoBasis$eMakeFriendReply getReply() {
        return reply;
    }

    public ReplyMakeFriendBuilder setReply(ProtoBasis$eMakeFriendReply value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        reply = value;
        onChanged();
        return this;
    }

    public ReplyMakeFriendBuilder clearReply() {
        bitField &= ~0x00000004;
        reply = ProtoBasis$eMakeFriendReply.AGREE;
        onChanged();
        return this;
    }
}
