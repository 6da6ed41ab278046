/*
 * Builds a lookup request made of an optional instruction and a repeated list of 64-bit user ids.
 * The instruction has a presence bit, while the id list is present simply when it is non-empty.
 * getSerializedSize adds each id's varint size plus one tag byte per id and caches the total.
 * writeTo fills that cache first, then writes the instruction, every id as its own field-2 entry
 * and finally the unknown fields.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ProtoPlayer$getUserNikeAndHeadName extends GeneratedMessage implements GetUserNikeAndHeadNameOrBuilder
{
    
    private static final ProtoPlayer$getUserNikeAndHeadName defaultInstance = new ProtoPlayer$getUserNikeAndHeadName(true);
    /**
     * Only bit 0x1 is used, for instruction; the repeated id list needs no presence bit.
     */
    int bits;
    ProtoBasis$Instruction instruction;
    /**
     * Starts as the immutable Collections.emptyList(), so a message built without ids writes no
     * field-2 entries.
     */
    List<Long> userIds;
    private byte memoizedInitialized = -1;
    /**
     * -1 means not computed. The list and instruction must not change after the first size query,
     * or the cached value goes stale.
     */
    private int memoizedSize = -1;
    private static final long serialVersionUID = 0L;
    
    static
    {
        // Runs after the field initializer, so the default instance exists when its fields are
        // filled.
        defaultInstance.initFields();
    }
    
    ProtoPlayer$getUserNikeAndHeadName(final GetUserNikeAndHeadNameBuilder builder)
    {
        super(builder);
    }
    
    private ProtoPlayer$getUserNikeAndHeadName(final boolean noInit)
    {
    }
    
    public static ProtoPlayer$getUserNikeAndHeadName getDefaultInstance()
    {
        return ProtoPlayer$getUserNikeAndHeadName.defaultInstance;
    }
    
    public static GetUserNikeAndHeadNameBuilder newBuilderFrom(final ProtoPlayer$getUserNikeAndHeadName proto)
    {
        return newBuilder().mergeFrom(proto);
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoPlayer.getUserNikeAndHeadNameDescriptor;
    }
    
    public static GetUserNikeAndHeadNameBuilder newBuilder()
    {
        return GetUserNikeAndHeadNameBuilder.create();
    }
    
    private void initFields()
    {
        this.instruction = ProtoBasis$Instruction.getDefaultInstance();
        this.userIds = Collections.emptyList();
    }
    
    protected GetUserNikeAndHeadNameBuilder createBuilder(final BuilderParent parent)
    {
        return new GetUserNikeAndHeadNameBuilder(parent);
    }
    
    public ProtoPlayer$getUserNikeAndHeadName getDefaultInstanceForType()
    {
        return ProtoPlayer$getUserNikeAndHeadName.defaultInstance;
    }
    
    public boolean hasInstruction()
    {
        return (this.bits & 0x1) == 0x1;
    }
    
    public ProtoBasis$Instruction getInstruction()
    {
        return this.instruction;
    }
    
    public List<Long> getUserIdList()
    {
        return this.userIds;
    }

    public int getUserIdCount()
    {
        return this.userIds.size();
    }

    public long getUserId(final int index)
    {
        // Unboxes the stored Long. An index outside 0 to count-1 makes the list throw
        // IndexOutOfBoundsException.
        return this.userIds.get(index);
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
        // Id payload bytes are summed separately from their tags.
        int dataSize = 0;
        for (int i = 0; i < this.userIds.size(); ++i)
        {
            dataSize += CodedOutputStream.computeInt64SizeNoTag((long)this.userIds.get(i));
        }
        // Adds one tag byte per id, because field 2 with varint type encodes its tag in a single
        // byte. For ids 5 and 300, dataSize is 1 plus 2, so the list adds 3 plus 2, 5 bytes in
        // all.
        size = size + dataSize + 1 * this.getUserIdList().size();
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }
    
    public GetUserNikeAndHeadNameBuilder newBuilderForType()
    {
        return newBuilder();
    }
    
    public GetUserNikeAndHeadNameBuilder toBuilder()
    {
        return newBuilderFrom(this);
    }
    
    @Override
	protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoPlayer.getUserNikeAndHeadNameFieldAccessorTable;
    }

	@Override
	public final boolean isInitialized()
    {
        final byte isInitialized = this.memoizedInitialized;
        if (isInitialized != -1)
        {
            return isInitialized == 1;
        }
        // No required fields, so this always caches and returns true.
        this.memoizedInitialized = 1;
        return true;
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
        // Fills the size cache before writing. The loop below emits one tagged entry per id,
        // matching the one-byte-per-id count in getSerializedSize.
        this.getSerializedSize();
        if ((this.bits & 0x1) == 0x1)
        {
            output.writeMessage(1, this.instruction);
        }
        for (int i = 0; i < this.userIds.size(); ++i)
        {
            // Each id gets its own tag rather than one packed block, which is why the size formula
            // counts one tag per element.
            output.writeInt64(2, (long)this.userIds.get(i));
        }
        this.getUnknownFields().writeTo(output);
    }
}
