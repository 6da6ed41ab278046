/*
 * Holds the mutable state of an AccountReq message (a nested Instruction, two int32 values and two
 * strings) and turns it into an immutable ProtoPlayer$AccountReq. Values come in through the typed
 * setters, through mergeFrom from another message, or through mergeFrom from a CodedInputStream
 * that dispatches on raw wire tags. Each path records presence in one bit mask, and buildPartial
 * hands that mask to the message together with the field values. String fields hold either a
 * String or the raw ByteString read from the wire, and are decoded as UTF-8 only when a getter
 * asks for them.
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
 * AccountReq 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class AccountReqBuilder extends GeneratedMessage.Builder<AccountReqBuilder>
        implements AccountReqOrBuilder {

    /**
     * Presence mask: 0x1 instruction, 0x2 accountType, 0x4 accountStatus, 0x8 account, 0x10
     * password. The has* methods read only this mask, so a field holding its default value with
     * its bit clear counts as absent.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private int accountType = 0;
    private int accountStatus = 0;
    /**
     * Typed Object so it can hold a String from setAccount or a ByteString from the wire parser;
     * getAccount swaps a ByteString for its decoded String on first read, and password follows the
     * same scheme.
     */
    private Object account = "";
    private Object password = "";

    private AccountReqBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    AccountReqBuilder(Object parent) {
    }

    /**
     * Returns a builder with every field at its default and an empty mask; clone uses it as the
     * merge target.
     */
    static AccountReqBuilder create() {
        return new AccountReqBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based access, including the generic super.mergeFrom(Message) path, resolves
        // fields through this table.
        return ProtoPlayer.accountReqFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$AccountReq.getDescriptor();
    }

    @Override
    public ProtoPlayer$AccountReq getDefaultInstanceForType() {
        return ProtoPlayer$AccountReq.getDefaultInstance();
    }

    @Override
    public AccountReqBuilder clear() {
        // super.clear() resets the state kept by the base builder, such as unknown fields; the
        // lines after restore each field's default and drop every presence bit, so all has*
        // methods return false.
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        accountType = 0;
        accountStatus = 0;
        account = "";
        password = "";
        return this;
    }

    @Override
    public AccountReqBuilder clone() {
        // Snapshots the current state into a message and merges it into a new builder, so
        // mergeFrom copies only the fields the snapshot reports as present, plus its unknown
        // fields.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$AccountReq build() {
        ProtoPlayer$AccountReq result = buildPartial();
        // The builder's own isInitialized is fixed at true, but this checks the built message's
        // isInitialized and turns a failure into an UninitializedMessageException.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$AccountReq buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$AccountReq result = buildPartial();
        // Same check as build, but the failure becomes an InvalidProtocolBufferException so
        // parsing callers deal with one checked exception type.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$AccountReq buildPartial() {
        // The message receives the builder's current references rather than copies, with string
        // fields possibly still ByteString; the mask is passed across unchanged so the message
        // reports the same presence.
        ProtoPlayer$AccountReq result = new ProtoPlayer$AccountReq(this);
        result.instruction = instruction;
        result.accountType = accountType;
        result.accountStatus = accountStatus;
        result.account = account;
        result.password = password;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public AccountReqBuilder mergeFrom(Message other) {
        // A message of the same type takes the typed, presence-aware path below; any other Message
        // goes to the base class's descriptor-driven merge.
        if (other instanceof ProtoPlayer$AccountReq) {
            return mergeFrom((ProtoPlayer$AccountReq) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public AccountReqBuilder mergeFrom(ProtoPlayer$AccountReq other) {
        // Identity check against the shared default instance: merging it would add nothing, so the
        // early return skips the field-by-field work.
        if (other == ProtoPlayer$AccountReq.getDefaultInstance()) {
            return this;
        }
        // Instruction is merged field by field, while the int and string fields below overwrite
        // when present: merging accountType 5 onto a builder holding 3 leaves 5.
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        if (other.hasAccountType()) {
            setAccountType(other.getAccountType());
        }
        if (other.hasAccountStatus()) {
            setAccountStatus(other.getAccountStatus());
        }
        if (other.hasAccount()) {
            setAccount(other.getAccount());
        }
        if (other.hasPassword()) {
            setPassword(other.getPassword());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked as required here, so the builder always reports itself complete.
        return true;
    }

    @Override
    public AccountReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the unknown fields already on the builder, so repeated parses add to them
        // instead of discarding earlier ones.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // A tag packs (field number << 3) | wire type, so 10 is field 1 length-delimited, 16
            // and 24 are fields 2 and 3 as varints, and 34 and 42 are fields 4 and 5
            // length-delimited.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means end of input; the collected unknown fields are stored before
                // returning.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unrecognised tags are kept in unknownFields; parseUnknownField returns false
                    // on an end-group tag, which also ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    // If field 1 appears again, the sub-builder is seeded with the current
                    // instruction, so the second occurrence merges into the first; setInstruction
                    // then sets bit 0x1.
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    // Scalars are last-one-wins: a stream carrying field 2 as 7 and then as 9
                    // leaves accountType at 9.
                    bitField |= 0x00000002;
                    accountType = input.readInt32();
                    break;
                }
                case 24: {
                    bitField |= 0x00000004;
                    accountStatus = input.readInt32();
                    break;
                }
                case 34: {
                    bitField |= 0x00000008;
                    // Raw bytes are stored undecoded; UTF-8 decoding waits until getAccount is
                    // called.
                    account = input.readBytes();
                    break;
                }
                case 42: {
                    bitField |= 0x00000010;
                    password = input.readBytes();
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

    public AccountReqBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public AccountReqBuilder setInstruction(InstructionBuilder builderForValue) {
        // Uses build() rather than buildPartial() on the sub-builder, so an incomplete sub-builder
        // throws here instead of being stored.
        return setInstruction(builderForValue.build());
    }

    public AccountReqBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // Merges only when a non-default instruction is already present; otherwise value replaces
        // the field outright with no copy built. Either way bit 0x1 ends up set, even when value
        // is the default instance.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public AccountReqBuilder clearInstruction() {
        // Dropping the bit and restoring the default instance makes hasInstruction false and
        // getInstruction return the default.
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasAccountType() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public int getAccountType() {
        return accountType;
    }

    public AccountReqBuilder setAccountType(int value) {
        bitField |= 0x00000002;
        accountType = value;
        onChanged();
        return this;
    }

    public AccountReqBuilder clearAccountType() {
        bitField &= ~0x00000002;
        accountType = 0;
        onChanged();
        return this;
    }

    public boolean hasAccountStatus() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public AccountReqBuilder setAccountStatus(int value) {
        bitField |= 0x00000004;
        accountStatus = value;
        onChanged();
        return this;
    }

    public AccountReqBuilder clearAccountStatus() {
        bitField &= ~0x00000004;
        accountStatus = 0;
        onChanged();
        return this;
    }

    public boolean hasAccount() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public String getAccount() {
        Object ref = account;
        // A ByteString here came from the wire parser; storing the decoded String back means later
        // calls skip the conversion.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            account = s;
            return s;
        }
        return (String) ref;
    }

    public AccountReqBuilder setAccount(String value) {
        // Null is refused up front; absence is expressed with clearAccount, which restores "" and
        // drops bit 0x8.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000008;
        account = value;
        onChanged();
        return this;
    }

    public AccountReqBuilder clearAccount() {
        // After this, getAccount returns "" and hasAccount is false, so mergeFrom(AccountReq) on
        // another builder will not copy it.
        bitField &= ~0x00000008;
        account = "";
        onChanged();
        return this;
    }

    public boolean hasPassword() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public String getPassword() {
        Object ref = password;
        if (!(ref instanceof String)) {
            // Same lazy decode as getAccount: the first call converts the wire bytes and caches
            // the String in place.
            String s = ((ByteString) ref).toStringUtf8();
            password = s;
            return s;
        }
        return (String) ref;
    }

    public AccountReqBuilder setPassword(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000010;
        password = value;
        onChanged();
        return this;
    }

    public AccountReqBuilder clearPassword() {
        bitField &= ~0x00000010;
        password = "";
        onChanged();
        return this;
    }
}
