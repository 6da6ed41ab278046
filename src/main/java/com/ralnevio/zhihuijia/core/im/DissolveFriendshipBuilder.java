/*
 * Collects the fields of a DissolveFriendship message and freezes them into an immutable message:
 * an embedded Instruction, an int and a 64-bit value. Setters, clear methods and the parse loop
 * each update a private presence mask together with the value. buildPartial copies both into the
 * message, so its has-checks match this builder. Merging, cloning and stream parsing go through
 * the same setters or mask updates, and unknown fields are kept throughout.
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
 * DissolveFriendship 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class DissolveFriendshipBuilder extends GeneratedMessage.Builder<DissolveFriendshipBuilder>
        implements DissolveFriendshipOrBuilder {

    /**
     * Presence mask: 0x01 is cmd, 0x02 errCode and 0x04 friendId.
     */
    private int bitField;
    private ProtoBasis$Instruction cmd = ProtoBasis$Instruction.getDefaultInstance();
    private int errCode = 0;
    private long friendId = 0L;

    private DissolveFriendshipBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    DissolveFriendshipBuilder(Object parent) {
    }

    /**
     * Gives clone an empty builder to merge into.
     */
    static DissolveFriendshipBuilder create() {
        return new DissolveFriendshipBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The table comes from ProtoPlayer, not ProtoBasis, even though cmd's type is declared in
        // ProtoBasis. The superclass uses it for descriptor-based access.
        return ProtoPlayer.dissolveFriendshipFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$DissolveFriendship.getDescriptor();
    }

    @Override
    public ProtoPlayer$DissolveFriendship getDefaultInstanceForType() {
        return ProtoPlayer$DissolveFriendship.getDefaultInstance();
    }

    @Override
    public DissolveFriendshipBuilder clear() {
        // After super.clear drops the unknown fields, every value returns to its default and the
        // mask to 0.
        super.clear();
        bitField = 0;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        errCode = 0;
        friendId = 0L;
        return this;
    }

    @Override
    public DissolveFriendshipBuilder clone() {
        // Only fields with presence bits set, plus unknown fields, are copied into the new
        // builder.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$DissolveFriendship build() {
        // An incomplete result raises the unchecked UninitializedMessageException.
        ProtoPlayer$DissolveFriendship result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$DissolveFriendship buildParsed() throws InvalidProtocolBufferException {
        // The parsing variant, which turns the same failure into InvalidProtocolBufferException.
        ProtoPlayer$DissolveFriendship result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$DissolveFriendship buildPartial() {
        // Passes values and mask directly to the message. For example, setFriendId(42) alone
        // leaves mask 0x04, so hasErrCode is false on the result even though getErrCode returns 0.
        ProtoPlayer$DissolveFriendship result = new ProtoPlayer$DissolveFriendship(this);
        result.cmd = cmd;
        result.errCode = errCode;
        result.friendId = friendId;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public DissolveFriendshipBuilder mergeFrom(Message other) {
        // Other message types fall back to the superclass's descriptor-based merge.
        if (other instanceof ProtoPlayer$DissolveFriendship) {
            return mergeFrom((ProtoPlayer$DissolveFriendship) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public DissolveFriendshipBuilder mergeFrom(ProtoPlayer$DissolveFriendship other) {
        // An identity check against the default instance skips merging when there is nothing set.
        if (other == ProtoPlayer$DissolveFriendship.getDefaultInstance()) {
            return this;
        }
        if (other.hasCmd()) {
            // cmd is merged field by field; errCode and friendId overwrite when set on other.
            mergeCmd(other.getCmd());
        }
        if (other.hasErrCode()) {
            setErrCode(other.getErrCode());
        }
        if (other.hasFriendId()) {
            setFriendId(other.getFriendId());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields exist, so completeness is always reported.
        return true;
    }

    @Override
    public DissolveFriendshipBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the current unknown fields and writes the enlarged set back only when
        // parsing stops.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // A tag of 0 marks end of input; the others encode field number and wire type as
            // (number << 3) | type.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unhandled fields are stored as unknown. A false return, from an end-group
                    // tag, ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    // Tag 10 is field 1, length-delimited. A second occurrence merges into the cmd
                    // already parsed instead of replacing it.
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasCmd()) {
                        subBuilder.mergeFrom(getCmd());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCmd(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    // Tag 16 is varint field 2, read as a 32-bit int; tag 24 below is varint field
                    // 3, read as a 64-bit long.
                    bitField |= 0x00000002;
                    errCode = input.readInt32();
                    break;
                }
                case 24: {
                    bitField |= 0x00000004;
                    friendId = input.readInt64();
                    break;
                }
            }
        }
    }

    public boolean hasCmd() {
        return (bitField & 0x00000001) == 0x00000001;
    }

    public ProtoBasis$Instruction getCmd() {
        return cmd;
    }

    public DissolveFriendshipBuilder setCmd(ProtoBasis$Instruction value) {
        // Rejecting null before the bit is set keeps hasCmd from reporting a missing value.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        cmd = value;
        onChanged();
        return this;
    }

    public DissolveFriendshipBuilder setCmd(InstructionBuilder builderForValue) {
        return setCmd(builderForValue.build());
    }

    public DissolveFriendshipBuilder mergeCmd(ProtoBasis$Instruction value) {
        // Merges into an existing non-default cmd; otherwise value is stored directly. Either way
        // the bit ends up set.
        if (hasCmd() && cmd != ProtoBasis$Instruction.getDefaultInstance()) {
            cmd = ProtoBasis$Instruction.newBuilder().mergeFrom(cmd).mergeFrom(value).buildPartial();
        } else {
            cmd = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public DissolveFriendshipBuilder clearCmd() {
        // Clears presence and restores the empty Instruction together.
        bitField &= ~0x00000001;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasErrCode() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public int getErrCode() {
        return errCode;
    }

    public DissolveFriendshipBuilder setErrCode(int value) {
        bitField |= 0x00000002;
        errCode = value;
        onChanged();
        return this;
    }

    public DissolveFriendshipBuilder clearErrCode() {
        bitField &= ~0x00000002;
        errCode = 0;
        onChanged();
        return this;
    }

    public boolean hasFriendId() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public long getFriendId() {
        return friendId;
    }

    public DissolveFriendshipBuilder setFriendId(long value) {
        bitField |= 0x00000004;
        friendId = value;
        onChanged();
        return this;
    }

    public DissolveFriendshipBuilder clearFriendId() {
        bitField &= ~0x00000004;
        friendId = 0L;
        onChanged();
        return this;
    }
}
