/*
 * Builds AccountAnswer messages field by field. Each field has a presence bit in bitField, set by
 * its setter, its merge method or a wire read and cleared by its clear method; buildPartial copies
 * every value and the bits into a new message, and build adds the initialization check.
 * mergeFrom(CodedInputStream) reads tagged fields until input ends, routing unrecognized tags and
 * unknown enum numbers into the unknown field set. The five string fields hold either a String or
 * the raw ByteString read from the wire, turned into text on first get and cached.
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
 * AccountAnswer 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class AccountAnswerBuilder extends GeneratedMessage.Builder<AccountAnswerBuilder>
        implements AccountAnswerOrBuilder {

    /**
     * Presence bits, one per field in field-number order: 0x1 for cmd, 0x2 for errCode, 0x4 for
     * userName, and so on up to 0x200 for actor.
     */
    private int bitField;
    private ProtoBasis$Instruction cmd = ProtoBasis$Instruction.getDefaultInstance();
    private int errCode = 0;
    /**
     * Holds a String or a ByteString; getUserName converts the latter.
     */
    private Object userName = "";
    private long userId = 0L;
    private Object headImage = "";
    private Object phoneNumber = "";
    private Object name = "";
    private Object address = "";
    /**
     * Male is also the value restored by clear and clearSex.
     */
    private ProtoBasis$eSex sex = ProtoBasis$eSex.Male;
    private ProtoPlayer$Actor actor = ProtoPlayer$Actor.getDefaultInstance();

    private AccountAnswerBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    AccountAnswerBuilder(Object parent) {
    }

    static AccountAnswerBuilder create() {
        return new AccountAnswerBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflective field access goes through the accessor table held by ProtoPlayer.
        return ProtoPlayer.accountAnswerFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$AccountAnswer.getDescriptor();
    }

    @Override
    public ProtoPlayer$AccountAnswer getDefaultInstanceForType() {
        return ProtoPlayer$AccountAnswer.getDefaultInstance();
    }

    @Override
    public AccountAnswerBuilder clear() {
        // Resets every value and all presence bits to the same defaults as the field initializers.
        super.clear();
        bitField = 0;
        cmd = ProtoBasis$Instruction.getDefaultInstance();
        errCode = 0;
        userName = "";
        userId = 0L;
        headImage = "";
        phoneNumber = "";
        name = "";
        address = "";
        sex = ProtoBasis$eSex.Male;
        actor = ProtoPlayer$Actor.getDefaultInstance();
        return this;
    }

    @Override
    public AccountAnswerBuilder clone() {
        // Copies this builder by building a partial message and merging it into a fresh builder,
        // so only the fields the message reports as set are carried over.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$AccountAnswer build() {
        // The check uses the message's own isInitialized; failure throws an
        // UninitializedMessageException.
        ProtoPlayer$AccountAnswer result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$AccountAnswer buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$AccountAnswer result = buildPartial();
        if (!result.isInitialized()) {
            // Same check as build, but reported as InvalidProtocolBufferException so that parse
            // callers see one exception type.
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$AccountAnswer buildPartial() {
        // The message is constructed from this builder, then every field value and the presence
        // bits are copied; values are shared rather than copied, which works because Strings,
        // ByteStrings, enums and built messages do not change.
        ProtoPlayer$AccountAnswer result = new ProtoPlayer$AccountAnswer(this);
        result.cmd = cmd;
        result.errCode = errCode;
        result.userName = userName;
        result.userId = userId;
        result.headImage = headImage;
        result.phoneNumber = phoneNumber;
        result.name = name;
        result.address = address;
        result.sex = sex;
        result.actor = actor;
        result.bitField = bitField;
        // Tells the base builder that a message was built from it.
        onBuilt();
        return result;
    }

    @Override
    public AccountAnswerBuilder mergeFrom(Message other) {
        // Another AccountAnswer takes the field-by-field path below; any other message goes
        // through the reflective merge in the base class.
        if (other instanceof ProtoPlayer$AccountAnswer) {
            return mergeFrom((ProtoPlayer$AccountAnswer) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public AccountAnswerBuilder mergeFrom(ProtoPlayer$AccountAnswer other) {
        // Merging the shared default instance would set nothing, so it returns at once.
        if (other == ProtoPlayer$AccountAnswer.getDefaultInstance()) {
            return this;
        }
        if (other.hasCmd()) {
            // Sub-messages are merged into any value already present, while scalar and string
            // fields are overwritten.
            mergeCmd(other.getCmd());
        }
        if (other.hasErrCode()) {
            setErrCode(other.getErrCode());
        }
        if (other.hasUserName()) {
            setUserName(other.getUserName());
        }
        if (other.hasUserId()) {
            setUserId(other.getUserId());
        }
        if (other.hasHeadImage()) {
            setHeadImage(other.getHeadImage());
        }
        if (other.hasPhoneNumber()) {
            setPhoneNumber(other.getPhoneNumber());
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasAddress()) {
            setAddress(other.getAddress());
        }
        if (other.hasSex()) {
            setSex(other.getSex());
        }
        if (other.hasActor()) {
            mergeActor(other.getActor());
        }
        // Unknown fields of the other message are carried over as well.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Always true, since this builder declares no field as required.
        return true;
    }

    @Override
    public AccountAnswerBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the unknown fields already held, so repeated merges accumulate them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // Each tag is the field number shifted left three bits, combined with the wire type;
            // e.g. 26 = 3<<3 | 2, field 3 sent as length-delimited bytes.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks the end of input; the collected unknown fields are stored before
                // returning.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // Field 1, length-delimited: an existing cmd is merged with the incoming one, and
                // setCmd then sets its presence bit.
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasCmd()) {
                        subBuilder.mergeFrom(getCmd());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCmd(subBuilder.buildPartial());
                    break;
                }
                // Field 2, a varint read as int32.
                case 16: {
                    bitField |= 0x00000002;
                    errCode = input.readInt32();
                    break;
                }
                // Field 3, length-delimited; the raw bytes are stored and decoded only when
                // getUserName is called.
                case 26: {
                    bitField |= 0x00000004;
                    userName = input.readBytes();
                    break;
                }
                case 32: {
                    bitField |= 0x00000008;
                    userId = input.readInt64();
                    break;
                }
                case 42: {
                    bitField |= 0x00000010;
                    headImage = input.readBytes();
                    break;
                }
                case 50: {
                    bitField |= 0x00000020;
                    phoneNumber = input.readBytes();
                    break;
                }
                case 58: {
                    bitField |= 0x00000040;
                    name = input.readBytes();
                    break;
                }
                case 66: {
                    bitField |= 0x00000080;
                    address = input.readBytes();
                    break;
                }
                // Field 9, a varint: a number with no eSex constant is kept in the unknown fields
                // under field 9 and leaves sex and its bit untouched.
                case 72: {
                    int rawValue = input.readEnum();
                    ProtoBasis$eSex value = ProtoBasis$eSex.forNumber(rawValue);
                    if (value == null) {
                        unknownFields.mergeVarintField(9, rawValue);
                    } else {
                        bitField |= 0x00000100;
                        sex = value;
                    }
                    break;
                }
                // Field 10, length-delimited, merged into any existing actor in the same way as
                // cmd.
                case 82: {
                    ActorBuilder subBuilder = ProtoPlayer$Actor.newBuilder();
                    if (hasActor()) {
                        subBuilder.mergeFrom(getActor());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setActor(subBuilder.buildPartial());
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

    public AccountAnswerBuilder setCmd(ProtoBasis$Instruction value) {
        // Object setters reject null with NullPointerException before changing any state.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        cmd = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder setCmd(InstructionBuilder builderForValue) {
        // Uses build(), so any check the Instruction builder applies on build runs here, unlike
        // the wire path, which uses buildPartial.
        return setCmd(builderForValue.build());
    }

    public AccountAnswerBuilder mergeCmd(ProtoBasis$Instruction value) {
        // If a non-default cmd is already set, value is merged into it through a fresh Instruction
        // builder; otherwise value simply replaces it. In both cases the presence bit is set.
        if (hasCmd() && cmd != ProtoBasis$Instruction.getDefaultInstance()) {
            cmd = ProtoBasis$Instruction.newBuilder().mergeFrom(cmd).mergeFrom(value).buildPartial();
        } else {
            cmd = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearCmd() {
        // Clearing drops the presence bit and restores the default instance.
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

    public AccountAnswerBuilder setErrCode(int value) {
        bitField |= 0x00000002;
        errCode = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearErrCode() {
        bitField &= ~0x00000002;
        errCode = 0;
        onChanged();
        return this;
    }

    public boolean hasUserName() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public String getUserName() {
        Object ref = userName;
        // A ByteString from parsing is decoded as UTF-8 once and the String stored back, so later
        // calls return that String without decoding again.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            userName = s;
            return s;
        }
        return (String) ref;
    }

    public AccountAnswerBuilder setUserName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        userName = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearUserName() {
        bitField &= ~0x00000004;
        userName = "";
        onChanged();
        return this;
    }

    public boolean hasUserId() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public long getUserId() {
        return userId;
    }

    public AccountAnswerBuilder setUserId(long value) {
        bitField |= 0x00000008;
        userId = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearUserId() {
        bitField &= ~0x00000008;
        userId = 0L;
        onChanged();
        return this;
    }

    public boolean hasHeadImage() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public String getHeadImage() {
        Object ref = headImage;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            headImage = s;
            return s;
        }
        return (String) ref;
    }

    public AccountAnswerBuilder setHeadImage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000010;
        headImage = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearHeadImage() {
        bitField &= ~0x00000010;
        headImage = "";
        onChanged();
        return this;
    }

    public boolean hasPhoneNumber() {
        return (bitField & 0x00000020) == 0x00000020;
    }

    public String getPhoneNumber() {
        Object ref = phoneNumber;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            phoneNumber = s;
            return s;
        }
        return (String) ref;
    }

    public AccountAnswerBuilder setPhoneNumber(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000020;
        phoneNumber = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearPhoneNumber() {
        bitField &= ~0x00000020;
        phoneNumber = "";
        onChanged();
        return this;
    }

    public boolean hasName() {
        return (bitField & 0x00000040) == 0x00000040;
    }

    public String getName() {
        Object ref = name;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name = s;
            return s;
        }
        return (String) ref;
    }

    public AccountAnswerBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000040;
        name = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearName() {
        bitField &= ~0x00000040;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasAddress() {
        return (bitField & 0x00000080) == 0x00000080;
    }

    public String getAddress() {
        Object ref = address;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            address = s;
            return s;
        }
        return (String) ref;
    }

    public AccountAnswerBuilder setAddress(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000080;
        address = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearAddress() {
        bitField &= ~0x00000080;
        address = "";
        onChanged();
        return this;
    }

    public boolean hasSex() {
        return (bitField & 0x00000100) == 0x00000100;
    }

    public ProtoBasis$eSex getSex() {
        return sex;
    }

    public AccountAnswerBuilder setSex(ProtoBasis$eSex value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000100;
        sex = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearSex() {
        bitField &= ~0x00000100;
        // Resets to Male, the same value the field starts with.
        sex = ProtoBasis$eSex.Male;
        onChanged();
        return this;
    }

    public boolean hasActor() {
        return (bitField & 0x00000200) == 0x00000200;
    }

    public ProtoPlayer$Actor getActor() {
        return actor;
    }

    public AccountAnswerBuilder setActor(ProtoPlayer$Actor value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000200;
        actor = value;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder setActor(ActorBuilder builderForValue) {
        // Calls build() on the sub-builder, so that builder's build checks apply.
        return setActor(builderForValue.build());
    }

    public AccountAnswerBuilder mergeActor(ProtoPlayer$Actor value) {
        // Same merge rule as mergeCmd, applied to actor.
        if (hasActor() && actor != ProtoPlayer$Actor.getDefaultInstance()) {
            actor = ProtoPlayer$Actor.newBuilder().mergeFrom(actor).mergeFrom(value).buildPartial();
        } else {
            actor = value;
        }
        bitField |= 0x00000200;
        onChanged();
        return this;
    }

    public AccountAnswerBuilder clearActor() {
        bitField &= ~0x00000200;
        actor = ProtoPlayer$Actor.getDefaultInstance();
        onChanged();
        return this;
    }
}
