/*
 * Describes a seek request made of an optional instruction and an optional integer offset, each
 * guarded by a bit in a presence mask. getSerializedSize adds up the present fields plus unknown
 * fields and caches the total. writeTo fills the cache first and then writes field 1, field 2 and
 * the unknown fields in that order. Builders come from newBuilder, newBuilderFrom or toBuilder,
 * and the default instance carries an empty instruction and offset 0.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$SeekBlindly extends GeneratedMessage implements SeekBlindlyOrBuilder
{
    
    private static final ProtoPlayer$SeekBlindly defaultInstance = new ProtoPlayer$SeekBlindly(true);
    /**
     * Presence bitmask: 0x1 marks instruction and 0x2 marks offset.
     */
    int bits;
    ProtoBasis$Instruction instruction;
    /**
     * Defaults to 0, so hasOffset is the only way to tell an explicit 0 from an unset value.
     */
    int offset;
    private byte memoizedInitialized = -1;
    /**
     * -1 means not computed. Once set, it is trusted for the life of the object.
     */
    private int memoizedSize = -1;
    private static final long serialVersionUID = 0L;
    
    static
    {
        // The instance was already created by the field initializer, so this only fills in its
        // defaults.
        ProtoPlayer$SeekBlindly.defaultInstance.initFields();
    }
    
    ProtoPlayer$SeekBlindly(final SeekBlindlyBuilder builder) {
        super(builder);
    }
    
    private ProtoPlayer$SeekBlindly(final boolean noInit)
    {
    }
    
    public static ProtoPlayer$SeekBlindly getDefaultInstance()
    {
        return ProtoPlayer$SeekBlindly.defaultInstance;
    }
    
    public static SeekBlindlyBuilder newBuilderFrom(final ProtoPlayer$SeekBlindly proto)
    {
        // Builder fields come only from what proto has set.
        return newBuilder().mergeFrom(proto);
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoPlayer.seekBlindlyDescriptor;
    }
    
    public static SeekBlindlyBuilder newBuilder()
    {
        return SeekBlindlyBuilder.create();
    }
    
    private void initFields()
    {
        this.instruction = ProtoBasis$Instruction.getDefaultInstance();
        this.offset = 0;
    }
    
    protected SeekBlindlyBuilder createBuilder(final BuilderParent parent)
    {
        return new SeekBlindlyBuilder(parent);
    }
    
    public ProtoPlayer$SeekBlindly getDefaultInstanceForType()
    {
        return ProtoPlayer$SeekBlindly.defaultInstance;
    }
    
    public boolean hasInstruction()
    {
        return (this.bits & 0x1) == 0x1;
    }
    
    public ProtoBasis$Instruction getInstruction()
    {
        return this.instruction;
    }
    
    public boolean hasOffset()
    {
        return (this.bits & 0x2) == 0x2;
    }
    
    public int getOffset()
    {
        return this.offset;
    }
    
    @Override
	public int getSerializedSize()
    {
        int size = this.memoizedSize;
        if (size != -1)
        {
            return size;
        }
        size = 0;
        if ((this.bits & 0x1) == 0x1)
        {
            size += CodedOutputStream.computeMessageSize(1, this.instruction);
        }
        if ((this.bits & 0x2) == 0x2)
        {
            // An int32 is written as a sign-extended varint. An offset of 5 costs 2 bytes, but an
            // offset of -1 costs 1 tag byte plus 10 value bytes, 11 in all.
            size += CodedOutputStream.computeInt32Size(2, this.offset);
        }
        // Unknown fields from parsing are counted so the total matches what writeTo produces.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }
    
    public SeekBlindlyBuilder newBuilderForType()
    {
        return newBuilder();
    }
    
    @Override
	protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoPlayer.seekBlindlyFieldAccessorTable;
    }

	@Override
	public final boolean isInitialized()
    {
        final byte isInitialized = this.memoizedInitialized;
        if (isInitialized != -1)
        {
            return isInitialized == 1;
        }
        // No required fields, so the result is always true after the first check.
        this.memoizedInitialized = 1;
        return true;
    }
    
    public SeekBlindlyBuilder toBuilder()
    {
        return newBuilderFrom(this);
    }

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		return this.createBuilder(parent);
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}
    
    @Override
	public void writeTo(final CodedOutputStream output) throws IOException
    {
        // Fills the size cache before any output. The bit tests below match getSerializedSize so
        // the written bytes equal the cached size.
        this.getSerializedSize();
        if ((this.bits & 0x1) == 0x1)
        {
            output.writeMessage(1, this.instruction);
        }
        if ((this.bits & 0x2) == 0x2)
        {
            output.writeInt32(2, this.offset);
        }
        this.getUnknownFields().writeTo(output);
    }
}
