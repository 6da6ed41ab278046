/*
 * Collects six city-info fields (three 64-bit numbers and three strings), either through setters
 * or by reading protobuf wire tags from a stream. buildPartial then copies them into an immutable
 * ProtoBasis$ProtoCityInfo. One int, bitField, records which fields have been set, and every
 * setter, clear method and parse branch updates that field's bit together with its value.
 * buildPartial passes the mask to the message along with the values. String fields hold either a
 * String or the raw ByteString read from the wire, and are decoded the first time they are read.
 * Descriptor and field-accessor lookups are delegated to ProtoBasis so that reflective protobuf
 * operations keep working.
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
 * ProtoCityInfo 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class ProtoCityInfoBuilder extends GeneratedMessage.Builder<ProtoCityInfoBuilder>
        implements ProtoCityInfoOrBuilder {

    /**
     * Presence mask: 0x01 cityId, 0x02 parentId, 0x04 sortOrder, 0x08 cityName, 0x10 pinyin, 0x20
     * zipCode. An unset field still holds its default, so only the bit tells unset apart from an
     * explicit 0 or "".
     */
    private int bitField;
    private long cityId = 0L;
    private long parentId = 0L;
    private long sortOrder = 0L;
    /**
     * Holds a String after setCityName or getCityName, but a ByteString straight after tag 34 is
     * parsed, so every reader must handle both forms.
     */
    private Object cityName = "";
    /**
     * Same String-or-ByteString rule as cityName, filled from tag 42.
     */
    private Object pinyin = "";
    /**
     * Same String-or-ByteString rule as cityName, filled from tag 50.
     */
    private Object zipCode = "";

    private ProtoCityInfoBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    ProtoCityInfoBuilder(Object parent) {
    }

    /**
     * clone uses this to get a fresh builder with every bit clear.
     */
    static ProtoCityInfoBuilder create() {
        return new ProtoCityInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflective get/set in the GeneratedMessage.Builder base class goes through this table,
        // so it must describe the same six fields this builder declares.
        return ProtoBasis.protoCityInfoFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoBasis$ProtoCityInfo.getDescriptor();
    }

    @Override
    public ProtoBasis$ProtoCityInfo getDefaultInstanceForType() {
        return ProtoBasis$ProtoCityInfo.getDefaultInstance();
    }

    @Override
    public ProtoCityInfoBuilder clear() {
        // The base clear drops the unknown fields collected so far.
        super.clear();
        // Zeroing the mask makes every has* method return false, so a message built right after
        // clear carries no fields.
        bitField = 0;
        cityId = 0L;
        parentId = 0L;
        sortOrder = 0L;
        cityName = "";
        pinyin = "";
        zipCode = "";
        return this;
    }

    @Override
    public ProtoCityInfoBuilder clone() {
        // Snapshots this builder into a message and merges it back into an empty builder. Only set
        // fields and unknown fields are copied; the unset ones are already at their defaults
        // there, so the copy matches.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoBasis$ProtoCityInfo build() {
        ProtoBasis$ProtoCityInfo result = buildPartial();
        // The check runs on the built message, not on this builder, and a failure surfaces as an
        // UninitializedMessageException.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoBasis$ProtoCityInfo buildParsed() throws InvalidProtocolBufferException {
        ProtoBasis$ProtoCityInfo result = buildPartial();
        if (!result.isInitialized()) {
            // Same check as build, but converted to InvalidProtocolBufferException so that parse
            // callers see a single exception type for bad input.
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoBasis$ProtoCityInfo buildPartial() {
        // Values and mask are assigned straight into the message's fields. String and ByteString
        // objects are shared rather than copied, which is sound because both are immutable.
        ProtoBasis$ProtoCityInfo result = new ProtoBasis$ProtoCityInfo(this);
        result.cityId = cityId;
        result.parentId = parentId;
        result.sortOrder = sortOrder;
        result.cityName = cityName;
        result.pinyin = pinyin;
        result.zipCode = zipCode;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public ProtoCityInfoBuilder mergeFrom(Message other) {
        if (other instanceof ProtoBasis$ProtoCityInfo) {
            return mergeFrom((ProtoBasis$ProtoCityInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public ProtoCityInfoBuilder mergeFrom(ProtoBasis$ProtoCityInfo other) {
        // Identity comparison only: the shared default instance is skipped outright, while any
        // other message goes through the field checks below.
        if (other == ProtoBasis$ProtoCityInfo.getDefaultInstance()) {
            return this;
        }
        // Later merges win per field. Strings arrive already decoded, because the message's
        // getters run before the setters.
        if (other.hasCityId()) {
            setCityId(other.getCityId());
        }
        if (other.hasParentId()) {
            setParentId(other.getParentId());
        }
        if (other.hasSortOrder()) {
            setSortOrder(other.getSortOrder());
        }
        if (other.hasCityName()) {
            setCityName(other.getCityName());
        }
        if (other.hasPinyin()) {
            setPinyin(other.getPinyin());
        }
        if (other.hasZipCode()) {
            setZipCode(other.getZipCode());
        }
        // Unknown fields from the other message are added to this builder's own, so tags this code
        // does not recognise still survive a merge.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The builder itself checks nothing, so build can fail only if the message's own
        // isInitialized does.
        return true;
    }

    @Override
    public ProtoCityInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Seeding from the current unknown fields makes parsing merge on top of existing state. A
        // tag seen again simply overwrites the earlier value.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // A tag is field number << 3 | wire type. For example, 8 = 1 << 3 | 0 is a varint for
            // field 1, and 34 = 4 << 3 | 2 is a length-delimited field 4.
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at end of input. The collected unknown fields are stored and a
                // single onChanged fires for the whole parse.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unrecognised tags are kept in unknownFields. A false result from
                    // parseUnknownField (an end-group tag) ends this message's parse the same way
                    // end of input does.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 8: {
                    // Fields are assigned directly rather than through the setters, so no
                    // onChanged fires per field; the one notification comes when the loop ends.
                    bitField |= 0x00000001;
                    cityId = input.readInt64();
                    break;
                }
                case 16: {
                    bitField |= 0x00000002;
                    parentId = input.readInt64();
                    break;
                }
                case 24: {
                    bitField |= 0x00000004;
                    sortOrder = input.readInt64();
                    break;
                }
                case 34: {
                    bitField |= 0x00000008;
                    // The raw bytes are kept undecoded. Decoding happens only in getCityName, and
                    // buildPartial may pass the ByteString on to the message as is.
                    cityName = input.readBytes();
                    break;
                }
                case 42: {
                    bitField |= 0x00000010;
                    pinyin = input.readBytes();
                    break;
                }
                case 50: {
                    bitField |= 0x00000020;
                    zipCode = input.readBytes();
                    break;
                }
            }
        }
    }

    public boolean hasCityId() {
        // True after a setter, a merge or a parsed tag 8 set the bit. An explicitly set cityId of
        // 0 still reports true.
        return (bitField & 0x00000001) == 0x00000001;
    }

    public long getCityId() {
        // Returns 0L when unset, so use hasCityId to tell unset apart from zero.
        return cityId;
    }

    public ProtoCityInfoBuilder setCityId(long value) {
        bitField |= 0x00000001;
        cityId = value;
        onChanged();
        return this;
    }

    public ProtoCityInfoBuilder clearCityId() {
        // ~0x00000001 clears bit 0 only, leaving the other five presence bits untouched.
        bitField &= ~0x00000001;
        cityId = 0L;
        onChanged();
        return this;
    }

    public boolean hasParentId() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public long getParentId() {
        return parentId;
    }

    public ProtoCityInfoBuilder setParentId(long value) {
        bitField |= 0x00000002;
        parentId = value;
        onChanged();
        return this;
    }

    public ProtoCityInfoBuilder clearParentId() {
        bitField &= ~0x00000002;
        parentId = 0L;
        onChanged();
        return this;
    }

    public boolean hasSortOrder() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public ProtoCityInfoBuilder setSortOrder(long value) {
        bitField |= 0x00000004;
        sortOrder = value;
        onChanged();
        return this;
    }

    public ProtoCityInfoBuilder clearSortOrder() {
        bitField &= ~0x00000004;
        sortOrder = 0L;
        onChanged();
        return this;
    }

    public boolean hasCityName() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public String getCityName() {
        // A ByteString is decoded as UTF-8 and the String replaces it in the field, so later calls
        // skip decoding.
        Object ref = cityName;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            cityName = s;
            return s;
        }
        return (String) ref;
    }

    public ProtoCityInfoBuilder setCityName(String value) {
        // A null is rejected before any state changes, so both the mask and the old value stay as
        // they were.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000008;
        cityName = value;
        onChanged();
        return this;
    }

    public ProtoCityInfoBuilder clearCityName() {
        bitField &= ~0x00000008;
        cityName = "";
        onChanged();
        return this;
    }

    public boolean hasPinyin() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public String getPinyin() {
        // Same lazy decode-and-replace as getCityName; getZipCode below works the same way.
        Object ref = pinyin;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            pinyin = s;
            return s;
        }
        return (String) ref;
    }

    public ProtoCityInfoBuilder setPinyin(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000010;
        pinyin = value;
        onChanged();
        return this;
    }

    public ProtoCityInfoBuilder clearPinyin() {
        bitField &= ~0x00000010;
        pinyin = "";
        onChanged();
        return this;
    }

    public boolean hasZipCode() {
        return (bitField & 0x00000020) == 0x00000020;
    }

    public String getZipCode() {
        Object ref = zipCode;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            zipCode = s;
            return s;
        }
        return (String) ref;
    }

    public ProtoCityInfoBuilder setZipCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000020;
        zipCode = value;
        onChanged();
        return this;
    }

    public ProtoCityInfoBuilder clearZipCode() {
        bitField &= ~0x00000020;
        zipCode = "";
        onChanged();
        return this;
    }
}
