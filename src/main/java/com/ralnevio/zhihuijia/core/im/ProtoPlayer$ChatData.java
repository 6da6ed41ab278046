/*
 * Immutable chat-message record with thirteen optional fields: a nested instruction, two 64-bit
 * ids with a chat-object enum between them, a 64-bit time, a boolean, and seven strings. Presence
 * lives in one int mask that the has* methods, writeTo and getSerializedSize all read, so only set
 * fields are written, in field-number order. Strings are held as String or as UTF-8 ByteString and
 * converted on demand by the getters and the private *Bytes helpers, each caching its result in
 * the field. parseFrom turns raw bytes into a message through a ChatDataBuilder. The serialized
 * size is memoized, so an instance must stay unchanged once built.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * 一条聊天消息（CHAT 发送、PUSH_CHAT_CONTENT 推送）；字段号 1-13 按 DescriptorAssigner 的顺序
 */
public final class ProtoPlayer$ChatData extends GeneratedMessage {
    /**
     * Only the base state comes from the builder here. The declared fields and the mask are
     * package-private so that code in this package can fill them after construction.
     */
    ProtoPlayer$ChatData(ChatDataBuilder builder) {
        super(builder);
    }

    /**
     * Used only by the static block; fields stay null until initFields runs.
     */
    private ProtoPlayer$ChatData(boolean noInit) {
    }

    /**
     * Its mask is 0, so every has* method returns false and the getters return the values set in
     * initFields.
     */
    private static final ProtoPlayer$ChatData defaultInstance;

