/*
 * Holds the x and y coordinates and a timestamp of a Position message and turns them into an
 * immutable ProtoPlayer$Position. The three values are set through setters, merged from another
 * Position, or decoded from a CodedInputStream by raw wire tag. Bits 0x1, 0x2 and 0x4 of bitField
 * mark x, y and timestamp as present, so a value of zero can still count as set.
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
 * Position 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class PositionBuilder extends GeneratedMessage.Builder<PositionBuilder>
        implements PositionOrBuilder {

    private int bitField;
    private float x = 0F;
    private float y = 0F;
    private long timestamp = 0L;

    private PositionBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    PositionBuilder(Object parent) {
    }

    static PositionBuilder create() {
        return new PositionBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.positionFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$Position.getDescriptor();
    }

    @Override
    public ProtoPlayer$Position getDefaultInstanceForType() {
        return ProtoPlayer$Position.getDefaultInstance();
    }

    @Override
    public PositionBuilder clear() {
        super.clear();
        bitField = 0;
        x = 0F;
        y = 0F;
        timestamp = 0L;
        return this;
    }

    @Override
    public PositionBuilder clone() {
        // Builds a snapshot and merges it into a fresh builder. All three fields are primitives,
        // so the copy's values are independent of this builder.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$Position build() {
        ProtoPlayer$Position result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$Position buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$Position result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$Position buildPartial() {
        ProtoPlayer$Position result = new ProtoPlayer$Position(this);
        result.x = x;
        result.y = y;
        result.timestamp = timestamp;
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public PositionBuilder mergeFrom(Message other) {
        if (other instanceof ProtoPlayer$Position) {
            return mergeFrom((ProtoPlayer$Position) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public PositionBuilder mergeFrom(ProtoPlayer$Position other) {
        // Merging the default instance would set nothing, so it returns at once.
        if (other == ProtoPlayer$Position.getDefaultInstance()) {
            return this;
        }
        // Only fields the other side set overwrite ours. For example, ours x=1, y=2 merged with
        // one that set only y=5 gives x=1, y=5.
        if (other.hasX()) {
            setX(other.getX());
        }
        if (other.hasY()) {
            setY(other.getY());
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PositionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the unknown fields already held, so repeated parses keep them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            // Tag = field number << 3 | wire type. 29 is 3 << 3 | 5 and 37 is 4 << 3 | 5, so x and
            // y are fields 3 and 4 read as fixed 32-bit floats. 40 is 5 << 3 | 0, the timestamp as
            // a varint in field 5. The default branch applies only when no case matches.
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unknown fields are kept, and a false return ends the parse at that tag.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 29: {
                    bitField |= 0x00000001;
                    x = input.readFloat();
                    break;
                }
                case 37: {
                    bitField |= 0x00000002;
                    y = input.readFloat();
                    break;
                }
                case 40: {
                    bitField |= 0x00000004;
                    timestamp = input.readInt64();
                    break;
                }
            }
        }
    }

    public boolean hasX() {
        return (bitField & 0x00000001) == 0x00000001;
    }

    public float getX() {
        return x;
    }

    public PositionBuilder setX(float value) {
        bitField |= 0x00000001;
        x = value;
        onChanged();
        return this;
    }

    /**
     * Dropping the bit matters because after setX(0F), getX() already returns 0 but hasX() stays
     * true until this runs.
     */
    public PositionBuilder clearX() {
        bitField &= ~0x00000001;
        x = 0F;
        onChanged();
        return this;
    }

    public boolean hasY() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public float getY() {
        return y;
    }

    public PositionBuilder setY(float value) {
        bitField |= 0x00000002;
        y = value;
        onChanged();
        return this;
    }

    public PositionBuilder clearY() {
        bitField &= ~0x00000002;
        y = 0F;
        onChanged();
        return this;
    }

    public boolean hasTimestamp() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public PositionBuilder setTimestamp(long value) {
        bitField |= 0x00000004;
        timestamp = value;
        onChanged();
        return this;
    }

    public PositionBuilder clearTimestamp() {
        bitField &= ~0x00000004;
        timestamp = 0L;
        onChanged();
        return this;
    }
}
