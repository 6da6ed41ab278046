/*
 * Accumulates the fields of a ProtoPlayer$getUserNikeAndHeadName message: a nested
 * ProtoBasis$Instruction and a list of long user ids. Fields are filled through setters, by
 * merging another message, or by reading protobuf wire data in mergeFrom(CodedInputStream). Only
 * the instruction has a presence bit (0x1 of bitField); the ids count as present whenever the list
 * is non-empty. buildPartial hands the current values to a new message and freezes the id list, so
 * the next write to the builder copies the list first. build and buildParsed both go through
 * buildPartial and differ only in the exception they raise for an uninitialized result.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * getUserNikeAndHeadName 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class GetUserNikeAndHeadNameBuilder extends GeneratedMessage.Builder<GetUserNikeAndHeadNameBuilder>
        implements GetUserNikeAndHeadNameOrBuilder {

    /**
     * Only bit 0x1 is used here, marking that instruction was set; the whole int is copied into
     * the built message's bits field.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    /**
     * Starts as the shared immutable empty list. ensureUserIdIsMutable swaps in a private
     * ArrayList on the first write, and buildPartial wraps it back into an unmodifiable list.
     */
    private List<Long> userIds = Collections.emptyList();

    private GetUserNikeAndHeadNameBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    GetUserNikeAndHeadNameBuilder(Object parent) {
    }

    static GetUserNikeAndHeadNameBuilder create() {
        return new GetUserNikeAndHeadNameBuilder();
    }

    /**
     * Supplies the static accessor table that the superclass's reflection-based field access goes
     * through.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.getUserNikeAndHeadNameFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$getUserNikeAndHeadName.getDescriptor();
    }

    @Override
    public ProtoPlayer$getUserNikeAndHeadName getDefaultInstanceForType() {
        return ProtoPlayer$getUserNikeAndHeadName.getDefaultInstance();
    }

    /**
     * The empty list assigned here is shared and immutable, so a list already handed to a built
     * message is left as it was.
     */
    @Override
    public GetUserNikeAndHeadNameBuilder clear() {
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        userIds = Collections.emptyList();
        return this;
    }

    /**
     * The copy takes a partial snapshot and merges it into a fresh builder. The copy's
     * addAllUserId then starts from its own new ArrayList, so the two builders share no mutable
     * list.
     */
    @Override
    public GetUserNikeAndHeadNameBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    /**
     * Throws the unchecked UninitializedMessageException when the result reports itself
     * uninitialized; buildParsed converts the same case into the checked
     * InvalidProtocolBufferException for parse callers.
     */
    @Override
    public ProtoPlayer$getUserNikeAndHeadName build() {
        ProtoPlayer$getUserNikeAndHeadName result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$getUserNikeAndHeadName buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$getUserNikeAndHeadName result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$getUserNikeAndHeadName buildPartial() {
        ProtoPlayer$getUserNikeAndHeadName result = new ProtoPlayer$getUserNikeAndHeadName(this);
        result.instruction = instruction;
        // Wrapping here also makes the builder's own reference unmodifiable, so the message and
        // the builder can share one list. The next addUserId or setUserId finds a non-ArrayList
        // and copies it before writing.
        if (userIds instanceof ArrayList) {
            userIds = Collections.unmodifiableList(userIds);
        }
        result.userIds = userIds;
        result.bits = bitField;
        onBuilt();
        return result;
    }

    @Override
    public GetUserNikeAndHeadNameBuilder mergeFrom(Message other) {
        // Messages of the same type take the typed path below; any other Message falls back to the
        // superclass's descriptor-driven merge.
        if (other instanceof ProtoPlayer$getUserNikeAndHeadName) {
            return mergeFrom((ProtoPlayer$getUserNikeAndHeadName) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public GetUserNikeAndHeadNameBuilder mergeFrom(ProtoPlayer$getUserNikeAndHeadName other) {
        // The default instance has nothing set, so merging it would change nothing and the
        // identity check returns early.
        if (other == ProtoPlayer$getUserNikeAndHeadName.getDefaultInstance()) {
            return this;
        }
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        // Ids are appended, not replaced: a builder holding [1, 2] merged with a message holding
        // [3] ends with [1, 2, 3].
        if (other.getUserIdCount() > 0) {
            addAllUserId(other.getUserIdList());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Returns true unconditionally, so the builder itself never reports a missing field.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public GetUserNikeAndHeadNameBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Unknown fields collect in a separate builder seeded from the current set. They are
        // installed only when parsing ends at tag 0 or an end-group tag. If a read throws, known
        // fields already set stay set, but the unknowns gathered during this call are not
        // installed.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // parseUnknownField returns false on an end-group tag, which ends this message
                    // when it was read as a group.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // Tag 10 is field 1 with wire type 2. The current instruction is seeded into the
                // sub-builder so that a repeated field 1 merges into it. For example, a first
                // occurrence setting cmd and a second setting id yields both.
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                // Tag 16 is field 2 as one unpacked varint, one id per tag.
                case 16: {
                    addUserId(input.readInt64());
                    break;
                }
                // Tag 18 is field 2 in packed form: a byte length, then back-to-back varints.
                // pushLimit confines reading to that length, and popLimit restores the outer
                // limit. Both forms append to the same list, so mixed encodings concatenate.
                case 18: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    while (input.getBytesUntilLimit() > 0) {
                        addUserId(input.readInt64());
                    }
                    input.popLimit(limit);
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

    public GetUserNikeAndHeadNameBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public GetUserNikeAndHeadNameBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    /**
     * When an instruction is already set and is not the default instance, the fields set in value
     * overwrite the matching fields and the rest are kept. For example, {cmd=A, id=5} merged with
     * {id=7} gives {cmd=A, id=7}. Otherwise value replaces the instruction outright.
     */
    public GetUserNikeAndHeadNameBuilder mergeInstruction(ProtoBasis$Instruction value) {
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public GetUserNikeAndHeadNameBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    /**
     * An unmodifiable wrapper or the empty list is not an ArrayList. The list is therefore copied
     * before the first write after construction, clear, clearUserId or buildPartial.
     */
    private void ensureUserIdIsMutable() {
        if (!(userIds instanceof ArrayList)) {
            userIds = new ArrayList<Long>(userIds);
        }
    }

    /**
     * Returns a read-only view. While the builder still holds its own ArrayList, the view reflects
     * later additions.
     */
    public List<Long> getUserIdList() {
        return Collections.unmodifiableList(userIds);
    }

    public int getUserIdCount() {
        return userIds.size();
    }

    public long getUserId(int index) {
        return userIds.get(index);
    }

    public GetUserNikeAndHeadNameBuilder setUserId(int index, long value) {
        ensureUserIdIsMutable();
        userIds.set(index, value);
        onChanged();
        return this;
    }

    public GetUserNikeAndHeadNameBuilder addUserId(long value) {
        ensureUserIdIsMutable();
        userIds.add(value);
        onChanged();
        return this;
    }

    public GetUserNikeAndHeadNameBuilder addAllUserId(Iterable<? extends Long> values) {
        ensureUserIdIsMutable();
        for (Long value : values) {
            userIds.add(value);
        }
        onChanged();
        return this;
    }

    /**
     * bitField is left untouched because the list has no presence bit.
     */
    public GetUserNikeAndHeadNameBuilder clearUserId() {
        userIds = Collections.<Long>emptyList();
        onChanged();
        return this;
    }
}