    public static ProtoPlayer$ChatData getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ProtoPlayer$ChatData getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoPlayer.chatDataDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.chatDataFieldAccessorTable;
    }

    /**
     * Field number n uses bit 1 << (n - 1). For example, isSend (field 9) is 0x100 and picture
     * (field 13) is 0x1000 = 1 << 12.
     */
    int bitField;

    // optional ProtoBasis$Instruction cmd = 1;
    ProtoBasis$Instruction cmd;
    public boolean hasCmd() {
        return (bitField & 0x00000001) == 0x00000001;
    }
    public ProtoBasis$Instruction getCmd() {
        return cmd;
    }

    // optional int64 from = 2;
    long from;
    public boolean hasFrom() {
        return (bitField & 0x00000002) == 0x00000002;
    }
    public long getFrom() {
        return from;
    }

    // optional ProtoBasis$eChatObject object = 3;
    ProtoBasis$eChatObject object;
    public boolean hasObject() {
        return (bitField & 0x00000004) == 0x00000004;
    }
    /**
     * Returns CHT_PLAYER on the default instance even when never set, so check hasObject to tell.
     */
    public ProtoBasis$eChatObject getObject() {
        return object;
    }

    // optional int64 to = 4;
    long to;
    public boolean hasTo() {
        return (bitField & 0x00000008) == 0x00000008;
    }
    /**
     * Returns 0L when unset; use hasTo to tell unset apart from an explicit 0.
     */
    public long getTo() {
        return to;
    }

    // optional string msg = 5;
    Object msg;
    public boolean hasMsg() {
        return (bitField & 0x00000010) == 0x00000010;
    }
    /**
     * A ByteString is decoded as UTF-8 but cached as a String only when the bytes are valid UTF-8.
     * Invalid bytes stay in the field for writeTo, while callers get the decoded text with
     * replacement characters.
     */
    public String getMsg() {
        Object ref = msg;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            msg = s;
        }
        return s;
    }
    /**
     * Encodes a String to UTF-8 and caches the ByteString, so sizing and writing encode it once; a
     * later getMsg decodes again.
     */
    private ByteString getMsgBytes() {
        Object ref = msg;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            msg = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional int64 time = 6;
    long time;
    public boolean hasTime() {
        return (bitField & 0x00000020) == 0x00000020;
    }
    public long getTime() {
        return time;
    }

    // optional string fromName = 7;
    Object fromName;
    public boolean hasFromName() {
        return (bitField & 0x00000040) == 0x00000040;
    }
    /**
     * Same decode-and-cache rule as getMsg; toName, url, mapping, msgId and picture work the same
     * way.
     */
    public String getFromName() {
        Object ref = fromName;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            fromName = s;
        }
        return s;
    }
    private ByteString getFromNameBytes() {
        Object ref = fromName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            fromName = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional string toName = 8;
    Object toName;
    public boolean hasToName() {
        return (bitField & 0x00000080) == 0x00000080;
    }
    public String getToName() {
        Object ref = toName;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            toName = s;
        }
        return s;
    }
    private ByteString getToNameBytes() {
        Object ref = toName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            toName = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional bool isSend = 9;
    boolean isSend;
    public boolean hasIsSend() {
        return (bitField & 0x00000100) == 0x00000100;
    }
    /**
     * Returns false when unset; hasIsSend is what separates an explicit false from an absent
     * value.
     */
    public boolean getIsSend() {
        return isSend;
    }

    // optional string url = 10;
    Object url;
    public boolean hasUrl() {
        return (bitField & 0x00000200) == 0x00000200;
    }
    public String getUrl() {
        Object ref = url;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            url = s;
        }
        return s;
    }
    private ByteString getUrlBytes() {
        Object ref = url;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            url = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional string mapping = 11;
    Object mapping;
    public boolean hasMapping() {
        return (bitField & 0x00000400) == 0x00000400;
    }
    public String getMapping() {
        Object ref = mapping;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            mapping = s;
        }
        return s;
    }
    private ByteString getMappingBytes() {
        Object ref = mapping;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            mapping = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional string msgId = 12;
    Object msgId;
    public boolean hasMsgId() {
        return (bitField & 0x00000800) == 0x00000800;
    }
    public String getMsgId() {
        Object ref = msgId;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            msgId = s;
        }
        return s;
    }
    private ByteString getMsgIdBytes() {
        Object ref = msgId;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            msgId = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional string picture = 13;
    Object picture;
    public boolean hasPicture() {
        return (bitField & 0x00001000) == 0x00001000;
    }
    public String getPicture() {
        Object ref = picture;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            picture = s;
        }
        return s;
    }
    private ByteString getPictureBytes() {
        Object ref = picture;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            picture = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Defaults returned for unset fields: the instruction's default instance, 0 for ids and time,
     * CHT_PLAYER, false, and "" for every string.
     */
    private void initFields() {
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
    }

    /**
     * Memo state: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Nothing is checked before the memo is set to 1, so this always returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first fills the memo and converts set strings to ByteString through
        // the *Bytes helpers, so the writes below reuse those byte forms.
        getSerializedSize();
        if ((bitField & 0x00000001) == 0x00000001) {
            output.writeMessage(1, cmd);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            output.writeInt64(2, from);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            // The enum is written by its number, so both sides must agree on the number for each
            // ProtoBasis$eChatObject value.
            output.writeEnum(3, object.getNumber());
        }
        if ((bitField & 0x00000008) == 0x00000008) {
            output.writeInt64(4, to);
        }
        if ((bitField & 0x00000010) == 0x00000010) {
            output.writeBytes(5, getMsgBytes());
        }
        if ((bitField & 0x00000020) == 0x00000020) {
            output.writeInt64(6, time);
        }
        if ((bitField & 0x00000040) == 0x00000040) {
            output.writeBytes(7, getFromNameBytes());
        }
        if ((bitField & 0x00000080) == 0x00000080) {
            output.writeBytes(8, getToNameBytes());
        }
        if ((bitField & 0x00000100) == 0x00000100) {
            // A bool is a one-byte varint, so with its tag this field always takes 2 bytes.
            output.writeBool(9, isSend);
        }
        if ((bitField & 0x00000200) == 0x00000200) {
            output.writeBytes(10, getUrlBytes());
        }
        if ((bitField & 0x00000400) == 0x00000400) {
            output.writeBytes(11, getMappingBytes());
        }
        if ((bitField & 0x00000800) == 0x00000800) {
            output.writeBytes(12, getMsgIdBytes());
        }
        if ((bitField & 0x00001000) == 0x00001000) {
            output.writeBytes(13, getPictureBytes());
        }
        // Unknown fields are written after all known ones, so anything kept from parsing is sent
        // again.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; any other value is returned without looking at the fields
        // again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeMessageSize(1, cmd);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            // Negative ids cost the most: a negative from takes a 10-byte varint plus 1 tag byte,
            // 11 bytes in total.
            size += CodedOutputStream.computeInt64Size(2, from);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeEnumSize(3, object.getNumber());
        }
        if ((bitField & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeInt64Size(4, to);
        }
        if ((bitField & 0x00000010) == 0x00000010) {
            // Tag plus length varint plus the bytes. For example, a msg of "hello" takes 1 + 1 + 5
            // = 7 bytes.
            size += CodedOutputStream.computeBytesSize(5, getMsgBytes());
        }
        if ((bitField & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeInt64Size(6, time);
        }
        if ((bitField & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeBytesSize(7, getFromNameBytes());
        }
        if ((bitField & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeBytesSize(8, getToNameBytes());
        }
        if ((bitField & 0x00000100) == 0x00000100) {
            size += CodedOutputStream.computeBoolSize(9, isSend);
        }
        if ((bitField & 0x00000200) == 0x00000200) {
            size += CodedOutputStream.computeBytesSize(10, getUrlBytes());
        }
        if ((bitField & 0x00000400) == 0x00000400) {
            size += CodedOutputStream.computeBytesSize(11, getMappingBytes());
        }
        if ((bitField & 0x00000800) == 0x00000800) {
            size += CodedOutputStream.computeBytesSize(12, getMsgIdBytes());
        }
        if ((bitField & 0x00001000) == 0x00001000) {
            // The tag for field 13 is 13 << 3 | 2 = 106, still below 128, so it fits in one byte
            // like the lower fields.
            size += CodedOutputStream.computeBytesSize(13, getPictureBytes());
        }
        // Unknown fields count toward the total exactly as writeTo emits them.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ProtoPlayer$ChatData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Merges the bytes into a fresh builder and finishes with buildParsed, so decoding
        // problems and failed initialization both reach the caller as
        // InvalidProtocolBufferException.
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static ChatDataBuilder newBuilder() {
        return ChatDataBuilder.create();
    }

    public static ChatDataBuilder newBuilder(ProtoPlayer$ChatData prototype) {
        // Copies only the prototype's set fields and its unknown fields into an empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ChatDataBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ChatDataBuilder toBuilder() {
        // Returns an independent builder seeded from this message; changing it does not alter this
        // instance.
        return newBuilder(this);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Passes the parent builder to the ChatDataBuilder parent constructor, for nested-builder
        // use by the base class.
        return new ChatDataBuilder(parent);
    }

    static {
        // Built without a builder and then filled by initFields; the mask stays 0, so this is the
        // all-unset instance getDefaultInstance hands out.
        defaultInstance = new ProtoPlayer$ChatData(true);
        defaultInstance.initFields();
    }
}
