/*
 * Accumulates the fields of a MakeFriend message (an Instruction sub-message, a repeated list of
 * friend ids and a text message) and turns them into an immutable ProtoPlayer$MakeFriend through
 * buildPartial, build or buildParsed. Values arrive through the typed setters, through mergeFrom
 * of another message, or through mergeFrom of a CodedInputStream that switches on raw wire tags.
 * bitField records presence, with bit 0x1 for the instruction and 0x2 for the message; the id list
 * has no bit and is judged by its size. The id list is shared with each built message and is
 * copied before the builder's next write.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MakeFriend 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class MakeFriendBuilder extends GeneratedMessage.Builder<MakeFriendBuilder>
        implements MakeFriendOrBuilder {

    /**
     * Presence bits: 0x1 means instruction was set, 0x2 means message was set. clear() and the
     * per-field clear methods drop them again.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    /**
     * Starts as the shared empty list. ensureFriendIdIsMutable swaps in a private ArrayList before
     * any write, and buildPartial wraps it read-only so a built message can hold the same list.
     */
    private List<Long> friendIds = Collections.emptyList();
    /**
     * Holds either a String from setMessage or a raw ByteString read from the wire; getMessage
     * decodes the latter as UTF-8 on first read.
     */
    private Object message = "";

    private MakeFriendBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    MakeFriendBuilder(Object parent) {
    }

    static MakeFriendBuilder create() {
        return new MakeFriendBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.makeFriendFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$MakeFriend.getDescriptor();
    }

    @Override
    public ProtoPlayer$MakeFriend getDefaultInstanceForType() {
        return ProtoPlayer$MakeFriend.getDefaultInstance();
    }

    @Override
    public MakeFriendBuilder clear() {
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        friendIds = Collections.emptyList();
        message = "";
        return this;
    }

    @Override
    public MakeFriendBuilder clone() {
        // The copy gets its own id list through addAllFriendId. buildPartial also freezes this
        // builder's list, so this builder's next write copies it.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$MakeFriend build() {
        ProtoPlayer$MakeFriend result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$MakeFriend buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$MakeFriend result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$MakeFriend buildPartial() {
        ProtoPlayer$MakeFriend result = new ProtoPlayer$MakeFriend(this);
        result.instruction = instruction;
        // Only the builder's own ArrayList is wrapped. Repeated builds with no write in between
        // therefore reuse one read-only list instead of nesting wrappers, and the next add sees a
        // non-ArrayList and copies it.
        if (friendIds instanceof ArrayList) {
            friendIds = Collections.unmodifiableList(friendIds);
        }
        result.friendIds = friendIds;
        result.message = message;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public MakeFriendBuilder mergeFrom(Message other) {
        // Same-type messages take the field-by-field path below; any other Message goes through
        // the generic reflective merge of the base class.
        if (other instanceof ProtoPlayer$MakeFriend) {
            return mergeFrom((ProtoPlayer$MakeFriend) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public MakeFriendBuilder mergeFrom(ProtoPlayer$MakeFriend other) {
        // Merging the default instance would change nothing, so it returns early on identity.
        if (other == ProtoPlayer$MakeFriend.getDefaultInstance()) {
            return this;
        }
        // The instruction is merged field by field, ids are appended after ours, and the text
        // replaces ours only when the other side set it. For example, ids [1, 2] merged with [2,
        // 3] give [1, 2, 2, 3], because duplicates are kept.
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        if (other.getFriendIdCount() > 0) {
            addAllFriendId(other.getFriendIdList());
        }
        if (other.hasMessage()) {
            setMessage(other.getMessage());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MakeFriendBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the unknown fields already held, so a second parse adds to them instead of
        // dropping them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type. The default
            // branch is taken only when no case matches, whatever its place in the switch.
            switch (tag) {
                // readTag returns 0 at end of input.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unrecognised fields are kept in unknownFields. A false return, as for an
                    // end-group tag, stops parsing at that point.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // Tag 10 is field 1 as a length-delimited sub-message. An instruction already
                // present is merged with the incoming one, not replaced.
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                // Tag 16 is field 2 as a single varint and tag 18 is the same field packed, so
                // both forms append to one list.
                case 16: {
                    addFriendId(input.readInt64());
                    break;
                }
                case 18: {
                    // The length prefix bounds the packed run: pushLimit stops reads at its end
                    // and popLimit restores the outer limit. For example, prefix 3 followed by
                    // bytes 01 02 03 adds ids 1, 2 and 3.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    while (input.getBytesUntilLimit() > 0) {
                        addFriendId(input.readInt64());
                    }
                    input.popLimit(limit);
                    break;
                }
                // Tag 26 is field 3, length-delimited. The bytes are stored undecoded and become a
                // String only when getMessage is called.
                case 26: {
                    bitField |= 0x00000002;
                    message = input.readBytes();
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

    public MakeFriendBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public MakeFriendBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    public MakeFriendBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // Merging into an unset or default instruction would only reproduce value, so value is
        // stored directly in those cases.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public MakeFriendBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    /**
     * Copy-on-write: any list that is not the builder's own ArrayList, such as the empty list or
     * one frozen by buildPartial, is copied before it is changed.
     */
    private void ensureFriendIdIsMutable() {
        if (!(friendIds instanceof ArrayList)) {
            friendIds = new ArrayList<Long>(friendIds);
        }
    }

    /**
     * Read-only view of the current list; callers cannot change the builder through it.
     */
    public List<Long> getFriendIdList() {
        return Collections.unmodifiableList(friendIds);
    }

    public int getFriendIdCount() {
        return friendIds.size();
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to getFriendIdCount() - 1.
     */
    public long getFriendId(int index) {
        return friendIds.get(index);
    }

    public MakeFriendBuilder setFriendId(int index, long value) {
        ensureFriendIdIsMutable();
        friendIds.set(index, value);
        onChanged();
        return this;
    }

    public MakeFriendBuilder addFriendId(long value) {
        ensureFriendIdIsMutable();
        friendIds.add(value);
        onChanged();
        return this;
    }

    public MakeFriendBuilder addAllFriendId(Iterable<? extends Long> values) {
        ensureFriendIdIsMutable();
        for (Long value : values) {
            friendIds.add(value);
        }
        onChanged();
        return this;
    }

    /**
     * Only the list is reset, because the repeated field has no presence bit to clear.
     */
    public MakeFriendBuilder clearFriendId() {
        friendIds = Collections.<Long>emptyList();
        onChanged();
        return this;
    }

    public boolean hasMessage() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    /**
     * On first read of a wire-parsed value, the ByteString is decoded once and the String is
     * cached in its place.
     */
    public String getMessage() {
        Object ref = message;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            message = s;
            return s;
        }
        return (String) ref;
    }

    public MakeFriendBuilder setMessage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000002;
        message = value;
        onChanged();
        return this;
    }

    public MakeFriendBuilder clearMessage() {
        bitField &= ~0x00000002;
        message = "";
        onChanged();
        return this;
    }
}
