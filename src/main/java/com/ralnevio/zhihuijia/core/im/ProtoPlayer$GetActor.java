/*
 * Immutable protobuf message for looking up a user by user id or name, together with a request
 * type, coordinates, a page number, an app id and an instruction submessage. One bit in bitField
 * marks each of the eight fields as present, from 0x01 for cmd up to 0x80 for appid.
 * getSerializedSize and writeTo walk the same bits in field-number order, and the size is cached
 * once computed. The name field is held either as a String or as UTF-8 bytes, and the two
 * accessors switch it between those forms on demand.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * 查询用户
 */
public final class ProtoPlayer$GetActor extends GeneratedMessage implements GetActorOrBuilder {
    ProtoPlayer$GetActor(GetActorBuilder builder) {
        super(builder);
    }

    private ProtoPlayer$GetActor(boolean noInit) {
    }

    private static final ProtoPlayer$GetActor defaultInstance;

    public static ProtoPlayer$GetActor getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ProtoPlayer$GetActor getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoPlayer.getActorDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.getActorFieldAccessorTable;
    }

    /**
     * Presence bits in field-number order: 0x01 cmd, 0x02 userId, 0x04 name, 0x08 reptype, 0x10
     * latitude, 0x20 longitude, 0x40 page, 0x80 appid.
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

    // optional int64 userId = 2;
    long userId;
    public boolean hasUserId() {
        return (bitField & 0x00000002) == 0x00000002;
    }
    public long getUserId() {
        return userId;
    }

    // optional string name = 3;
    Object name;
    public boolean hasName() {
        return (bitField & 0x00000004) == 0x00000004;
    }
    /**
     * Decodes stored bytes on the first call, but the String replaces the bytes only when they are
     * valid UTF-8. Invalid input therefore keeps its raw bytes for serialization, is decoded again
     * on every call, and has its bad sequences turned into replacement characters.
     */
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            name = s;
        }
        return s;
    }
    /**
     * Encodes a String to UTF-8 and caches the ByteString in its place, so getSerializedSize and
     * the later writeTo do not encode it twice; a later getName call may turn it back into a
     * String.
     */
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional ProtoBasis$eReqType reptype = 4;
    ProtoBasis$eReqType reptype;
    public boolean hasReptype() {
        return (bitField & 0x00000008) == 0x00000008;
    }
    public ProtoBasis$eReqType getReptype() {
        return reptype;
    }

    // optional float latitude = 5;
    float latitude;
    public boolean hasLatitude() {
        return (bitField & 0x00000010) == 0x00000010;
    }
    public float getLatitude() {
        return latitude;
    }

    // optional float longitude = 6;
    float longitude;
    public boolean hasLongitude() {
        return (bitField & 0x00000020) == 0x00000020;
    }
    public float getLongitude() {
        return longitude;
    }

    // optional int32 page = 7;
    int page;
    public boolean hasPage() {
        return (bitField & 0x00000040) == 0x00000040;
    }
    public int getPage() {
        return page;
    }

    // optional int64 appid = 8;
    long appid;
    public boolean hasAppid() {
        return (bitField & 0x00000080) == 0x00000080;
    }
    public long getAppid() {
        return appid;
    }

    private void initFields() {
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        userId = 0L;
        name = "";
        // Value the getter returns when the field is absent; hasReptype still reports false.
        reptype = ProtoBasis$eReqType.IdForSearch;
        latitude = 0F;
        longitude = 0F;
        page = 0;
        appid = 0L;
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Always true, because no field is checked.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches before writing, so nested message sizes are looked up rather than
        // recomputed.
        getSerializedSize();
        if ((bitField & 0x00000001) == 0x00000001) {
            output.writeMessage(1, cmd);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            output.writeInt64(2, userId);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getNameBytes());
        }
        if ((bitField & 0x00000008) == 0x00000008) {
            // An enum goes on the wire as its number, encoded as a varint.
            output.writeEnum(4, reptype.getNumber());
        }
        if ((bitField & 0x00000010) == 0x00000010) {
            // Floats are fixed 32-bit values, so with the one-byte tag each coordinate costs 5
            // bytes whatever its value.
            output.writeFloat(5, latitude);
        }
        if ((bitField & 0x00000020) == 0x00000020) {
            output.writeFloat(6, longitude);
        }
        if ((bitField & 0x00000040) == 0x00000040) {
            output.writeInt32(7, page);
        }
        if ((bitField & 0x00000080) == 0x00000080) {
            output.writeInt64(8, appid);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeMessageSize(1, cmd);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt64Size(2, userId);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            // Counts the tag, the length prefix and the bytes: a name of "Tom" costs 1 + 1 + 3 = 5
            // bytes.
            size += CodedOutputStream.computeBytesSize(3, getNameBytes());
        }
        if ((bitField & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeEnumSize(4, reptype.getNumber());
        }
        if ((bitField & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeFloatSize(5, latitude);
        }
        if ((bitField & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeFloatSize(6, longitude);
        }
        if ((bitField & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeInt32Size(7, page);
        }
        if ((bitField & 0x00000080) == 0x00000080) {
            // appid is an int64 varint, where values below 128 take one byte, so an appid of 5
            // costs 2 bytes with its tag.
            size += CodedOutputStream.computeInt64Size(8, appid);
        }
        size += getUnknownFields().getSerializedSize();
        // Stored so that later calls, including the one at the start of writeTo, return at once.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static GetActorBuilder newBuilder() {
        return GetActorBuilder.create();
    }

    public static GetActorBuilder newBuilder(ProtoPlayer$GetActor prototype) {
        // Copies the prototype's set fields into a fresh builder; toBuilder goes through here.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public GetActorBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public GetActorBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new GetActorBuilder(parent);
    }

    static {
        // Built without builder setup; initFields then sets the defaults and leaves every presence
        // bit clear.
        defaultInstance = new ProtoPlayer$GetActor(true);
        defaultInstance.initFields();
    }
}
