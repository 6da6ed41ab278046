/*
 * Collects the fields of a GetActor message and freezes them into an immutable message: an
 * embedded Instruction, a user id, a name, an eReqType enum, two floats, a page number and a
 * 64-bit appid. Each setter, clear method and parse branch keeps one bit of a private presence
 * mask in step with its value. buildPartial copies values and mask into the message so its
 * has-checks mirror what was set. Stream parsing reads each field by wire tag; merging and clone
 * reuse the setters, and unknown fields are kept alongside.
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
 * GetActor 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class GetActorBuilder extends GeneratedMessage.Builder<GetActorBuilder>
        implements GetActorOrBuilder {

    /**
     * Presence mask: 0x01 is cmd, 0x02 userId, 0x04 name, 0x08 reptype, 0x10 latitude, 0x20
     * longitude, 0x40 page and 0x80 appid.
     */
    private int bitField;
    private ProtoBasis$Instruction cmd = ProtoBasis$Instruction.getDefaultInstance();
    private long userId = 0L;
    /**
     * Holds a String from setName or a ByteString read from the wire. getName converts a
     * ByteString once and caches the result.
     */
    private Object name = "";
    /**
     * IdForSearch is both the initial value and what clearReptype restores. Only hasReptype tells
     * an explicit IdForSearch from the default.
     */
    private ProtoBasis$eReqType reptype = ProtoBasis$eReqType.IdForSearch;
    private float latitude = 0F;
    private float longitude = 0F;
    private int page = 0;
    private long appid = 0L;

    private GetActorBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    GetActorBuilder(Object parent) {
    }

    /**
     * Used by clone to obtain an empty builder.
     */
    static GetActorBuilder create() {
        return new GetActorBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The superclass uses this table for descriptor-based reflection, which is separate from
        // the tag switch below.
        return ProtoPlayer.getActorFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$GetActor.getDescriptor();
    }

    @Override
    public ProtoPlayer$GetActor getDefaultInstanceForType() {
        return ProtoPlayer$GetActor.getDefaultInstance();
    }

    @Override
    public GetActorBuilder clear() {
        // super.clear drops the unknown fields. Each value then returns to its default and every
        // presence bit is cleared, so the next build reports nothing as set.
        super.clear();
        bitField = 0;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        userId = 0L;
        name = "";
        reptype = ProtoBasis$eReqType.IdForSearch;
        latitude = 0F;
        longitude = 0F;
        page = 0;
        appid = 0L;
        return this;
    }

    @Override
    public GetActorBuilder clone() {
        // Building a snapshot and merging it means only set fields and unknown fields reach the
        // copy.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$GetActor build() {
        // Throws the unchecked UninitializedMessageException when the built message reports itself
        // incomplete.
        ProtoPlayer$GetActor result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$GetActor buildParsed() throws InvalidProtocolBufferException {
        // The parsing path turns the same failure into InvalidProtocolBufferException.
        ProtoPlayer$GetActor result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$GetActor buildPartial() {
        // Values and the mask go straight into the new message. For example, setLatitude(1.5F) and
        // setLongitude(2.5F) give mask 0x30, so only the two coordinate has-checks are true.
        ProtoPlayer$GetActor result = new ProtoPlayer$GetActor(this);
        result.cmd = cmd;
        result.userId = userId;
        result.name = name;
        result.reptype = reptype;
        result.latitude = latitude;
        result.longitude = longitude;
        result.page = page;
        result.appid = appid;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public GetActorBuilder mergeFrom(Message other) {
        // Other message types go through the superclass's descriptor-based merge.
        if (other instanceof ProtoPlayer$GetActor) {
            return mergeFrom((ProtoPlayer$GetActor) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public GetActorBuilder mergeFrom(ProtoPlayer$GetActor other) {
        // The default instance has no set fields, so the merge is skipped.
        if (other == ProtoPlayer$GetActor.getDefaultInstance()) {
            return this;
        }
        if (other.hasCmd()) {
            // cmd merges field by field; every other field set on other overwrites the value here.
            mergeCmd(other.getCmd());
        }
        if (other.hasUserId()) {
            setUserId(other.getUserId());
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasReptype()) {
            setReptype(other.getReptype());
        }
        if (other.hasLatitude()) {
            setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
            setLongitude(other.getLongitude());
        }
        if (other.hasPage()) {
            setPage(other.getPage());
        }
        if (other.hasAppid()) {
            setAppid(other.getAppid());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are tracked, so the builder always reports completeness.
        return true;
    }

    @Override
    public GetActorBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the existing unknown fields and stores the collected set only when parsing
        // stops.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // Tags are (field number << 3) | wire type, and 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Fields outside the switch are kept as unknown. A false return, from an
                    // end-group tag, ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    // Tag 10 is field 1, length-delimited. A repeat occurrence merges into the cmd
                    // already parsed.
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasCmd()) {
                        subBuilder.mergeFrom(getCmd());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCmd(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    // Tag 16 is varint field 2, read as a 64-bit long.
                    bitField |= 0x00000002;
                    userId = input.readInt64();
                    break;
                }
                case 26: {
                    bitField |= 0x00000004;
                    // Tag 26 is field 3, length-delimited. The bytes stay undecoded until getName
                    // is called.
                    name = input.readBytes();
                    break;
                }
                case 32: {
                    // Tag 32 is varint field 4. valueOf returns null for a number this enum does
                    // not define. That number is then kept as unknown varint field 4, and reptype
                    // and its bit stay as they were.
                    int rawValue = input.readEnum();
                    ProtoBasis$eReqType value = ProtoBasis$eReqType.valueOf(rawValue);
                    if (value == null) {
                        unknownFields.mergeVarintField(4, rawValue);
                    } else {
                        bitField |= 0x00000008;
                        reptype = value;
                    }
                    break;
                }
                case 45: {
                    // Tags 45 and 53 are fields 5 and 6 with wire type 5, a fixed 4-byte value
                    // read as a float.
                    bitField |= 0x00000010;
                    latitude = input.readFloat();
                    break;
                }
                case 53: {
                    bitField |= 0x00000020;
                    longitude = input.readFloat();
                    break;
                }
                case 56: {
                    // Tag 56 is varint field 7 read as an int; tag 64 is varint field 8 read as a
                    // long.
                    bitField |= 0x00000040;
                    page = input.readInt32();
                    break;
                }
                case 64: {
                    bitField |= 0x00000080;
                    appid = input.readInt64();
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

    public GetActorBuilder setCmd(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        cmd = value;
        onChanged();
        return this;
    }

    public GetActorBuilder setCmd(InstructionBuilder builderForValue) {
        return setCmd(builderForValue.build());
    }

    public GetActorBuilder mergeCmd(ProtoBasis$Instruction value) {
        // Merges into an existing non-default cmd through a fresh Instruction builder; otherwise
        // value is stored as it is. The bit is set either way.
        if (hasCmd() && cmd != ProtoBasis$Instruction.getDefaultInstance()) {
            cmd = ProtoBasis$Instruction.newBuilder().mergeFrom(cmd).mergeFrom(value).buildPartial();
        } else {
            cmd = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public GetActorBuilder clearCmd() {
        // Dropping the bit and restoring the empty Instruction keep hasCmd and getCmd consistent.
        bitField &= ~0x00000001;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasUserId() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public long getUserId() {
        return userId;
    }

    public GetActorBuilder setUserId(long value) {
        bitField |= 0x00000002;
        userId = value;
        onChanged();
        return this;
    }

    public GetActorBuilder clearUserId() {
        bitField &= ~0x00000002;
        userId = 0L;
        onChanged();
        return this;
    }

    public boolean hasName() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public String getName() {
        Object ref = name;
        // Decodes lazily as UTF-8 and replaces the stored ByteString, so later calls and
        // buildPartial reuse the String.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name = s;
            return s;
        }
        return (String) ref;
    }

    public GetActorBuilder setName(String value) {
        // Null is rejected before the bit changes, leaving the builder untouched on failure.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        name = value;
        onChanged();
        return this;
    }

    public GetActorBuilder clearName() {
        bitField &= ~0x00000004;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasReptype() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public ProtoBasis$eReqType getReptype() {
        return reptype;
    }

    public GetActorBuilder setReptype(ProtoBasis$eReqType value) {
        // Null is refused, so reptype is never null while hasReptype is true.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000008;
        reptype = value;
        onChanged();
        return this;
    }

    public GetActorBuilder clearReptype() {
        bitField &= ~0x00000008;
        // Restores IdForSearch and clears the bit, so the result is the same as never having set
        // it.
        reptype = ProtoBasis$eReqType.IdForSearch;
        onChanged();
        return this;
    }

    public boolean hasLatitude() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public float getLatitude() {
        return latitude;
    }

    public GetActorBuilder setLatitude(float value) {
        bitField |= 0x00000010;
        latitude = value;
        onChanged();
        return this;
    }

    public GetActorBuilder clearLatitude() {
        bitField &= ~0x00000010;
        // Resets the value to 0F together with its bit. The other numeric clear methods below
        // follow the same pattern with their own bits.
        latitude = 0F;
        onChanged();
        return this;
    }

    public boolean hasLongitude() {
        return (bitField & 0x00000020) == 0x00000020;
    }

    public float getLongitude() {
        return longitude;
    }

    public GetActorBuilder setLongitude(float value) {
        bitField |= 0x00000020;
        longitude = value;
        onChanged();
        return this;
    }

    public GetActorBuilder clearLongitude() {
        bitField &= ~0x00000020;
        longitude = 0F;
        onChanged();
        return this;
    }

    public boolean hasPage() {
        return (bitField & 0x00000040) == 0x00000040;
    }

    public int getPage() {
        return page;
    }

    public GetActorBuilder setPage(int value) {
        bitField |= 0x00000040;
        page = value;
        onChanged();
        return this;
    }

    public GetActorBuilder clearPage() {
        bitField &= ~0x00000040;
        page = 0;
        onChanged();
        return this;
    }

    public boolean hasAppid() {
        return (bitField & 0x00000080) == 0x00000080;
    }

    public long getAppid() {
        return appid;
    }

    public GetActorBuilder setAppid(long value) {
        bitField |= 0x00000080;
        appid = value;
        onChanged();
        return this;
    }

    public GetActorBuilder clearAppid() {
        bitField &= ~0x00000080;
        appid = 0L;
        onChanged();
        return this;
    }
}
