/*
 * Collects the fields of a MyMessage (an Instruction sub-message, a user id, sender, send time,
 * content, extra text and a repeated list of tags) and produces an immutable ProtoPlayer$MyMessage
 * from them. Values come in through the typed setters, from another message via mergeFrom, or from
 * a CodedInputStream decoded by raw wire tag. Each singular field's presence is one bit of
 * bitField, from 0x1 for the instruction up to 0x20 for extra; tags have no bit and are judged by
 * their count. Text fields hold a String or an undecoded ByteString, and their getters decode them
 * lazily.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * MyMessage 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class MyMessageBuilder extends GeneratedMessage.Builder<MyMessageBuilder>
        implements MyMessageOrBuilder {

    /**
     * Bits in field order: 0x1 instruction, 0x2 userId, 0x4 sender, 0x8 sendTime, 0x10 content,
     * 0x20 extra. A cleared field drops its bit and returns to its default value.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private long userId = 0L;
    /**
     * sender, content and extra each hold either a String from a setter or a ByteString read from
     * the wire.
     */
    private Object sender = "";
    private long sendTime = 0L;
    private Object content = "";
    private Object extra = "";
    /**
     * Copied into a private LazyStringArrayList before any write and wrapped read-only by
     * buildPartial, so a built message can share it until the builder next changes it.
     */
    private LazyStringList tags = LazyStringArrayList.EMPTY;

    private MyMessageBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    MyMessageBuilder(Object parent) {
    }

    static MyMessageBuilder create() {
        return new MyMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.myMessageFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$MyMessage.getDescriptor();
    }

    @Override
    public ProtoPlayer$MyMessage getDefaultInstanceForType() {
        return ProtoPlayer$MyMessage.getDefaultInstance();
    }

    @Override
    public MyMessageBuilder clear() {
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        userId = 0L;
        sender = "";
        sendTime = 0L;
        content = "";
        extra = "";
        tags = LazyStringArrayList.EMPTY;
        return this;
    }

    @Override
    public MyMessageBuilder clone() {
        // The copy builds its own tag list through addAllTag. buildPartial freezes this builder's
        // list, which is copied again on its next write.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$MyMessage build() {
        ProtoPlayer$MyMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$MyMessage buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$MyMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$MyMessage buildPartial() {
        ProtoPlayer$MyMessage result = new ProtoPlayer$MyMessage(this);
        result.instruction = instruction;
        result.userId = userId;
        // Text fields are passed on as held, String or ByteString, so a value never read keeps its
        // undecoded bytes in the message.
        result.sender = sender;
        result.sendTime = sendTime;
        result.content = content;
        result.extra = extra;
        // Only the builder's own mutable list is wrapped. An already frozen list is handed over
        // unchanged, so repeated builds without writes share one read-only list.
        if (tags instanceof LazyStringArrayList) {
            tags = new UnmodifiableLazyStringList(tags);
        }
        result.tags = tags;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public MyMessageBuilder mergeFrom(Message other) {
        // Same-type messages use the typed merge below; other messages fall back to the base
        // class's reflective merge.
        if (other instanceof ProtoPlayer$MyMessage) {
            return mergeFrom((ProtoPlayer$MyMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public MyMessageBuilder mergeFrom(ProtoPlayer$MyMessage other) {
        // Identity check against the default instance skips a merge that would set nothing.
        if (other == ProtoPlayer$MyMessage.getDefaultInstance()) {
            return this;
        }
        // Each singular field overwrites ours only when the other side set it, the instruction is
        // merged field by field, and tags are appended. For example, userId 5 with tags [a] merged
        // with userId 7 and tags [b] gives userId 7 and tags [a, b].
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        if (other.hasUserId()) {
            setUserId(other.getUserId());
        }
        if (other.hasSender()) {
            setSender(other.getSender());
        }
        if (other.hasSendTime()) {
            setSendTime(other.getSendTime());
        }
        if (other.hasContent()) {
            setContent(other.getContent());
        }
        if (other.hasExtra()) {
            setExtra(other.getExtra());
        }
        if (other.getTagCount() > 0) {
            addAllTag(other.getTagList());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MyMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Existing unknown fields are kept and added to, not replaced.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            // Tag = field number times eight plus wire type. 16 and 32 are varint fields 2 and 4,
            // while 26, 42, 50 and 58 are length-delimited fields 3, 5, 6 and 7. The default
            // branch runs only when no case matches.
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unknown fields are saved. A false return, as for an end-group tag, ends
                    // parsing at that tag.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // Field 1 merges into an instruction already present, so the sub-message may be
                // split across several occurrences.
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    bitField |= 0x00000002;
                    userId = input.readInt64();
                    break;
                }
                case 26: {
                    bitField |= 0x00000004;
                    // Stored undecoded; getSender converts it to a String on first read.
                    sender = input.readBytes();
                    break;
                }
                case 32: {
                    bitField |= 0x00000008;
                    sendTime = input.readInt64();
                    break;
                }
                case 42: {
                    bitField |= 0x00000010;
                    content = input.readBytes();
                    break;
                }
                case 50: {
                    bitField |= 0x00000020;
                    extra = input.readBytes();
                    break;
                }
                // Every occurrence of field 7 appends one tag, and its bytes stay raw until the
                // tag is read as a String.
                case 58: {
                    ensureTagIsMutable();
                    tags.add(input.readBytes());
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

    public MyMessageBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public MyMessageBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    public MyMessageBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // An unset or default instruction is replaced outright, because merging into it would only
        // reproduce value.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public MyMessageBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasUserId() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public long getUserId() {
        return userId;
    }

    public MyMessageBuilder setUserId(long value) {
        bitField |= 0x00000002;
        userId = value;
        onChanged();
        return this;
    }

    public MyMessageBuilder clearUserId() {
        bitField &= ~0x00000002;
        userId = 0L;
        onChanged();
        return this;
    }

    public boolean hasSender() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    /**
     * Decodes a wire-read ByteString as UTF-8 once and stores the String in its place, so later
     * calls return the cached value.
     */
    public String getSender() {
        Object ref = sender;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            sender = s;
            return s;
        }
        return (String) ref;
    }

    public MyMessageBuilder setSender(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        sender = value;
        onChanged();
        return this;
    }

    public MyMessageBuilder clearSender() {
        bitField &= ~0x00000004;
        sender = "";
        onChanged();
        return this;
    }

    public boolean hasSendTime() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public long getSendTime() {
        return sendTime;
    }

    public MyMessageBuilder setSendTime(long value) {
        bitField |= 0x00000008;
        sendTime = value;
        onChanged();
        return this;
    }

    public MyMessageBuilder clearSendTime() {
        bitField &= ~0x00000008;
        sendTime = 0L;
        onChanged();
        return this;
    }

    public boolean hasContent() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public String getContent() {
        Object ref = content;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            content = s;
            return s;
        }
        return (String) ref;
    }

    public MyMessageBuilder setContent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000010;
        content = value;
        onChanged();
        return this;
    }

    public MyMessageBuilder clearContent() {
        bitField &= ~0x00000010;
        content = "";
        onChanged();
        return this;
    }

    public boolean hasExtra() {
        return (bitField & 0x00000020) == 0x00000020;
    }

    public String getExtra() {
        Object ref = extra;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            extra = s;
            return s;
        }
        return (String) ref;
    }

    public MyMessageBuilder setExtra(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000020;
        extra = value;
        onChanged();
        return this;
    }

    public MyMessageBuilder clearExtra() {
        bitField &= ~0x00000020;
        extra = "";
        onChanged();
        return this;
    }

    /**
     * Any list that is not a LazyStringArrayList, such as one wrapped by buildPartial, is copied
     * first so that a built message's tags do not change.
     */
    private void ensureTagIsMutable() {
        if (!(tags instanceof LazyStringArrayList)) {
            tags = new LazyStringArrayList(tags);
        }
    }

    /**
     * Read-only view; callers cannot add tags through it.
     */
    public List<String> getTagList() {
        return Collections.unmodifiableList(tags);
    }

    public int getTagCount() {
        return tags.size();
    }

    /**
     * Returns the tag as a String, and the lazy list decodes a tag stored as wire bytes.
     */
    public String getTag(int index) {
        return tags.get(index);
    }

    public MyMessageBuilder setTag(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagIsMutable();
        tags.set(index, value);
        onChanged();
        return this;
    }

    public MyMessageBuilder addTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagIsMutable();
        tags.add(value);
        onChanged();
        return this;
    }

    /**
     * Appends in iteration order after the existing tags, and duplicates are kept.
     */
    public MyMessageBuilder addAllTag(Iterable<? extends String> values) {
        ensureTagIsMutable();
        for (String value : values) {
            tags.add(value);
        }
        onChanged();
        return this;
    }

    /**
     * Only the list is reset, because tags have no presence bit.
     */
    public MyMessageBuilder clearTag() {
        tags = LazyStringArrayList.EMPTY;
        onChanged();
        return this;
    }
}
