/*
 * Mutable builder for the pushChatData message, which holds an instruction submessage, a channel
 * number and a repeated list of chat entries. Setters update bitField (0x1 for instruction, 0x2
 * for channel) and call onChanged, while the chat list has no bit and counts as present when it is
 * non-empty. buildPartial copies the fields and bits into a new message, and build and buildParsed
 * add an initialization check that throws different exception types. mergeFrom(CodedInputStream)
 * reads the wire format tag by tag, feeds the same setters and keeps unrecognised fields in the
 * unknown-field set.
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
 * pushChatData 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class PushChatDataBuilder extends GeneratedMessage.Builder<PushChatDataBuilder>
        implements PushChatDataOrBuilder {

    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private int channel = 0;
    /**
     * Copy-on-write list: it starts as an immutable empty list and is replaced by an ArrayList
     * only when a mutator calls ensureChatDataIsMutable.
     */
    private List<ProtoPlayer$ChatData> chatData = Collections.emptyList();

    private PushChatDataBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    PushChatDataBuilder(Object parent) {
    }

    static PushChatDataBuilder create() {
        return new PushChatDataBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.pushChatDataFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$pushChatData.getDescriptor();
    }

    @Override
    public ProtoPlayer$pushChatData getDefaultInstanceForType() {
        return ProtoPlayer$pushChatData.getDefaultInstance();
    }

    @Override
    public PushChatDataBuilder clear() {
        super.clear();
        // Clearing the bits makes the has methods return false, and the values are reset too so
        // the getters return defaults.
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        channel = 0;
        chatData = Collections.emptyList();
        return this;
    }

    @Override
    public PushChatDataBuilder clone() {
        // buildPartial freezes the chat list, so the copy shares that list until either builder
        // next changes it, which triggers a copy.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$pushChatData build() {
        ProtoPlayer$pushChatData result = buildPartial();
        if (!result.isInitialized()) {
            // Throws the unchecked UninitializedMessageException, for callers who build by hand.
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$pushChatData buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$pushChatData result = buildPartial();
        if (!result.isInitialized()) {
            // Parsing callers get the checked protocol exception instead.
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$pushChatData buildPartial() {
        ProtoPlayer$pushChatData result = new ProtoPlayer$pushChatData(this);
        result.instruction = instruction;
        result.channel = channel;
        // Wraps a mutable list and also keeps the wrapper here, so the message and the builder
        // share one list that neither can change; the next add sees a non-ArrayList and copies it
        // first.
        if (chatData instanceof ArrayList) {
            chatData = Collections.unmodifiableList(chatData);
        }
        result.chatData = chatData;
        result.bits = bitField;
        onBuilt();
        return result;
    }

    @Override
    public PushChatDataBuilder mergeFrom(Message other) {
        if (other instanceof ProtoPlayer$pushChatData) {
            return mergeFrom((ProtoPlayer$pushChatData) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public PushChatDataBuilder mergeFrom(ProtoPlayer$pushChatData other) {
        // Identity check: the shared default instance has nothing set, so merging it is skipped.
        if (other == ProtoPlayer$pushChatData.getDefaultInstance()) {
            return this;
        }
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        if (other.hasChannel()) {
            setChannel(other.getChannel());
        }
        // Chat entries are appended to the existing list rather than replacing it, whereas the
        // channel is overwritten and the instruction is merged field by field.
        if (other.getChatDataCount() > 0) {
            addAllChatData(other.getChatDataList());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PushChatDataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the unknown fields already held, so repeated parses add to them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // A tag is the field number shifted left by three bits and ORed with the wire type; 0
            // means the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // parseUnknownField stores other tags in unknownFields and returns false on an
                    // end-group tag, which ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // 10 is field 1 with wire type 2 (length-delimited); an instruction that is
                // already present is merged with the new one, so repeated occurrences combine.
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                // 16 is field 2 as a varint; the bit is set directly and onChanged is left to the
                // end of parsing.
                case 16: {
                    bitField |= 0x00000002;
                    channel = input.readInt32();
                    break;
                }
                // 26 is field 3, length-delimited, and each occurrence adds one entry to the list.
                case 26: {
                    ChatDataBuilder subBuilder = ProtoPlayer$ChatData.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addChatData(subBuilder.buildPartial());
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

    public PushChatDataBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public PushChatDataBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    public PushChatDataBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // A set, non-default instruction is combined with value field by field; otherwise value
        // replaces it.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public PushChatDataBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasChannel() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public int getChannel() {
        return channel;
    }

    public PushChatDataBuilder setChannel(int value) {
        bitField |= 0x00000002;
        channel = value;
        onChanged();
        return this;
    }

    public PushChatDataBuilder clearChannel() {
        bitField &= ~0x00000002;
        channel = 0;
        onChanged();
        return this;
    }

    /**
     * Copies into an ArrayList only when the current list is the empty list or a frozen one, so a
     * run of adds copies just once.
     */
    private void ensureChatDataIsMutable() {
        if (!(chatData instanceof ArrayList)) {
            chatData = new ArrayList<ProtoPlayer$ChatData>(chatData);
        }
    }

    public List<ProtoPlayer$ChatData> getChatDataList() {
        // Returns a read-only view over the builder's live list.
        return Collections.unmodifiableList(chatData);
    }

    public int getChatDataCount() {
        return chatData.size();
    }

    public ProtoPlayer$ChatData getChatData(int index) {
        return chatData.get(index);
    }

    public PushChatDataBuilder setChatData(int index, ProtoPlayer$ChatData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureChatDataIsMutable();
        chatData.set(index, value);
        onChanged();
        return this;
    }

    public PushChatDataBuilder addChatData(ProtoPlayer$ChatData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureChatDataIsMutable();
        chatData.add(value);
        onChanged();
        return this;
    }

    public PushChatDataBuilder addChatData(ChatDataBuilder builderForValue) {
        return addChatData(builderForValue.build());
    }

    /**
     * Makes the list mutable once, then appends the values in iteration order.
     */
    public PushChatDataBuilder addAllChatData(Iterable<? extends ProtoPlayer$ChatData> values) {
        ensureChatDataIsMutable();
        for (ProtoPlayer$ChatData value : values) {
            chatData.add(value);
        }
        onChanged();
        return this;
    }

    public PushChatDataBuilder clearChatData() {
        // Falls back to the shared empty list; this field has no presence bit to clear.
        chatData = Collections.<ProtoPlayer$ChatData>emptyList();
        onChanged();
        return this;
    }
}
