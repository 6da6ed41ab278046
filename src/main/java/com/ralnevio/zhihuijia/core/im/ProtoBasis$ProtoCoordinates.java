/*
 * Defines a protobuf message with a float latitude (field 1), a float longitude (field 2) and an
 * int64 timestamp (field 3), each with a presence bit in bitField. Instances come from
 * ProtoCoordinatesBuilder, and a shared default instance holds zeros. getSerializedSize memoizes
 * the wire size, and writeTo calls it before writing only the set fields in field-number order,
 * followed by unknown fields.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoBasis$ProtoCoordinates extends GeneratedMessage
        implements ProtoCoordinatesOrBuilder
{

    ProtoBasis$ProtoCoordinates(
            ProtoCoordinatesBuilder builder)
    {
        super(builder);
    }

    /**
     * Creates only the default instance; the flag is ignored, and initFields sets the zero values.
     */
    private ProtoBasis$ProtoCoordinates(boolean flag)
    {
    }

    public static ProtoBasis$ProtoCoordinates getDefaultInstance()
    {
        return defaultInstance;
    }

    public static ProtoCoordinatesBuilder newBuilder(ProtoBasis$ProtoCoordinates coordinates)
    {
        return newBuilder().mergeFrom(coordinates);
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoBasis.protoCoordinatesDescriptor;
    }

    public static ProtoCoordinatesBuilder newBuilder()
    {
        return ProtoCoordinatesBuilder.create();
    }

    /**
     * Zero defaults with no presence bits set.
     */
    private void initFields()
    {
        latitude = 0.0F;
        longitude = 0.0F;
        timestamp = 0L;
    }

    protected ProtoCoordinatesBuilder newBuilderInstance(
            GeneratedMessage.BuilderParent builderparent)
    {
        return new ProtoCoordinatesBuilder(builderparent);
    }

    public ProtoBasis$ProtoCoordinates getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * Bits 1, 2 and 4 of bitField mark latitude, longitude and timestamp as present.
     */
    public boolean hasLatitude()
    {
        return (1 & bitField) == 1;
    }

    public float getLatitude()
    {
        return latitude;
    }

    public boolean hasLongitude()
    {
        return (2 & bitField) == 2;
    }

    public float getLongitude()
    {
        return longitude;
    }

    /**
     * Cached after the first call, with -1 meaning not computed. Each set float costs 5 bytes, a
     * one-byte tag plus four fixed bytes, so a message with both coordinates set and no timestamp
     * is 10 bytes plus any unknown fields.
     */
    public int getSerializedSize()
    {
        int i = memoizedSerializedSize;
        if(i == -1)
        {
            i = 0;
            if((1 & bitField) == 1)
                i = 0 + CodedOutputStream.computeFloatSize(1, latitude);
            if((2 & bitField) == 2)
                i += CodedOutputStream.computeFloatSize(2, longitude);
            if((4 & bitField) == 4)
                i += CodedOutputStream.computeInt64Size(3, timestamp);
            i += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = i;
        }
        return i;
    }

    public boolean hasTimestamp()
    {
        return (4 & bitField) == 4;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoBasis.protoCoordinatesFieldAccessorTable;
    }

    /**
     * There are no required fields, so this always returns true after caching 1.
     */
    public final boolean isInitialized()
    {
        byte state = memoizedIsInitialized;
        if(state == -1)
        {
            memoizedIsInitialized = 1;
            return true;
        }
        return state == 1;
    }

    public ProtoCoordinatesBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public ProtoCoordinatesBuilder toBuilder()
    {
        return newBuilder(this);
    }

    protected Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent builderparent)
    {
        return newBuilderInstance(builderparent);
    }

    protected Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    /**
     * A field whose presence bit is clear is skipped entirely, even if its value is nonzero.
     */
    public void writeTo(CodedOutputStream codedoutputstream)
            throws IOException
    {
        getSerializedSize();
        if((1 & bitField) == 1)
            codedoutputstream.writeFloat(1, latitude);
        if((2 & bitField) == 2)
            codedoutputstream.writeFloat(2, longitude);
        if((4 & bitField) == 4)
            codedoutputstream.writeInt64(3, timestamp);
        getUnknownFields().writeTo(codedoutputstream);
    }

    private static final ProtoBasis$ProtoCoordinates defaultInstance;
    /**
     * Presence bits; see hasLatitude for the layout.
     */
    int bitField;
    float latitude;
    float longitude;
    long timestamp;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    /**
     * Builds the shared default instance when the class loads.
     */
    static
    {
        defaultInstance = new ProtoBasis$ProtoCoordinates(true);
        defaultInstance.initFields();
    }
}
