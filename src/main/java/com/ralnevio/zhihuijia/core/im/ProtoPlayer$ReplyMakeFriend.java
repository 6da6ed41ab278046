/*
 * Carries a friend-request reply made of an optional instruction, the id of the friend concerned
 * and an accept/decline enum. Presence is kept in a bitmask that both getSerializedSize and
 * writeTo consult, so only fields that were set reach the wire. The encoded size is computed once
 * and cached. writeTo relies on that cache being filled before it writes fields 1 to 3 in order,
 * followed by unknown fields. The default instance is created without a builder and filled by
 * initFields in the static block.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$ReplyMakeFriend extends GeneratedMessage implements ReplyMakeFriendOrBuilder
{
    
    private static final ProtoPlayer$ReplyMakeFriend defaultInstance = new ProtoPlayer$ReplyMakeFriend(true);
    /**
     * Presence bitmask: 0x1 marks instruction, 0x2 marks friendId and 0x4 marks reply.
     */
    int bits;
    ProtoBasis$Instruction instruction;
    /**
     * Reads as 0 until set, so a 0 from getFriendId means nothing unless hasFriendId is true.
     */
    long friendId;
    ProtoBasis$eMakeFriendReply reply;
    private byte memoizedInitialized = -1;
    /**
     * -1 means not computed. The value is never cleared, so the fields must not change after the
     * first size query.
     */
    private int memoizedSize = -1;
    private static final long serialVersionUID = 0L;
    
    static
    {
        // Runs after the field initializer above, so defaultInstance is non-null here.
        defaultInstance.initFields();
    }
    
    ProtoPlayer$ReplyMakeFriend(final ReplyMakeFriendBuilder builder)
    {
        super(builder);
    }
    
    private ProtoPlayer$ReplyMakeFriend(final boolean noInit)
    {
    }
    
    public static ProtoPlayer$ReplyMakeFriend getDefaultInstance()
    {
        return ProtoPlayer$ReplyMakeFriend.defaultInstance;
    }
    
    public static ReplyMakeFriendBuilder newBuilderFrom(final ProtoPlayer$ReplyMakeFriend proto)
    {
        // Merging copies only the fields proto has set into the fresh builder.
        return newBuilder().mergeFrom(proto);
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoPlayer.replyMakeFriendDescriptor;
    }
    
    public static ReplyMakeFriendBuilder newBuilder()
    {
        return ReplyMakeFriendBuilder.create();
    }
    
    private void initFields()
    {
        this.instruction = ProtoBasis$Instruction.getDefaultInstance();
        this.friendId = 0L;
        // AGREE is the default reply whenever bit 0x4 is clear.
        this.reply = ProtoBasis$eMakeFriendReply.AGREE;
    }
    
    protected ReplyMakeFriendBuilder createBuilder(final BuilderParent parent)
    {
        return new ReplyMakeFriendBuilder(parent);
    }
    
    public ProtoPlayer$ReplyMakeFriend getDefaultInstanceForType()
    {
        return ProtoPlayer$ReplyMakeFriend.defaultInstance;
    }
    
    public boolean hasInstruction()
    {
        return (this.bits & 0x1) == 0x1;
    }
    
    public ProtoBasis$Instruction getInstruction()
    {
        return this.instruction;
    }
    
    public boolean hasFriendId()
    {
        return (this.bits & 0x2) == 0x2;
    }
    
    public long getFriendId()
    {
        return this.friendId;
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
            // int64 uses a plain varint. A friendId of 300 costs 1 tag byte plus 2 value bytes, 3
            // in all, while any negative id costs 1 plus 10, 11 bytes.
            size += CodedOutputStream.computeInt64Size(2, this.friendId);
        }
        if ((this.bits & 0x4) == 0x4)
        {
            size += CodedOutputStream.computeEnumSize(3, this.reply.getNumber());
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }
    
    public boolean hasReply()
    {
        return (this.bits & 0x4) == 0x4;
    }
    
    public ProtoBasis$eMakeFriendReply getReply()
    {
        return this.reply;
    }
    
    @Override
	protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoPlayer.replyMakeFriendFieldAccessorTable;
    }

	@Override
	public final boolean isInitialized()
    {
        final byte isInitialized = this.memoizedInitialized;
        if (isInitialized != -1)
        {
            return isInitialized == 1;
        }
        // There are no required fields, so this always caches and returns true.
        this.memoizedInitialized = 1;
        return true;
    }
    
    public ReplyMakeFriendBuilder newBuilderForType()
    {
        return newBuilder();
    }
    
    public ReplyMakeFriendBuilder toBuilder()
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
	public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache before writing. The bit tests below mirror getSerializedSize,
        // keeping the output length equal to the cached size.
        this.getSerializedSize();
        if ((this.bits & 0x1) == 0x1)
        {
            output.writeMessage(1, this.instruction);
        }
        if ((this.bits & 0x2) == 0x2)
        {
            // Same int64 varint encoding that computeInt64Size measured for field 2.
            output.writeInt64(2, this.friendId);
        }
        if ((this.bits & 0x4) == 0x4)
        {
            output.writeEnum(3, this.reply.getNumber());
        }
        this.getUnknownFields().writeTo(output);
    }
}
