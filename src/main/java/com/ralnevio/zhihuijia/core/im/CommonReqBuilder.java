/*
 * Collects the fields of a CommonReq message and freezes them into an immutable message: an
 * embedded Instruction and four 64-bit values. Each setter, clear method and parse branch updates
 * a private presence mask alongside the value. buildPartial passes both values and mask to the
 * message, so its has-checks mirror this builder. Stream parsing, merging another CommonReq and
 * clone all go through the same setters or mask updates, and unknown fields are carried along.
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
 * CommonReq 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class CommonReqBuilder extends GeneratedMessage.Builder<CommonReqBuilder>
        implements CommonReqOrBuilder {

    /**
     * Presence mask: 0x01 is cmd, 0x02 arg1, 0x04 id, 0x08 page and 0x10 type. A clear bit means
     * the matching field still holds its default of zero or the empty Instruction.
     */
    private int bitField;
    private ProtoBasis$Instruction cmd = ProtoBasis$Instruction.getDefaultInstance();
    private long arg1 = 0L;
    private long id = 0L;
    private long page = 0L;
    private long type = 0L;

    private CommonReqBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    CommonReqBuilder(Object parent) {
    }

    /**
     * clone uses this factory to create the empty target.
     */
    static CommonReqBuilder create() {
        return new CommonReqBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Backs the superclass's descriptor-driven reflection, independent of the tag switch in
        // the stream parser.
        return ProtoBasis.commonReqFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoBasis$CommonReq.getDescriptor();
    }

    @Override
    public ProtoBasis$CommonReq getDefaultInstanceForType() {
        return ProtoBasis$CommonReq.getDefaultInstance();
    }

    @Override
    public CommonReqBuilder clear() {
        // super.clear empties the unknown fields. Resetting the mask to 0 means the next build
        // reports no field as present.
        super.clear();
        bitField = 0;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        arg1 = 0L;
        id = 0L;
        page = 0L;
        type = 0L;
        return this;
    }

    @Override
    public CommonReqBuilder clone() {
        // Copies through a built snapshot, so only set fields and unknown fields reach the clone.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoBasis$CommonReq build() {
        // Throws the unchecked UninitializedMessageException if the built message reports itself
        // incomplete.
        ProtoBasis$CommonReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoBasis$CommonReq buildParsed() throws InvalidProtocolBufferException {
        // Used on the parsing path, where the failure has to surface as a checked
        // InvalidProtocolBufferException.
        ProtoBasis$CommonReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoBasis$CommonReq buildPartial() {
        // Values and the mask are written straight into the new message. For example, setId(7)
        // then setPage(2) gives mask 0x0C, so hasId and hasPage are true and hasType is false.
        ProtoBasis$CommonReq result = new ProtoBasis$CommonReq(this);
        result.cmd = cmd;
        result.arg1 = arg1;
        result.id = id;
        result.page = page;
        result.type = type;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public CommonReqBuilder mergeFrom(Message other) {
        // Messages of any other type go through the superclass's descriptor-based merge.
        if (other instanceof ProtoBasis$CommonReq) {
            return mergeFrom((ProtoBasis$CommonReq) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public CommonReqBuilder mergeFrom(ProtoBasis$CommonReq other) {
        // The default instance has no presence bits, so there is nothing to merge from it.
        if (other == ProtoBasis$CommonReq.getDefaultInstance()) {
            return this;
        }
        if (other.hasCmd()) {
            // The embedded cmd is merged field by field. The four long fields are overwritten only
            // when set on other.
            mergeCmd(other.getCmd());
        }
        if (other.hasArg1()) {
            setArg1(other.getArg1());
        }
        if (other.hasId()) {
            setId(other.getId());
        }
        if (other.hasPage()) {
            setPage(other.getPage());
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Nothing is required, so a partly filled builder is never rejected here.
        return true;
    }

    @Override
    public CommonReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Seeded with the existing unknown fields so that repeated parses accumulate them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // Zero signals end of input; any other tag selects a field by number and wire type.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Fields not in the switch are kept as unknown. A false return means an
                    // end-group tag closed this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    // Field 1 (tag 10, length-delimited) is merged into any cmd already read, so
                    // split occurrences combine.
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasCmd()) {
                        subBuilder.mergeFrom(getCmd());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCmd(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    // Tags 16, 24, 32 and 40 are varint fields 2 to 5. Each read overwrites any
                    // earlier value and sets that field's bit.
                    bitField |= 0x00000002;
                    arg1 = input.readInt64();
                    break;
                }
                case 24: {
                    bitField |= 0x00000004;
                    id = input.readInt64();
                    break;
                }
                case 32: {
                    bitField |= 0x00000008;
                    page = input.readInt64();
                    break;
                }
                case 40: {
                    bitField |= 0x00000010;
                    type = input.readInt64();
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

    public CommonReqBuilder setCmd(ProtoBasis$Instruction value) {
        // Null is rejected before the mask or value changes.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        cmd = value;
        onChanged();
        return this;
    }

    public CommonReqBuilder setCmd(InstructionBuilder builderForValue) {
        return setCmd(builderForValue.build());
    }

    public CommonReqBuilder mergeCmd(ProtoBasis$Instruction value) {
        // An existing non-default cmd is combined with value through a fresh Instruction builder;
        // otherwise value replaces it outright.
        if (hasCmd() && cmd != ProtoBasis$Instruction.getDefaultInstance()) {
            cmd = ProtoBasis$Instruction.newBuilder().mergeFrom(cmd).mergeFrom(value).buildPartial();
        } else {
            cmd = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public CommonReqBuilder clearCmd() {
        // Dropping the bit and restoring the default keep hasCmd false while getCmd returns the
        // empty Instruction.
        bitField &= ~0x00000001;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasArg1() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public long getArg1() {
        return arg1;
    }

    public CommonReqBuilder setArg1(long value) {
        bitField |= 0x00000002;
        arg1 = value;
        onChanged();
        return this;
    }

    public CommonReqBuilder clearArg1() {
        bitField &= ~0x00000002;
        arg1 = 0L;
        onChanged();
        return this;
    }

    public boolean hasId() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public long getId() {
        return id;
    }

    public CommonReqBuilder setId(long value) {
        bitField |= 0x00000004;
        id = value;
        onChanged();
        return this;
    }

    public CommonReqBuilder clearId() {
        bitField &= ~0x00000004;
        id = 0L;
        onChanged();
        return this;
    }

    public boolean hasPage() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public long getPage() {
        return page;
    }

    public CommonReqBuilder setPage(long value) {
        bitField |= 0x00000008;
        page = value;
        onChanged();
        return this;
    }

    public CommonReqBuilder clearPage() {
        bitField &= ~0x00000008;
        page = 0L;
        onChanged();
        return this;
    }

    public boolean hasType() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public long getType() {
        return type;
    }

    public CommonReqBuilder setType(long value) {
        bitField |= 0x00000010;
        type = value;
        onChanged();
        return this;
    }

    public CommonReqBuilder clearType() {
        bitField &= ~0x00000010;
        type = 0L;
        onChanged();
        return this;
    }
}
