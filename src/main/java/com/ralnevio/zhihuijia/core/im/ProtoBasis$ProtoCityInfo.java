/*
 * Defines a protobuf message describing a city: three int64 fields (cityId, parentId and
 * sortOrder, field numbers 1 to 3) and three string fields (cityName, pinyin and zipCode, numbers
 * 4 to 6). Instances come from ProtoCityInfoBuilder through newBuilder or toBuilder, and a shared
 * default instance holds zero and empty values. Each field has a presence bit in bitField, which
 * the has methods, getSerializedSize and writeTo all test. String fields hold either a String or a
 * ByteString and switch between the two lazily, caching whichever form was last needed.
 * getSerializedSize memoizes the wire size, and writeTo calls it before writing the set fields in
 * field-number order and then any unknown fields.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoBasis$ProtoCityInfo extends GeneratedMessage
        implements ProtoCityInfoOrBuilder
{

    /**
     * Package-private, so only code in this package, such as the builder, produces populated
     * messages; the superclass constructor takes over the builder's unknown fields.
     */
    ProtoBasis$ProtoCityInfo(ProtoCityInfoBuilder builder)
    {
        super(builder);
    }

    /**
     * Used only to create the default instance; the flag carries no meaning, and the field values
     * come from initFields in the static block.
     */
    private ProtoBasis$ProtoCityInfo(boolean flag)
    {
    }

    public static ProtoBasis$ProtoCityInfo getDefaultInstance()
    {
        return defaultInstance;
    }

    /**
     * Starts from an empty builder and merges info into it, so the returned builder begins with
     * info's field values.
     */
    public static ProtoCityInfoBuilder newBuilder(ProtoBasis$ProtoCityInfo info)
    {
        return newBuilder().mergeFrom(info);
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoBasis.protoCityInfoDescriptor;
    }

    public static ProtoCityInfoBuilder newBuilder()
    {
        return ProtoCityInfoBuilder.create();
    }

    /**
     * Returns cityName as UTF-8 bytes; a String value is encoded once and the ByteString is stored
     * back, so repeated size and write calls reuse it.
     */
    private ByteString getCityNameBytes()
    {
        Object obj = cityName;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            cityName = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    /**
     * Same lazy encode-and-cache as getCityNameBytes, applied to pinyin.
     */
    private ByteString getPinyinBytes()
    {
        Object obj = pinyin;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            pinyin = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    /**
     * Same lazy encode-and-cache as getCityNameBytes, applied to zipCode.
     */
    private ByteString getZipCodeBytes()
    {
        Object obj = zipCode;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            zipCode = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    /**
     * Zero and empty-string defaults; bitField stays 0, so none of these values counts as present.
     */
    private void initFields()
    {
        cityId = 0L;
        parentId = 0L;
        sortOrder = 0L;
        cityName = "";
        pinyin = "";
        zipCode = "";
    }

    protected ProtoCityInfoBuilder newBuilderInstance(
            GeneratedMessage.BuilderParent builderparent)
    {
        return new ProtoCityInfoBuilder(builderparent);
    }

    public ProtoBasis$ProtoCityInfo getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * Presence bits follow the field numbers: 1 is cityId, 2 parentId, 4 sortOrder, 8 cityName, 16
     * pinyin and 32 zipCode.
     */
    public boolean hasCityId()
    {
        return (1 & bitField) == 1;
    }

    public long getCityId()
    {
        return cityId;
    }

    public boolean hasParentId()
    {
        return (2 & bitField) == 2;
    }

    public long getParentId()
    {
        return parentId;
    }

    /**
     * A cached value of -1 means the size has not been computed yet; any other value is reused, so
     * fields must not change after the first call. Example: with only cityId = 5 set, the size is
     * a one-byte tag plus a one-byte varint, 2 bytes before unknown fields; a negative int64 needs
     * a ten-byte varint.
     */
    public int getSerializedSize()
    {
        int i = memoizedSerializedSize;
        if(i == -1)
        {
            i = 0;
            if((1 & bitField) == 1)
                i = 0 + CodedOutputStream.computeInt64Size(1, cityId);
            if((2 & bitField) == 2)
                i += CodedOutputStream.computeInt64Size(2, parentId);
            if((4 & bitField) == 4)
                i += CodedOutputStream.computeInt64Size(3, sortOrder);
            if((8 & bitField) == 8)
                i += CodedOutputStream.computeBytesSize(4, getCityNameBytes());
            if((16 & bitField) == 16)
                i += CodedOutputStream.computeBytesSize(5, getPinyinBytes());
            if((32 & bitField) == 32)
                i += CodedOutputStream.computeBytesSize(6, getZipCodeBytes());
            // Unknown fields kept from parsing are counted, so they survive a round trip.
            i += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = i;
        }
        return i;
    }

    public boolean hasSortOrder()
    {
        return (4 & bitField) == 4;
    }

    public long getSortOrder()
    {
        return sortOrder;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoBasis.protoCityInfoFieldAccessorTable;
    }

    /**
     * The message has no required fields, so this check always succeeds; the first call only
     * caches 1.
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

    public boolean hasCityName()
    {
        return (8 & bitField) == 8;
    }

    /**
     * Decodes stored bytes on demand and caches the String only when the bytes are valid UTF-8, so
     * invalid input is decoded again on every call and its original bytes are kept for
     * reserialization.
     */
    public String getCityName()
    {
        Object obj = cityName;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(Internal.isValidUtf8(bytestring))
                cityName = s;
            return s;
        }
    }

    public boolean hasPinyin()
    {
        return (16 & bitField) == 16;
    }

    public String getPinyin()
    {
        Object obj = pinyin;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(Internal.isValidUtf8(bytestring))
                pinyin = s;
            return s;
        }
    }

    public boolean hasZipCode()
    {
        return (32 & bitField) == 32;
    }

    protected Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent builderparent)
    {
        return newBuilderInstance(builderparent);
    }

    public String getZipCode()
    {
        Object obj = zipCode;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(Internal.isValidUtf8(bytestring))
                zipCode = s;
            return s;
        }
    }

    public ProtoCityInfoBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public ProtoCityInfoBuilder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * Java serialization writes the superclass's replacement object instead of these fields.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    /**
     * The size is computed first so that it is memoized and every set string field is already
     * cached as a ByteString before any writing starts.
     */
    public void writeTo(CodedOutputStream codedoutputstream)
            throws IOException
    {
        getSerializedSize();
        if((1 & bitField) == 1)
            codedoutputstream.writeInt64(1, cityId);
        if((2 & bitField) == 2)
            codedoutputstream.writeInt64(2, parentId);
        if((4 & bitField) == 4)
            codedoutputstream.writeInt64(3, sortOrder);
        if((8 & bitField) == 8)
            codedoutputstream.writeBytes(4, getCityNameBytes());
        if((16 & bitField) == 16)
            codedoutputstream.writeBytes(5, getPinyinBytes());
        if((32 & bitField) == 32)
            codedoutputstream.writeBytes(6, getZipCodeBytes());
        getUnknownFields().writeTo(codedoutputstream);
    }

    private static final ProtoBasis$ProtoCityInfo defaultInstance;
    /**
     * Presence bits for the six fields; see hasCityId for the bit layout.
     */
    int bitField;
    long cityId;
    /**
     * Holds either a String or a ByteString, and the accessors convert and cache between the two;
     * pinyin and zipCode work the same way.
     */
    Object cityName;
    long parentId;
    Object pinyin;
    long sortOrder;
    Object zipCode;
    /**
     * -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    /**
     * Builds the shared default instance once, when the class loads.
     */
    static
    {
        defaultInstance = new ProtoBasis$ProtoCityInfo(true);
        defaultInstance.initFields();
    }
}
