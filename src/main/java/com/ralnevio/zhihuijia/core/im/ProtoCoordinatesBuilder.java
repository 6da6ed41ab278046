/*
 * Collects a latitude and a longitude (both 32-bit floats) and a 64-bit timestamp, set one by one
 * or read from protobuf wire format, and turns them into a ProtoBasis$ProtoCoordinates through
 * buildPartial. An int mask records which of the three fields were set. Setters, clear methods and
 * the parse loop keep the mask in step with the values, and it is copied into the message with
 * them. Merging from a message copies only the fields reported present there, plus its unknown
 * fields. Descriptor and field-accessor lookups are delegated to ProtoBasis for reflective access.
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
 * ProtoCoordinates 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class ProtoCoordinatesBuilder extends GeneratedMessage.Builder<ProtoCoordinatesBuilder>
        implements ProtoCoordinatesOrBuilder {

    /**
     * Presence mask: 0x01 latitude, 0x02 longitude, 0x04 timestamp. For example, after only
     * setLongitude, bitField is 0x02 and hasLatitude is false even though getLatitude reads 0F.
     */
    private int bitField;
    private float latitude = 0F;
    private float longitude = 0F;
    private long timestamp = 0L;

    private ProtoCoordinatesBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    ProtoCoordinatesBuilder(Object parent) {
    }

    static ProtoCoordinatesBuilder create() {
        return new ProtoCoordinatesBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoBasis.protoCoordinatesFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoBasis$ProtoCoordinates.getDescriptor();
    }

    @Override
    public ProtoBasis$ProtoCoordinates getDefaultInstanceForType() {
        return ProtoBasis$ProtoCoordinates.getDefaultInstance();
    }

    @Override
    public ProtoCoordinatesBuilder clear() {
        // The base clear drops collected unknown fields; zeroing the mask then makes every has*
        // method false.
        super.clear();
        bitField = 0;
        latitude = 0F;
        longitude = 0F;
        timestamp = 0L;
        return this;
    }

    @Override
    public ProtoCoordinatesBuilder clone() {
        // Builds a snapshot and merges its set fields and unknown fields into a fresh builder from
        // create.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoBasis$ProtoCoordinates build() {
        ProtoBasis$ProtoCoordinates result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoBasis$ProtoCoordinates buildParsed() throws InvalidProtocolBufferException {
        ProtoBasis$ProtoCoordinates result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoBasis$ProtoCoordinates buildPartial() {
        // Floats and the long are copied by value, so setter calls after this point do not affect
        // the returned message.
        ProtoBasis$ProtoCoordinates result = new ProtoBasis$ProtoCoordinates(this);
        result.latitude = latitude;
        result.longitude = longitude;
        result.timestamp = timestamp;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public ProtoCoordinatesBuilder mergeFrom(Message other) {
        if (other instanceof ProtoBasis$ProtoCoordinates) {
            return mergeFrom((ProtoBasis$ProtoCoordinates) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public ProtoCoordinatesBuilder mergeFrom(ProtoBasis$ProtoCoordinates other) {
        // Only the shared default instance itself is skipped; an equal but distinct message still
        // goes through the checks.
        if (other == ProtoBasis$ProtoCoordinates.getDefaultInstance()) {
            return this;
        }
        // Only fields present in the other message overwrite this builder. For example, merging a
        // message with only timestamp set changes timestamp and leaves latitude and longitude as
        // they were.
        if (other.hasLatitude()) {
            setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
            setLongitude(other.getLongitude());
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        // Keeps tags this code does not recognise by adding the other message's unknown fields to
        // this builder's.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ProtoCoordinatesBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starting from the existing unknown fields makes parsing add to the current state rather
        // than replace it.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // End of input: the unknown fields are stored and one onChanged fires for the
                // whole parse.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unmatched tags go to unknown fields; an end-group tag makes this return
                    // false and stops the parse.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // 13 = 1 << 3 | 5 and 21 = 2 << 3 | 5, where wire type 5 is fixed 32-bit, matching
                // the four bytes readFloat consumes. A latitude arriving under another wire type
                // does not match and lands in unknown fields.
                case 13: {
                    bitField |= 0x00000001;
                    latitude = input.readFloat();
                    break;
                }
                case 21: {
                    bitField |= 0x00000002;
                    longitude = input.readFloat();
                    break;
                }
                // 24 = 3 << 3 | 0: the timestamp is a varint, decoded as a signed 64-bit value.
                case 24: {
                    bitField |= 0x00000004;
                    timestamp = input.readInt64();
                    break;
                }
            }
        }
    }

    public boolean hasLatitude() {
        // An explicitly set latitude of 0F still reports true; only the bit distinguishes it from
        // unset.
        return (bitField & 0x00000001) == 0x00000001;
    }

    public float getLatitude() {
        return latitude;
    }

    public ProtoCoordinatesBuilder setLatitude(float value) {
        bitField |= 0x00000001;
        latitude = value;
        onChanged();
        return this;
    }

    public ProtoCoordinatesBuilder clearLatitude() {
        // Clears bit 0 and resets the value, so both hasLatitude and getLatitude look as they did
        // before any set.
        bitField &= ~0x00000001;
        latitude = 0F;
        onChanged();
        return this;
    }

    public boolean hasLongitude() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public float getLongitude() {
        return longitude;
    }

    public ProtoCoordinatesBuilder setLongitude(float value) {
        bitField |= 0x00000002;
        longitude = value;
        onChanged();
        return this;
    }

    public ProtoCoordinatesBuilder clearLongitude() {
        bitField &= ~0x00000002;
        longitude = 0F;
        onChanged();
        return this;
    }

    public boolean hasTimestamp() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ProtoCoordinatesBuilder setTimestamp(long value) {
        bitField |= 0x00000004;
        timestamp = value;
        onChanged();
        return this;
    }

    public ProtoCoordinatesBuilder clearTimestamp() {
        bitField &= ~0x00000004;
        timestamp = 0L;
        onChanged();
        return this;
    }
}
