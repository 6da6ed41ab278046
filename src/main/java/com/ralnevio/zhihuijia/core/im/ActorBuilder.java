/*
 * Holds the mutable state of an Actor message (an id, a set of strings, a sex enum, age and score,
 * and two nested messages for city and coordinates) and turns it into an immutable
 * ProtoPlayer$Actor. Setters, mergeFrom from another Actor and mergeFrom from a CodedInputStream
 * all record presence in one shared bit mask, which buildPartial copies into the message with the
 * field values. The stream parser switches on raw wire tags, keeps tags it has no case for as
 * unknown fields, and leaves strings as undecoded bytes until a getter decodes and caches them.
 * Nested messages are merged field by field when they arrive twice, while scalars and strings are
 * overwritten.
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
 * Actor 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class ActorBuilder extends GeneratedMessage.Builder<ActorBuilder>
        implements ActorOrBuilder {

    /**
     * Presence mask, one bit per field in declaration order: 0x1 id, 0x2 name, 0x4 nickname, 0x8
     * avatar, 0x10 mobile, 0x20 sex, 0x40 age, 0x80 address, 0x100 email, 0x200 idCard, 0x400
     * cityInfo, 0x800 score, 0x1000 coordinates, 0x2000 remark. The bits follow this order, not
     * the wire field numbers: mobile is bit 0x10 but wire field 6.
     */
    private int bitField;
    private long id = 0L;
    /**
     * Typed Object so it can hold a String from a setter or a ByteString from the parser; the same
     * holds for every other string field here.
     */
    private Object name = "";
    private Object nickname = "";
    private Object avatar = "";
    private Object mobile = "";
    /**
     * Male is the default when sex is absent, so getSex alone cannot tell an explicit Male from an
     * unset field; hasSex is needed for that.
     */
    private ProtoBasis$eSex sex = ProtoBasis$eSex.Male;
    private int age = 0;
    private Object address = "";
    private Object email = "";
    private Object idCard = "";
    /**
     * The nested fields start as their shared default instances, and mergeCityInfo and
     * mergeCoordinates compare against those instances by identity.
     */
    private ProtoBasis$ProtoCityInfo cityInfo = ProtoBasis$ProtoCityInfo.getDefaultInstance();
    private int score = 0;
    private ProtoBasis$ProtoCoordinates coordinates = ProtoBasis$ProtoCoordinates.getDefaultInstance();
    private Object remark = "";

    private ActorBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    ActorBuilder(Object parent) {
    }

    /**
     * Returns a builder with all fields at their defaults and an empty mask; clone uses it as the
     * merge target.
     */
    static ActorBuilder create() {
        return new ActorBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based access, including super.mergeFrom(Message) for foreign message types,
        // resolves fields through this table.
        return ProtoPlayer.actorFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$Actor.getDescriptor();
    }

    @Override
    public ProtoPlayer$Actor getDefaultInstanceForType() {
        return ProtoPlayer$Actor.getDefaultInstance();
    }

    @Override
    public ActorBuilder clear() {
        // super.clear() resets the base builder's state, such as unknown fields; every field then
        // returns to its default (sex back to Male) and the mask goes to 0.
        super.clear();
        bitField = 0;
        id = 0L;
        name = "";
        nickname = "";
        avatar = "";
        mobile = "";
        sex = ProtoBasis$eSex.Male;
        age = 0;
        address = "";
        email = "";
        idCard = "";
        cityInfo = ProtoBasis$ProtoCityInfo.getDefaultInstance();
        score = 0;
        coordinates = ProtoBasis$ProtoCoordinates.getDefaultInstance();
        remark = "";
        return this;
    }

    @Override
    public ActorBuilder clone() {
        // Snapshots the state into a message and merges it into a new builder, so only fields the
        // snapshot reports as present are copied, together with its unknown fields.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$Actor build() {
        ProtoPlayer$Actor result = buildPartial();
        // This checks the built message's isInitialized, not the builder's own override, and turns
        // a failure into an UninitializedMessageException.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$Actor buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$Actor result = buildPartial();
        // Same check as build, but the failure becomes an InvalidProtocolBufferException for the
        // parsing path.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$Actor buildPartial() {
        // References are handed over rather than copied, so string fields may reach the message
        // still as ByteString; the mask goes across so the message's presence matches the
        // builder's.
        ProtoPlayer$Actor result = new ProtoPlayer$Actor(this);
        result.id = id;
        result.name = name;
        result.nickname = nickname;
        result.avatar = avatar;
        result.mobile = mobile;
        result.sex = sex;
        result.age = age;
        result.address = address;
        result.email = email;
        result.idCard = idCard;
        result.cityInfo = cityInfo;
        result.score = score;
        result.coordinates = coordinates;
        result.remark = remark;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public ActorBuilder mergeFrom(Message other) {
        // A message of the same type takes the presence-aware typed merge; anything else goes to
        // the base class's descriptor-driven merge.
        if (other instanceof ProtoPlayer$Actor) {
            return mergeFrom((ProtoPlayer$Actor) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public ActorBuilder mergeFrom(ProtoPlayer$Actor other) {
        // Identity check against the shared default instance, which has nothing to contribute, so
        // the merge is skipped entirely.
        if (other == ProtoPlayer$Actor.getDefaultInstance()) {
            return this;
        }
        // Each present field overwrites the builder's value, except cityInfo and coordinates,
        // which merge into what is already there: merging score 40 onto score 10 gives 40, while
        // merging a cityInfo onto an existing one combines both field by field.
        if (other.hasId()) {
            setId(other.getId());
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasNickname()) {
            setNickname(other.getNickname());
        }
        if (other.hasAvatar()) {
            setAvatar(other.getAvatar());
        }
        if (other.hasMobile()) {
            setMobile(other.getMobile());
        }
        if (other.hasSex()) {
            setSex(other.getSex());
        }
        if (other.hasAge()) {
            setAge(other.getAge());
        }
        if (other.hasAddress()) {
            setAddress(other.getAddress());
        }
        if (other.hasEmail()) {
            setEmail(other.getEmail());
        }
        if (other.hasIdCard()) {
            setIdCard(other.getIdCard());
        }
        if (other.hasCityInfo()) {
            mergeCityInfo(other.getCityInfo());
        }
        if (other.hasScore()) {
            setScore(other.getScore());
        }
        if (other.hasCoordinates()) {
            mergeCoordinates(other.getCoordinates());
        }
        if (other.hasRemark()) {
            setRemark(other.getRemark());
        }
        // Unknown fields from other are added to the builder's own rather than replacing them.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked as required here, so the builder always reports itself complete.
        return true;
    }

    @Override
    public ActorBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Seeds the unknown-field set with what the builder already holds, so earlier unknown data
        // survives another parse into the same builder.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // Tags are (field number << 3) | wire type: 8, 56, 64 and 104 are varints for fields
            // 1, 7, 8 and 13, and the rest are length-delimited. Field 5 (tag 42 or 40) has no
            // case and so is kept as an unknown field.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks end of input; the collected unknown fields are stored before
                // returning.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // An unrecognised tag is copied into unknownFields; a false result marks an
                    // end-group tag, which ends this message as well.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 8: {
                    bitField |= 0x00000001;
                    // Scalars are last-one-wins: field 1 sent as 3 and then as 8 leaves id at 8.
                    id = input.readInt64();
                    break;
                }
                case 18: {
                    bitField |= 0x00000002;
                    // Bytes are kept undecoded; getName decodes them as UTF-8 on first use.
                    name = input.readBytes();
                    break;
                }
                case 26: {
                    bitField |= 0x00000004;
                    nickname = input.readBytes();
                    break;
                }
                case 34: {
                    bitField |= 0x00000008;
                    avatar = input.readBytes();
                    break;
                }
                case 50: {
                    bitField |= 0x00000010;
                    mobile = input.readBytes();
                    break;
                }
                case 56: {
                    int rawValue = input.readEnum();
                    // A number with no matching eSex constant yields null and must not be stored
                    // in sex. It is kept as unknown field 7 instead, leaving sex and bit 0x20 as
                    // they were: a wire value of, say, 99 appears only among the unknown fields
                    // after parsing.
                    ProtoBasis$eSex value = ProtoBasis$eSex.forNumber(rawValue);
                    if (value == null) {
                        unknownFields.mergeVarintField(7, rawValue);
                    } else {
                        bitField |= 0x00000020;
                        sex = value;
                    }
                    break;
                }
                case 64: {
                    bitField |= 0x00000040;
                    age = input.readInt32();
                    break;
                }
                case 74: {
                    bitField |= 0x00000080;
                    address = input.readBytes();
                    break;
                }
                case 82: {
                    bitField |= 0x00000100;
                    email = input.readBytes();
                    break;
                }
                case 90: {
                    bitField |= 0x00000200;
                    idCard = input.readBytes();
                    break;
                }
                case 98: {
                    // A repeated field 12 merges into the city info already present instead of
                    // replacing it; setCityInfo then sets bit 0x400, as the other nested case does
                    // for 0x1000 through setCoordinates.
                    ProtoCityInfoBuilder subBuilder = ProtoBasis$ProtoCityInfo.newBuilder();
                    if (hasCityInfo()) {
                        subBuilder.mergeFrom(getCityInfo());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCityInfo(subBuilder.buildPartial());
                    break;
                }
                case 104: {
                    bitField |= 0x00000800;
                    score = input.readInt32();
                    break;
                }
                case 114: {
                    // Same seed-then-read pattern as field 12, so two coordinates entries in one
                    // stream combine field by field.
                    ProtoCoordinatesBuilder subBuilder = ProtoBasis$ProtoCoordinates.newBuilder();
                    if (hasCoordinates()) {
                        subBuilder.mergeFrom(getCoordinates());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setCoordinates(subBuilder.buildPartial());
                    break;
                }
                case 122: {
                    bitField |= 0x00002000;
                    remark = input.readBytes();
                    break;
                }
            }
        }
    }

    public boolean hasId() {
        // A field counts as present only when its own bit is set, regardless of its current value.
        return (bitField & 0x00000001) == 0x00000001;
    }

    public long getId() {
        return id;
    }

    public ActorBuilder setId(long value) {
        bitField |= 0x00000001;
        id = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearId() {
        bitField &= ~0x00000001;
        id = 0L;
        onChanged();
        return this;
    }

    public boolean hasName() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public String getName() {
        Object ref = name;
        // A ByteString here came from the parser; the decoded String is written back so later
        // calls return it directly. All other string getters in this builder work the same way.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name = s;
            return s;
        }
        return (String) ref;
    }

    public ActorBuilder setName(String value) {
        // Null is refused, since a null in the field would not be a String or a ByteString;
        // clearName is the way to mark the field absent.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000002;
        name = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearName() {
        // Restoring "" and dropping bit 0x2 makes the field absent, so a later mergeFrom of this
        // builder's message into another builder leaves that builder's name untouched.
        bitField &= ~0x00000002;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasNickname() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public String getNickname() {
        Object ref = nickname;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            nickname = s;
            return s;
        }
        return (String) ref;
    }

    public ActorBuilder setNickname(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        nickname = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearNickname() {
        bitField &= ~0x00000004;
        nickname = "";
        onChanged();
        return this;
    }

    public boolean hasAvatar() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public String getAvatar() {
        Object ref = avatar;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            avatar = s;
            return s;
        }
        return (String) ref;
    }

    public ActorBuilder setAvatar(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000008;
        avatar = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearAvatar() {
        bitField &= ~0x00000008;
        avatar = "";
        onChanged();
        return this;
    }

    public boolean hasMobile() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public String getMobile() {
        Object ref = mobile;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            mobile = s;
            return s;
        }
        return (String) ref;
    }

    public ActorBuilder setMobile(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000010;
        mobile = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearMobile() {
        bitField &= ~0x00000010;
        mobile = "";
        onChanged();
        return this;
    }

    public boolean hasSex() {
        return (bitField & 0x00000020) == 0x00000020;
    }

    public ProtoBasis$eSex getSex() {
        return sex;
    }

    public ActorBuilder setSex(ProtoBasis$eSex value) {
        // Null is refused; an absent sex is expressed with clearSex rather than with a null value.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000020;
        sex = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearSex() {
        bitField &= ~0x00000020;
        // The field returns to Male with its bit cleared, so getSex still returns Male while
        // hasSex is false.
        sex = ProtoBasis$eSex.Male;
        onChanged();
        return this;
    }

    public boolean hasAge() {
        return (bitField & 0x00000040) == 0x00000040;
    }

    public int getAge() {
        return age;
    }

    public ActorBuilder setAge(int value) {
        bitField |= 0x00000040;
        age = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearAge() {
        bitField &= ~0x00000040;
        age = 0;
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

    public ActorBuilder setAddress(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000080;
        address = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearAddress() {
        bitField &= ~0x00000080;
        address = "";
        onChanged();
        return this;
    }

    public boolean hasEmail() {
        return (bitField & 0x00000100) == 0x00000100;
    }

    public String getEmail() {
        Object ref = email;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            email = s;
            return s;
        }
        return (String) ref;
    }

    public ActorBuilder setEmail(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000100;
        email = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearEmail() {
        bitField &= ~0x00000100;
        email = "";
        onChanged();
        return this;
    }

    public boolean hasIdCard() {
        return (bitField & 0x00000200) == 0x00000200;
    }

    public String getIdCard() {
        Object ref = idCard;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            idCard = s;
            return s;
        }
        return (String) ref;
    }

    public ActorBuilder setIdCard(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000200;
        idCard = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearIdCard() {
        bitField &= ~0x00000200;
        idCard = "";
        onChanged();
        return this;
    }

    public boolean hasCityInfo() {
        return (bitField & 0x00000400) == 0x00000400;
    }

    public ProtoBasis$ProtoCityInfo getCityInfo() {
        return cityInfo;
    }

    public ActorBuilder setCityInfo(ProtoBasis$ProtoCityInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000400;
        cityInfo = value;
        onChanged();
        return this;
    }

    public ActorBuilder setCityInfo(ProtoCityInfoBuilder builderForValue) {
        // Calls build() on the sub-builder, so an incomplete city-info builder throws here instead
        // of being stored.
        return setCityInfo(builderForValue.build());
    }

    public ActorBuilder mergeCityInfo(ProtoBasis$ProtoCityInfo value) {
        // Merges only when a non-default city info is already present; otherwise value replaces it
        // with no copy built. Bit 0x400 is set either way, even when value is the default
        // instance.
        if (hasCityInfo() && cityInfo != ProtoBasis$ProtoCityInfo.getDefaultInstance()) {
            cityInfo = ProtoBasis$ProtoCityInfo.newBuilder().mergeFrom(cityInfo).mergeFrom(value).buildPartial();
        } else {
            cityInfo = value;
        }
        bitField |= 0x00000400;
        onChanged();
        return this;
    }

    public ActorBuilder clearCityInfo() {
        // Clearing the bit and restoring the shared default instance lets a later mergeCityInfo
        // replace the field directly instead of merging.
        bitField &= ~0x00000400;
        cityInfo = ProtoBasis$ProtoCityInfo.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasScore() {
        return (bitField & 0x00000800) == 0x00000800;
    }

    public int getScore() {
        return score;
    }

    public ActorBuilder setScore(int value) {
        bitField |= 0x00000800;
        score = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearScore() {
        bitField &= ~0x00000800;
        score = 0;
        onChanged();
        return this;
    }

    public boolean hasCoordinates() {
        return (bitField & 0x00001000) == 0x00001000;
    }

    public ProtoBasis$ProtoCoordinates getCoordinates() {
        return coordinates;
    }

    public ActorBuilder setCoordinates(ProtoBasis$ProtoCoordinates value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00001000;
        coordinates = value;
        onChanged();
        return this;
    }

    public ActorBuilder setCoordinates(ProtoCoordinatesBuilder builderForValue) {
        // build() rather than buildPartial(), so an incomplete coordinates builder throws here.
        return setCoordinates(builderForValue.build());
    }

    public ActorBuilder mergeCoordinates(ProtoBasis$ProtoCoordinates value) {
        // Same rule as mergeCityInfo: merge into an existing non-default value, otherwise replace,
        // and always set bit 0x1000.
        if (hasCoordinates() && coordinates != ProtoBasis$ProtoCoordinates.getDefaultInstance()) {
            coordinates = ProtoBasis$ProtoCoordinates.newBuilder().mergeFrom(coordinates).mergeFrom(value).buildPartial();
        } else {
            coordinates = value;
        }
        bitField |= 0x00001000;
        onChanged();
        return this;
    }

    public ActorBuilder clearCoordinates() {
        // With the default instance restored and bit 0x1000 cleared, hasCoordinates is false and
        // the next merge takes the incoming value as-is.
        bitField &= ~0x00001000;
        coordinates = ProtoBasis$ProtoCoordinates.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasRemark() {
        return (bitField & 0x00002000) == 0x00002000;
    }

    public String getRemark() {
        Object ref = remark;
        if (!(ref instanceof String)) {
            // The lazy decode caches the String in place, so the wire bytes are converted at most
            // once per builder.
            String s = ((ByteString) ref).toStringUtf8();
            remark = s;
            return s;
        }
        return (String) ref;
    }

    public ActorBuilder setRemark(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00002000;
        remark = value;
        onChanged();
        return this;
    }

    public ActorBuilder clearRemark() {
        // Bit 0x2000 is the last bit in the mask; clearing it with "" restored makes remark absent
        // for merges and for the built message.
        bitField &= ~0x00002000;
        remark = "";
        onChanged();
        return this;
    }
}
