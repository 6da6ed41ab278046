/*
 * Collects the fields of a CommonAnswer message and turns them into an immutable message: an
 * embedded Instruction, an int, two 64-bit values and a string. Every setter, clear method and
 * parse branch keeps a private presence mask in step with the stored value. buildPartial hands
 * both the values and that mask to the new message, so the message's has-checks show exactly what
 * was set here. Parsing from a stream, merging another message and clone all go through those same
 * setters or mask updates, and unknown fields are carried alongside.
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
 * CommonAnswer 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class CommonAnswerBuilder extends GeneratedMessage.Builder<CommonAnswerBuilder>
        implements CommonAnswerOrBuilder {

    /**
     * Presence mask: bit 0x01 is cmd, 0x02 errCode, 0x04 arg1, 0x08 arg2 and 0x10 arg3. A field
     * whose bit is clear still holds the default value assigned below.
     */
    private int bitField;
    private ProtoBasis$Instruction cmd = ProtoBasis$Instruction.getDefaultInstance();
    private int errCode = 0;
    private long arg1 = 0L;
    private long arg2 = 0L;
    /**
     * Holds either a String from setArg3 or a ByteString straight from the wire. getArg3 decodes a
     * ByteString once and caches the resulting String.
     */
    private Object arg3 = "";

    private CommonAnswerBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    CommonAnswerBuilder(Object parent) {
    }

    /**
     * clone uses this to get an empty builder to merge a snapshot into.
     */
    static CommonAnswerBuilder create() {
        return new CommonAnswerBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table drives the superclass's descriptor-based reflection (get and set by
        // field descriptor), which is separate from the hand-written tag switch below.
        return ProtoBasis.commonAnswerFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoBasis$CommonAnswer.getDescriptor();
    }

    @Override
    public ProtoBasis$CommonAnswer getDefaultInstanceForType() {
        return ProtoBasis$CommonAnswer.getDefaultInstance();
    }

    @Override
    public CommonAnswerBuilder clear() {
        // super.clear resets the unknown fields held by the superclass. The lines after it reset
        // each value and drop every presence bit, so a cleared builder builds a message with
        // nothing marked as set.
        super.clear();
        bitField = 0;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        errCode = 0;
        arg1 = 0L;
        arg2 = 0L;
        arg3 = "";
        return this;
    }

    @Override
    public CommonAnswerBuilder clone() {
        // Snapshot, then merge: only fields whose presence bit is set are copied, plus the unknown
        // fields, so defaults stay unmarked in the copy.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoBasis$CommonAnswer build() {
        // The check uses the built message's own isInitialized. If it fails, the unchecked
        // UninitializedMessageException is thrown.
        ProtoBasis$CommonAnswer result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoBasis$CommonAnswer buildParsed() throws InvalidProtocolBufferException {
        // Runs the same check as build, but rethrows the failure as the checked
        // InvalidProtocolBufferException that parsing callers expect.
        ProtoBasis$CommonAnswer result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoBasis$CommonAnswer buildPartial() {
        // The message constructor receives this builder, and the assignments after it write the
        // message's fields directly. Copying bitField carries presence over: after only setArg1(5)
        // the mask is 0x04, so only hasArg1 is true on the result.
        ProtoBasis$CommonAnswer result = new ProtoBasis$CommonAnswer(this);
        result.cmd = cmd;
        result.errCode = errCode;
        result.arg1 = arg1;
        result.arg2 = arg2;
        result.arg3 = arg3;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public CommonAnswerBuilder mergeFrom(Message other) {
        // A CommonAnswer goes to the field-aware overload. Any other message falls back to the
        // superclass merge, which works through descriptors.
        if (other instanceof ProtoBasis$CommonAnswer) {
            return mergeFrom((ProtoBasis$CommonAnswer) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public CommonAnswerBuilder mergeFrom(ProtoBasis$CommonAnswer other) {
        // The default instance has no fields set, so an identity check can skip the whole merge.
        if (other == ProtoBasis$CommonAnswer.getDefaultInstance()) {
            return this;
        }
        if (other.hasCmd()) {
            // cmd is merged rather than replaced, so Instruction fields set only on this side
            // survive. The scalar and string fields below simply overwrite.
            mergeCmd(other.getCmd());
        }
        if (other.hasErrCode()) {
            setErrCode(other.getErrCode());
        }
        if (other.hasArg1()) {
            setArg1(other.getArg1());
        }
        if (other.hasArg2()) {
            setArg2(other.getArg2());
        }
        if (other.hasArg3()) {
            setArg3(other.getArg3());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are tracked, so this builder always reports itself complete.
        return true;
    }

    @Override
    public CommonAnswerBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the current unknown fields so parsing adds to them instead of discarding
        // them. The collected set is written back only when the loop ends.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // Each tag is (field number << 3) | wire type, and readTag returns 0 at end of input.
            // Placing default before the numbered cases does not change which branch Java picks.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unrecognised fields are kept in unknownFields. A false return (an end-group
                    // tag) ends this message the same way end of input does.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    // Tag 10 is field 1, length-delimited. If cmd was already seen, the new bytes
                    // are merged into it, following the protobuf rule that a repeated singular
                    // message field merges.
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasCmd()) {
                        subBuilder.mergeFrom(getCmd());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCmd(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    // Tags 16, 24 and 32 are varint fields 2, 3 and 4. A later occurrence
                    // overwrites an earlier one.
                    bitField |= 0x00000002;
                    errCode = input.readInt32();
                    break;
                }
                case 24: {
                    bitField |= 0x00000004;
                    arg1 = input.readInt64();
                    break;
                }
                case 32: {
                    bitField |= 0x00000008;
                    arg2 = input.readInt64();
                    break;
                }
                case 42: {
                    // Tag 42 is field 5, length-delimited. The bytes are stored undecoded and only
                    // become a String when getArg3 is called.
                    bitField |= 0x00000010;
                    arg3 = input.readBytes();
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

    public CommonAnswerBuilder setCmd(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        cmd = value;
        onChanged();
        return this;
    }

    public CommonAnswerBuilder setCmd(InstructionBuilder builderForValue) {
        return setCmd(builderForValue.build());
    }

    public CommonAnswerBuilder mergeCmd(ProtoBasis$Instruction value) {
        // Merges field by field only when a non-default cmd is already present; otherwise value is
        // taken as it is. The presence bit is set in both cases.
        if (hasCmd() && cmd != ProtoBasis$Instruction.getDefaultInstance()) {
            cmd = ProtoBasis$Instruction.newBuilder().mergeFrom(cmd).mergeFrom(value).buildPartial();
        } else {
            cmd = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public CommonAnswerBuilder clearCmd() {
        // Dropping the bit and restoring the default make hasCmd and getCmd agree again.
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

    public CommonAnswerBuilder setErrCode(int value) {
        bitField |= 0x00000002;
        errCode = value;
        onChanged();
        return this;
    }

    public CommonAnswerBuilder clearErrCode() {
        bitField &= ~0x00000002;
        errCode = 0;
        onChanged();
        return this;
    }

    public boolean hasArg1() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public long getArg1() {
        return arg1;
    }

    public CommonAnswerBuilder setArg1(long value) {
        bitField |= 0x00000004;
        arg1 = value;
        onChanged();
        return this;
    }

    public CommonAnswerBuilder clearArg1() {
        bitField &= ~0x00000004;
        arg1 = 0L;
        onChanged();
        return this;
    }

    public boolean hasArg2() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public long getArg2() {
        return arg2;
    }

    public CommonAnswerBuilder setArg2(long value) {
        bitField |= 0x00000008;
        arg2 = value;
        onChanged();
        return this;
    }

    public CommonAnswerBuilder clearArg2() {
        bitField &= ~0x00000008;
        arg2 = 0L;
        onChanged();
        return this;
    }

    public boolean hasArg3() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public String getArg3() {
        Object ref = arg3;
        // Decodes lazily as UTF-8. The first call replaces the stored ByteString with the String,
        // so later calls and buildPartial see the String.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            arg3 = s;
            return s;
        }
        return (String) ref;
    }

    public CommonAnswerBuilder setArg3(String value) {
        // Null is rejected before the presence bit is set, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000010;
        arg3 = value;
        onChanged();
        return this;
    }

    public CommonAnswerBuilder clearArg3() {
        bitField &= ~0x00000010;
        arg3 = "";
        onChanged();
        return this;
    }
}
