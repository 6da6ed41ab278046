/*
 * Builds ProtoPlayer$ChatData messages from thirteen fields: an instruction sub-message (cmd),
 * three int64 fields (from, to, time), a chat-object enum, a boolean and seven string fields.
 * Values come either from the typed setters or from mergeFrom(CodedInputStream), which reads wire
 * tags directly and records each field's presence in one int bit mask, from 0x1 for cmd up to
 * 0x1000 for picture. The string fields are held as Object so parsing can store raw ByteString
 * values and put off UTF-8 decoding until a getter asks; the decoded String then replaces the
 * bytes. buildPartial passes every field, in whatever form it holds, and the mask to a new
 * message.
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
 * ChatData 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class ChatDataBuilder extends GeneratedMessage.Builder<ChatDataBuilder> {

    /**
     * Bits follow field order: 0x1 cmd, 0x2 from, 0x4 object, 0x8 to, 0x10 msg, 0x20 time, 0x40
     * fromName, 0x80 toName, 0x100 isSend, 0x200 url, 0x400 mapping, 0x800 msgId, 0x1000 picture.
     */
    private int bitField;
    private ProtoBasis$Instruction cmd = ProtoBasis$Instruction.getDefaultInstance();
    private long from = 0L;
    /**
     * CHT_PLAYER is what getObject returns while bit 0x4 is clear.
     */
    private ProtoBasis$eChatObject object = ProtoBasis$eChatObject.CHT_PLAYER;
    private long to = 0L;
    /**
     * Holds either a String from setMsg or a ByteString read off the wire; the same two-form rule
     * holds for every Object field below.
     */
    private Object msg = "";
    private long time = 0L;
    private Object fromName = "";
    private Object toName = "";
    private boolean isSend = false;
    private Object url = "";
    private Object mapping = "";
    private Object msgId = "";
    private Object picture = "";

    private ChatDataBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    ChatDataBuilder(Object parent) {
    }

    static ChatDataBuilder create() {
        return new ChatDataBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.chatDataFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$ChatData.getDescriptor();
    }

    @Override
    public ProtoPlayer$ChatData getDefaultInstanceForType() {
        return ProtoPlayer$ChatData.getDefaultInstance();
    }

    @Override
    public ChatDataBuilder clear() {
        // Restores each field to its initializer value and zeroes the mask, so every has-method
        // returns false afterwards.
        super.clear();
        bitField = 0;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        from = 0L;
        object = ProtoBasis$eChatObject.CHT_PLAYER;
        to = 0L;
        msg = "";
        time = 0L;
        fromName = "";
        toName = "";
        isSend = false;
        url = "";
        mapping = "";
        msgId = "";
        picture = "";
        return this;
    }

    @Override
    public ChatDataBuilder clone() {
        // Round-trips through buildPartial and the typed mergeFrom, so the copy carries what the
        // built message reports as set, plus its unknown fields.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$ChatData build() {
        ProtoPlayer$ChatData result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$ChatData buildParsed() throws InvalidProtocolBufferException {
        // Same check as build, but the unchecked UninitializedMessageException is turned into a
        // checked InvalidProtocolBufferException for parse callers.
        ProtoPlayer$ChatData result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$ChatData buildPartial() {
        ProtoPlayer$ChatData result = new ProtoPlayer$ChatData(this);
        result.cmd = cmd;
        result.from = from;
        result.object = object;
        result.to = to;
        // String fields pass in their current form, so one still holding a ByteString reaches the
        // message undecoded.
        result.msg = msg;
        result.time = time;
        result.fromName = fromName;
        result.toName = toName;
        result.isSend = isSend;
        result.url = url;
        result.mapping = mapping;
        result.msgId = msgId;
        result.picture = picture;
        // The mask is copied as is, so the message reports exactly the fields set here.
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public ChatDataBuilder mergeFrom(Message other) {
        // Same-type messages take the typed merge; any other Message falls back to the
        // superclass's descriptor-driven merge.
        if (other instanceof ProtoPlayer$ChatData) {
            return mergeFrom((ProtoPlayer$ChatData) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public ChatDataBuilder mergeFrom(ProtoPlayer$ChatData other) {
        // The shared default instance has nothing set, so an identity check skips it.
        if (other == ProtoPlayer$ChatData.getDefaultInstance()) {
            return this;
        }
        // cmd merges field by field through mergeCmd; every other field set in other overwrites
        // the value held here.
        if (other.hasCmd()) {
            mergeCmd(other.getCmd());
        }
        if (other.hasFrom()) {
            setFrom(other.getFrom());
        }
        if (other.hasObject()) {
            setObject(other.getObject());
        }
        if (other.hasTo()) {
            setTo(other.getTo());
        }
        if (other.hasMsg()) {
            // Strings are copied through the String setters, so merged values are stored here as
            // String, not ByteString.
            setMsg(other.getMsg());
        }
        if (other.hasTime()) {
            setTime(other.getTime());
        }
        if (other.hasFromName()) {
            setFromName(other.getFromName());
        }
        if (other.hasToName()) {
            setToName(other.getToName());
        }
        if (other.hasIsSend()) {
            setIsSend(other.getIsSend());
        }
        if (other.hasUrl()) {
            setUrl(other.getUrl());
        }
        if (other.hasMapping()) {
            setMapping(other.getMapping());
        }
        if (other.hasMsgId()) {
            setMsgId(other.getMsgId());
        }
        if (other.hasPicture()) {
            setPicture(other.getPicture());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The builder reports itself initialized unconditionally; build and buildParsed check the
        // built message instead.
        return true;
    }

    @Override
    public ChatDataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Seeded with the unknown fields already held so they accumulate; the rebuilt set is
        // written back on both exit paths.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            // A tag is the field number << 3 | wire type: 24 = 3 << 3 | 0 is the object enum as a
            // varint, 42 = 5 << 3 | 2 is msg as a length-delimited string, and 106 = 13 << 3 | 2
            // is picture. The default branch is listed first, but every case label is still
            // matched before it.
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unrecognized fields are kept in unknownFields; false from parseUnknownField
                    // marks a group-end tag, which ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    // A second cmd on the wire merges into the one already held instead of
                    // replacing it.
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasCmd()) {
                        subBuilder.mergeFrom(getCmd());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCmd(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    bitField |= 0x00000002;
                    from = input.readInt64();
                    break;
                }
                case 24: {
                    int rawValue = input.readEnum();
                    ProtoBasis$eChatObject value = ProtoBasis$eChatObject.valueOf(rawValue);
                    // Numbers with no ProtoBasis$eChatObject constant go into unknown varint field
                    // 3, leaving object and bit 0x4 unchanged.
                    if (value == null) {
                        unknownFields.mergeVarintField(3, rawValue);
                    } else {
                        bitField |= 0x00000004;
                        object = value;
                    }
                    break;
                }
                case 32: {
                    bitField |= 0x00000008;
                    to = input.readInt64();
                    break;
                }
                case 42: {
                    bitField |= 0x00000010;
                    // readBytes keeps the raw bytes and decoding waits for getMsg; the other six
                    // string cases below work the same way.
                    msg = input.readBytes();
                    break;
                }
                case 48: {
                    bitField |= 0x00000020;
                    time = input.readInt64();
                    break;
                }
                case 58: {
                    bitField |= 0x00000040;
                    fromName = input.readBytes();
                    break;
                }
                case 66: {
                    bitField |= 0x00000080;
                    toName = input.readBytes();
                    break;
                }
                case 72: {
                    bitField |= 0x00000100;
                    // A bool on the wire is a varint, hence tag 72 = 9 << 3 | 0.
                    isSend = input.readBool();
                    break;
                }
                case 82: {
                    bitField |= 0x00000200;
                    url = input.readBytes();
                    break;
                }
                case 90: {
                    bitField |= 0x00000400;
                    mapping = input.readBytes();
                    break;
                }
                case 98: {
                    bitField |= 0x00000800;
                    msgId = input.readBytes();
                    break;
                }
                case 106: {
                    bitField |= 0x00001000;
                    picture = input.readBytes();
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

    public ChatDataBuilder setCmd(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        cmd = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder setCmd(InstructionBuilder builderForValue) {
        return setCmd(builderForValue.build());
    }

    public ChatDataBuilder mergeCmd(ProtoBasis$Instruction value) {
        // Merges only when a non-default cmd is already set; otherwise value replaces it, so with
        // no cmd held the incoming instruction is stored as is.
        if (hasCmd() && cmd != ProtoBasis$Instruction.getDefaultInstance()) {
            cmd = ProtoBasis$Instruction.newBuilder().mergeFrom(cmd).mergeFrom(value).buildPartial();
        } else {
            cmd = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearCmd() {
        bitField &= ~0x00000001;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasFrom() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public long getFrom() {
        // Returns 0L while unset; only hasFrom tells an explicit 0 from no value.
        return from;
    }

    public ChatDataBuilder setFrom(long value) {
        // Any long, 0 included, counts as set once this runs.
        bitField |= 0x00000002;
        from = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearFrom() {
        bitField &= ~0x00000002;
        from = 0L;
        onChanged();
        return this;
    }

    public boolean hasObject() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public ProtoBasis$eChatObject getObject() {
        return object;
    }

    public ChatDataBuilder setObject(ProtoBasis$eChatObject value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        object = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearObject() {
        bitField &= ~0x00000004;
        object = ProtoBasis$eChatObject.CHT_PLAYER;
        onChanged();
        return this;
    }

    public boolean hasTo() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public long getTo() {
        return to;
    }

    public ChatDataBuilder setTo(long value) {
        bitField |= 0x00000008;
        to = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearTo() {
        bitField &= ~0x00000008;
        to = 0L;
        onChanged();
        return this;
    }

    public boolean hasMsg() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public String getMsg() {
        // Decodes lazily: a parsed ByteString is turned into UTF-8 text once, and the String is
        // written back so later calls skip decoding.
        Object ref = msg;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            msg = s;
            return s;
        }
        return (String) ref;
    }

    /** 为 null 时视为未设置（聊天实体的字段可能为空） */
    public ChatDataBuilder setMsg(String value) {
        if (value == null) {
            return clearMsg();
        }
        bitField |= 0x00000010;
        msg = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearMsg() {
        bitField &= ~0x00000010;
        // The "" written here is what getMsg returns after setMsg(null), with hasMsg then false.
        msg = "";
        onChanged();
        return this;
    }

    public boolean hasTime() {
        return (bitField & 0x00000020) == 0x00000020;
    }

    public long getTime() {
        return time;
    }

    public ChatDataBuilder setTime(long value) {
        bitField |= 0x00000020;
        time = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearTime() {
        bitField &= ~0x00000020;
        time = 0L;
        onChanged();
        return this;
    }

    public boolean hasFromName() {
        return (bitField & 0x00000040) == 0x00000040;
    }

    public String getFromName() {
        // Same one-time decode and write-back as getMsg.
        Object ref = fromName;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            fromName = s;
            return s;
        }
        return (String) ref;
    }

    /** 为 null 时视为未设置（聊天实体的字段可能为空） */
    public ChatDataBuilder setFromName(String value) {
        if (value == null) {
            return clearFromName();
        }
        bitField |= 0x00000040;
        fromName = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearFromName() {
        bitField &= ~0x00000040;
        fromName = "";
        onChanged();
        return this;
    }

    public boolean hasToName() {
        return (bitField & 0x00000080) == 0x00000080;
    }

    public String getToName() {
        Object ref = toName;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            toName = s;
            return s;
        }
        return (String) ref;
    }

    /** 为 null 时视为未设置（聊天实体的字段可能为空） */
    public ChatDataBuilder setToName(String value) {
        if (value == null) {
            return clearToName();
        }
        bitField |= 0x00000080;
        toName = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearToName() {
        bitField &= ~0x00000080;
        toName = "";
        onChanged();
        return this;
    }

    public boolean hasIsSend() {
        return (bitField & 0x00000100) == 0x00000100;
    }

    public boolean getIsSend() {
        // Returns false both when unset and when explicitly set to false; hasIsSend tells the two
        // apart.
        return isSend;
    }

    public ChatDataBuilder setIsSend(boolean value) {
        bitField |= 0x00000100;
        isSend = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearIsSend() {
        bitField &= ~0x00000100;
        isSend = false;
        onChanged();
        return this;
    }

    public boolean hasUrl() {
        return (bitField & 0x00000200) == 0x00000200;
    }

    public String getUrl() {
        // Decodes a parsed ByteString once and keeps the String in url.
        Object ref = url;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            url = s;
            return s;
        }
        return (String) ref;
    }

    /** 为 null 时视为未设置（聊天实体的字段可能为空） */
    public ChatDataBuilder setUrl(String value) {
        if (value == null) {
            return clearUrl();
        }
        bitField |= 0x00000200;
        url = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearUrl() {
        bitField &= ~0x00000200;
        url = "";
        onChanged();
        return this;
    }

    public boolean hasMapping() {
        return (bitField & 0x00000400) == 0x00000400;
    }

    public String getMapping() {
        // The first call after parsing replaces the stored bytes with their decoded text.
        Object ref = mapping;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            mapping = s;
            return s;
        }
        return (String) ref;
    }

    /** 为 null 时视为未设置（聊天实体的字段可能为空） */
    public ChatDataBuilder setMapping(String value) {
        if (value == null) {
            return clearMapping();
        }
        bitField |= 0x00000400;
        mapping = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearMapping() {
        bitField &= ~0x00000400;
        mapping = "";
        onChanged();
        return this;
    }

    public boolean hasMsgId() {
        return (bitField & 0x00000800) == 0x00000800;
    }

    public String getMsgId() {
        // Same lazy decode as the other string getters; returns "" while unset.
        Object ref = msgId;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            msgId = s;
            return s;
        }
        return (String) ref;
    }

    /** 为 null 时视为未设置（聊天实体的字段可能为空） */
    public ChatDataBuilder setMsgId(String value) {
        if (value == null) {
            return clearMsgId();
        }
        bitField |= 0x00000800;
        msgId = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearMsgId() {
        bitField &= ~0x00000800;
        msgId = "";
        onChanged();
        return this;
    }

    public boolean hasPicture() {
        return (bitField & 0x00001000) == 0x00001000;
    }

    public String getPicture() {
        // Decodes a parsed ByteString once and caches the text in picture.
        Object ref = picture;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            picture = s;
            return s;
        }
        return (String) ref;
    }

    /** 为 null 时视为未设置（聊天实体的字段可能为空） */
    public ChatDataBuilder setPicture(String value) {
        if (value == null) {
            return clearPicture();
        }
        bitField |= 0x00001000;
        picture = value;
        onChanged();
        return this;
    }

    public ChatDataBuilder clearPicture() {
        // Dropping bit 0x1000 and restoring "" makes hasPicture false and getPicture return an
        // empty string.
        bitField &= ~0x00001000;
        picture = "";
        onChanged();
        return this;
    }
}
